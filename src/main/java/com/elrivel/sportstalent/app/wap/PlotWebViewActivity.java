/*
 * Shows the web page named by the intent's url extra in a WebView, with a title bar and a back
 * action that walks page history before closing. Page scripts reach the activity through a bridge
 * named "android". The bridge can open the login, sign-up or further pages, set the title, add a
 * share button, ask to save a picture or close the page. The share button fetches share details
 * through Manager only when tapped, then fills the title bar share. Inherited network callbacks
 * swap the no-network layout with the page and reload it. A "SPORT_FINISHED_EVENT" broadcast
 * closes the screen.
 */
package com.elrivel.sportstalent.app.wap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BasePublishActivity;
import com.elrivel.sportstalent.app.bean.ShareTitleBarOfActivityResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.SignUpActivity;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;

public class PlotWebViewActivity extends BasePublishActivity {
    /**
     * Intent extra keys read in onCreate; callers put the page address under KEY_URL_CODE and the
     * bar text under KEY_TITLE_CODE, and the bridge uses the same URL key to open further
     * instances.
     */
    public static final String KEY_SHARE_CODE = "shareCode";
    public static final String KEY_CONTENT_CODE = "contentCode";
    public static final String KEY_TITLE_CODE = "title";
    public static final String KEY_URL_CODE = "url";

