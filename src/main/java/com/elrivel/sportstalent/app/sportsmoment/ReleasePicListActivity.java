/*
 * Runs an editor for a picture-set post: a cover image and title, up to twenty picture items each
 * with a caption, a tag, a location and a "公开"/"私密" choice, and then uploads every picture and
 * publishes the post as JSON. Each item exists twice, as a large ReleaseTopItemView in
 * horizontal_top_container and as a thumbnail ReleaseBottomItemView in
 * horizontal_bottom_container. The two are linked by the thumbnail's hashCode, stored under
 * R.id.bottom_tag_position, so tapping, dragging and deleting a thumbnail moves or removes the
 * matching top view. A picked or photographed image goes through a UCrop step and a copy into a
 * public cache directory before it lands in the cover or the current item, and its URI is
 * collected in uris. Publishing starts one upload per entry of uris and builds the request once
 * every upload has reported success; drafts are kept in SharedPreferences through localSportState.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCropActivity;
import com.elrivel.sportstalent.app.bean.ContentBasicInfoBean;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.ReleasePictureBean;
import com.elrivel.sportstalent.app.bean.ReleaseRequest;
import com.elrivel.sportstalent.app.bean.ResponseEntity;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.bean.SportsBaseResult;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.FileConfig;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.location.LocationActivity;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.util.MD5;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop.UCrop;
import com.elrivel.sportstalent.widget.OneKeyShare;
import com.elrivel.sportstalent.widget.linearlayout.OnDataSetChangedListener;
import com.elrivel.sportstalent.widget.linearlayout.ReleaseTopItemView;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;
import com.elrivel.sportstalent.widget.relativelayout.ReleaseBottomItemView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the two rows in step by receiving caption and image changes from top items through
 * OnDataSetChangedListener and by renumbering after bottom-row layout changes. Immersive mode, the
 * progress dialog, sharing and draft saving are overrides of BaseCropActivity hooks.
 */
