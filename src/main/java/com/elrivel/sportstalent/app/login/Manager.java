/*
 * Holds the logged-in session for the whole app as a lazily created singleton, and sends every
 * server call through post, which serializes a request bean or an input map to JSON. init runs
 * first on start and restores the token, user code and flags from preferences. The login, register
 * and third-party calls set three and nickName, remember and rememberIMSign persist the session,
 * and clear or LogoutS wipe it. Every request carries a zoo built fresh from the current token, so
 * a call made after clear sends no token.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BasePaginationRequest;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterCodeRquestInfo;
import com.elrivel.sportstalent.app.bean.CenterFansRequest;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LiveHomeAttendRequest;
import com.elrivel.sportstalent.app.bean.LiveInfoRequest;
import com.elrivel.sportstalent.app.bean.LoginResults;
import com.elrivel.sportstalent.app.bean.MatchInfoRequest;
import com.elrivel.sportstalent.app.bean.MessageAttentionRequest;
import com.elrivel.sportstalent.app.bean.OrderPayRequestBean;
import com.elrivel.sportstalent.app.bean.PraiseRequest;
import com.elrivel.sportstalent.app.bean.SearchCenterAttendRequest;
import com.elrivel.sportstalent.app.bean.SendMessageResult;
import com.elrivel.sportstalent.app.bean.ShareRequest;
import com.elrivel.sportstalent.app.bean.StartConfigInfo;
import com.elrivel.sportstalent.app.bean.UserInfo;
import com.elrivel.sportstalent.app.bean.VersionResultBean;
import com.elrivel.sportstalent.app.config.BroadcastConfig;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.config.SharedPreferenceConfig;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录状态与服务请求的入口.
 * The session (token, user code, user name, IM sign, third-party flag) lives here and in the
 * GODO_ANDROID_CONFIG preferences. Each request member posts its request as JSON in the "input"
 * body part with the zoo key and token, and hands the raw reply to the caller's callback, which
 * checks status 1 / 801 itself.
 */
public class Manager {
    /**
     * Created on the first getInstance call and never reset, so the session lasts as long as the
     * process.
     */
    private static Manager instance;

    /**
     * Set from the saved token by init, changed by setIsLogin and reset by clear.
     */
    private boolean isLogin;
    /**
     * zoo reads this on every request; it is null before login and after clear.
     */
    private String userToken;
    /**
     * Stays in preferences after clear.
     */
    private String userName;
    /**
     * Also names the user whose follows getAttendList fetches.
     */
    private String userCode;
    // from the login / register reply, until the profile is loaded
    private String nickName;
    private String imSign;
    // true when the session came from a QQ / WeChat / Weibo login
    private boolean three;
    /**
     * Not persisted: setUserInfo fills it, and it is lost on clear or restart.
     */
    private CenterUserInfo userInfo;
    private CenterAnswerUserInfo answerUserInfo;

    private Manager() {
    }

    /**
     * Synchronized, so two threads racing past getInstance's null check still create only one
     * Manager.
     */
    private static synchronized void SyncInit() {
        if (instance == null) {
            instance = new Manager();
        }
    }

    /**
     * The unsynchronized null check skips the lock once the instance exists.
     */
    public static Manager getInstance() {
        if (instance == null)
            SyncInit();
        return instance;
    }

