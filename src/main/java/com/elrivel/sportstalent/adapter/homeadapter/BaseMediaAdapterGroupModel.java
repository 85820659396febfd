/*
 * Adds comment, like and share actions that group models can call from their views, plus a helper
 * that loads cover images. Commenting opens the comments screen for a result. Liking goes through
 * the login manager and reports back through a listener. Sharing opens a share panel from the
 * stored context, and each share overload sends a user who is not logged in to the login screen
 * instead. Share outcomes reach the overridable onResult, onError and onCancel methods through
 * shareListener, and by default each of these shows a toast.
 */
package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.comments.CommentsActivity;
import com.elrivel.sportstalent.app.comments.OnSocialInfoChangeListener;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;

/**
 * 数据组模型
 *
 * @param <T>
 */
public abstract class BaseMediaAdapterGroupModel<T> extends BaseAdapterGroupModel<T> {

    /**
     * Held only for subclasses and callers through the getter and setter; no code in this class
     * calls it.
     */
    protected OnSocializationListener onSocializationListener;

    /**
     * With a non-empty URL the image is loaded at the given size with a transparent placeholder.
     * Otherwise any earlier image is cleared and the default background is shown, so a reused view
     * does not keep a stale cover.
     */
    protected final void setAvatar(ImageView sportCover, int width, int heigth,
                                   String cover) {
        if (StringUtils.isNotEmpty(cover)) {
            ImageLoaderUtil.LoadImage(context, cover, R.color.transparent_background, sportCover, width, heigth);
        } else {
            sportCover.setImageDrawable(null);
            sportCover.setBackgroundResource(R.drawable.defaul_background);
        }
    }

    /**
     * 评论，供子类调用
     *
     * @param contentCode
     */
    public void comment(String contentCode, String aboutHead) {
        // The context must be a BaseActivity, because it is cast to start the screen for a result
        // with the comment request code; SINGLE_TOP stops a second tap from stacking another
        // comments screen on one already on top.
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("contentCode", contentCode);
        intent.putExtra("aboutHead", aboutHead);
        ((BaseActivity) context).startActivityForResult(intent, OnSocializationListener.REQUEST_SOCIALIZATION_COMMENT);
    }

    /**
     * 点赞或取消点赞，供子类调用
     *
     * @param contentCode
     */
    public void thumbUp(
            final int isThumbUp,
            String contentCode,
            final OnSocialInfoChangeListener onSocialInfoChangeListener) {
        // isThumbUp is passed to the manager as the request flag. If a listener is set, it gets
        // status 1 on success or -3 on error, together with a like flag that is true only when
        // isThumbUp is 1; for example, isThumbUp 0 with a failed request gives (-3, false).
        Manager
                .getInstance()
                .thumbUp(
                        isThumbUp,
                        contentCode,
                        new SimpleCallback() {

                            @Override
                            public void onSuccess(String result) {
                                if (onSocialInfoChangeListener != null) {
                                    boolean isLike = false;
                                    if (1 == isThumbUp) {
                                        isLike = true;
                                    }
                                    onSocialInfoChangeListener
                                            .onThumbUp(
                                                    1,
                                                    isLike);
                                }
                            }

                            @Override
                            public void onError(Throwable ex,
                                                boolean isOnCallback) {
                                if (onSocialInfoChangeListener != null) {
                                    boolean isLike = false;
                                    if (1 == isThumbUp) {
                                        isLike = true;
                                    }
                                    onSocialInfoChangeListener
                                            .onThumbUp(
                                                    -3,
                                                    isLike);
                                }
                            }

                        });
    }

    /**
     * 分享，供子类调用
     *
     * @param iconUrl
     * @param shareUrl
     */
    public void shareContent(String iconUrl, String title, String content, String shareUrl) {
        // When logged in, sharing happens only if an icon URL is given and the context is a
        // BaseActivity; an empty URL or any other context does nothing.
        if (Manager.getInstance().isLogin()) {
            if (StringUtils.isNotEmpty(iconUrl)) {
                UMImage image = new UMImage(context, iconUrl);
                // The panel offers four share targets, and each overload builds this same list.
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    new ShareAction(baseActivity)
                            .setDisplayList(displaylist)
                            .withText(content)
                            .withTitle(title)
                            .withTargetUrl(shareUrl)
                            .withMedia(image)
                            .setListenerList(shareListener).open();
                }
            }
        } else {
            // When not logged in, open the login screen instead of sharing.
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 分享，供子类调用
     *
     * @param resId
     * @param shareUrl
     */
    public void shareContent(int resId, String title, String content, String shareUrl) {
        if (Manager.getInstance().isLogin()) {
            // A resource id of 0 counts as no icon, so nothing is shared.
            if (resId != 0) {
                UMImage image = new UMImage(context, resId);
                SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    new ShareAction(baseActivity)
                            .setDisplayList(displaylist)
                            .withText(content)
                            .withTitle(title)
                            .withTargetUrl(shareUrl)
                            .withMedia(image)
                            .setListenerList(shareListener).open();
                }
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 分享，供子类调用
     *
     * @param inputStream
     * @param shareUrl
     */
    public void shareContent(InputStream inputStream, String title, String content, String shareUrl) {
        if (Manager.getInstance().isLogin()) {
            // A null stream shares nothing. Otherwise the stream is closed here after decoding,
            // and if close throws, the decoded bitmap is still used.
            if (inputStream != null) {
                Bitmap iconBitmap = null;
                try {
                    iconBitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // decodeStream returns null for data it cannot decode, and in that case no panel
                // is opened.
                if (iconBitmap != null) {
                    UMImage image = new UMImage(context, iconBitmap);
                    SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
                    if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        new ShareAction(baseActivity)
                                .setDisplayList(displaylist)
                                .withText(content)
                                .withTitle(title)
                                .withTargetUrl(shareUrl)
                                .withMedia(image)
                                .setListenerList(shareListener).open();
                    }
                }
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 分享监听
     */
    protected UMShareListener shareListener = new UMShareListener() {

        // Each callback forwards to the outer method of the same name, so subclasses change the
        // feedback by overriding those methods rather than replacing this listener.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            BaseMediaAdapterGroupModel.this.onResult(platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            BaseMediaAdapterGroupModel.this.onError(platform, t);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            BaseMediaAdapterGroupModel.this.onCancel(platform);
        }
    };

    /**
     * Default success feedback is a short toast; the platform argument is ignored.
     */
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(context, context.getResources().getString(R.string.share_success), Toast.LENGTH_SHORT)
                .show();
    }

    /**
     * Default failure toast; the error itself is neither shown nor logged.
     */
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(context, context.getResources().getString(R.string.share_failture), Toast.LENGTH_SHORT).show();
    }

    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(context, context.getResources().getString(R.string.share_cancle), Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns the listener last set, or null if none was set.
     */
    public OnSocializationListener getOnSocializationListener() {
        return onSocializationListener;
    }

    public void setOnSocializationListener(OnSocializationListener onSocializationListener) {
        this.onSocializationListener = onSocializationListener;
    }


}
