/*
 * Opens the Umeng share panel for a title, description, link and icon, offering a fixed set of
 * four targets, and reports the outcome. Each shareContent overload turns its icon source into a
 * UMImage and builds a ShareAction on the stored context; all three attach the same shareListener.
 * That listener sends each result, error or cancel to the optional OnShareResultListener, or else
 * to this class's own methods, which show a toast. onDestroy drops both the context and the
 * external listener, after which shares and default toasts do nothing.
 */
package com.elrivel.sportstalent.app.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.dvsnier.widget.LifeCycle;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;

public class ShareView implements ShareContent,LifeCycle {

    public static final String TAG = ShareView.class.getSimpleName();
    protected Context context;
    /**
     * Created once per instance and passed to every ShareAction. It reads onShareResultListener
     * when each callback fires, so a listener set or cleared after open() still takes effect.
     */
    protected final UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            //分享结果回调
            if (onShareResultListener != null) {
                onShareResultListener.onResult(platform);
            } else {

                ShareView.this.onResult(platform);
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            //分享失败回调
            if (onShareResultListener != null) {
                onShareResultListener.onError(platform, t);
            } else {

                ShareView.this.onError(platform, t);
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            //分享取消回调
            if (onShareResultListener != null) {
                onShareResultListener.onCancel(platform);
            } else {

                ShareView.this.onCancel(platform);
            }

        }
    };
    /**
     * Optional. When null, this class's toast-showing methods handle the callbacks instead.
     * Cleared by onDestroy.
     */
    protected OnShareResultListener onShareResultListener;

    public ShareView(Context context) {
        this.context = context;
    }

    public ShareView(Context context, OnShareResultListener onShareResultListener) {
        this.context = context;
        this.onShareResultListener = onShareResultListener;
    }

    @Override
    public void shareContent(String iconUrl, String title, String desc, String redirectUrl) {

        // Does nothing without a context or when StringUtils reports the URL empty: no panel opens
        // and no callback fires.
        if (context != null && StringUtils.isNotEmpty(iconUrl)) {
            // 显示图标的bitmap  url  Drawable Uri
            UMImage image = new UMImage(context, iconUrl);
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
            // The context is cast to Activity, so shares must be started with an Activity context;
            // any other context fails the cast with ClassCastException.
            new ShareAction((Activity) context).setDisplayList(displaylist)
                    .withText(desc)
                    .withTitle(title)
                    .withTargetUrl(redirectUrl)
                    .withMedia(image)
                    .setListenerList(shareListener)
                    .open();
        }
    }

    @Override
    public void shareContent(int iconId, String title, String desc, String redirectUrl) {
        // Zero is treated as "no icon", since 0 is never a valid Android resource id.
        if (context != null && iconId != 0) {
            UMImage image = new UMImage(context, iconId);
            SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                    SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                    SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
            new ShareAction((Activity) context).setDisplayList(displaylist)
                    .withText(desc)
                    .withTitle(title)
                    .withTargetUrl(redirectUrl)
                    .withMedia(image)
                    .setListenerList(shareListener)
                    .open();
        }
    }

    @Override
    public void shareContent(InputStream iconRes, String title, String desc, String redirectUrl) {
        if (context != null && iconRes != null) {
            // The whole stream is decoded into a Bitmap and then closed here, so the caller must
            // not reuse it; an IOException from close is only logged.
            Bitmap shareBitmap = null;
            try {
                shareBitmap = BitmapFactory.decodeStream(iconRes);
                iconRes.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // decodeStream returns null for data it cannot decode; in that case no panel opens and
            // no callback fires.
            if (shareBitmap != null) {
                UMImage image = new UMImage(context, shareBitmap);
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
                new ShareAction((Activity) context).setDisplayList(displaylist)
                        .withText(desc)
                        .withTitle(title)
                        .withTargetUrl(redirectUrl)
                        .withMedia(image)
                        .setListenerList(shareListener)
                        .open();
            }
        }
    }

    /**
     * Fallback that shareListener uses when no OnShareResultListener is set. It skips the toast
     * once onDestroy has cleared the context, and final keeps subclasses from changing it.
     */
    public final void onResult(SHARE_MEDIA platform) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(R.string.share_success),
            android.widget.Toast.LENGTH_SHORT).show();
    }

    /**
     * Failure fallback: the Throwable is not shown, only a fixed failure string.
     */
    public final void onError(SHARE_MEDIA platform, Throwable t) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(R.string.share_failture),
            android.widget.Toast.LENGTH_SHORT).show();
    }

    public final void onCancel(SHARE_MEDIA platform) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, context.getString(R.string.share_cancle),
                android.widget.Toast.LENGTH_SHORT).show();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Later shareContent calls and toasts use the new context, because each one reads this field
     * when it runs.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public OnShareResultListener getOnShareResultListener() {
        return onShareResultListener;
    }

    /**
     * Also applies to shares already opened, because shareListener reads this field at callback
     * time.
     */
    public void setOnShareResultListener(OnShareResultListener onShareResultListener) {
        this.onShareResultListener = onShareResultListener;
    }

    /**
     * Drops the references so this object no longer holds the Activity. Afterwards shareContent is
     * a no-op until setContext supplies a context again.
     */
    @Override
    public void onDestroy() {
        if (null != context) {
            context = null;
        }
        if (null != onShareResultListener) {
            onShareResultListener = null;
        }
    }

    /**
     * When set, this replaces the toasts entirely: shareListener calls either this or the default
     * methods, never both.
     */
    public interface OnShareResultListener {

        public void onResult(SHARE_MEDIA platform);

        public void onError(SHARE_MEDIA platform, Throwable t);

        public void onCancel(SHARE_MEDIA platform);
    }
}
