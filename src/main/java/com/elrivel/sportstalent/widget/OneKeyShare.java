/*
 * Builds a horizontal row of a label followed by one tappable text per entry of NAMES, where
 * tapping flips the item's selected state and its colour. oneKeyShare later reads those selected
 * states by position and maps each one to the PLATFORMS entry at the same index. It then opens one
 * share board limited to those platforms. Every outcome goes through the single shareListener,
 * which only shows a toast.
 */
package com.elrivel.sportstalent.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

/**
 * "同步到" row of a publish form: the user marks the platforms to share to, and after publishing
 * oneKeyShare sends the post to the marked ones. With none marked nothing is shared. The view must
 * sit in an Activity.
 */
public class OneKeyShare extends LinearLayout {

    /**
     * Indexed in step with NAMES and items, so entry i of each describes the same platform and the
     * arrays must keep the same order and length; for example the third item, 微博, shares to SINA.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ};
    private static final String[] NAMES = {"微信", "朋友圈", "微博", "QQ"};

    /**
     * Holds only the platform items, in NAMES order; the label is not added here, so index 0 is
     * the first platform.
     */
    private final List<TextView> items = new ArrayList<>();

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), getContext().getString(R.string.share_success), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getContext(), getContext().getString(R.string.share_failture), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getContext(), getContext().getString(R.string.share_cancle), Toast.LENGTH_SHORT).show();
        }
    };

    public OneKeyShare(Context context) {
        super(context);
        initView();
    }

    public OneKeyShare(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp converted to pixels for the screen density and truncated; at density 2.0 this gives
        // 16 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        TextView label = new TextView(getContext());
        label.setText("同步到");
        label.setPadding(padding, padding, padding, padding);
        addView(label);
        for (String name : NAMES) {
            final TextView item = new TextView(getContext());
            item.setText(name);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(Color.rgb(189, 189, 189));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selected flag is the only record of the mark, and the colour is set from
                    // it: orange when marked, grey when not.
                    item.setSelected(!item.isSelected());
                    item.setTextColor(item.isSelected() ? Color.rgb(255, 126, 0) : Color.rgb(189, 189, 189));
                }
            });
            items.add(item);
            addView(item);
        }
    }

    /**
     * Opens the share for the marked platforms. Without an image the app icon is shared.
     */
    public void oneKeyShare(OneKeyShareBean bean) {
        // Walks items in order, so the list keeps PLATFORMS order; marking 朋友圈 and QQ gives
        // [WEIXIN_CIRCLE, QQ].
        List<SHARE_MEDIA> selected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelected()) {
                selected.add(PLATFORMS[i]);
            }
        }
        if (selected.isEmpty()) {
            return;
        }
        // The view's context itself must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        // An image string with text is loaded as given; otherwise the launcher icon resource is
        // used.
        UMImage image = StringUtils.isNotEmpty(bean.getImg())
                ? new UMImage(activity, bean.getImg()) : new UMImage(activity, R.mipmap.ic_launcher);
        // The share board offers only the marked platforms, and the result for each one reaches
        // shareListener.
        new ShareAction(activity).setDisplayList(selected.toArray(new SHARE_MEDIA[selected.size()]))
                .withText(bean.getContent())
                .withTitle(bean.getTitle())
                .withTargetUrl(bean.getUrl())
                .withMedia(image)
                .setListenerList(shareListener)
                .open();
    }

    public static class OneKeyShareBean {
        private String img;
        private String title;
        private String content;
        private String url;

        public OneKeyShareBean(String img, String title, String content, String url) {
            this.img = img;
            this.title = title;
            this.content = content;
            this.url = url;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
