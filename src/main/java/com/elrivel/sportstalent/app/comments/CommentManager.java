/*
 * Sends three kinds of comment requests to the server: posting a comment or reply, reporting
 * content, and an operation on a single comment. Each method builds a request bean and attaches a
 * KeyInfo carrying a fixed key and the logged-in user's token from Manager. It then serializes the
 * bean with Gson and posts the JSON as an "input" body part through the xutils HTTP client.
 * Results come back asynchronously through the caller's callback, and a null callback is
 * tolerated, in which case the outcome is dropped. Cancellation and completion notifications are
 * swallowed, so a cancelled request reaches the caller through neither success nor error.
 */
package com.elrivel.sportstalent.app.comments;

import com.elrivel.sportstalent.app.bean.CommentHanleRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.PostCommentRequest;
import com.elrivel.sportstalent.app.bean.ReportRequest;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

public class CommentManager {
    private static final String TAG = "CommentManager";
    /**
     * Lazily created shared instance, filled on the first getInstance call.
     */
    private static CommentManager instance;

    private CommentManager() {
    }

    /**
     * Rechecks instance under the class lock so that two threads that both pass the unlocked check
     * in getInstance still create only one manager.
     */
    private static synchronized void SyncInit() {
        if (instance == null) {
            instance = new CommentManager();
        }
    }

    /**
     * Checks without locking first, so once the instance exists the lock is not taken again.
     */
    public static CommentManager getInstance() {
        if (instance == null)
            SyncInit();
        return instance;
    }

    /**
     * 发表评论
     *
     * @param remark      内容
     * @param contentCode
     * @param commentCallback
     */
    public void sendChatMessage(String remark, String contentCode, final CommentCallback commentCallback) {
        // A null parentCode makes the request a top-level comment rather than a reply, because the
        // four-argument overload skips parentCode when it is empty.
        this.sendChatMessage(null, remark, contentCode, commentCallback);

    }

    /**
     * 发表评论
     *
     * @param parentCode
     * @param remark      内容
     * @param contentCode
     * @param commentCallback
     */
    public void sendChatMessage(String parentCode, String remark, String contentCode, final CommentCallback commentCallback) {
        PostCommentRequest mPostCommentRequest = new PostCommentRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        // The token is read each time a request is built, so a login change between calls shows up
        // in the next request.
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mPostCommentRequest.setZoo(mKeyInfo);
        mPostCommentRequest.setContentCode(contentCode);
        // Both null and empty parentCode leave the field unset, so only a non-empty code turns the
        // post into a reply.
        if (StringUtils.isNotEmpty(parentCode))
            mPostCommentRequest.setParentCode(parentCode);
        mPostCommentRequest.setRemark(remark);
        Gson g = new Gson();
        String gstring = g.toJson(mPostCommentRequest);
        RequestParams params = new RequestParams(ServiceConfig.POST_COMMENT_SERVICE);
        params.addHeader("content-type", "application/json");
        // The whole request travels as one JSON body part named input, not as separate form
        // fields.
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        // The raw response string is passed on unparsed; callers decode it and
                        // check its status themselves.
                        if (commentCallback != null)
                            commentCallback.onResult(result);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (commentCallback != null)
                            commentCallback.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
    }

    /**
     * 举报
     *
     * @param type
     * @param contentCode
     * @param simpleCallback
     */
    public void report(String type, String contentCode, final SimpleCallback simpleCallback) {
        ReportRequest reportRequest = new ReportRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        reportRequest.setZoo(mKeyInfo);
        reportRequest.setContentCode(contentCode);
        reportRequest.setType(type);
        // Reason code and remark are always sent as empty strings, so a report carries only the
        // type and the content code.
        reportRequest.setReasonCode("");
        reportRequest.setRemark("");
        Gson g = new Gson();
        String gstring = g.toJson(reportRequest);
        // Logs the full serialized request, which includes the user token.
        LogUtil.i(TAG, "gstring=" + gstring);
        RequestParams params = new RequestParams(ServiceConfig.REPORT_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(TAG, "result=" + result);
                        // A null response body is dropped silently, and the caller gets neither
                        // onSuccess nor onError.
                        if (result != null) {
                            if (simpleCallback != null)
                                simpleCallback.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (simpleCallback != null)
                            simpleCallback.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
    }

    /**
     * 评论操作
     *
     * @param operFlag
     * @param remarkCode      评论码
     * @param simpleCallback
     */
    public void commentHandle(String operFlag, String remarkCode, final SimpleCallback simpleCallback) {
        CommentHanleRequest reportRequest = new CommentHanleRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        // operFlag selects the operation and remarkCode the comment it applies to; both are sent
        // as given, without checks.
        reportRequest.setOperFlag(operFlag);
        reportRequest.setRemarkCode(remarkCode);
        reportRequest.setZoo(mKeyInfo);
        Gson g = new Gson();
        String gstring = g.toJson(reportRequest);
        // Posts to the OPEN_REMARK endpoint, unlike the other two methods.
        RequestParams params = new RequestParams(ServiceConfig.OPEN_REMARK);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(TAG, "result=" + result);
                        if (result != null) {
                            if (simpleCallback != null)
                                simpleCallback.onSuccess(result);
                        }

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (simpleCallback != null)
                            simpleCallback.onError(ex, isOnCallback);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
    }
}
