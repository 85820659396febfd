/*
 * Shows the about page from ServiceConfig.about_webview_url in a WebView with JavaScript and the
 * app cache enabled, and closes itself when the return bar is tapped.
 */
package com.elrivel.sportstalent.app.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.config.ServiceConfig;

/**
 * 类描述：关于我们
 */
public class AboutUsActivity extends Activity {

    // 返回按钮
    private LinearLayout linear_return;
    private WebView web_content;
    private String url = ServiceConfig.about_webview_url;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        web_content = (WebView)findViewById(R.id.web_content);

        web_content.getSettings().setJavaScriptEnabled(true);
        web_content.getSettings().setAppCacheEnabled(true);
        web_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        web_content.loadUrl(url);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser. It is set before onCreate returns, so it is in place before the
        // page can navigate.
        web_content.setWebViewClient(new WebViewClient());
        linear_return = (LinearLayout) findViewById(R.id.linear_return);
        linear_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutUsActivity.this.finish();
            }
        });


    }
}
