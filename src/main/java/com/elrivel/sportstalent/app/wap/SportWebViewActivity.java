/*
 * Shows a web page from the "weburl" extra with an optional "title" header. Back, from the header
 * button or the device key, walks page history before closing. Inherited network callbacks swap
 * the no-network layout with the page and reload it when the connection returns.
 */
package com.elrivel.sportstalent.app.wap;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.utils.StringUtils;

/**
 * <p>概述：链接详情</p>
 * <p>功能：展示链接内容</p>
 */
public class SportWebViewActivity extends BaseActivity {

    private WebView web_content;
    private LinearLayout linear_back;
    private String url, piclinkType;
    private TextView tv_scan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_webview);

        // tv_scan is only looked up when a title is given, and stays null otherwise.
        if (getIntent().getStringExtra("title") != null) {
            tv_scan = (TextView) findViewById(R.id.tv_scan);
            tv_scan.setText(getIntent().getStringExtra("title"));
        }

        url = getIntent().getStringExtra("weburl");
        piclinkType = getIntent().getStringExtra("piclinkType");

        web_content = (WebView) findViewById(R.id.web_content);
        web_content.getSettings().setJavaScriptEnabled(true);
        web_content.getSettings().setAppCacheEnabled(true);
        web_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        loadUrl();

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        web_content.setWebViewClient(new WebViewClient());

        linear_back = (LinearLayout) findViewById(R.id.linear_back);

        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inspectionFinish();
            }
        });

        initializedStubView();
    }

    @Override
    public void onBackPressed() {
        inspectionFinish();
    }

    /**
     * E.g. after one followed link, the first back returns to the start page and the second closes
     * the screen.
     */
    private void inspectionFinish() {
        if (web_content != null && web_content.canGoBack()) {
            web_content.goBack();
        } else {
            finish();
        }
    }

    /**
     * Skips when url is null or empty, leaving the page blank; each call loads url afresh, not the
     * current history entry.
     */
    private void loadUrl() {
        if (web_content != null && StringUtils.isNotEmpty(url)) {
            web_content.loadUrl(url);
        }
    }

    @Override
    public void onAvailable() {
        super.onAvailable();
        noNetworkLayout.setVisibility(View.GONE);
        web_content.setVisibility(View.VISIBLE);
        loadUrl();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        noNetworkLayout.setVisibility(View.VISIBLE);
        web_content.setVisibility(View.GONE);
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        loadUrl();
    }
}
