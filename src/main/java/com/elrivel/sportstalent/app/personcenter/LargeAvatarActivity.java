/*
 * Shows one image full screen in a pinch-zoom view. The source is the KEY_URI extra first, then
 * the KEY_PATH string, and otherwise a bundled placeholder. KEY_COME picks which placeholder
 * serves both as the loader's default and as the fallback: the photo drawable when true, the
 * background drawable otherwise. Tapping the image or the back icon closes the screen, and a long
 * press hands path to the inherited download popup.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BasePublishActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.widget.imageview.PinchImageView;

/**
 * <p>
 * 大头像页面
 * </p>
 */
public class LargeAvatarActivity extends BasePublishActivity {

    /**
     * Boolean extra; when it is absent it reads as false, which selects the background
     * placeholder.
     */
    public static final String KEY_COME = "come";
    public static final String KEY_URI = "uri";
    public static final String KEY_PATH = "path";

    protected PinchImageView imageView;

    /**
     * Kept as a field because the long-press handler reads it after onCreate returns.
     */
    String path;
    boolean come = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_large_avatar);
        imageView = (PinchImageView) findViewById(R.id.imageView);
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(KEY_URI);
        path = intent.getStringExtra(KEY_PATH);
       come = intent.getBooleanExtra(KEY_COME, false);
        // The uri wins even when a path is also supplied; path is still stored for the long press.
        if(uri != null){
            if(come){
                ImageLoaderUtil.LoadImage(this, uri, R.drawable.defaul_photo, imageView);
            }else {
                ImageLoaderUtil.LoadImage(this, uri, R.drawable.defaul_background, imageView);
            }
        }else if (StringUtils.isNotEmpty(path)) {
            if(come){
                ImageLoaderUtil.LoadImage(this, path, R.drawable.defaul_photo, imageView);
            }else {
                ImageLoaderUtil.LoadImage(this, path, R.drawable.defaul_background, imageView);
            }
        } else {
            if(come){
                imageView.setImageResource(R.drawable.defaul_photo);
            }else {
                imageView.setImageResource(R.drawable.defaul_background);
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only path is passed on, so save_pic_url is null when the screen was opened with
                // just KEY_URI.
                save_pic_url = path;
                showDownloadPopupWindow();
                // Returning true consumes the long press, so the click listener above
                // does not run on release.
                return true;
            }
        });
    }
}