public class ReleasePicListActivity extends BaseCropActivity implements OnDataSetChangedListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The location
     * picker uses the literal 998, and permission requests use 101 to 103 instead of named
     * constants.
     */
    public static final int REQUEST_SELECT_PICTURE = 2;
    private static final int REQUEST_SELECT_TAG = 3;
    public static final int REQUEST_SELECT_PICTURE_CONTENT = 4;
    public static final int REQUEST_TAKE_PHOTOS = 1;
    /**
     * 选取图片的用途：封面 / 条目.
     */
    public static final int RELEASE_TYPE_COVER = 32;
    /**
     * Values held in type. The cover value sends the next cropped image to the cover and forces a
     * 4:3 crop; the item value sends it to the top item at currentTopIndex.
     */
    public static final int RELEASE_TYPE_ITEM = 33;
    private LinearLayout horizontal_top_container;
    private LinearLayout horizontal_bottom_container;
    private LinearLayout image_left;
    private HorizontalScrollView hor_large;
    private HorizontalScrollView hor_small;
    private RelativeLayout horizontal_bottom_item_add;
    private RelativeLayout horizontal_bottom_item_cover;
    private LayoutInflater layoutInflater;
    /**
     * Spacing in raw pixels, not dp. Thumbnails get this margin on both sides, and top items get
     * it on the left and twice it on the right, which is why scroll offsets add margin * 3 per
     * item.
     */
    private int margin = 10;
    private SelectPicPopupWindow selectPicPopupWindow;
    /**
     * Set to RELEASE_TYPE_COVER or RELEASE_TYPE_ITEM just before an image is requested.
     * executedImageWithUri reads it once the crop and copy are done, and resets it to 0 only when
     * it holds neither value.
     */
    private int type;
    /**
     * Images waiting for upload, keyed by the hashCode of the view that owns them:
     * convert_background's hashCode for the cover and the thumbnail's hashCode for each item. Its
     * size decides whether publishing may start and when every upload has finished; a cover plus
     * one item picture gives a size of 2.
     */
    private Map<Integer, Uri> uris = new HashMap<>();
    /**
     * Upload responses, keyed like uris. The map is cleared at the start of each publish, so the
     * size comparison in uploadPicture counts only the current round.
     */
    private Map<Integer, UploadPicResults> uploadPictureContainer = new HashMap<>();

    private RelativeLayout item_tag;
    private TextView item_tag_name;
    private ArrayList<SportLableList> itemTag;
    /**
     * True while the cover title has focus or after an item caption has been touched. While it is
     * set, bottom-row layout changes skip renumbering, because renumbering clears focus from every
     * caption and would interrupt typing. A drag entry or an item removal sets it back to false.
     */
    private boolean interceptorNotify = false;
    /**
     * True while the cover title is being edited. Each bottom-row layout pass then scrolls the top
     * row back to position 0, so the cover stays in view.
     */
    private boolean isCover = false;

    //封面背景.
    private FrameLayout convert_background_container;
    private TextView convert_background_label;
    private ImageView convert_background;
    private EditText cover_content;
    //分享.
    private OneKeyShare share;
    private ImageView item_cover_image;
    private TextView item_cover_title;
    private TextView title;
    /**
     * Key of the cover entry in uris and uploadPictureContainer. It is stored as a Long but read
     * back with intValue(), and it stays null until a cover image is set.
     */
    private Long coverKey;
    private TextView publish;
    private LinearLayout item_location;
    private TextView item_location_text;
    private RelativeLayout item_publish_state;
    private TextView publish_state;

    /**
     * Child counts sampled just before an item is added: topCount becomes the new top view's
     * index, and bottomCount - 1 becomes the new thumbnail's index.
     */
    private int topCount;
    private int bottomCount;

    /**
     * Code sent as the shareScope. initializedCoverView sets it together with the "公开" label, and
     * switchState keeps label and code paired afterwards.
     */
    private String currentPublishState;
    private String TAG = ReleasePicListActivity.class.getSimpleName();
    private ProgressDialog progressDialog;

    /**
     * 当前编辑的下标
     */
    private int currentTopIndex = -1;
    private int currentBottomIndex = -1;


    /**
     * Shared click handler for the picture-source popup. It dismisses the popup first and then
     * starts the camera or gallery flow; both flows use the type already set by the caller.
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            selectPicPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    takePhotos();
                    break;
                case R.id.btn_pick_photo:
                    pickFromGallery();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Draft model that is saved to and restored from SharedPreferences. Besides the SportState
     * fields, it tracks the top item views under "key_<index>".
     */
    protected final AtlasItemState localSportState = new AtlasItemState();
    /**
     * Camera output file created by getTempPhotosUri. It is kept in a field because
     * onActivityResult reads the photo from this file, not from the result intent.
     */
    private File tempImageFile;
    private Uri mDestinationUri;
    private boolean isBlueprint;
    private GestureDetector mGestureDetector;
    private LocationBean locationBean;
    /**
     * Last thumbnail touched. The gesture listener has no view of its own, so its tap and
     * long-press handling read the view from here.
     */
    private View drapView;

    /**
     * Extends SportState with the live top item views, so onSaveState can read each item's caption
     * and image URI directly from its view.
     */
    public class AtlasItemState extends SportState {

        /**
         * Insertion-ordered map from "key_<index>" to top view; the initial capacity of 20 matches
         * the item limit. notifyViewSetChangedOfTop rebuilds it from the container, while
         * setImageUriOfItemView and setContentOfItemView add or replace single entries.
         */
        private LinkedHashMap<String, ReleaseTopItemView> itemState = new LinkedHashMap<>(20);

        public AtlasItemState() {
            super();
        }

        public LinkedHashMap<String, ReleaseTopItemView> getItemState() {
            return itemState;
        }

        public void setItemState(LinkedHashMap<String, ReleaseTopItemView> itemState) {
            this.itemState = itemState;
        }
    }

    /**
     * Requests sticky immersive mode with the navigation bar hidden. It is re-applied on window
     * focus gain and whenever the system bars become visible again.
     */
    @Override
    protected final void hideSystemUI() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API level 18 only, the window is also made fullscreen through the window flag.
        if (android.os.Build.VERSION.SDK_INT == 18) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        hideSystemUI();
        // A visibility value of 0 means none of the hide flags is in effect, i.e. the bars have
        // come back, so immersive mode is requested again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener
                (new View.OnSystemUiVisibilityChangeListener() {

                    @Override
                    public void onSystemUiVisibilityChange(int visibility) {
                        // Hide the system bars again once they become visible.
                        if (visibility == 0) {
                            hideSystemUI();
                        }
                    }
                });
        setContentView(R.layout.activity_release_pic_list);
        sharedPreferences = obtainSharedPreferences(null);
        // Launch extras: isBlueprint fixes the title and the tag to a preset, and label_name with
        // label_code mark the post as an extension when both are non-empty. They must be read
        // before initializedCoverView, which builds the tag list from them.
        Intent intent = getIntent();
        if (intent != null) {
            isBlueprint = intent.getBooleanExtra("isBlueprint", false);
            labelName = intent.getStringExtra("label_name");
            labelCode = intent.getStringExtra("label_code");
            if (StringUtils.isNotEmpty(labelName) && StringUtils.isNotEmpty(labelCode)) {
                isExtension = true;
            }
        }
        progressDialog = new ProgressDialog(this);
        title = (TextView) findViewById(R.id.title);
        if (isBlueprint) {
            title.setText("为翘而生");
        } else {
            title.setText("图集编辑");
        }
        image_left = (LinearLayout) findViewById(R.id.image_left);
        image_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // Must run before the title TextWatcher below is attached, because it looks up
        // cover_content. It also sets currentPublishState, which is copied into localSportState at
        // the end of onCreate.
        initializedCoverView();
        hor_large = (HorizontalScrollView) findViewById(R.id.hor_large);
        hor_small = (HorizontalScrollView) findViewById(R.id.hor_small);

        horizontal_top_container = (LinearLayout) findViewById(R.id.horizontal_top_container);
        // Only logs the top row's bounds; it changes no state.
        horizontal_top_container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtil.i(TAG, "onGlobalLayout -> Top "
                        + " left: " + left
                        + " top:" + top
                        + " right:" + right
                        + " bottom: " + bottom);
            }
        });
        hor_small = (HorizontalScrollView) findViewById(R.id.hor_small);
        horizontal_bottom_container = (LinearLayout) findViewById(R.id.horizontal_bottom_container);
        horizontal_bottom_container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtil.i(TAG, "onGlobalLayout -> Bottom "
                        + " left: " + left
                        + " top:" + top
                        + " right:" + right
                        + " bottom: " + bottom);
                // Renumbering re-indexes every thumbnail, moves each matching top view to the same
                // index and then clears caption focus, so it is skipped while a text field is
                // being edited.
                if (!interceptorNotify) {
                    notifyViewSetChanged();
                }
                // Runs after every bottom-row layout pass while the cover title is focused, so a
                // growing row does not scroll the cover out of view.
                if (isCover) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            hor_large.smoothScrollTo(0, 0);
                        }
                    });
                }
            }
        });
        horizontal_bottom_item_add = (RelativeLayout) findViewById(R.id.horizontal_bottom_item_add);
        publish = (TextView) findViewById(R.id.tv_release);
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ReleasePicListActivity.this, "101001");
                // Checks run in order and stop at the first failure: cover image (the placeholder
                // label is hidden once a cover is set), non-blank title, more than one top child,
                // and more than one image in uris. For example, a cover plus one item picture
                // gives uris a size of 2 and passes the last check.
                if (convert_background_label.getVisibility() == View.VISIBLE) {
                    Toast.makeText(ReleasePicListActivity.this, "请添加封面图片", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isNotEmpty(getCoverContent())) {
                    Toast.makeText(ReleasePicListActivity.this, "请添加标题", Toast.LENGTH_SHORT).show();
                } else if (horizontal_top_container.getChildCount() <= 1) {
                    Toast.makeText(ReleasePicListActivity.this, "请填写内容", Toast.LENGTH_SHORT).show();
                } else if (uris.size() <= 1) {
                    Toast.makeText(ReleasePicListActivity.this, "请添加内容图片", Toast.LENGTH_SHORT).show();
                } else {
                    // The button is re-enabled by the upload error and cancel callbacks and by
                    // every publish-request callback, so repeated taps cannot start a second round
                    // while the first one is still running.
                    view.setEnabled(false);
                    showProgressDialog();
                    enqueuePublished();
                }
            }
        });
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        horizontal_bottom_item_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The row holds the item thumbnails plus other fixed children; 22 children is
                // where the 20-picture limit message applies.
                if (horizontal_bottom_container.getChildCount() >= 22) {
                    Toast.makeText(ReleasePicListActivity.this, "最多添加20张图片", Toast.LENGTH_SHORT).show();
                } else {
                    // Adds a thumbnail and then a top view tagged with the thumbnail's hashCode,
                    // which links the pair.
                    obtainItemView();
                }
            }
        });

        horizontal_bottom_item_cover = (RelativeLayout) findViewById(R.id.horizontal_bottom_item_cover);
        horizontal_bottom_item_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted so that the scroll happens after any pending layout; position 0 of the
                // top row shows the cover.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hor_large.smoothScrollTo(0, 0);
                    }
                });
            }
        });

        // Receives touches from thumbnails through mOnTouchListener and turns them into
        // tap-to-scroll and long-press drag.
        mGestureDetector = new GestureDetector(this, new DrapGestureListener());

        // Mirrors the title into the small cover preview and keeps the top row scrolled to the
        // cover while typing.
        cover_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is shown at 10sp. afterTextChanged restores the "封  面"
                // placeholder at 18sp when the title becomes blank.
                if (item_cover_title != null) {
                    item_cover_title.setText(getCoverContent());
                    item_cover_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                }
                // Posted rather than run inline so the scroll follows the layout caused by the
                // edit. isCover is set here as well as on focus, so later bottom-row layout passes
                // keep the cover visible.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hor_large.smoothScrollTo(0, 0);
                        isCover = true;
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (item_cover_title != null) {
                    String coverContent = getCoverContent();
                    if (!StringUtils.isNotEmpty(coverContent)) {
                        item_cover_title.setText("封  面");
                        item_cover_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        hor_large.smoothScrollTo(0, 0);
                        isCover = true;
                    }
                });
                // The draft title is the trimmed text, so a title made only of spaces is saved as
                // empty.
                localSportState.setTitle(getCoverContent());
            }
        });

        share = (OneKeyShare) findViewById(R.id.share);
        item_cover_image = (ImageView) findViewById(R.id.item_cover_image);
        item_cover_title = (TextView) findViewById(R.id.item_cover_title);

        // Seeds the draft with the launch tag and the default share scope before any restore, so a
        // restored draft overwrites these values.
        localSportState.setState(currentPublishState);
        localSportState.setTagName(labelName);
        localSportState.setTagCode(labelCode);
        localSportState.setExtension(isExtension);
        // The "save" flag is set when the user keeps the draft on exit; without it, the editor
        // starts empty.
        boolean hasSaveStatus = sharedPreferences.getBoolean("save", false);
        if (hasSaveStatus) {
            onRestoreState();
        }
    }


    /**
     * Creates one linked item. The thumbnail must be added first, because its hashCode becomes the
     * tag of the top view.
     */
    protected void obtainItemView() {
        int bottomHashCode = addBottomItemView();
        addTopItemView(bottomHashCode);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Back goes through the same exit dialog as the top-left button, so leaving this way offers to
     * save the draft.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Exit dialog result: -1 is DialogInterface.BUTTON_POSITIVE, which saves the draft and marks
     * it for restore; any other button discards it through onRemoveState. The activity finishes in
     * both cases.
     */
    @Override
    public void onBackClick(DialogInterface dialog, int which) {
        super.onBackClick(dialog, which);
        MobclickAgent.onEvent(ReleasePicListActivity.this, "101002");
        if (-1 == which) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("save", true);
            edit.commit();
            onSaveState();
        } else {
            onRemoveState();
        }
        finish();
    }

    @Override
    public void onSaveState() {
        super.onSaveState();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("save", true);
        edit.putBoolean("isExtension", isExtension);
        edit.putString("title", localSportState.getTitle());
        edit.putString("content", localSportState.getContent());
        edit.putString("tagName", localSportState.getTagName());
        edit.putString("tagCode", localSportState.getTagCode());
        edit.putString("localtionName", localSportState.getLocaltionName());
        // Coordinates are stored as floats, so restored values lose the precision of the doubles
        // held in the draft.
        edit.putFloat("latitude", new Float(localSportState.getLatitude()));
        edit.putFloat("longitude", new Float(localSportState.getLongitude()));
        edit.putString("state", localSportState.getState());
        edit.putString("coverPath", localSportState.getCoverPath());
        LinkedHashMap<String, ReleaseTopItemView> itemState = localSportState.getItemState();
        Iterator<Map.Entry<String, ReleaseTopItemView>> iterator = itemState.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ReleaseTopItemView> next = iterator.next();
            String key = next.getKey();
            ReleaseTopItemView itemView = next.getValue();
            if (itemView != null) {
                edit.putString(key + "_content", itemView.getContent());
                Uri itemViewUri = itemView.getUri();
                if (itemViewUri != null) {
                    edit.putString(key + "_imagePath", itemViewUri.getPath());
                }
            }
        }
        edit.commit();
    }

    /**
     * Rebuilds the draft written by onSaveState. The cover is reloaded only when its saved path is
     * absolute. Items are recreated in order from key_1, for at most 20 items, stopping at the
     * first index whose caption and image path are both missing.
     */
    @Override
    public void onRestoreState() {
        super.onRestoreState();
        boolean extension = sharedPreferences.getBoolean("isExtension", false);
        String title = sharedPreferences.getString("title", "");
        String content = sharedPreferences.getString("content", "");
        String tagName = sharedPreferences.getString("tagName", "");
        String tagCode = sharedPreferences.getString("tagCode", "");
        String locationName = sharedPreferences.getString("localtionName", "");
        float latitude = sharedPreferences.getFloat("latitude", 0f);
        float longitude = sharedPreferences.getFloat("longitude", 0f);
        String state = sharedPreferences.getString("state", "");
        String coverPath = sharedPreferences.getString("coverPath", "");
        localSportState.setExtension(extension);
        localSportState.setTitle(title);
        localSportState.setContent(content);
        localSportState.setTagName(tagName);
        localSportState.setTagCode(tagCode);
        localSportState.setLocaltionName(locationName);
        localSportState.setLatitude(new Double(latitude));
        localSportState.setLongitude(new Double(longitude));
        localSportState.setState(state);
        localSportState.setCoverPath(coverPath);
        // type must hold the cover value before executedImageWithUri is called, because that
        // method picks its target from type.
        if (StringUtils.isNotEmpty(coverPath)) {
            type = RELEASE_TYPE_COVER;
            if (coverPath.startsWith("/", 0)) {
                executedImageWithUri(Uri.fromFile(new File(coverPath)));
            }
        }
        if (StringUtils.isNotEmpty(title)) {
            // Setting the text fires the TextWatcher, which updates the preview title and the
            // draft title.
            cover_content.setText(title);
            cover_content.setSelection(title.length());
        }
        item_tag_name.setText(tagName);
        item_location_text.setText(locationName);
        // state holds a saved code, not a label, so switchState sets the matching label directly
        // instead of toggling it.
        switchState(state);
        for (int i = 1; i <= 20; i++) {
            String itemImagePath = sharedPreferences.getString("key_" + i + "_imagePath", null);
            String itemContent = sharedPreferences.getString("key_" + i + "_content", null);
            // A gap ends the loop, so items stored after an empty index are not restored.
            if (!StringUtils.isNotEmpty(itemContent) && !StringUtils.isNotEmpty(itemImagePath)) {
                break;
            }
            obtainItemView();
            // Assumes item i was appended as top child i, so currentTopIndex points at it for the
            // two setters below.
            currentTopIndex = i;
            if (StringUtils.isNotEmpty(itemImagePath)) {
                setImageUriOfItemView(Uri.fromFile(new File(itemImagePath)));
            }
            if (StringUtils.isNotEmpty(itemContent)) {
                setContentOfItemView(itemContent);
            }
        }
    }

    /**
     * Entry point for renumbering after bottom-row layout changes. Only the bottom-driven pass
     * runs here, and it also repositions the top views.
     */
    protected void notifyViewSetChanged() {
        notifyViewSetChangedOfBottom();
    }

    /**
     * Renumbers every top view to its child index, clears caption focus and rebuilds the draft
     * item map from scratch, so the draft keys follow the on-screen order. It is called after a
     * thumbnail is removed or dropped.
     */
    private void notifyViewSetChangedOfTop() {
        int childCount = horizontal_top_container.getChildCount();
        localSportState.getItemState().clear();
        for (int i = 0; i < childCount; i++) {
            View childView = horizontal_top_container.getChildAt(i);
            if (childView != null && childView instanceof ReleaseTopItemView) {
                ReleaseTopItemView itemView = (ReleaseTopItemView) childView;
                // setIndex is called only when the stored index differs from the position.
                if (i != itemView.getIndex()) {
                    itemView.setIndex(i);
                }
                EditText obtainContent = itemView.obtainContent();
                if (obtainContent != null) {
                    obtainContent.clearFocus();
                }
                localSportState.getItemState().put("key_" + i, itemView);
            }
        }
    }

    /**
     * Moves the top view whose tag matches this thumbnail's tag to the thumbnail's index, and
     * clears focus from each caption it visits. For example, a thumbnail at index 3 tagged 12345
     * moves the top view tagged 12345 to index 3.
     */
    @NonNull
    private void notifyViewSetChangedOfTop(ReleaseBottomItemView releaseBottomItemView) {
        if (releaseBottomItemView != null) {
            Integer bottomItemViewTagId = (Integer) releaseBottomItemView.getTag(R.id.bottom_tag_position);
            int releaseBottomItemViewIndex = releaseBottomItemView.getIndex();
            int childCount = horizontal_top_container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = horizontal_top_container.getChildAt(i);
                if (childView != null && childView instanceof ReleaseTopItemView) {
                    ReleaseTopItemView itemView = (ReleaseTopItemView) childView;
                    Integer topTagId = (Integer) itemView.getTag(R.id.bottom_tag_position);
                    if (StringUtils.isNotEmpty(bottomItemViewTagId) && StringUtils.isNotEmpty(topTagId)
                            && bottomItemViewTagId.equals(topTagId)) {
                        itemView.setIndex(releaseBottomItemViewIndex);
                        horizontal_top_container.removeViewAt(i);
                        horizontal_top_container.addView(itemView, releaseBottomItemViewIndex);
                    }
                    EditText obtainContent = itemView.obtainContent();
                    if (obtainContent != null) {
                        obtainContent.clearFocus();
                    }
                }
            }
        }
    }

    /**
     * Walks the bottom row, sets each thumbnail's index to its position and then aligns the
     * matching top view, so the top row follows the bottom row's order.
     */
    private void notifyViewSetChangedOfBottom() {
        int childCount = horizontal_bottom_container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = horizontal_bottom_container.getChildAt(i);
            if (childView != null && childView instanceof ReleaseBottomItemView) {
                ReleaseBottomItemView itemView = (ReleaseBottomItemView) childView;
                if (i != itemView.getIndex()) {
                    itemView.setIndex(i);
                }
                notifyViewSetChangedOfTop(itemView);
            }
        }
    }

    /**
     * Looks up the cover, tag, location and share-scope views and wires their clicks. The tag list
     * starts with a preset entry when isBlueprint is set, otherwise with the launch label when
     * isExtension is set, and otherwise empty; isBlueprint wins when both apply.
     */
    private void initializedCoverView() {
        convert_background_container = (FrameLayout) findViewById(R.id.convert_background_container);
        convert_background_label = (TextView) findViewById(R.id.convert_background_label);
        convert_background = (ImageView) findViewById(R.id.convert_background);
        cover_content = (EditText) findViewById(R.id.cover_content);
        cover_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus on the title both pauses renumbering and pins the top row to the cover;
                // losing focus clears both flags.
                interceptorNotify = hasFocus;
                isCover = hasFocus;
            }
        });
        item_tag = (RelativeLayout) findViewById(R.id.item_tag);
        item_tag_name = (TextView) findViewById(R.id.item_tag_name);
        if (isBlueprint) {
            itemTag = new ArrayList<>();
            SportLableList itemBeanTag = new SportLableList();
            itemBeanTag.setName("为翘而生");
            itemBeanTag.setCode("GGBH160719110001");
            itemTag.add(itemBeanTag);
            item_tag_name.setText(itemBeanTag.getName());
        } else if (isExtension) {
            itemTag = new ArrayList<>();
            SportLableList itemBeanTag = new SportLableList();
            itemBeanTag.setName(labelName);
            itemBeanTag.setCode(labelCode);
            itemTag.add(itemBeanTag);
            item_tag_name.setText(itemBeanTag.getName());
        } else {
            item_tag_name.setText("");
        }

        item_location = (LinearLayout) findViewById(R.id.item_location);
        item_location_text = (TextView) findViewById(R.id.item_location_text);
        item_publish_state = (RelativeLayout) findViewById(R.id.item_publish_state);
        publish_state = (TextView) findViewById(R.id.publish_state);
        publish_state.setText("公开");
        // Default share scope, paired with the "公开" label set above.
        currentPublishState = "dzsd4699100110010001";

        convert_background_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the next image as the cover before the popup opens; the popup is created
                // once and reused.
                type = RELEASE_TYPE_COVER;
                if (selectPicPopupWindow == null) {
                    selectPicPopupWindow = new SelectPicPopupWindow(ReleasePicListActivity.this, R.layout.media_dialog, itemOnClick);
                }
                selectPicPopupWindow.showAtLocation(ReleasePicListActivity.this.getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });


        item_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReleasePicListActivity.this, SportLabelActivity.class);
                Bundle bundle = new Bundle();
                // The current tag list is passed as "sport_tag", and the chosen list returns under
                // the same key with REQUEST_SELECT_TAG.
                bundle.putParcelableArrayList("sport_tag", itemTag);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });


        item_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReleasePicListActivity.this, LocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // 998 is the location request code handled in onActivityResult, which reads a
                // LocationBean from "location_name".
                startActivityForResult(intent, 998);
            }
        });

        item_publish_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing the current label makes switchState toggle it.
                String state = publish_state.getText().toString().trim();
                switchState(state);
            }
        });
    }


    /**
     * Accepts either a visible label or a stored code. A label toggles: "公开" becomes "私密" with the
     * code ending in 0002, and "私密" becomes "公开" with the code ending in 0001. A code sets its own
     * label without toggling, as during restore. Any other value leaves label and code unchanged,
     * and the current code is written to the draft in every case.
     */
    protected final void switchState(String state) {
        if ("公开".equals(state)) {
            publish_state.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        } else if ("私密".equals(state)) {
            publish_state.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010001".equals(state)) {
            publish_state.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010002".equals(state)) {
            publish_state.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        }
        localSportState.setState(currentPublishState);
    }

    /**
     * Requests storage-write and camera permissions one at a time, each with its own request code.
     * The method returns without opening the camera while either permission is missing. Below
     * Jelly Bean, no check is made.
     */
    private void takePhotos() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
                    102);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera_rationale),
                    103);
        } else {
            // The photo goes to a file in the public image directory; the file is kept in
            // tempImageFile for the result handler.
            File tempPhotoFile = getTempPhotosUri();
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
            startActivityForResult(intent, REQUEST_TAKE_PHOTOS);
        }
    }

    /**
     * Builds a file name from the MD5 of the current time in milliseconds plus ".png" and makes
     * sure its directory exists. The file itself is not created here; the camera app writes it
     * through EXTRA_OUTPUT.
     */
    @NonNull
    private File getTempPhotosUri() {
        String downloadsDirectoryPath = FileConfig.APP_PUBLIC_IMAGE_DIRECTORY;
        String filename = MD5.md5(new Long(Calendar.getInstance().getTimeInMillis()).toString()) + ".png";
        tempImageFile = new File(downloadsDirectoryPath, filename);
        if (!tempImageFile.exists()) {
            File parentFile = tempImageFile.getParentFile();
            parentFile.mkdirs();
        }
        return tempImageFile;
    }

    /**
     * Publishing begins with the picture uploads; the data request is sent later from the upload
     * callback that completes the set.
     */
    private void enqueuePublished() {
        enqueuePublishedWithPicture();
    }

    /**
     * 图片队列上传完成后开始提交数据.
     */
    private void onUploadPictureQueueFinished() {
        // Reached only from uploadPicture's success callback, once every image in uris has a
        // result.
        enqueuePublishWithData();
    }

    /**
     * Assembles the post from the upload results and the current views, then posts it. The cover
     * URL comes from the upload stored under coverKey, and a missing result ends the call with a
     * NullPointerException. Each top item adds a photo entry only if its tag has an upload result,
     * so an item without a picture is left out together with its caption.
     */
    private void enqueuePublishWithData() {
        ReleasePictureBean bean = new ReleasePictureBean();
        ContentBasicInfoBean contentBasicInfo = new ContentBasicInfoBean();
        contentBasicInfo.setBusiType("dzsd4107100110020001");
        contentBasicInfo.setContentType("dzsd4107100110030003");
        UploadPicResults coverResults = uploadPictureContainer.get(coverKey.intValue());
        if (coverResults == null) {
            throw new NullPointerException("the current cover url is not empty.");
        }
        contentBasicInfo.setCover(coverResults.getFileUrl());
        if (locationBean != null) {
            contentBasicInfo.setLocaltionName(locationBean.getLocaltionName());
            contentBasicInfo.setLocation(locationBean.getLatitude() + "," + locationBean.getLongitude());
        }
        contentBasicInfo.setShareScope(currentPublishState);
        contentBasicInfo.setStatus("dzsd4699100110010001");
        // Tag codes are joined with commas and the trailing comma is removed, so codes A and B
        // become "A,B".
        if (StringUtils.isNotEmpty(itemTag)) {
            StringBuilder sb = new StringBuilder();
            for (SportLableList item : itemTag) {
                sb.append(item.getCode() + ",");
            }
            int length = sb.length();
            if (length > 0) {
                contentBasicInfo.setTagCode(sb.deleteCharAt(length - 1).toString());
            }
        }
        contentBasicInfo.setTitle(getCoverContent());
        bean.setContentBasicInfo(contentBasicInfo);
        ArrayList<ReleasePictureBean.ContentPhotosBean> contentPhotos = new ArrayList<>();
        // Photo entries follow the top row's child order, which is the order the user arranged.
        int childCount = horizontal_top_container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ReleasePictureBean.ContentPhotosBean item = new ReleasePictureBean.ContentPhotosBean();
            View childAtKey = horizontal_top_container.getChildAt(i);
            if (childAtKey != null && childAtKey instanceof ReleaseTopItemView) {
                ReleaseTopItemView itemTopView = (ReleaseTopItemView) childAtKey;
                Integer key = (Integer) itemTopView.getTag(R.id.bottom_tag_position);
                //如果没有图片，描述也就不存在.
                if (itemTopView != null && key != null
                        && uploadPictureContainer.containsKey(key)) {
                    item.setContent(itemTopView.getContent());
                    UploadPicResults uploadPicResults = uploadPictureContainer.get(key);
                    if (uploadPicResults != null) {
                        item.setPicture(uploadPicResults.getFileUrl());
                    }
                    contentPhotos.add(item);
                }
            }
        }
        bean.setContentPhotos(contentPhotos);
        // The logged-in user's token from Manager is carried inside the request body.
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);
        Gson gson = new Gson();
        String jsonString = gson.toJson(bean);
        // The request body carries the user token, so it is not logged.
        LogUtil.d(TAG, "release published");

        // The JSON is sent as a body parameter named "input" with a JSON content type.
        RequestParams params = new RequestParams(ServiceConfig.POST_PUBLISHED_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", jsonString, "application/json");
        // Every callback re-enables the publish button and dismisses the progress dialog.
        x.http().post(params, new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                publish.setEnabled(true);
                dismissProgressDialog();
                LogUtil.d(TAG, result);
                if (result != null) {
                    SportsBaseResult sportsBaseResult = JsonParseUtils.json2Obj(result, SportsBaseResult.class);
                    // Status 1 means success: the draft is discarded, onKeyShare receives the
                    // returned content code, and onFinishedOfPublish broadcasts and closes the
                    // screen. Any other status shows the server error, if there is one, and leaves
                    // the editor open.
                    if (sportsBaseResult.getStatus() == 1) {
                        Toast.makeText(ReleasePicListActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        onRemoveState();
                        onKeyShare(sportsBaseResult.getCode());
                        onFinishedOfPublish();
                    } else {
                        String error = sportsBaseResult.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(ReleasePicListActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                publish.setEnabled(true);
                dismissProgressDialog();
                Toast.makeText(ReleasePicListActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException cex) {
                publish.setEnabled(true);
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                publish.setEnabled(true);
                dismissProgressDialog();
            }
        });
    }

    @NonNull
    private String getCoverContent() {
        return cover_content.getText().toString().trim();
    }

    /**
     * Clears earlier results and starts one upload per entry of uris. Entries are sorted by their
     * keys compared as decimal strings, so key 123 is sent before key 45. The order only decides
     * when requests start, because each result is stored under its own key.
     */
    private void enqueuePublishedWithPicture() {
        uploadPictureContainer.clear();
        Set<Map.Entry<Integer, Uri>> entrySet = uris.entrySet();
        List<Map.Entry<Integer, Uri>> sortUriContainer = new ArrayList<>(entrySet);
        Collections.sort(sortUriContainer, new Comparator<Map.Entry<Integer, Uri>>() {
            @Override
            public int compare(Map.Entry<Integer, Uri> lhs, Map.Entry<Integer, Uri> rhs) {
                return lhs.getKey().toString().compareTo(rhs.getKey().toString());
            }
        });
        Iterator<Map.Entry<Integer, Uri>> iterator = sortUriContainer.iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Uri> next = iterator.next();
            Integer key = next.getKey();
            // The key travels with the request, so the callback can store the result under the
            // same key that uris uses.
            uploadPicture(ReleasePicListActivity.this, key, next.getValue().getPath());
        }
    }

    /**
     * Appends a large item view at the end of the top row, tags it with its thumbnail's hashCode,
     * registers this activity for its media and caption callbacks, and scrolls to it. Tapping the
     * item's image selects that item as the target and opens the gallery.
     */
    private void addTopItemView(int hashCode) {
        topCount = horizontal_top_container.getChildCount();
        final ReleaseTopItemView itemView = new ReleaseTopItemView(this, topCount);
        // Fixed width of 330dp converted to pixels; at a density of 3 this is 990 px.
        int dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                330, AppUtils.getMetrics(this));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dimension, LinearLayout.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(params);
        // Left margin, none on top, twice the margin on the right and one below. Width plus three
        // margins is the step used when scrolling to an item.
        params.setMargins(margin, 0, margin * 2, margin);
        horizontal_top_container.addView(itemView, topCount);
        itemView.setTag(R.id.bottom_tag_position, hashCode);
        itemView.setOnDataSetChangedListener(this);
        // Adding an item ends cover editing, so later bottom-row layout passes no longer pin the
        // view to the cover.
        isCover = false;
        if (cover_content != null) {
            cover_content.clearFocus();
        }
        // Posted so that the scroll uses the container width after the new child has been laid
        // out.
        handler.post(new java.lang.Runnable() {
            @Override
            public void run() {
                hor_large.smoothScrollTo(horizontal_top_container.getWidth(), 0);
            }
        });
        // Records which top item receives the image; executedImageWithUri later places the image
        // by currentTopIndex.
        itemView.getImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentTopIndex = itemView.getIndex();
                type = RELEASE_TYPE_ITEM;
                pickFromGallery();
            }
        });
        // Touching a caption pauses bottom-row renumbering, so its focus is not cleared while
        // typing. Returning false lets the EditText handle the touch as usual.
        itemView.obtainContent().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                interceptorNotify = true;
                return false;
            }
        });
    }

    /**
     * Inserts a thumbnail just before the last child of the bottom row and returns its hashCode,
     * which serves as the shared key for uris, the upload results and the matching top view. With
     * three children, the new thumbnail goes to index 2.
     */
    private int addBottomItemView() {
        bottomCount = horizontal_bottom_container.getChildCount();
        int index = bottomCount - 1;
        final ReleaseBottomItemView itemView = new ReleaseBottomItemView(this, index);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        itemView.setLayoutParams(params);
        horizontal_bottom_container.addView(itemView, index);
        handler.post(new java.lang.Runnable() {
            @Override
            public void run() {
                hor_small.smoothScrollTo(horizontal_bottom_container.getWidth(), 0);
            }
        });
        // The view object's hashCode is stored as its tag, so the pair can still be matched after
        // reordering has changed the indices.
        int hashCode = itemView.hashCode();
        itemView.setTag(R.id.bottom_tag_position, hashCode);
        itemView.getRemoveView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting a thumbnail drops its pending image from uris, but only when a top view
                // with the same tag is present. It then removes both the thumbnail and the top
                // view at the same index.
                final int childCount = horizontal_bottom_container.getChildCount();
                //删除对应的待上传图片.
                Integer bottomTagId = (Integer) itemView.getTag(R.id.bottom_tag_position);
                if (bottomTagId != null) {
                    boolean flag = false;
                    int topChildCount = horizontal_top_container.getChildCount();
                    Iterator<Map.Entry<Integer, Uri>> iterator = uris.entrySet().iterator();
                    // flag stops the search once the first matching entry has been removed. The
                    // removal goes through the iterator, so the map is not modified behind the
                    // loop.
                    while (iterator.hasNext() && !flag) {
                        Map.Entry<Integer, Uri> next = iterator.next();
                        Integer key = next.getKey();
                        Uri value = next.getValue();
                        if (key.intValue() == bottomTagId.intValue()) {
                            for (int i = 0; i < topChildCount; i++) {
                                View childAt = horizontal_top_container.getChildAt(i);
                                if (childAt instanceof ReleaseTopItemView) {
                                    Integer topTagId = (Integer) ((ReleaseTopItemView) childAt).getTag(R.id.bottom_tag_position);
                                    if (bottomTagId.intValue() == topTagId.intValue() && !flag) {
                                        iterator.remove();
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                //删除下面的minitab及对应的上部分.
                for (int i = 0; i < childCount; i++) {
                    View cellView = horizontal_bottom_container.getChildAt(i);
                    if (cellView == itemView) {
                        // Top and bottom rows share indices, so the top view at i is this
                        // thumbnail's partner. The draft map is rebuilt afterwards and renumbering
                        // is re-enabled.
                        horizontal_bottom_container.removeViewAt(i);
                        horizontal_top_container.removeViewAt(i);
                        notifyViewSetChangedOfTop();
                        interceptorNotify = false;
                    }
                }
            }
        });
        // Each thumbnail both starts drags through the gesture detector and accepts drops from
        // other thumbnails.
        itemView.setOnTouchListener(mOnTouchListener);
        itemView.setOnDragListener(mOnDragListener);
        return hashCode;
    }

    /**
     * Drap 视图.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        // Remembers the touched thumbnail for the gesture listener. Because onDown returns true,
        // the detector reports the down event as handled, which keeps the rest of the touch stream
        // coming to this listener.
        public boolean onTouch(View v, MotionEvent event) {
            drapView = v;
            if (mGestureDetector.onTouchEvent(event)) {
                return true;
            }

            return false;
        }
    };

    /**
     * Drag shadow drawn at 1.5 times the size of the dragged thumbnail. The view is held through a
     * WeakReference, so the builder does not keep it alive.
     */
    private class MyDragShadowBuilder extends View.DragShadowBuilder {

        private final WeakReference<View> mView;

        public MyDragShadowBuilder(View view) {
            super(view);
            mView = new WeakReference<View>(view);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            // 放大Canvas.
            canvas.scale(1.5f, 1.5f);
            super.onDrawShadow(canvas);
        }

        @Override
        public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
            final View view = mView.get();
            if (view != null) {
                //放大设置.
                shadowSize.set((int) (view.getWidth() * 1.5f),
                        (int) (view.getHeight() * 1.5f));
                shadowTouchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
            }
        }
    }

    /**
     * Interprets gestures on a thumbnail: a confirmed single tap scrolls the top row to the
     * matching item, and a long press starts a drag that carries the thumbnail as local state.
     */
    private class DrapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (drapView != null && drapView instanceof ReleaseBottomItemView) {
                // index and dimension are fields because the posted Runnable reads them; the drop
                // handler also writes dimension.
                index = ((ReleaseBottomItemView) drapView).getIndex();
                dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        330, AppUtils.getMetrics(getApplicationContext()));
                handler.post(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        // The scroll offset is the item position times one item step. At 330dp, a
                        // density of 3 and margin 10, tapping the thumbnail at index 2 scrolls to
                        // (990 + 30) * 2 = 2040 px.
                        hor_large.smoothScrollTo((dimension + margin * 3) * index, 0);
                    }
                });
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            ClipData data = ClipData.newPlainText("", "");
            MyDragShadowBuilder shadowBuilder = new MyDragShadowBuilder(drapView);
            // The thumbnail itself is passed as local state, so the drop target can find and move
            // it; the clip data is empty.
            drapView.startDrag(data, shadowBuilder, drapView, 0);
        }
    }

    /**
     * Shared between the gesture listener and the drag listener for posted scrolls.
     */
    int index;
    int dimension;

    /**
     * Drap的lister监听.
     */
    private View.OnDragListener mOnDragListener = new View.OnDragListener() {
        // Every thumbnail is a drop target. Entering one dims it, and leaving it or ending the
        // drag restores it. A drop moves the dragged thumbnail to the target's position and then
        // moves the matching top view to the same position. Returning true for every event keeps
        // this view receiving the drag's later events.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    v.setAlpha(0.5f);
                    // A drag ends any text-edit pause, so later layout changes renumber again.
                    interceptorNotify = false;
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setAlpha(1.0f);
                    break;
                case DragEvent.ACTION_DROP:
                    // Dropped, reassign View to ViewGroup
                    View view = (View) event.getLocalState();
                    int childBottomCount = horizontal_bottom_container.getChildCount();
                    for (int i = 0; i < childBottomCount; i++) {
                        View childAt = horizontal_bottom_container.getChildAt(i);
                        if (childAt == v) {
                            horizontal_bottom_container.removeView(view);
                            // Removing the view and re-inserting it at the target's index places
                            // the dragged thumbnail there and shifts the others by one.
                            horizontal_bottom_container.addView(view, i);
                            if (view instanceof ReleaseBottomItemView) {
                                ReleaseBottomItemView releaseBottomItemView = (ReleaseBottomItemView) view;
                                releaseBottomItemView.setIndex(i);
                                Integer volatileItemBottomCode = (Integer) releaseBottomItemView.getTag(R.id.bottom_tag_position);
                                int childTopCount = horizontal_top_container.getChildCount();
                                // Finds the top view that shares the dragged thumbnail's tag,
                                // moves it to the same index i, then renumbers the top row and
                                // rebuilds the draft map.
                                for (int j = 0; j < childTopCount; j++) {
                                    View childAtTop = horizontal_top_container.getChildAt(j);
                                    Integer itemTopCode = (Integer) childAtTop.getTag(R.id.bottom_tag_position);
                                    if (childAtTop != null && childAtTop instanceof ReleaseTopItemView) {
                                        if (itemTopCode.intValue() == volatileItemBottomCode.intValue()) {
                                            ReleaseTopItemView releaseTopItemView = (ReleaseTopItemView) childAtTop;
                                            horizontal_top_container.removeView(releaseTopItemView);
                                            horizontal_top_container.addView(releaseTopItemView, i);
                                            notifyViewSetChangedOfTop();
                                            final int volatileItemBottomIndex = i;
                                            dimension = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                    330, AppUtils.getMetrics(getApplicationContext()));
                                            handler.post(new java.lang.Runnable() {
                                                @Override
                                                public void run() {
                                                    // Each top item advances the scroll by its width
                                                    // plus margins. At 330dp and a density of 2,
                                                    // position 3 gives (660 + 30) * 3 = 2070 px.
                                                    hor_large.smoothScrollTo((dimension + margin * 3) * volatileItemBottomIndex, 0);
                                                }
                                            });
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        }
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    v.setAlpha(1.0f);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * bottom_item回调
     */
    @Override
    public void onChangedOfMedia(View itemView, int position, Uri uri) {
        // Called when a top item's image changes. position is used as the bottom-row index, so the
        // thumbnail at that index shows the image, and the URI is recorded in uris under that
        // thumbnail's hashCode, the value set as its tag in addBottomItemView. A later image for
        // the same item replaces the earlier one.
        View childAtItemView = horizontal_bottom_container.getChildAt(position);
        if (childAtItemView != null && childAtItemView instanceof ReleaseBottomItemView) {
            ((ReleaseBottomItemView) childAtItemView).setImageURI(uri);
            uris.put(childAtItemView.hashCode(), uri);
        }
    }

    /**
     * Copies a top item's caption to the thumbnail at the same index.
     */
    @Override
    public void onChangedOfDescribe(View itemView, int position, CharSequence content) {
        View childAtItemView = horizontal_bottom_container.getChildAt(position);
        if (childAtItemView != null && childAtItemView instanceof ReleaseBottomItemView) {
            (((ReleaseBottomItemView) childAtItemView)).setContent(content);
        }
    }

    /**
     * Opens a chooser for any image type with ACTION_GET_CONTENT. Without read permission on Jelly
     * Bean and later, it only requests the permission with code 101 and returns.
     */
    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                    101);
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
    }

    /**
     * Ignores every result except RESULT_OK. Gallery picks and camera photos go to the cropper,
     * crop output is handed to startIntentToGallery, and REQUEST_SELECT_PICTURE_CONTENT results
     * are resolved through getIntentUrl, copied and placed. Tag and location results update the
     * labels and the draft.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                Uri selectUri = data.getData();
                if (selectUri != null) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(this, "图片有问题无法选取!", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (requestCode == REQUEST_SELECT_TAG) {
                // Names and codes are joined with commas for the label and the draft. The full
                // list is also kept for the next tag request and for publishing.
                itemTag = data.getParcelableArrayListExtra("sport_tag");
                if (StringUtils.isNotEmpty(itemTag)) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbCode = new StringBuilder();
                    for (SportLableList item : itemTag) {
                        sb.append(item.getName() + ",");
                        sbCode.append(item.getCode() + ",");
                    }
                    int length = sb.length();
                    int lengthCode = sbCode.length();
                    if (length > 0) {
                        String tagName = sb.deleteCharAt(length - 1).toString();
                        item_tag_name.setText(tagName);
                        localSportState.setTagName(tagName);
                    }
                    if (lengthCode > 0) {
                        String tagCode = sbCode.deleteCharAt(lengthCode - 1).toString();
                        localSportState.setTagCode(tagCode);
                    }
                }
            } else if (requestCode == REQUEST_TAKE_PHOTOS) {
                // The photo is read from the file passed as EXTRA_OUTPUT, not from data.
                Uri photoUri = Uri.fromFile(tempImageFile);
                if (photoUri != null) {
                    startCropActivity(photoUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == REQUEST_SELECT_PICTURE_CONTENT) {
                File file = new File(getIntentUrl(data));
                saveCroppedImage(Uri.fromFile(file));
            } else if (requestCode == 998) {
                //地图位置选取.
                locationBean = data.getParcelableExtra("location_name");
                if (locationBean != null && StringUtils.isNotEmpty(locationBean.getLocaltionName())) {
                    String localtionName = locationBean.getLocaltionName();
                    item_location_text.setText(localtionName);
                    localSportState.setLocaltionName(localtionName);
                    localSportState.setLatitude(locationBean.getLatitude());
                    localSportState.setLongitude(locationBean.getLongitude());
                }
            }
        }
    }

    /**
     * Crops into a new cache file named after the current time in milliseconds, for example
     * 1234.jpeg. The bitmap is limited to 840 and compressed at quality 100, and only covers are
     * locked to a 4:3 aspect ratio.
     */
    private void startCropActivity(@NonNull Uri uri) {
        long currentTimes = System.currentTimeMillis();
        String SAMPLE_CROPPED_IMAGE_NAME = String.valueOf(currentTimes) + ".jpeg";
        mDestinationUri = Uri.fromFile(new File(getCacheDir(), SAMPLE_CROPPED_IMAGE_NAME));
        UCrop uCrop = UCrop.of(uri, mDestinationUri);
        UCrop.Options options = new UCrop.Options();
        options.setMaxBitmapSize(840);
        options.setCompressionQuality(100);
        uCrop.withOptions(options);
        if (type == RELEASE_TYPE_COVER) {
            uCrop.withAspectRatio(4f, 3f);
        }
        uCrop.start(ReleasePicListActivity.this);
    }

    /**
     * UCrop.getOutput returns the cropped file's URI; a null result shows the crop-failure toast.
     */
    private void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        LogUtil.i(TAG, "resultUri=" + resultUri);
        Log.i(TAG, "resultUri=" + resultUri);
        if (resultUri != null) {
            startIntentToGallery(resultUri);
        } else {
            Toast.makeText(this, "无法裁减图像!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Needs write permission to copy into the public directory, and accepts only file URIs. A copy
     * failure is shown as a toast with the exception message.
     */
    private void saveCroppedImage(Uri imageUri) {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
        } else if (imageUri != null && imageUri.getScheme().equals("file")) {
            try {
                copyFileToDownloads(imageUri);
            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the cropped file into the public image cache directory under a name prefixed with the
     * current time, for example 1234_5678.jpeg for a source named 5678.jpeg. The copy is then
     * placed as the cover or as an item image.
     */
    private void copyFileToDownloads(Uri croppedFileUri) throws Exception {
        String downloadsDirectoryPath = FileConfig.APP_PUBLIC_IMAGE_CACHE_DIRECTORY;
        File file = new File(downloadsDirectoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = String.format("%d_%s", Calendar.getInstance().getTimeInMillis(), croppedFileUri.getLastPathSegment());
        File saveFile = new File(downloadsDirectoryPath, filename);
        FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(saveFile);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // transferTo copies the whole file in one channel call; both streams are closed in
            // finally, even if the copy fails.
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            inStream.close();
            if (outStream != null) {
                outStream.close();
            }
        }
        // Parsing an absolute path gives a URI without a scheme whose getPath is that file path;
        // the uploads and the draft later read this path.
        Uri imgUri = Uri.parse(saveFile.getAbsolutePath());
        release(null, saveFile.getAbsolutePath());
        executedImageWithUri(imgUri);
    }

    /**
     * Places an image according to type. For the cover, it hides the placeholder label, shows the
     * image in the editor and in the cover preview, records it in uris under convert_background's
     * hashCode and saves its path in the draft. That key is the same for every cover, so a new
     * cover replaces the old one in uris.
     */
    private void executedImageWithUri(Uri imgUri) {
        if (type == RELEASE_TYPE_COVER) {
            convert_background_label.setVisibility(View.GONE);
            convert_background.setVisibility(View.VISIBLE);
            convert_background.setImageURI(imgUri);
            item_cover_image.setImageURI(imgUri);
            int hashCode = convert_background.hashCode();
            coverKey = new Long(hashCode);
            uris.put(hashCode, imgUri);
            if (imgUri != null) {
                localSportState.setCoverPath(imgUri.getPath());
            }
        } else if (type == RELEASE_TYPE_ITEM) {
            setImageUriOfItemView(imgUri);
        } else {
            type = 0;
        }
    }

    /**
     * Targets the top view at currentTopIndex and records it in the draft map under its own index.
     * Nothing happens while no item is selected (-1).
     */
    protected void setImageUriOfItemView(Uri imgUri) {
        if (-1 != currentTopIndex) {
            View childAtTopContianer = horizontal_top_container.getChildAt(currentTopIndex);
            if (childAtTopContianer instanceof ReleaseTopItemView) {
                ReleaseTopItemView itemView = (ReleaseTopItemView) childAtTopContianer;
                itemView.setImageURI(imgUri);
                localSportState.getItemState().put("key_" + itemView.getIndex(), itemView);
            }
        }
    }

    /**
     * Uses the same targeting as setImageUriOfItemView but sets the caption text; a draft restore
     * uses it.
     */
    protected void setContentOfItemView(CharSequence content) {
        if (-1 != currentTopIndex) {
            View childAtTopContianer = horizontal_top_container.getChildAt(currentTopIndex);
            if (childAtTopContianer instanceof ReleaseTopItemView) {
                ReleaseTopItemView itemView = (ReleaseTopItemView) childAtTopContianer;
                itemView.obtainContent().setText(content);
                localSportState.getItemState().put("key_" + itemView.getIndex(), itemView);
            }
        }
    }

    /**
     * 模拟上传.
     */
    public void release(ReleaseRequest mReleaseRequest, String path) {

    }

    /**
     * Uploads one file as multipart form data and stores the parsed result under position.
     * Completion is detected by count: with a cover and two items, uris holds 3 entries, and the
     * third successful callback starts the data request. After an error, the count stays short, so
     * this round sends no data request.
     */
    public void uploadPicture(final Context context, final Integer position, String path) {
        RequestParams params = new RequestParams(ServiceConfig.UPLOAD_SERVICE);
        params.addBodyParameter("file", new File(path));
        params.addBodyParameter("filename", "2114.jpeg");
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Content-Disposition", "form-data");
        x.http().post(params, new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<ResponseEntity>() {
            @Override
            public void onCancelled(com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException cex) {
                publish.setEnabled(true);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ResponseEntity result) {
                UploadPicResults uploadPicResults = JsonParseUtils.json2Obj(result.getResult(), UploadPicResults.class);
                uploadPictureContainer.put(position, uploadPicResults);
                if (uris.size() > 0 && uris.size() == uploadPictureContainer.size()) {
                    onUploadPictureQueueFinished();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                publish.setEnabled(true);
                dismissProgressDialog();
                Toast.makeText(context, "上传失败！ ", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "upload picture", ex);
            }
        });
    }

    /**
     * Resolves a content URI to a file path through the MediaStore DATA column of the first row;
     * managedQuery ties the cursor to the activity's lifecycle.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * The dialog cannot be dismissed by touching outside it; it stays up while the uploads and the
     * publish request run.
     */
    @Override
    protected void showProgressDialog() {
        progressDialog.setMessage("正在发布，请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Builds the share payload from baseShareResult after the base method has run, filling empty
     * fields from fallbacks: the uploaded cover URL for the image, and string resources for the
     * title and the text. The link comes from getUrlOfShareDetail.
     */
    @Override
    protected void inspectionShare(String code) {
        super.inspectionShare(code);

        if (baseShareResult != null) {
            if (baseShareResult.getStatus() == 1) {
                String imageUriWithConfig = baseShareResult.getIconUrl();
                String titleWithConfig = baseShareResult.getTitle();
                String contentWithConfig = baseShareResult.getContent();
                String shareUrlWithConfig = getUrlOfShareDetail(code);
                if (!StringUtils.isNotEmpty(imageUriWithConfig)) {
                    UploadPicResults coverResults = uploadPictureContainer.get(coverKey.intValue());
                    if (coverResults != null) {
                        imageUriWithConfig = coverResults.getFileUrl();
                    }
                }
                if (!StringUtils.isNotEmpty(titleWithConfig)) {
                    titleWithConfig = getString(R.string.sports_moments_titles);
                }
                if (!StringUtils.isNotEmpty(contentWithConfig)) {
                    contentWithConfig = getString(R.string.sports_moments_content);
                }
                if (share != null) {
                    share.oneKeyShare(new OneKeyShare.OneKeyShareBean(imageUriWithConfig, titleWithConfig,
                            contentWithConfig, shareUrlWithConfig));
                }
            } else {
                String error = baseShareResult.getError();
                if (StringUtils.isNotEmpty(error)) {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Returns null for an empty code; otherwise it appends the code and share=1 as query
     * parameters to a fixed share-page address.
     */
    @Override
    public String getUrlOfShareDetail(String contentCode) {
        if (!StringUtils.isNotEmpty(contentCode)) {
            return null;
        }
        return "http://share.example/webjars/sportstatic/content_photos.html?code=" + contentCode + "&share=1";
    }

    /**
     * Extension posts send an extra finished broadcast. Every publish then sends the switch and
     * refresh broadcasts, sets RESULT_OK and closes the editor.
     */
    @Override
    protected void onFinishedOfPublish() {
        super.onFinishedOfPublish();
        if (isExtension) {
            Intent finishedintent = new Intent("SPORT_FINISHED_EVENT");
            sendBroadcast(finishedintent);
        }
        //运动转播.
        Intent intent = new Intent("SPORT_MOMENT_SWITCH_EVENT");
        sendBroadcast(intent);
        setResult(RESULT_OK);
        sendBroadcast(new Intent("SPORT_MOMENT_REFRESH_EVENT"));
        finish();
    }

}
