/*
 * Runs the login screen, which accepts a phone number and password or a WeChat, QQ or Sina Weibo
 * sign-in through the Umeng SDK. Both paths hand off to the Manager singleton with this activity
 * as the callback: a password login goes through logIn and a social login through logThird. In
 * OnLoginResult, a status of "1" stores the token, user name and user code and then asks
 * TCLoginMgr for a user signature. TCLoginMgr answers through onSuccess, which marks the user as
 * logged in and closes the screen, or through onFailure, which logs the user out. That callback is
 * attached in onResume and removed in onPause. One progress dialog is shown when an attempt starts
 * and dismissed on each failure branch and on final success. A broadcast receiver and the
 * forget-password activity result also close this screen when registration or a password reset
 * finishes in another screen.
 */
package com.elrivel.sportstalent.app.login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LoginResults;
import com.elrivel.sportstalent.app.bean.UserInfo;
import com.elrivel.sportstalent.app.live.base.TCUtils;
import com.elrivel.sportstalent.app.live.logic.ITCUserInfoMgrListener;
import com.elrivel.sportstalent.app.live.logic.TCLoginMgr;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.MD5Util;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener, LoginListener, TCLoginMgr.TCLoginCallback {
    private static final String TAG = "LoginActivity";
    /**
     * Request code for the forget-password flow; onActivityResult matches it together with
     * RESULT_OK.
     */
    private static final int REQUEST_FORGET_PASSWORD_CODE = 100;
    private PersonalReceiver personalReceiver;
    private LinearLayout linear_back, linear_login, linear_reg, Linear_forget_password;
    private EditText Edit_phone_Num, Edit_password;
    /**
     * Both are captured when the login button is pressed and read again in OnLoginResult, which
     * passes them to Manager.remember.
     */
    private String UserName, UserPassword;
    private InputMethodManager input;
    /**
     * A single dialog, created in onCreate and shared by the password and social login paths.
     */
    private ProgressDialog pd;
    private UMShareAPI umShareAPI = null;
    private ImageView img_wechat, img_weibo, img_qq;
    /**
     * Set as the last step of onCreate; onResume registers this activity as its callback, so the
     * field is set before it is used.
     */
    private TCLoginMgr mTCLoginMgr;
    /**
     * Request code passed to requestPermissions in checkPermission.
     */
    private final int REQUEST_PHONE_PERMISSIONS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        umShareAPI = UMShareAPI.get(this);
        LogUtil.i(TAG, "=" + MD5Util.getMD5String("88888838747BEE547F78BE4B3C9A8C162EBD7E"));
        // The saved "userName" and "password" values fill the two fields, and each field is filled
        // only if its key is present.
        SharedPreferences SP = MyPreferences.getSP(this);
        linear_back = (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });

        img_weibo = (ImageView) findViewById(R.id.img_weibo);
        img_qq = (ImageView) findViewById(R.id.img_qq);
        img_wechat = (ImageView) findViewById(R.id.img_wechat);

        img_weibo.setOnClickListener(this);
        img_qq.setOnClickListener(this);
        img_wechat.setOnClickListener(this);

        // Must run before any call to hideSoftKeyboard, because that method uses the input field
        // set here.
        initInput();
        pd = new ProgressDialog(this);
        linear_login = (LinearLayout) findViewById(R.id.linear_login);
        Edit_phone_Num = (EditText) findViewById(R.id.Edit_phone_Num);
        Edit_password = (EditText) findViewById(R.id.Edit_password);
        if (SP != null) {
            String name = SP.getString("userName", null);
            String password = SP.getString("password", null);
            if (name != null) {
                Edit_phone_Num.setText(name);
            }
            if (password != null) {
                Edit_password.setText(password);
            }
        }
        linear_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this, "100201");
                // Checks run in this order: empty user name, empty password, then mobile-number
                // format. Only input that passes all three reaches the network call. For example,
                // a user name of "   " trims to length 0 and only shows a toast.
                UserName = Edit_phone_Num.getText().toString();
                UserPassword = Edit_password.getText().toString();
                if (UserName.trim().length() <= 0) {
                    Toast.makeText(LoginActivity.this, "请填写用户名！ ", Toast.LENGTH_SHORT).show();
                } else if (UserPassword.trim().length() <= 0) {
                    Toast.makeText(LoginActivity.this, "请填写密码！ ", Toast.LENGTH_SHORT).show();
                } else {
                    boolean isCorrect = AppUtils.isMobileNO(UserName);
                    if (!isCorrect) {
                        Toast.makeText(LoginActivity.this, "手机号填写不正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        hideSoftKeyboard(LoginActivity.this, Edit_password);
                        showProgressDialog();
                        // The password is sent as the MD5 digest of the typed text with a fixed
                        // suffix appended. The plain text stays in UserPassword for OnLoginResult.
                        Manager.getInstance().logIn(UserName, MD5Util.getMD5String(UserPassword + "38747BEE547F78BE4B3C9A8C162EBD7E"), LoginActivity.this);

                    }

                }

            }
        });
        linear_reg = (LinearLayout) findViewById(R.id.linear_reg);
        linear_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this, "100202");

                // Registration is started without a result request, so this screen only closes
                // afterwards through the REGISTER_EVENT broadcast.
                Intent intent = new Intent(LoginActivity.this, RegInputPhoneActivity.class);
                intent.putExtra("type", "register");

                startActivity(intent);
            }
        });
        Linear_forget_password = (LinearLayout) findViewById(R.id.Linear_forget_password);
        Linear_forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(LoginActivity.this, "100203");
                Intent intent = new Intent(LoginActivity.this, RegInputPhoneActivity.class);
                intent.putExtra("type", "forgetPassword");
                // Started for a result: RegInputPhoneActivity sets RESULT_OK before it finishes on
                // the forget-password path, and onActivityResult turns that into closing this
                // screen.
                startActivityForResult(intent, REQUEST_FORGET_PASSWORD_CODE);
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // this activity.
        registReceiver();

        checkPermission();

        mTCLoginMgr = TCLoginMgr.getInstance();
    }

    /**
     * The null check means repeated calls register only one receiver. Priority 500 places it among
     * other receivers of ordered broadcasts for these two actions.
     */
    private void registReceiver() {
        if (personalReceiver == null) {
            personalReceiver = new PersonalReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(500);
            filter.addAction("REGISTER_EVENT");
            filter.addAction("FORGET_PASSWORD_EVENT");
            registerReceiver(personalReceiver, filter);
        }
    }

    private void unregistReceiver() {
        if (personalReceiver != null) {
            // Clearing the field stops a second unregister call and lets registReceiver register
            // again.
            unregisterReceiver(personalReceiver);
            personalReceiver = null;
        }
    }

    /**
     * Handles the three social icons. It shows the dialog first, maps the icon to a SHARE_MEDIA
     * platform, logs an analytics event, and starts Umeng OAuth with umAuthListener.
     */
    @Override
    public void onClick(View v) {
        showProgressDialog();
        SHARE_MEDIA platform = null;
        if (v.getId() == R.id.img_wechat) {
            platform = SHARE_MEDIA.WEIXIN;
            MobclickAgent.onEvent(this, "100204");
        } else if (v.getId() == R.id.img_qq) {
            platform = SHARE_MEDIA.QQ;
            MobclickAgent.onEvent(this, "100205");
        } else if (v.getId() == R.id.img_weibo) {
            platform = SHARE_MEDIA.SINA;
            MobclickAgent.onEvent(this, "100206");
        }
        umShareAPI.doOauthVerify(LoginActivity.this, platform, umAuthListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the removal in onPause, so sign-signature results reach this activity only
        // while it is in the foreground.
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mTCLoginMgr.removeTCLoginCallback();
    }

    /**
     * Works in two steps. A successful authorization triggers getPlatformInfo to fetch the
     * profile, and the nested listener turns that profile map into a UserInfo for logThird. Each
     * platform uses its own keys.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            umShareAPI.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    // QQ fields: "openid" becomes the account id, "profile_image_url" the avatar,
                    // and "screen_name" the account name. Other keys are ignored.
                    if (share_media == SHARE_MEDIA.QQ) {
                        UserInfo info = new UserInfo();
                        if (map != null) {
                            Iterator iter = map.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                if (entry.getKey().equals("openid")) {
                                    info.setAccountId((String) entry.getValue());
                                } else if (entry.getKey().equals("profile_image_url")) {
                                    info.setAboutHead((String) entry.getValue());
                                } else if (entry.getKey().equals("screen_name")) {
                                    String screen_name_ = (String) entry.getValue();
                                    String screen_name = "";
                                    try {
                                        // Encodes with the platform default charset and decodes as
                                        // UTF-8. If decoding throws, the name stays as the empty
                                        // string.
                                        screen_name = new String(screen_name_.getBytes(), "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    info.setAccountName(screen_name);
                                }
                            }
                        }
                        // All three platforms attach a KeyInfo with the same fixed key and a
                        // single-space token before calling logThird.
                        info.setAccountType("qq");
                        KeyInfo mKeyInfo = new KeyInfo();
                        mKeyInfo.setKey("tesetkey");
                        mKeyInfo.setToken(" ");
                        info.setZoo(mKeyInfo);
                        LogUtil.i(TAG, "===" + info.getAboutHead() + "==" + info.getAccountId() + "==" + info.getAccountName());
                        Manager.getInstance().logThird(info, LoginActivity.this);
                    } else if (share_media == SHARE_MEDIA.WEIXIN) {
                        // WeChat fields: "openid" goes to setOpenid and "unionid" becomes the
                        // account id. The avatar can come from "headimgurl" or
                        // "profile_image_url", and the name from "screen_name" or "nickname". When
                        // both keys of a pair are present, the one the map iterates last wins.
                        LogUtil.i(TAG, "weixsmap=" + map);
                        UserInfo info = new UserInfo();
                        if (map != null) {
                            Iterator iter = map.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                if (entry.getKey().equals("openid")) {
                                    info.setOpenid((String) entry.getValue());
                                } else if (entry.getKey().equals("headimgurl")) {
                                    info.setAboutHead((String) entry.getValue());
                                } else if (entry.getKey().equals("profile_image_url")) {
                                    info.setAboutHead((String) entry.getValue());
                                } else if (entry.getKey().equals("screen_name")) {
                                    String screen_name_ = (String) entry.getValue();
                                    String screen_name = "";
                                    try {
                                        screen_name = new String(screen_name_.getBytes(), "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    info.setAccountName(screen_name);
                                } else if (entry.getKey().equals("nickname")) {
                                    info.setAccountName((String) entry.getValue());
                                } else if (entry.getKey().equals("unionid")) {
                                    info.setAccountId((String) entry.getValue());
                                }
                            }
                        }
                        info.setAccountType("wechat");
                        KeyInfo mKeyInfo = new KeyInfo();
                        mKeyInfo.setKey("tesetkey");
                        mKeyInfo.setToken(" ");
                        info.setZoo(mKeyInfo);
                        Manager.getInstance().logThird(info, LoginActivity.this);
                    } else if (share_media == SHARE_MEDIA.SINA) {
                        UserInfo info = new UserInfo();
                        if (map != null) {
                            Iterator iter = map.entrySet().iterator();
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                // Sina returns the whole profile as a JSON string under "result".
                                // Fields are read in the order id, avatar_hd, screen_name. Because
                                // getString throws on a missing key, a response with "id" but no
                                // "avatar_hd" keeps the id and leaves both the avatar and the name
                                // unset.
                                if (entry.getKey().equals("result")) {
                                    String result = (String) entry.getValue();
                                    LogUtil.i(TAG, "新浪smap=" + result);
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        String id = jsonObject.getString("id");
                                        info.setAccountId(id);
                                        String avatar_hd = jsonObject.getString("avatar_hd");
                                        info.setAboutHead(avatar_hd);
                                        LogUtil.i(TAG, "avatar_hd=" + avatar_hd);
                                        String screen_name_ = jsonObject.getString("screen_name");
                                        String screen_name = "";
                                        try {
                                            screen_name = new String(screen_name_.getBytes(), "UTF-8");
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                        info.setAccountName(screen_name);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        info.setAccountType("sinaWeibo");
                        KeyInfo mKeyInfo = new KeyInfo();
                        mKeyInfo.setKey("tesetkey");
                        mKeyInfo.setToken(" ");
                        info.setZoo(mKeyInfo);
                        Manager.getInstance().logThird(info, LoginActivity.this);
                    }
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    // A failed or cancelled profile fetch has to dismiss the dialog that onClick
                    // showed, because logThird is never called in that case.
                    Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
                    dimissProgressDialog();
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
                    dimissProgressDialog();
                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            dimissProgressDialog();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            dimissProgressDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 200 closes this screen whatever the request code was. A RESULT_OK from
        // the forget-password request also closes it.
        if (resultCode == 200) {
            LoginActivity.this.finish();
        }
        if (requestCode == REQUEST_FORGET_PASSWORD_CODE && resultCode == Activity.RESULT_OK) {
            LoginActivity.this.finish();
        }
        // Always forwarded, so the Umeng SDK receives the results of the authorization screens it
        // launched.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog's window does not outlive the activity.
        if (pd != null) {
            pd.dismiss();
        }
        unregistReceiver();
        super.onDestroy();
        // Cleared after super.onDestroy, so nothing after this point may use umShareAPI.
        umShareAPI = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it shows the dialog only if it is not
     * already visible, so a repeated call does not show it twice.
     */
    private void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (pd == null || !pd.isShowing()) {
            pd.setMessage("正在登录，请稍候。");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }
    }

    private void dimissProgressDialog() {
        if (pd != null) {
            pd.dismiss();
        }
    }

    /**
     * The response is parsed into LoginResults. On status "1" the dialog stays open, because the
     * login is not finished until TCLoginMgr calls onSuccess or onFailure. A server error shows
     * its message only when that message is not empty. An unparsable response only closes the
     * dialog.
     */
    @Override
    public void OnLoginResult(String result) {
        LoginResults loginResults = JsonParseUtils.json2Obj(result, LoginResults.class);
        if (loginResults != null) {
            if (loginResults.getStatus() != null && loginResults.getStatus().equals("1")) {
                Manager.getInstance().setUserToken(loginResults.getUserToken());
                Manager.getInstance().setUserName(UserName);
                Manager.getInstance().setUserCode(loginResults.getUserCode());

                Manager.getInstance().remember(UserName, UserPassword, LoginActivity.this, loginResults.getUserToken(), loginResults.getUserCode());
                // Requests client info; both callbacks are empty, so the result does not affect
                // this login.
                Manager.getInstance().getClientInfo(LoginActivity.this, new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }
                });

                // Uses the user code stored a few lines above. The answer arrives through
                // onSuccess or onFailure, and only while the callback registered in onResume is in
                // place.
                mTCLoginMgr.getUserSigRequest(Manager.getInstance().getUserCode());
            } else {
                dimissProgressDialog();
                String error = loginResults.getError();
                if (StringUtils.isNotEmpty(error)) {
                    Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            dimissProgressDialog();
        }
    }

    /**
     * A transport failure of the login request: the dialog closes and a network-error toast is
     * shown.
     */
    @Override
    public void OnLoginError(Throwable ex, boolean isOnCallback) {
        dimissProgressDialog();
        Toast.makeText(LoginActivity.this, "登录失败请检查网络!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs in this order: dismiss the dialog, mark the user as logged in, call LoginS and
     * rememberIMSign, detach the callback so later TCLoginMgr events skip this activity, set the
     * user id, show a toast and finish.
     */
    @Override
    public void onSuccess() {
        dimissProgressDialog();
        Manager.getInstance().setIsLogin(true);
        Manager.getInstance().LoginS(LoginActivity.this);
        Manager.getInstance().rememberIMSign(LoginActivity.this);
        mTCLoginMgr.removeTCLoginCallback();
        TCUserInfoMgr.getInstance().setUserId(Manager.getInstance().getUserCode(), new ITCUserInfoMgrListener() {
            @Override
            public void OnQueryUserInfo(int error, String errorMsg) {

            }

            @Override
            public void OnSetUserInfo(int error, String errorMsg) {
                // An error of 0 means success and stays silent. The toast uses the application
                // context, since this may run after finish() below.
                if (error != 0) {
                    Toast.makeText(
                            LoginActivity.this.getApplicationContext(),
                            "设置 User ID 失败" + errorMsg,
                            Toast.LENGTH_LONG).show();
                }
            }
        });
        Toast.makeText(LoginActivity.this, "登录成功!", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        // Every failure code shows the same no-network message and logs the user out. Code 6208
        // also shows the kick-out dialog.
        dimissProgressDialog();
        Toast.makeText(LoginActivity.this, LoginActivity.this.getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
        Manager.getInstance().LogoutS(LoginActivity.this);

        // kicked out by a login on another device
        if (6208 == code) {
            TCUtils.showKickOutDialog(LoginActivity.this);
        }
    }

    /**
     * Either action closes the login screen, so a registration or password reset that finishes in
     * another screen also ends this one.
     */
    class PersonalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("REGISTER_EVENT".equals(action)) {
                LoginActivity.this.finish();
            } else if ("FORGET_PASSWORD_EVENT".equals(action)) {
                LoginActivity.this.finish();
            }
        }
    }

    private void initInput() {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        input = (InputMethodManager) getSystemService("input_method");
    }

    public void hideSoftKeyboard(Context context, EditText editText) {
        // Hides the keyboard attached to the field's window; flags of 0 request no special
        // handling.
        this.input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context context, EditText editText) {
        this.input.showSoftInput(editText, 0);
    }

    /**
     * Runtime checks apply only from API 23. Only permissions not yet granted are collected: if
     * both are granted, no request is made, and if only storage is missing, the array holds just
     * that one.
     */
    void checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (permissionsList.size() != 0) {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_PHONE_PERMISSIONS);
            }
        }
    }
}