    /**
     * 恢复已保存的登录: a saved token means the user is still logged in.
     */
    public void init(Context context) {
        // The same store that remember, rememberIMSign and clear write to.
        SharedPreferences sp = MyPreferences.getSP(context);
        userName = sp.getString(SharedPreferenceConfig.UserName, null);
        userToken = sp.getString(SharedPreferenceConfig.Token, null);
        userCode = sp.getString(SharedPreferenceConfig.UserCode, null);
        imSign = sp.getString(SharedPreferenceConfig.IMSign, null);
        three = sp.getBoolean(SharedPreferenceConfig.Three, false);
        // Login state comes only from the token. A saved user name with no token, as clear leaves
        // behind, reads as logged out.
        isLogin = StringUtils.isNotEmpty(userToken);
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Changes only the flag; the token and preferences stay as they are, and the next init
     * recomputes the flag from the saved token.
     */
    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Takes effect on the next request, because zoo reads the field each time. It is saved only
     * when passed to remember.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Filled only from a successful login or register reply. init does not restore it, so it is
     * null after a restart.
     */
    public String getNickName() {
        return nickName;
    }

    public void setIMSign(String imSign) {
        this.imSign = imSign;
    }

    /**
     * 是否第三方登录
     */
    public boolean isThrid() {
        // Restored by init, saved by remember and reset by clear.
        return three;
    }

    public CenterUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(CenterUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setAnswerUserInfo(CenterAnswerUserInfo answerUserInfo) {
        this.answerUserInfo = answerUserInfo;
    }

    /**
     * 修改荣誉: only the held user info changes, nothing is sent.
     */
    public void setTitle(String title) {
        // With no user info loaded, the title is dropped without notice.
        if (userInfo != null) {
            userInfo.setTitle(title);
        }
    }

    /**
     * 保存登录信息. The password itself is not kept, and one kept before is dropped.
     */
    public void remember(String userName, String password, Context context, String token, String userCode) {
        // userName, token and userCode come from the arguments, not the fields, so the fields need
        // their own setters. three is written as it stands, so call this after logIn, registered
        // or logThird has set it, or a stale third-party flag is saved.
        MyPreferences.getSP(context).edit()
                .putString(SharedPreferenceConfig.UserName, userName)
                .remove(SharedPreferenceConfig.PassWord)
                .putString(SharedPreferenceConfig.Token, token)
                .putString(SharedPreferenceConfig.UserCode, userCode)
                .putBoolean(SharedPreferenceConfig.Three, three)
                .commit();
    }

    public void rememberIMSign(Context context) {
        // Saves the current imSign field, so setIMSign must be called first.
        MyPreferences.getSP(context).edit().putString(SharedPreferenceConfig.IMSign, imSign).commit();
    }

    /**
     * 清除登录信息. The server is told once, while a token is still held. The saved user name
     * stays so the login form can be filled again.
     */
    public void clear(Context context) {
        // input() reads userToken now, before the fields below are nulled, so the logout request
        // still carries the token. Its reply is dropped.
        if (StringUtils.isNotEmpty(userToken)) {
            post(ServiceConfig.LOGOUT_SERVICE, input(), null);
        }
        isLogin = false;
        userToken = null;
        userCode = null;
        nickName = null;
        imSign = null;
        three = false;
        userInfo = null;
        answerUserInfo = null;
        // UserName and PassWord are left in place. PassWord is removed instead by remember and by
        // the password callbacks.
        MyPreferences.getSP(context).edit()
                .remove(SharedPreferenceConfig.Token)
                .remove(SharedPreferenceConfig.UserCode)
                .remove(SharedPreferenceConfig.IMSign)
                .remove(SharedPreferenceConfig.Three)
                .commit();
    }

    /**
     * 登录成功通知
     */
    public void LoginS(Context context) {
        // Only broadcasts; it neither saves nor changes the session, so remember is a separate
        // step.
        context.sendBroadcast(new Intent(BroadcastConfig.LOGIN_EVENT));
    }

    /**
     * 退出登录: clears the session and tells the screens.
     */
    public void LogoutS(Context context) {
        // clear runs first, so LOGOUT_EVENT receivers already see isLogin false and no token.
        clear(context);
        context.sendBroadcast(new Intent(BroadcastConfig.LOGOUT_EVENT));
    }

    /**
     * 登录
     *
     * @param phone    手机号
     * @param password 加盐MD5后的密码
     */
    public void logIn(String phone, String password, LoginListener loginListener) {
        // three is set before the request and stays false even if the login fails, so a later
        // remember saves false.
        three = false;
        Map<String, Object> input = input();
        input.put("phone", phone);
        input.put("password", password);
        post(ServiceConfig.LOGIN_SERVICE, input, loginCallback(loginListener));
    }

    /**
     * 第三方登录, the caller fills the account and the zoo.
     */
    public void logThird(UserInfo info, LoginListener loginListener) {
        three = true;
        post(ServiceConfig.THIRD_PARTY_SERVICE, info, loginCallback(loginListener));
    }

    /**
     * Shared by logIn and logThird. The nick name is stored before the listener runs, so
     * getNickName is already set inside OnLoginResult.
     */
    private SimpleCallback loginCallback(final LoginListener loginListener) {
        return new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                keepNickName(result);
                loginListener.OnLoginResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                loginListener.OnLoginError(ex, isOnCallback);
            }
        };
    }

