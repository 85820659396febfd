/*
 * Supplies screens built on BaseActivity with reporting through a popup, opening comments, a
 * deprecated like request and a four-platform share panel. Every share and report entry point
 * checks Manager's login state first and opens LoginActivity for a logged-out user instead. Each
 * share panel reports back through shareListener, which calls the overridable onResult, onError
 * and onCancel, so subclasses decide the feedback. The report popup lives in sharePopupWindow,
 * created anew by each initPopuptWindow call and cleared by the popup's touch handler.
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

public class BaseShareActivity extends BaseActivity {
    /**
     * Latest popup from initPopuptWindow; it becomes null after its content is touched while
     * showing, so code reading it later must allow for null.
     */
    protected PopupWindow sharePopupWindow;

    // umeng 第三方分享组件
    protected UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            BaseShareActivity.this.onResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            BaseShareActivity.this.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            BaseShareActivity.this.onCancel(platform);
        }
    };

    /****
     * 举报
     */
    public void report(View view, final String contentCode) {
        // Logged-out users are sent to login and no popup appears; this method does not resume the
        // report afterwards.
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
        // With SINGLE_TOP an existing CommentsActivity on top of the task is reused and gets these
        // extras via onNewIntent instead of a second copy starting.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contentCode", contentCode);
        intent.putExtra("aboutHead", aboutHead);
        startActivity(intent);
    }

    /****
     * 点赞
     */
    @Deprecated
    public void thumbUp(final int isThumbUp, String contentCode, final OnSocialInfoChangeListener onSocialInfoChangeListener) {
        // Marked deprecated but still working, with no login check: the listener gets onThumbUp(1,
        // flag) on success or onThumbUp(-3, flag) on error, where flag is true only for isThumbUp
        // == 1; e.g. isThumbUp 0 succeeding gives onThumbUp(1, false).
        Manager.getInstance().thumbUp(isThumbUp, contentCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // With a null listener the request still runs and its result is ignored.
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

    public void shareContent(String iconUrl, String title, String content, String shareUrl) {
        if (Manager.getInstance().isLogin()) {
            // An iconUrl failing StringUtils.isNotEmpty stops here silently, with no panel and no
            // toast.
            if (StringUtils.isNotEmpty(iconUrl)) {
                UMImage image = new UMImage(this, iconUrl);
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA,  //新浪微博
                        SHARE_MEDIA.QQ};

                // Content, title, link and URL image go to the SDK as given; the result returns
                // via shareListener.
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
    public void shareContent(int resId, String title, String content, String shareUrl) {
        if (Manager.getInstance().isLogin()) {
            // Zero is the only resId rejected; any other value is wrapped in UMImage as a resource
            // id.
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
            // A null stream or undecodable data (decodeStream returns null) ends the call without
            // a panel or a message.
            if (inputStream != null) {
                Bitmap iconBitmap = null;
                try {
                    // This method closes the stream after decoding, so callers must not use it
                    // afterwards; an IOException from close is printed, and a bitmap already
                    // decoded is still shared.
                    iconBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (iconBitmap != null) {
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
        // Default success toast; override it to change the feedback, since shareListener routes
        // every share result here.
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
     * Builds a new popup on each call, a quarter of the window width wide and an eighth high (720
     * gives 180 by 90), shown below view; its report button sends the report for contentCode and
     * toasts the outcome.
     */
    protected void initPopuptWindow(View view, final String contentCode) {
        int width = AppUtils.getWindowWidth(this);
        View popupWindow_view = getLayoutInflater().inflate(R.layout.comment_pop, null,
                false);
        this.sharePopupWindow = new PopupWindow(popupWindow_view, width / 4, width / 8, true);
        sharePopupWindow.setFocusable(true);
        // 设置允许在外点击消失
        ColorDrawable dw = new ColorDrawable(
                getResources().getColor(android.R.color.transparent));
        // On older platform versions a background drawable is what lets PopupWindow close on
        // outside touches and back; transparent keeps it invisible.
        sharePopupWindow.setBackgroundDrawable(dw);
        // 触摸弹窗空白处时关闭弹窗
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
                    sharePopupWindow.dismiss();
                    // Nulling the field marks that no popup is open; returning false leaves the
                    // touch unconsumed.
                    sharePopupWindow = null;
                }
                return false;
            }
        });

        sharePopupWindow.showAsDropDown(view);

        final View btn_report = popupWindow_view.findViewById(R.id.btn_report);

        btn_report.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                // Logs the analytics event as soon as the button is tapped, before the request's
                // outcome is known.
                MobclickAgent.onEvent(BaseShareActivity.this, "101303");
                CommentManager.getInstance().report("1",
                        contentCode, new SimpleCallback() {
                            @Override
                            public void onSuccess(String result) {
                                // The thanks toast needs a parsable reply whose status equals "1";
                                // null from parsing, any other status, or a request error all show
                                // the failure toast.
                                ReportResult mReportResult = JsonParseUtils.json2Obj(result, ReportResult.class);
                                if (mReportResult != null && "1".equals(mReportResult.getStatus())) {
                                    Toast.makeText(BaseShareActivity.this, "感谢你的举报!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BaseShareActivity.this, "举报失败!", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                Toast.makeText(BaseShareActivity.this, "举报失败!", Toast.LENGTH_SHORT).show();
                            }
                        });

            }
        });

    }
}
