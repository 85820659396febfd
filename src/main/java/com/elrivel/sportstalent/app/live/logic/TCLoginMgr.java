/*
 * Singleton that logs the current user into the Tencent IM SDK. It posts the stored user token to
 * the signature service, parses the signature from the reply, then calls the TIMManager login and
 * reports the result to one registered TCLoginCallback. Both checkCacheAndLogin and reLogin start
 * this chain through getUserSigRequest with the user code held by Manager. Only one callback is
 * held at a time, so a later setTCLoginCallback replaces the earlier one. Logout clears Manager's
 * session data only after the IM logout succeeds.
 */
package com.elrivel.sportstalent.app.live.logic;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.live.model.SigInfo;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.TIMUser;
import com.tencent.rtmp.TXLog;

import tencent.tls.platform.TLSLoginHelper;

public class TCLoginMgr {
    public static final String TAG = TCLoginMgr.class.getSimpleName();

    /** 腾讯后台申请的开发ID，登录的必要参数 */
    public static final int SDKAPPID = 0;
    /** 直播后台申请的账号类型 */
    public static final int ACCOUNTTYPE = 0;

    private static TLSLoginHelper mTLSLoginHelper;

    private TCLoginCallback mTCLoginCallback;

    private TCLoginMgr() {
    }

    /**
     * The holder class creates the instance the first time getInstance loads it, and class
     * initialisation makes sure that happens only once.
     */
    private static class TCLoginMgrHolder {
        private static TCLoginMgr instance = new TCLoginMgr();
    }

    public static TCLoginMgr getInstance() {
        return TCLoginMgrHolder.instance;
    }

    public void setTCLoginCallback(@NonNull TCLoginCallback tcLoginCallback) {
        mTCLoginCallback = tcLoginCallback;
    }

    public void removeTCLoginCallback() {
        mTCLoginCallback = null;
    }

    /**
     * Returns false and sends nothing when Manager reports no logged-in user. Otherwise it starts
     * the signature request and returns true, which means a login is under way, not that it
     * succeeded.
     */
    public boolean checkCacheAndLogin() {
        boolean logining = false;
        // 需要重新登录，刷新SIG
        if (needLogin()) {
            return false;
        }

        // 校验自动登录
        getUserSigRequest(Manager.getInstance().getUserCode());
        logining = true;
        return logining;
    }

    public interface TCLoginCallback {
        void onFailure(int code, String msg);

        void onSuccess();
    }

    /**
     * Builds a JSON body from BaseRequest with the user token and sends it in the "input" field.
     * On success the parsed signature goes to imLogin for this usercode; on a network error the
     * callback gets code 0 and an empty message.
     */
    public void getUserSigRequest(final String usercode) {
        BaseRequest baseRequest = new BaseRequest();
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setKey("tesetkey");
        keyInfo.setToken(Manager.getInstance().getUserToken());
        baseRequest.setZoo(keyInfo);

        Gson gson = new Gson();
        String gstring = gson.toJson(baseRequest);

        RequestParams requestParams = new RequestParams(ServiceConfig.SERVICE_TECENT_SIG);
        requestParams.addHeader("content-type", "application/json");
        requestParams.addBodyParameter("input", gstring, "application/json");
        Callback.CommonCallback<String> mCallBack = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                //请求成功
                SigInfo sigInfo = JsonParseUtils.json2Obj(result, SigInfo.class);
                imLogin(usercode, sigInfo.getSig());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //请求失败
                if (mTCLoginCallback != null) {
                    mTCLoginCallback.onFailure(0, "");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        };
        // The post runs asynchronously, so the method returns before any callback fires.
        x.http().post(requestParams, mCallBack);
    }

    /**
     * IM SDK登录操作
     * <p>
     * identify: 用户ID
     * usersig: 鉴权票据
     */
    public void imLogin(@NonNull String identify, String usersig) {
        TIMUser user = new TIMUser();
        user.setAccountType(String.valueOf(ACCOUNTTYPE));
        user.setAppIdAt3rd(String.valueOf(SDKAPPID));
        user.setIdentifier(identify);

        TIMManager.getInstance().login(SDKAPPID, user, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String msg) {
                if (mTCLoginCallback != null)
                    mTCLoginCallback.onFailure(code, msg);
            }

            @Override
            public void onSuccess() {// 登录成功
                // The signature is stored in Manager only after the SDK accepts it, so a failed
                // login leaves the stored sign unchanged.
                Manager.getInstance().setIMSign(usersig);
                if (mTCLoginCallback != null)
                    mTCLoginCallback.onSuccess();
            }

        });
    }

    /**
     * IM SDK 登出操作
     */
    private void imLogout(final Context mContext) {
        TIMManager.getInstance().logout(new TIMCallBack() {

            @Override
            public void onError(int errorCode, String errorMessage) {
                TXLog.e(TAG, "IMLogout fail ：" + errorCode + " msg " + errorMessage);
            }

            @Override
            public void onSuccess() {
                Log.i(TAG, "IMLogout succ !");
                // Session data is cleared only on a successful logout; on error it stays and the
                // error is only logged.
                Manager.getInstance().clear(mContext);
            }
        });
    }

    public void init(Context context) {
        mTLSLoginHelper = TLSLoginHelper.getInstance().init(context, SDKAPPID, ACCOUNTTYPE, "1.0");
        mTLSLoginHelper.setTimeOut(8 * 1000);//超时时间
        mTLSLoginHelper.setLocalId(2052);//设置中文
        mTLSLoginHelper.setTestHost("", true);
    }

    public void logout(Context context) {
        imLogout(context);
    }

    //判断是否需要登录
    public boolean needLogin() {
        // Login state comes from Manager alone and is not checked against the IM SDK.
        return !Manager.getInstance().isLogin();
    }

    //重新获取SIG，刷新登录
    public void reLogin() {
        String userCode = Manager.getInstance().getUserCode();
        // With an empty user code no request is sent and no callback fires.
        if (StringUtils.isNotEmpty(userCode)) {
            getUserSigRequest(userCode);
        }
    }
}
