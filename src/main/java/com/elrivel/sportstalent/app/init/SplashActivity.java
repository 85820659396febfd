/*
 * Shows the start page from the copy saved by the previous launch, requests a fresh one from
 * START_APP_INFO_SERVICE and redraws when it arrives, while a Runnable posted on a Handler
 * performs the timed jump. linkUrl, set by showStartPage, decides whether a tap on the image does
 * anything. When it does, the pending jump is removed so only one next screen starts.
 */
package com.elrivel.sportstalent.app.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.config.SharedPreferenceConfig;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.SplashWebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 启动页: 显示服务端的启动页信息, 2 秒后首次启动进入引导页, 否则进入首页
 */
public class SplashActivity extends Activity {

    private static final long SPLASH_TIME = 2000;

    private final Handler handler = new Handler();
    private TextView splashTitle;
    private ImageView splashImage;
    private String linkUrl;

    /**
     * Runs on the main thread after the delay; a missing KEY_GUIDE reads as false, so the first
     * launch goes to GuideActivity.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            SharedPreferences sp = getSharedPreferences(SharedPreferenceConfig.GODO_FILE_NAME, Context.MODE_PRIVATE);
            boolean guided = sp.getBoolean(SharedPreferenceConfig.KEY_GUIDE, false);
            // Finishing keeps the splash out of the back stack.
            startActivity(new Intent(SplashActivity.this, guided ? HomeActivity.class : GuideActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        splashTitle = (TextView) findViewById(R.id.splash_title);
        splashImage = (ImageView) findViewById(R.id.splash_image);
        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击启动页打开其链接, 返回时进入首页
                if (StringUtils.isNotEmpty(linkUrl)) {
                    // Removing the pending jump stops it from starting a second activity once the
                    // web page is open.
                    handler.removeCallbacks(next);
                    Intent intent = new Intent(SplashActivity.this, SplashWebViewActivity.class);
                    intent.putExtra("url", linkUrl);
                    startActivity(intent);
                    finish();
                }
            }
        });
        new ConfigServiceManager().RequestSetting(this);
        // Drawing the saved copy first makes the page appear at once; when nothing is saved,
        // showStartPage returns early.
        showStartPage(MyPreferences.getSplashAdinfo(this));
        requestStartPage();
        // The delay runs from here whether or not the request has answered.
        handler.postDelayed(next, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending jump so it cannot start an activity after this one is destroyed,
        // e.g. when the user leaves during the delay.
        handler.removeCallbacks(next);
        super.onDestroy();
    }

    private void requestStartPage() {
        BaseRequest baseRequest = new BaseRequest();
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setKey("tesetkey");
        keyInfo.setToken(Manager.getInstance().getUserToken());
        baseRequest.setZoo(keyInfo);
        RequestParams params = new RequestParams(ServiceConfig.START_APP_INFO_SERVICE);
        params.addHeader("content-type", "application/json");
        // The request object is sent as JSON in a single body part named input.
        params.addBodyParameter("input", new Gson().toJson(baseRequest), "application/json");
        x.http().post(params, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // 保存后下次启动先显示
                MyPreferences.setSplashAdinfo(SplashActivity.this, result);
                // If the splash has already moved on, isFinishing makes showStartPage skip
                // drawing, though the result is still saved above.
                showStartPage(result);
            }
        });
    }

    /**
     * {"status":1,"title":..,"picUrl":..,"url":..}
     */
    private void showStartPage(String info) {
        // Empty input or a finishing activity leaves nothing to draw.
        if (!StringUtils.isNotEmpty(info) || isFinishing()) {
            return;
        }
        try {
            // parseString throws JsonSyntaxException on malformed text and getAsJsonObject throws
            // IllegalStateException on a non-object; both are RuntimeExceptions caught below.
            JsonObject page = JsonParser.parseString(info).getAsJsonObject();
            // Each key is checked for presence and for JSON null, since getAsString on a JsonNull
            // throws.
            if (page.has("title") && !page.get("title").isJsonNull()) {
                splashTitle.setText(page.get("title").getAsString());
            }
            if (page.has("picUrl") && !page.get("picUrl").isJsonNull()) {
                ImageLoaderUtil.LoadImage(this, page.get("picUrl").getAsString(), R.mipmap.ic_launcher, splashImage);
            }
            // Reset to null when url is missing, so a later response without a link turns off the
            // tap.
            linkUrl = page.has("url") && !page.get("url").isJsonNull() ? page.get("url").getAsString() : null;
        } catch (RuntimeException e) {
            // 无法解析的启动页信息不显示
        }
    }
}
