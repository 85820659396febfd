/*
 * Gives subclass screens shared social actions: reporting a piece of content through a small
 * popup, opening the comment screen, sending a like, and opening a share panel for four platforms.
 * Report and the shareContent methods first check Manager's login state and send a logged-out user
 * to LoginActivity instead, while the shareContentOfTitleBar variants skip that check. Every share
 * panel is wired to shareListener, which forwards the SDK's result, error and cancel events to the
 * overridable onResult, onError and onCancel methods, so a subclass can replace the default
 * toasts. The report popup is held in sharePopupWindow, which initPopuptWindow replaces on each
 * call and the popup's touch handler clears.
 */
package com.elrivel.sportstalent.app.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.ReportResult;
import com.elrivel.sportstalent.app.comments.CommentManager;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.comments.OnSocialInfoChangeListener;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;

public class BasePublishActivity extends BaseMediaActivity {
    /**
     * Most recent report popup created by initPopuptWindow; it is set to null once the popup's
     * content view is touched while showing, so it may be null between reports.
     */
    protected PopupWindow sharePopupWindow;

    // umeng 第三方分享组件
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            BasePublishActivity.this.onResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            BasePublishActivity.this.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            BasePublishActivity.this.onCancel(platform);
        }
    };

    /****
     * 举报
     */
    public void report(View view, final String contentCode) {
        // A logged-out user gets the login screen and no popup; this method does not resume the
        // report after logging in, so the user has to trigger it again.
        if (Manager.getInstance().isLogin()) {
            initPopuptWindow(view, contentCode);
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /****
     * 评论
     */
    public void comment(String contentCode, String aboutHead) {
        Intent intent = new Intent(this, CommentsActivity.class);
        // With SINGLE_TOP, if CommentsActivity is already at the top of the task that instance is
        // reused and receives these extras through onNewIntent instead of a new screen being
        // created.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contentCode", contentCode);
        intent.putExtra("aboutHead", aboutHead);
        startActivity(intent);
    }

    /****
     * 点赞
     */
    public void thumbUp(final int isThumbUp, String contentCode, final OnSocialInfoChangeListener onSocialInfoChangeListener) {
        // No login check here, unlike report and shareContent; the outcome reaches the listener as
        // a status plus a like flag, status 1 on success and -3 on error. The flag is true only
        // when isThumbUp is exactly 1, so 0 or any other value gives false; e.g. isThumbUp 1
        // failing gives onThumbUp(-3, true).
        Manager.getInstance().thumbUp(isThumbUp, contentCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // A null listener is allowed: the request still goes out and its outcome is simply
                // dropped.
                if (onSocialInfoChangeListener != null) {
                    boolean isLike = false;
                    if (1 == isThumbUp) {
                        isLike = true;
                    }
                    onSocialInfoChangeListener.onThumbUp(1, isLike);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (onSocialInfoChangeListener != null) {
                    boolean isLike = false;
                    if (1 == isThumbUp) {
                        isLike = true;
                    }
                    onSocialInfoChangeListener.onThumbUp(-3, isLike);
                }
            }
        });
    }

    /****
     * 分享
     */
    public void shareContentOfTitleBar(String iconUrl, String title, String content, String shareUrl) {
        // When iconUrl fails StringUtils.isNotEmpty nothing opens and no feedback is shown; no
        // login check is made in this variant.
        if (StringUtils.isNotEmpty(iconUrl)) {
            UMImage image = new UMImage(this, iconUrl);
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,  //新浪微博
                    SHARE_MEDIA.QQ};

            // Text, title, target link and image are passed to the SDK unchanged; the panel offers
            // the four platforms above and the outcome arrives through shareListener.
            ShareAction shareAction = new ShareAction(this)
                    .setDisplayList(displaylist)
                    .withText(content)
                    .withTitle(title)
                    .withTargetUrl(shareUrl)
                    .withMedia(image)
                    .setListenerList(shareListener);

            shareAction.open();
        }
    }

    /****
     * 分享
     */
    public void shareContent(String iconUrl, String title, String content, String shareUrl) {
        // Same panel as the URL-icon title-bar share, but gated on login: a logged-out user is
        // sent to LoginActivity and nothing is shared.
        if (Manager.getInstance().isLogin()) {
            if (StringUtils.isNotEmpty(iconUrl)) {
                UMImage image = new UMImage(this, iconUrl);
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA,  //新浪微博
                        SHARE_MEDIA.QQ};

                ShareAction shareAction = new ShareAction(this)
                        .setDisplayList(displaylist)
                        .withText(content)
                        .withTitle(title)
                        .withTargetUrl(shareUrl)
                        .withMedia(image)
                        .setListenerList(shareListener);
                shareAction.open();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /****
     * 分享
     */
    public void shareContentOfTitleBar(int resId, String title, String content, String shareUrl) {
        // Resource id 0 is treated as no image, so nothing opens; any non-zero id is handed to
        // UMImage as it is.
        if (resId != 0) {
            UMImage image = new UMImage(this, resId);
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN,
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA,  //新浪微博
                    SHARE_MEDIA.QQ};

            ShareAction shareAction = new ShareAction(this)
                    .setDisplayList(displaylist)
                    .withText(content)
                    .withTitle(title)
                    .withTargetUrl(shareUrl)
                    .withMedia(image)
                    .setListenerList(shareListener);

            shareAction.open();
        }
    }

    /****
     * 分享
     */
    public void shareContent(int resId, String title, String content, String shareUrl) {
        // Login-gated form of the resource-id share; resId 0 again means nothing is shared and no
        // message appears.
        if (Manager.getInstance().isLogin()) {
            if (resId != 0) {
                UMImage image = new UMImage(this, resId);
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA,  //新浪微博
                        SHARE_MEDIA.QQ};

                ShareAction shareAction = new ShareAction(this)
                        .setDisplayList(displaylist)
                        .withText(content)
                        .withTitle(title)
                        .withTargetUrl(shareUrl)
                        .withMedia(image)
                        .setListenerList(shareListener);
                shareAction.open();
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }

    /****
     * 分享
     */
    public void shareContent(InputStream inputStream, String title, String content, String shareUrl) {
        if (Manager.getInstance().isLogin()) {
            // A null stream, or data BitmapFactory cannot decode (decodeStream then returns null),
            // means no panel opens and the user sees nothing.
            if (inputStream != null) {
                Bitmap iconBitmap = null;
                try {
                    // The stream is closed here after decoding, so the caller hands it over and
                    // must not reuse it; an IOException from close is only printed, and a bitmap
                    // decoded before it is still shared.
                    iconBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (iconBitmap != null) {
                    // The image is built from the decoded bitmap, so the share no longer depends
                    // on the stream from here on.
                    UMImage image = new UMImage(this, iconBitmap);
                    SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN,
                            SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA,  //新浪微博
                            SHARE_MEDIA.QQ};

                    ShareAction shareAction = new ShareAction(this)
                            .setDisplayList(displaylist)
                            .withText(content)
                            .withTitle(title)
                            .withTargetUrl(shareUrl)
                            .withMedia(image)
                            .setListenerList(shareListener);
                    shareAction.open();
                }
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
    }


    /****
     * 分享成功回调
     */
    public void onResult(SHARE_MEDIA platform) {
        // Default reaction to a completed share; shareListener calls this, onError and onCancel,
        // so a subclass overrides them to give different feedback.
        Toast.makeText(this, getString(R.string.share_success), Toast.LENGTH_SHORT).show();
    }

    /****
     * 分享失败回调
     */
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(this, getString(R.string.share_failture), Toast.LENGTH_SHORT).show();
    }

    /****
     * 分享取消回调
     */
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(this, getString(R.string.share_cancle), Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces sharePopupWindow with a new popup anchored under view and sized from the window
     * width, a quarter wide and an eighth high, e.g. width 1080 gives 270 by 135 pixels. Its
     * report button dismisses the popup, logs an analytics event and sends a report for
     * contentCode, then shows thanks only when the reply parses to a ReportResult with status "1";
     * any other reply, unparsable JSON or a request error shows the failure toast.
     */
    protected void initPopuptWindow(View view, final String contentCode) {
        int width = AppUtils.getWindowWidth(this);
        // Inflated with a null parent, so layout params from the root of comment_pop are not
        // applied; the popup's explicit width and height decide its size.
        View popupWindow_view = getLayoutInflater().inflate(R.layout.comment_pop, null,
                false);
        this.sharePopupWindow = new PopupWindow(popupWindow_view, width / 4, width / 8, true);
        sharePopupWindow.setFocusable(true);
        // 设置允许在外点击消失
        ColorDrawable dw = new ColorDrawable(
                getResources().getColor(android.R.color.transparent));
        // On older platform versions PopupWindow only closes on outside touches and back when a
        // background drawable is set; a transparent one enables that without drawing anything.
        sharePopupWindow.setBackgroundDrawable(dw);
        // 触摸弹窗空白处时关闭弹窗
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    // Clearing the field records that no popup is open; returning false leaves the
                    // touch unconsumed so normal handling continues.
                    sharePopupWindow = null;
                }
                return false;
            }
        });

        // showAsDropDown places the popup's top-left corner just below the anchor view's
        // bottom-left corner.
        sharePopupWindow.showAsDropDown(view);

        final View btn_report = popupWindow_view.findViewById(R.id.btn_report);

        btn_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                // The analytics event id is passed as given and recorded before the report request
                // is sent, so it counts taps rather than successful reports.
                MobclickAgent.onEvent(BasePublishActivity.this, "101303");
                // The first argument "1" is passed to CommentManager as given; the reply is parsed
                // as JSON and only status "1" is treated as success.
                CommentManager.getInstance().report("1",
                        contentCode, new SimpleCallback() {
                            @Override
                            public void onSuccess(String result) {
                                ReportResult mReportResult = JsonParseUtils.json2Obj(result, ReportResult.class);
                                if (mReportResult != null && "1".equals(mReportResult.getStatus())) {
                                    Toast.makeText(BasePublishActivity.this, "感谢你的举报!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BasePublishActivity.this, "举报失败!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(BasePublishActivity.this, "举报失败!", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });

    }

    protected final String inspectionLink(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        return url;
    }
}