    private Unbinder unbinder;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.webView)
    WebView webView;

    private String contentCode;
    private String shareCode;
    private String title;
    protected String url;
    /**
     * Last share response parsed in shareContentOfActivity; null until a response parses, then
     * replaced by each later one.
     */
    protected ShareTitleBarOfActivityResult shareTitleBarOfActivityResult;
    /**
     * Non-null exactly while the receiver is registered, so registering and unregistering each
     * happen at most once.
     */
    private EventReceiver eventReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_plot_web_view2);
        unbinder = ButterKnife.bind(this);
        title = getIntent().getStringExtra(KEY_TITLE_CODE);
        contentCode = getIntent().getStringExtra(KEY_CONTENT_CODE);
        url = getIntent().getStringExtra(KEY_URL_CODE);
        shareCode = getIntent().getStringExtra(KEY_SHARE_CODE);
        // The raw extra goes through the inherited inspectionLink before loadUrl reads the field,
        // so every later reload uses the adjusted address.
        url = inspectionLink(url);

        // Registered here and removed in onDestroy, so the broadcast can close the screen for its
        // whole lifetime.
        registReceiver();

        // JavaScript must be on for the bridge added below to be reachable; the rest sets caching,
        // DOM storage and wide-viewport layout for the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);

        loadUrl();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself; any other
                // scheme, e.g. "tel:123", returns true and is neither loaded nor passed to another
                // app here.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Page scripts call these methods as window.android; WebView runs them off the UI thread,
        // so those touching views post to runOnUiThread.
        webView.addJavascriptInterface(new JavascriptInterface(this), "android");

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // The WebView saves nothing itself; the file URL is handed to whatever app handles
                // ACTION_VIEW for it.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        initializedStubView();

        // The bar's back arrow shares goFinished with the device back key, so both step through
        // page history first.
        titleBar.setBack(R.drawable.person_center_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinished();
            }
        })
                .setTitle(title)
                .setTitleBackgroundColor(android.R.color.transparent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The receiver is removed before the bindings are cleared; after unbind, titleBar and
        // webView are null.
        unregistReceiver();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Does nothing when the view is unbound or url is null or empty; called on create and on each
     * network return, so it reloads from url, not from the current history entry.
     */
    public final void loadUrl() {
        if (webView != null && StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Requests share details for the code the page passed. Status 1 fills the title bar share,
     * using the icon URL or, when that is empty, the launcher icon. Any other status shows the
     * response's error text if it is non-empty. A null body or null parse does nothing, and a
     * request error shows the no-network message.
     */
    protected final void shareContentOfActivity(String shareCode) {
        Manager.getInstance().getShareInfo(shareCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    shareTitleBarOfActivityResult = JsonParseUtils.json2Obj(result, ShareTitleBarOfActivityResult.class);
                    if (shareTitleBarOfActivityResult != null) {
                        if (1 == shareTitleBarOfActivityResult.getStatus()) {
                            String iconUrl = shareTitleBarOfActivityResult.getIconUrl();
                            String title = shareTitleBarOfActivityResult.getTitle();
                            String summary = shareTitleBarOfActivityResult.getContent();
                            String shareUrl = shareTitleBarOfActivityResult.getUrl();
                            if (StringUtils.isNotEmpty(iconUrl)) {
                                shareContentOfTitleBar(iconUrl, title, summary, shareUrl);
                            } else {
                                shareContentOfTitleBar(R.mipmap.ic_launcher, title, summary, shareUrl);
                            }
                        } else {
                            String error = shareTitleBarOfActivityResult.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(PlotWebViewActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PlotWebViewActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        goFinished();
    }

    protected void goFinished() {
        // Steps back through page history first and finishes only when none is left; e.g. start
        // page, then two followed links: three backs close the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onAvailable() {
        super.onAvailable();
        noNetworkLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        loadUrl();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        noNetworkLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        loadUrl();
    }

    private void registReceiver() {
        if (eventReceiver == null) {
            eventReceiver = new EventReceiver();

            IntentFilter filter = new IntentFilter();
            // Priority 400 orders this receiver among ordered-broadcast receivers; the filter
            // matches only SPORT_FINISHED_EVENT.
            filter.setPriority(400);
            filter.addAction("SPORT_FINISHED_EVENT");
            registerReceiver(eventReceiver, filter);
        }
    }

    private void unregistReceiver() {
        if (eventReceiver != null) {
            unregisterReceiver(eventReceiver);
            eventReceiver = null;
        }
    }

    /**
     * Closes the screen on SPORT_FINISHED_EVENT; every registered instance receives it, so all
     * open ones close together.
     */
    class EventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("SPORT_FINISHED_EVENT".equals(action)) {
                finish();
            }
        }
    }


    /**
     * Only methods marked with the annotation can be called from page script.
     */
    public class JavascriptInterface {
        public final String TAG = JavascriptInterface.class.getSimpleName();

        /**
         * The activity passed in onCreate; callbackGetToken starts its activity through it.
         */
        private Context context;

        public JavascriptInterface(Context context) {
            super();
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void callbackMySignInfo() {
            if (Manager.getInstance().isLogin()) {
                Intent myintent = new Intent(PlotWebViewActivity.this, PlotWebViewActivity.class);
                myintent.putExtra(PlotWebViewActivity.KEY_URL_CODE, ServiceConfig.WEB_VIEW_BASE_URL + "webcdn/throwdown/reg_succ.html?token=" + Manager.getInstance().getUserToken());
                startActivity(myintent);
            } else {
                Intent intent = new Intent(PlotWebViewActivity.this, LoginActivity.class);
                // CLEAR_TOP reuses a login screen already in the task and closes the screens above
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void callbackActSignUp() {
            if (Manager.getInstance().isLogin()) {
                Intent signUpintent = new Intent(PlotWebViewActivity.this, SignUpActivity.class);
                signUpintent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(signUpintent);
            } else {
                Intent intent = new Intent(PlotWebViewActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }

        @android.webkit.JavascriptInterface
        public void callbackGetToken() {
            if (Manager.getInstance().isLogin()) {
                String token = Manager.getInstance().getUserToken();
                Intent returnToken = new Intent();
                returnToken.setClass(context, PlotWebViewActivity.class);
                returnToken.putExtra(KEY_URL_CODE, ServiceConfig.WEB_VIEW_BASE_URL + "webcdn/throwdown/watching.html?token=" + token);
                context.startActivity(returnToken);
            } else {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                startActivity(loginIntent);
            }
        }

        @android.webkit.JavascriptInterface
        public void callbackShare(final String shareCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleBar.setRightImageResource(R.drawable.person_share_buttom, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareContentOfActivity(shareCode);
                        }
                    });

                }
            });
        }

        @android.webkit.JavascriptInterface
        public void callWebTitle(final String webTitle) {
            if (StringUtils.isNotEmpty(webTitle)) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBar.setTitle(webTitle);
                    }
                });
            }
        }

        @android.webkit.JavascriptInterface
        public void callbackSavePic(String url) {
            PlotWebViewActivity.this.save_pic_url = url;
            PlotWebViewActivity.this.showDownloadPopupWindow();
        }

        @android.webkit.JavascriptInterface
        public void callFineshPage() {
            PlotWebViewActivity.this.finish();
        }
    }
}
