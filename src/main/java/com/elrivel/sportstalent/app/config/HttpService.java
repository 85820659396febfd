/*
 * Lazily created singleton that sends JSON POST requests. getSportKnowledge wraps a KeyInfo,
 * holding a key and the current user token, in a BaseRequest. It serializes that with Gson, posts
 * it as the "input" body part to the sport-knowledge URL, and passes results on to the caller's
 * SimpleCallback.
 */
package com.elrivel.sportstalent.app.config;

import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

public class HttpService {
    private static HttpService instance;
    private HttpService(){}
    /**
     * Creates the instance on the first call. The second null check, inside the lock, stops two
     * threads that both saw null from each creating an instance.
     */
    public static HttpService getInstance(){
        if(instance==null){
            synchronized(HttpService.class){
                if(instance==null){
                    instance=new HttpService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取运动知识
     * @param simpleCallback
     */
    public void getSportKnowledge(final SimpleCallback simpleCallback) {
		BaseRequest startUp = new BaseRequest();
		KeyInfo delicate = new KeyInfo();
		delicate.setKey("tesetkey");
        // The token is read when the call is made, so each request carries whatever token is
        // current at that moment.
        delicate.setToken(Manager.getInstance().getUserToken());
		startUp.setZoo(delicate);
		Gson gson = new Gson();
		String param = gson.toJson(startUp);
        String url = ServiceConfig.SERVICE_SPORT_KNOWLEDGE;
        // 请求体包含用户token,不写入日志
        LogUtil.d(url.substring(url.lastIndexOf("/")), "request sent");
		RequestParams httpParams = new RequestParams(url);
		httpParams.addHeader("content-type", "application/json");
		httpParams.addBodyParameter("input", param, "application/json");
        x.http().post(httpParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A result that StringUtils treats as empty is dropped, so the caller receives
                // neither onSuccess nor onError for it.
                if (StringUtils.isNotEmpty(result) && (simpleCallback != null)) {
                    simpleCallback.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (simpleCallback != null) {
                    simpleCallback.onError(ex, isOnCallback);
                }
            }

            // Cancellation and completion are not passed on to the caller's callback.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

        });
	}
}
