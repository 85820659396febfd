/*
 * Serves mock responses in place of network calls: each method reads stored text from MockServer
 * by name and passes it straight to the callback's onSuccess, on the calling thread and before
 * returning. A null context or callback makes the call a silent no-op. An empty name only logs a
 * warning, and MockServer is still asked. These methods never invoke an error or finish callback.
 */
package com.elrivel.sportstalent.app.utils;

import android.content.Context;

import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.dvsnier.utils.MockServer;

/**
 * 调试工具：以本地模拟数据代替网络请求<br/>
 * 模拟数据通过"MockServer.getInstance().obtainDefaultMock(context, name)"读取<br/>
 */
public class DebugUtils {

    /**
     * 读取模拟数据并直接回调成功结果
     *
     * @param context        上下文，不可为null
     * @param logPathName    模拟数据文件名
     * @param requestParams  请求参数，不可为null
     * @param commonCallback 结果回调，不可为null
     */
    public static void http(Context context, String logPathName, RequestParams requestParams,
                            Callback.CommonCallback<String> commonCallback) {
        // requestParams is only checked for null; its content has no effect on which mock comes
        // back.
        if (context == null || requestParams == null || commonCallback == null)
            return;
        if (!StringUtils.isNotEmpty(logPathName))
            LogUtil.w(context.getClass().getSimpleName(), "the current json file name is empty.");
        String result = MockServer.getInstance().obtainDefaultMock(context, logPathName);
        commonCallback.onSuccess(result);
    }

    /**
     * 读取模拟数据并直接回调成功结果
     *
     * @param context        上下文，不可为null
     * @param logPathName    模拟数据文件名
     * @param commonCallback 结果回调，不可为null
     */
    public static void httpOfMock(Context context, String logPathName, Callback.CommonCallback<String> commonCallback) {
        if (context == null || commonCallback == null)
            return;
        if (!StringUtils.isNotEmpty(logPathName))
            LogUtil.w(context.getClass().getSimpleName(), "the current json file name is empty.");
        String result = MockServer.getInstance().obtainDefaultMock(context, logPathName);
        commonCallback.onSuccess(result);
    }

    /**
     * Same flow as the overload above but for a SimpleCallback; the warning is tagged with the
     * context's class name.
     */
    public static void httpOfMock(Context context, String logPathname, SimpleCallback simpleCallback) {
        if (context == null || simpleCallback == null)
            return;
        if (!StringUtils.isNotEmpty(logPathname))
            LogUtil.w(context.getClass().getSimpleName(), "the current json file name is empty.");
        String result = MockServer.getInstance().obtainDefaultMock(context, logPathname);
        simpleCallback.onSuccess(result);
    }

}
