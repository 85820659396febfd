// Plain stand-in for Umeng social sign-in (not served by Maven): no platform is reached; every
// platform counts as installed and signs in a fixed test account derived from the platform, whose
// profile uses the keys each platform's real reply has.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // Every platform counts as installed in this stub, unlike Umeng, whose isInstall reports
        // whether that platform's app is on the device.
        return true;
    }

    /**
     * Reaches no platform: the uid and token are fixed per platform, so QQ gives uid test_qq and
     * access_token token_test_qq, where Umeng runs the platform's own sign-in.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid(platform));
        data.put("access_token", "token_" + uid(platform));
        complete(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String uid = uid(platform);
        String name = "test " + platform.name().toLowerCase();
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        data.put("name", name);
        data.put("iconurl", "");
        if (platform == SHARE_MEDIA.SINA) {
            data.put("result", "{\"id\":\"" + uid + "\",\"screen_name\":\"" + name + "\",\"avatar_hd\":\"\"}");
        } else {
            data.put("openid", uid);
            data.put("screen_name", name);
            data.put("profile_image_url", "");
        }
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("unionid", "union_" + uid);
            data.put("nickname", name);
            data.put("headimgurl", "");
        }
        complete(platform, ACTION_GET_PROFILE, data, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static String uid(SHARE_MEDIA platform) {
        return "test_" + platform.name().toLowerCase();
    }

    /**
     * The stub only ever calls onComplete; Umeng reports a failed or cancelled sign-in through
     * onError or onCancel.
     */
    private void complete(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, action, data);
            }
        });
    }
}