    /**
     * Only a reply with status "1" updates nickName. A parse failure or any other status keeps the
     * previous value, so after a failed login the old nick name stays.
     */
    private void keepNickName(String result) {
        LoginResults loginResults = JsonParseUtils.json2Obj(result, LoginResults.class);
        if (loginResults != null && "1".equals(loginResults.getStatus())) {
            nickName = loginResults.getNickName();
        }
    }

    /**
     * 注册
     */
    public void registered(String phone, String nickName, String password, String code, Context context, final RegisterListener registerListener) {
        // Like logIn, this resets three and stores the nick name from the reply rather than from
        // the argument.
        three = false;
        Map<String, Object> input = input();
        input.put("phone", phone);
        input.put("nickName", nickName);
        input.put("password", password);
        input.put("code", code);
        post(ServiceConfig.REG_SERVICE, input, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                keepNickName(result);
                registerListener.OnRegResult(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                registerListener.OnRegError(ex, isOnCallback);
            }
        });
    }

    /**
     * 发送短信验证码
     *
     * @param type register / forgetPassword
     */
    public void sendMessage(String phone, String type, final VerificationCodeListener verificationCodeListener) {
        Map<String, Object> input = input();
        input.put("phone", phone);
        input.put("type", type);
        post(ServiceConfig.SEND_MESSAGE_SERVICE, input, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that does not parse is reported as an error carrying the raw text, so
                // the listener's onSuccess never receives null.
                SendMessageResult sendMessageResult = JsonParseUtils.json2Obj(result, SendMessageResult.class);
                if (sendMessageResult != null) {
                    verificationCodeListener.onSuccess(sendMessageResult);
                } else {
                    verificationCodeListener.onError(new IllegalStateException(result), false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                verificationCodeListener.onError(ex, isOnCallback);
            }
        });
    }

    /**
     * 忘记密码: on success the saved password is dropped, the login screen is told and the page
     * closes.
     */
    public void forgetPassword(String phone, String password, String code, final Activity activity) {
        Map<String, Object> input = input();
        input.put("phone", phone);
        input.put("password", password);
        input.put("code", code);
        post(ServiceConfig.FORGET_PASSWORD_SERVICE, input, new PasswordCallback(activity) {
            @Override
            void onPasswordChanged() {
                Toast.makeText(activity, "密码重置成功，请重新登录!", Toast.LENGTH_SHORT).show();
                activity.sendBroadcast(new Intent(BroadcastConfig.FORGET_PASSWORD_EVENT));
                activity.finish();
            }
        });
    }

    /**
     * 修改密码: the reset service checks the old password in place of an SMS code. On success the page closes with
     * RESULT_OK, which also closes the settings page.
     */
    public void repairedPassword(final Activity activity, String userName, String password, String oldPassword) {
        Map<String, Object> input = input();
        // The user name goes in the phone field that the reset service reads.
        input.put("phone", userName);
        input.put("password", password);
        input.put("oldPassword", oldPassword);
        post(ServiceConfig.FORGET_PASSWORD_SERVICE, input, new PasswordCallback(activity) {
            @Override
            void onPasswordChanged() {
                Toast.makeText(activity, "密码修改成功!", Toast.LENGTH_SHORT).show();
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
    }

    /**
     * Maps a password-service reply to one of three outcomes. Status 1 removes the saved password
     * and calls onPasswordChanged. A failure with error text shows that text. Any other reply,
     * including one that does not parse, is ignored. Network errors show the common
     * connection-error toast.
     */
    private abstract static class PasswordCallback extends SimpleCallback {
        private final Activity activity;

        PasswordCallback(Activity activity) {
            this.activity = activity;
        }

        abstract void onPasswordChanged();

        @Override
        public void onSuccess(String result) {
            BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
            if (baseReslut != null && baseReslut.getStatus() == 1) {
                // the saved password is the old one now
                MyPreferences.getSP(activity).edit().remove(SharedPreferenceConfig.PassWord).commit();
                onPasswordChanged();
            } else if (baseReslut != null && StringUtils.isNotEmpty(baseReslut.getError())) {
                Toast.makeText(activity, baseReslut.getError(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // No listener is called here: password pages learn of a failure only through the
            // toast.
            Toast.makeText(activity, activity.getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传客户端信息
     */
    public void getClientInfo(Context context, SimpleCallback simpleCallback) {
        // Built as a bean rather than with input(), so the zoo is set by hand.
        StartConfigInfo startConfigInfo = new StartConfigInfo();
        startConfigInfo.setZoo(zoo());
        startConfigInfo.setClientType("android");
        startConfigInfo.setOsVersion(Build.VERSION.RELEASE);
        startConfigInfo.setDeviceModel(Build.MODEL);
        // If the package lookup fails, packageInfo returns a blank PackageInfo and versionName is
        // null.
        startConfigInfo.setAppVersion(packageInfo(context).versionName);
        post(ServiceConfig.START_APP_INFO_SERVICE, startConfigInfo, simpleCallback);
    }

    /**
     * 获取全部用户信息
     */
    public void getAllUserInfo(SimpleCallback simpleCallback) {
        // Sends only the zoo and adds no user code, unlike getAttendList.
        post(ServiceConfig.ALL_USER_INFO_SERVICE, input(), simpleCallback);
    }

    /**
     * 检查更新. A newer version is offered in a dialog and downloaded by the system download
     * manager.
     *
     * @param showTips 手动检查时提示已是最新版本
     */
    public void checkedUpdate(final Activity activity, final OnVersionUpdateListener onVersionUpdateListener, final boolean showTips) {
        // An unknown package gives versionCode 0, so any server version counts as newer.
        final int versionCode = packageInfo(activity).versionCode;
        Map<String, Object> input = input();
        input.put("clientType", "android");
        // versionCode is sent to the server and is also compared locally below.
        input.put("versionCode", versionCode);
        post(ServiceConfig.UPGRADE_SERVICE, input, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                final VersionResultBean versionResultBean = JsonParseUtils.json2Obj(result, VersionResultBean.class);
                // An unparsable reply goes through this callback's own onError, so the listener
                // and the tip toast treat it like a network failure.
                if (versionResultBean == null) {
                    onError(new IllegalStateException(result), false);
                    return;
                }
                // The listener hears every parsed reply, even when no update follows.
                onVersionUpdateListener.onSuccess(versionResultBean);
                // An update is offered only when status is 1 and the server code is strictly
                // higher. For example, installed 12 against server 13 shows the dialog, but 12
                // against 12 does not.
                if (versionResultBean.getStatus() == 1 && versionResultBean.getVersionCode() > versionCode) {
                    // onType receives the server's update type before the dialog shows; the dialog
                    // itself does not use it.
                    onVersionUpdateListener.onType(versionResultBean.getType());
                    new AlertDialog.Builder(activity)
                            .setTitle("发现新版本 " + versionResultBean.getVersionName())
                            .setMessage(versionResultBean.getContent())
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Uri.parse(versionResultBean.getUrl());
                                    DownloadManager.Request request = new DownloadManager.Request(uri);
                                    // The file goes under the app's external-files Downloads
                                    // folder with a fixed name.
                                    request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, "sportstalent.apk");
                                    DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
                                    // enqueue returns the download id, which is passed with the
                                    // uri to the listener.
                                    onVersionUpdateListener.startDownload(downloadManager.enqueue(request), uri);
                                }
                            })
                            .setNegativeButton("以后再说", null)
                            .show();
                } else if (showTips) {
                    // A failed status shows the server's error text instead, and an empty text
                    // shows nothing.
                    String tips = versionResultBean.getStatus() == 1 ? "当前已是最新版本" : versionResultBean.getError();
                    if (StringUtils.isNotEmpty(tips)) {
                        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onVersionUpdateListener.onError(ex, isOnCallback);
                // Automatic checks stay silent; only a manual check shows the connection toast.
                if (showTips) {
                    Toast.makeText(activity, activity.getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Never throws: a missing package yields a blank PackageInfo with a null versionName and
     * versionCode 0.
     */
    private PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageInfo();
        }
    }

    /**
     * 关注 / 取消关注
     *
     * @param flag 1-关注 0-取消
     */
    public void attention(int flag, String userCode, SimpleCallback simpleCallback) {
        LiveHomeAttendRequest request = new LiveHomeAttendRequest();
        request.setZoo(zoo());
        request.setCode(userCode);
        request.setOperFlag(String.valueOf(flag));
        // Uses the bean path with its own zoo. The target is the given userCode, not the session
        // user.
        post(ServiceConfig.SPORT_ATTENTION_SERVICE, request, simpleCallback);
    }

    /**
     * 点赞 / 取消点赞
     *
     * @param isThumbUp 1-点赞 0-取消
     */
    public void thumbUp(int isThumbUp, String contentCode, SimpleCallback simpleCallback) {
        PraiseRequest request = new PraiseRequest();
        request.setZoo(zoo());
        request.setIsLike(String.valueOf(isThumbUp));
        // 01 is a comment (see CommentListModel), 02 a content
        request.setType("02");
        request.setContentCode(contentCode);
        post(ServiceConfig.SERVICE_SUPPORT_PRAISE, request, simpleCallback);
    }

    /**
     * 分享信息
     */
    public void getShareInfo(String contentCode, SimpleCallback simpleCallback) {
        ShareRequest request = new ShareRequest();
        request.setZoo(zoo());
        request.setContentCode(contentCode);
        post(ServiceConfig.SERVICE_CONTENT_SHARE, request, simpleCallback);
    }

    /**
     * 详情页面阅读数
     */
    public void contentReadCount(String contentCode) {
        Map<String, Object> input = input();
        input.put("contentCode", contentCode);
        // No callback is passed, so post drops the reply to this read count.
        post(ServiceConfig.CONTENT_READCOUT_SERVICE, input, null);
    }

    /**
     * 删除自己的贴子 / 打赏开关
     *
     * @param operFlag delete / redpack
     */
    public void deleteSportMoment(String contentCode, String operFlag, SimpleCallback simpleCallback) {
        CenterCodeRquestInfo request = new CenterCodeRquestInfo();
        request.setZoo(zoo());
        request.setOperFlag(operFlag);
        request.setContentCode(contentCode);
        // One service covers both deletion and the red-pack switch; operFlag chooses which.
        post(ServiceConfig.SPORT_DELETE_SERVICE, request, simpleCallback);
    }

    /**
     * 直播间信息
     */
    public void getLiveInfo(String contentCode, SimpleCallback simpleCallback) {
        LiveInfoRequest request = new LiveInfoRequest();
        request.setZoo(zoo());
        request.setContentCode(contentCode);
        post(ServiceConfig.LIVE_INFO, request, simpleCallback);
    }

    /**
     * 领取红包的用户
     */
    public void getRedPackUsers(String pagination, String contentCode, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        // pagination is a String here and is sent as a JSON string, while members that take an int
        // send a JSON number.
        input.put("pagination", pagination);
        input.put("contentCode", contentCode);
        post(ServiceConfig.RED_PACKAGE_USER_LIST, input, simpleCallback);
    }

    /**
     * 最近联系消息
     */
    public void getRecentMessage(SimpleCallback simpleCallback) {
        post(ServiceConfig.MESSAGE_RECENT_SERVICE, input(), simpleCallback);
    }

    /**
     * 更新消息状态(已读)
     *
     * @param msgType 01-关注 02-评论 03-系统 04-表态 05-问答助手
     */
    public void updateMsgStatus(String msgType, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("msgType", msgType);
        // msgType is one of the two-digit codes listed above, sent as a string.
        post(ServiceConfig.MESSAGE_UPDATE_SERVICE, input, simpleCallback);
    }

    /**
     * 新的关注消息
     */
    public void getMessageAttendList(String pagination, SimpleCallback simpleCallback) {
        MessageAttentionRequest request = new MessageAttentionRequest();
        request.setZoo(zoo());
        request.setPagination(pagination);
        post(ServiceConfig.MESSAGE_ATTEND_LIST_SERVICE, request, simpleCallback);
    }

    /**
     * 热门搜索词
     */
    public void getSearchKeywordRecommend(SimpleCallback simpleCallback) {
        post(ServiceConfig.SEARCH_KEYWORD_RECOMMEND, input(), simpleCallback);
    }

    /**
     * The three search members differ only in their URL and in the name of the text field, title
     * or nickName.
     */
    public void getSearchMatch(String pagination, String title, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pagination", pagination);
        input.put("title", title);
        post(ServiceConfig.SEARCH_MATCH, input, simpleCallback);
    }

    public void getSearchVideo(String pagination, String title, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pagination", pagination);
        input.put("title", title);
        post(ServiceConfig.SEARCH_VIDEO, input, simpleCallback);
    }

    public void getSearchUser(String pagination, String nickName, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pagination", pagination);
        input.put("nickName", nickName);
        post(ServiceConfig.SEARCH_USER, input, simpleCallback);
    }

    /**
     * 搜索可打赏分享的用户
     */
    public void getSearchAttendList(String keyName, String pagination, SimpleCallback simpleCallback) {
        // keyName carries the search text, and pagination is a string in this bean.
        SearchCenterAttendRequest request = new SearchCenterAttendRequest();
        request.setZoo(zoo());
        request.setKeyName(keyName);
        request.setPagination(pagination);
        post(ServiceConfig.SEARCH_USERINFO_DETAIL, request, simpleCallback);
    }

    /**
     * 比赛列表
     */
    public void getMatchInfoList(String pagination, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pagination", pagination);
        // Sends pagination in a map, while getMatchInfo uses a bean; both carry the same zoo.
        post(ServiceConfig.MATCH_LIST, input, simpleCallback);
    }

    /**
     * 比赛详情
     */
    public void getMatchInfo(String matchCode, SimpleCallback simpleCallback) {
        MatchInfoRequest request = new MatchInfoRequest();
        request.setZoo(zoo());
        request.setMatchCode(matchCode);
        post(ServiceConfig.MATCH_INFO_DETAIL, request, simpleCallback);
    }

    /**
     * 我的报名
     */
    public void getSignUpList(int pagination, SimpleCallback simpleCallback) {
        BasePaginationRequest request = new BasePaginationRequest();
        request.setZoo(zoo());
        // Here pagination is an int inside BasePaginationRequest.
        request.setPagination(pagination);
        post(ServiceConfig.MY_SIGN_UP_LIST, request, simpleCallback);
    }

    /**
     * 报名详情
     */
    public void getSignUpDetail(String code, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("code", code);
        post(ServiceConfig.MY_SIGN_UP_DETAIL, input, simpleCallback);
    }

    /**
     * 个人主页
     *
     * @param category "" / contentTab / questionTab
     */
    public void getPersonHomeInfo(int pagination, String userCode, String category, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pagination", pagination);
        input.put("userCode", userCode);
        input.put("category", category);
        post(ServiceConfig.APP_PERSON_HOME_SERVICE, input, simpleCallback);
    }

    /**
     * 我的回答
     *
     * @param pageNum 每页条数
     * @param status  "" 全部
     */
    public void getMyAnswerInfo(int pageNum, int pagination, String status, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        // pageNum is the page size, per the doc above, not the page number.
        input.put("pageNum", pageNum);
        input.put("pagination", pagination);
        input.put("status", status);
        post(ServiceConfig.CENTER_MINE_ANSWER_SERVICE, input, simpleCallback);
    }

    /**
     * 我的提问
     */
    public void getMyAskedInfo(int pageNum, int pagination, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pageNum", pageNum);
        input.put("pagination", pagination);
        post(ServiceConfig.CENTER_MINE_ASKED_SERVICE, input, simpleCallback);
    }

    /**
     * 我的聆听
     */
    public void getMyListenInfo(int pageNum, int pagination, SimpleCallback simpleCallback) {
        Map<String, Object> input = input();
        input.put("pageNum", pageNum);
        input.put("pagination", pagination);
        post(ServiceConfig.CENTER_MINE_LISTEN_SERVICE, input, simpleCallback);
    }

    /**
     * 我的关注列表
     */
    public void getAttendList(String pagination, SimpleCallback simpleCallback) {
        CenterFansRequest request = new CenterFansRequest();
        request.setZoo(zoo());
        request.setPagination(pagination);
        // Always lists the session user's follows, using the userCode field, which is null when
        // logged out.
        request.setUserCode(userCode);
        post(ServiceConfig.CENTER_ATTEND_LIST_SERVICE, request, simpleCallback);
    }

    /**
     * 我的钱包
     */
    public void getWalletInfo(SimpleCallback simpleCallback) {
        post(ServiceConfig.MY_WALLET, input(), simpleCallback);
    }

    /**
     * 订单信息
     */
    public void getOrderInfo(String orderCode, SimpleCallback simpleCallback) {
        OrderPayRequestBean request = new OrderPayRequestBean();
        request.setZoo(zoo());
        request.setOrderCode(orderCode);
        post(ServiceConfig.ORDER_REPORT_SHOW, request, simpleCallback);
    }

    /**
     * 微信支付下单
     */
    public void mobilePay(String orderCode, SimpleCallback simpleCallback) {
        OrderPayRequestBean request = new OrderPayRequestBean();
        request.setZoo(zoo());
        request.setOrderCode(orderCode);
        // Same bean and fields as getOrderInfo; only the service differs.
        post(ServiceConfig.ORDER_MOBILE_PAY, request, simpleCallback);
    }

    /**
     * A new KeyInfo is built on every call, so it always carries the current token, while the key
     * stays constant.
     */
    private KeyInfo zoo() {
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(userToken);
        return mKeyInfo;
    }

    /**
     * A request with no bean of its own: the zoo plus the fields the member adds.
     */
    private Map<String, Object> input() {
        // A new map on every call, so a member can add fields without touching other requests.
        Map<String, Object> input = new HashMap<>();
        input.put("zoo", zoo());
        return input;
    }

    /**
     * A null callback drops the reply.
     */
    private void post(String url, Object request, Callback.CommonCallback<String> callback) {
        // Every request is a POST whose whole payload is one JSON string in the input body part.
        // For example, logIn sends an object with zoo, phone and password there.
        RequestParams params = new RequestParams(url);
        // The JSON content type is set both as a header and on the input part.
        params.addHeader("content-type", "application/json");
        // A new Gson on each call. Gson's default leaves null fields out, so a null token is
        // simply absent from the zoo.
        params.addBodyParameter("input", new Gson().toJson(request), "application/json");
        // A null callback is replaced by an empty SimpleCallback, so the library always receives a
        // callback object.
        x.http().post(params, callback != null ? callback : new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
            }
        });
    }
}
