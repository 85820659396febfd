/*
 * Shows a web page chosen from the launching Intent. readIntent sets the title, the url and
 * whether the comment button shows, and loadUrl then loads that url. onCreate and onNewIntent both
 * run that pair, so a reused activity shows the new content. The back button and back key step
 * back through the page history before closing. Network callbacks from BaseShareActivity swap
 * between the no-network layout and the web view, reloading when the connection returns.
 */
package com.elrivel.sportstalent.app.wap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseShareActivity;
import com.elrivel.sportstalent.app.config.ModelConfig;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.utils.StringUtils;

/**
 * <p>概述：内容详情 / 链接 / 视频 / 用户协议</p>
 * <p>功能：按 contenttype 加载页面, 内容详情可进入评论</p>
 */
public class WebViewActivity extends BaseShareActivity {

    protected WebView web_content;
    private TextView tv_scan;
    private TextView tv_comment;
    private String url;
    /**
     * Both the detail page's code and, for link types, the address itself; also handed to comment.
     */
    private String contentCode;
    private String aboutHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        tv_scan = (TextView) findViewById(R.id.tv_scan);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at click time, so it uses the values from the latest
                // readIntent.
                comment(contentCode, aboutHead);
            }
        });
        findViewById(R.id.linear_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinished();
            }
        });

        web_content = (WebView) findViewById(R.id.web_content);
        // JavaScript and DOM storage are on; LOAD_DEFAULT uses cached copies while they are valid.
        web_content.getSettings().setJavaScriptEnabled(true);
        web_content.getSettings().setDomStorageEnabled(true);
        web_content.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        web_content.setWebViewClient(new WebViewClient());

        initializedStubView();
        // Must run before loadUrl, which uses the url it sets.
        readIntent(getIntent());
        loadUrl();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return this Intent.
        setIntent(intent);
        readIntent(intent);
        loadUrl();
    }

    /**
     * 由 contenttype 得到要加载的地址: 链接和视频的 contentCode 即地址, 协议页固定, 其余为内容详情
     */
    private void readIntent(Intent intent) {
        String contentType = intent.getStringExtra("contenttype");
        contentCode = intent.getStringExtra("contentCode");
        aboutHead = intent.getStringExtra("aboutHead");
        String title = intent.getStringExtra("title");
        // An empty title falls back to the "Author" extra.
        if (!StringUtils.isNotEmpty(title)) {
            title = intent.getStringExtra("Author");
        }
        tv_scan.setText(title);

        boolean isDetail = false;
        // Sources are tried in order: "url", "weburl", the two protocol types, the link types,
        // then a content detail page.
        if (StringUtils.isNotEmpty(intent.getStringExtra("url"))) {
            url = intent.getStringExtra("url");
        } else if (StringUtils.isNotEmpty(intent.getStringExtra("weburl"))) {
            url = intent.getStringExtra("weburl");
        } else if ("user_protocal".equals(contentType)) {
            url = ServiceConfig.WEB_VIEW_SPORT_URL + "user_protocal.html";
        } else if ("user_protocal_ask".equals(contentType)) {
            url = ServiceConfig.WEB_VIEW_ANSWER_URL + "user_protocal.html";
        } else if (ModelConfig.DetailContentType.TYPE_HYPER_LINK.equals(contentType)
                || ModelConfig.DetailContentType.TYPE_LIVE_VIDEO_OTHER.equals(contentType)
                || ModelConfig.HyperLinkType.TYPE_HYPER_LINK.equals(contentType)) {
            url = contentCode;
        } else {
            // For example, with no contenttype and contentCode "c1" this loads WEB_VIEW_SPORT_URL
            // + "content_detail.html?code=c1" and shows the comment button; without a contentCode
            // the button stays hidden.
            url = ServiceConfig.WEB_VIEW_SPORT_URL + "content_detail.html?code=" + contentCode;
            isDetail = StringUtils.isNotEmpty(contentCode);
        }
        // INVISIBLE keeps the button's space in the layout.
        tv_comment.setVisibility(isDetail ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadUrl() {
        // An empty url, such as a link type with no contentCode, loads nothing and leaves the
        // current page.
        if (web_content != null && StringUtils.isNotEmpty(url)) {
            web_content.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        goFinished();
    }

    /**
     * 网页能后退时先后退, 否则关闭
     */
    protected void goFinished() {
        if (web_content != null && web_content.canGoBack()) {
            web_content.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onAvailable() {
        super.onAvailable();
        noNetworkLayout.setVisibility(View.GONE);
        web_content.setVisibility(View.VISIBLE);
        // Reloads once the connection is back.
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

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the base class tears down.
        web_content.destroy();
        super.onDestroy();
    }
}
