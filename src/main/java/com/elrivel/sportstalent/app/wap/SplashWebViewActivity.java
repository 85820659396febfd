/*
 * Web page screen whose back action, once page history runs out, opens HomeActivity and then
 * closes instead of only closing.
 */
package com.elrivel.sportstalent.app.wap;

import android.content.Intent;

import com.elrivel.sportstalent.app.homepage.HomeActivity;

/**
 * <p>概述：带返回首页的WebViewActivity。</p>
 */
public class SplashWebViewActivity extends WebViewActivity {
    @Override
    protected void goFinished() {
        if (web_content != null && web_content.canGoBack()) {
            web_content.goBack();
        } else {
            Intent it = new Intent(this, HomeActivity.class);
            startActivity(it);
            finish();
        }
    }
}
