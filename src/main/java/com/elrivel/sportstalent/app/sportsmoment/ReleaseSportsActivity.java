/*
 * Lets the user compose and publish a sports moment made of a 4:3 cover picture, a title, an
 * ordered mix of text and up to ten pictures and one recorded video in the body, plus tags, a
 * location and a public or private scope. Camera or gallery images go through a crop screen. The
 * shared type field, set before the pick, then decides whether the result becomes the cover (kept
 * in uris) or an inline picture in the MediaAndTextView editor. Publishing starts the video upload
 * when a video item exists, together with all cover and body picture uploads, and collects their
 * results in uploadPictureContainer. Two finished flags gate a final JSON post that turns the
 * editor items into HTML. On leaving, the draft can be written to SharedPreferences under indexed
 * keys and rebuilt the next time the screen opens.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.base.BaseCropActivity;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.ReleaseRequest;
import com.elrivel.sportstalent.app.bean.ReleaseSportBean;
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
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.video.Contant;
import com.elrivel.sportstalent.app.video.RecordResult;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.util.MD5;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.imagecrop.com.yalantis.ucrop.UCrop;
import com.elrivel.sportstalent.widget.OneKeyShare;
import com.elrivel.sportstalent.widget.linearlayout.MediaAndTextView;
import com.elrivel.sportstalent.widget.linearlayout.OnDataSetChangedListener;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;
import com.duanqu.qupai.sdk.android.QupaiService;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Reports editor changes back to itself through OnDataSetChangedListener, which toggles
 * body-editing mode.
 */
public class ReleaseSportsActivity extends BaseCropActivity implements OnDataSetChangedListener {
    private String TAG = ReleaseSportsActivity.class.getSimpleName();

    /**
     * Request codes for startActivityForResult. onActivityResult also dispatches on
     * UCrop.REQUEST_CROP, 998 for the location screen, 4, and the recording page's code.
     */
    public static final int REQUEST_TAKE_PHOTOS = 1;
    public static final int REQUEST_SELECT_PICTURE = 2;
    private static final int REQUEST_SELECT_TAG = 3;

    /**
     * Values for type. They tell excutedImageWithUri and startCropActivity whether the next image
     * is the cover (4:3 crop, stored in uris) or a picture inserted into the editor; 0 means
     * neither.
     */
    public static final int RELEASE_TYPE_COVER = 0X20;
    public static final int RELEASE_TYPE_ITEM = 0X21;

    /**
     * Key of the current cover entry in uris, and later of its upload result in
     * uploadPictureContainer. It is read unboxed when publishing and sharing, which the release
     * check allows because it refuses to publish while uris is empty.
     */
    private static Long coverKey;

    /**
     * Cover image URIs keyed by coverKey. Each entry is uploaded in enqueuePublishedWithPicture,
     * and a non-empty map is what the release button checks as "cover present".
     */
    private Map<Integer, Uri> uris = new HashMap<>();
    /**
     * Upload results for cover and body pictures, under the same keys as uris and as the editor
     * items. Its size is compared with the expected picture count to detect that all picture
     * uploads have returned.
     */
    private Map<Integer, UploadPicResults> uploadPictureContainer = new HashMap<>();

    private TextView tv_release;
    private TextView tv_nick_name;
    private MediaAndTextView mediaAndTextView;
    private EditText title;

    private RelativeLayout image_backgroud_container;
    private RelativeLayout container;
    private ImageView convert_background;
    private TextView convert_background_label;
    private ScrollView scrollView;

    /**
     * Share-scope code sent as shareScope. switchState keeps it paired with the label shown in
     * publish_state, and it starts as the code that goes with the public label.
     */
    private String currentPublishState;

    /**
     * Camera output file. getTempPhotosUri sets it before the capture starts, and it is read back
     * when REQUEST_TAKE_PHOTOS returns, since the camera result carries no URI.
     */
    private File tempImageFile;

    private LinearLayout image_left;
    private LinearLayout linear_add;

    // 基本媒体面板
    private LinearLayout mediaPan;

    //创建拍照面板
    private LinearLayout item_take_photos_pan;
    //选择照片面板
    private LinearLayout item_select_picture_pan;
    //运动标签面板
    private RelativeLayout rl_sport_label;
    /**
     * Thumbnail paths from the recorder. Only element 0 is used: for the editor's video item, for
     * the upload and for the saved draft.
     */
    private String[] coverOfVideoLocalAddress;
    private long videoDuration;
    /**
     * Local path of the recorded video, uploaded together with thumbnail 0 when publishing.
     */
    private String videoLocalAddress;
    /**
     * True while the user works in the body editor. The layout-change listener shows mediaPan when
     * it is set and hides it otherwise, so every layout pass re-applies this flag.
     */
    private boolean intepreter;
    private InputMethodManager inputMethodManager;
    private SelectPicPopupWindow selectPicPopupWindow;
    //选中当前状态面板
    private LinearLayout publish_state_container;

    private TextView publish_state;
    private TextView item_location_text;
    private LocationBean locationBean;
    private LinearLayout item_location;

    //合集
    private ArrayList<SportLableList> itemTag;

    //选择视频面板
    private LinearLayout item_select_video_pan;

    /**
     * Holds one of the RELEASE_TYPE_ values or 0. Click handlers set it before a pick, and the
     * crop result is routed by it.
     */
    private int type;

    /**
     * Fed every touch on the scroll view so that a scroll or fling can hide the media panel near
     * the bottom of the content.
     */
    private GestureDetector gestureDetector;
    /**
     * Draft copy of title, tags, location, scope and cover path. The listeners keep it current,
     * and onSaveState writes it out.
     */
    protected final ArticleItemState localSportState = new ArticleItemState();
    private OneKeyShare share;
    /**
     * Video and thumbnail URLs from the video upload. Together with a video item still in the
     * editor, a non-null value marks the moment as video content.
     */
    private UploadPicResults uploadCoverOfVideo;
    private ProgressDialog progressDialog;
    /**
     * Cache file that the crop screen writes into; startCropActivity gives it a new name each
     * time.
     */
    private Uri mDestinationUri;

    /**
     * Reset at the start of each publish round and after a successful one, so a new round waits
     * for its own uploads.
     */
    private boolean isPictureQueueFinished; // between callback and upload to server
    private boolean isCoverOfVideoQueueFinished; // between callback and upload to server

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_release_sports);
        // Draft store shared by onSaveState, onRestoreState and the exit dialog.
        sharedPreferences = obtainSharedPreferences(null);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // A label name and code passed in together put the screen in extension mode. The tag is
        // preset below, saved with the draft, and a finished broadcast is sent after publishing.
        // If either one is empty, extension mode stays off.
        if (null != intent) {
            labelName = intent.getStringExtra("label_name");
            labelCode = intent.getStringExtra("label_code");
            if (StringUtils.isNotEmpty(labelName) && StringUtils.isNotEmpty(labelCode)) {
                isExtension = true;
            }
        }

        image_left = (LinearLayout) findViewById(R.id.image_left);
        image_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        // Observes scroll and fling gestures so that inspectionScrollViewStatus can run while the
        // user scrolls.
        gestureDetector = new GestureDetector(this, new SimpleOnGestureListener());
        scrollView = (ScrollView) findViewById(R.id.linear_edit_container);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves the touch to the ScrollView itself, so the detector only
                // watches and scrolling still works.
                return false;
            }
        });
        // 监听布局界面（没个绑定一个OnLayoutChangeListener）
        container = (RelativeLayout) findViewById(R.id.container);
        // Runs after every layout pass of the container and sets the media panel's visibility from
        // intepreter, so focus and editor listeners only need to flip the flag.
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //此处可以通过判断是否在编辑状态
               if (intepreter) {
                    showMediaPan();
                } else {
                    hideMediaPan();
                }
            }
        });

        tv_release = (TextView) findViewById(R.id.tv_release);
        tv_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(ReleaseSportsActivity.this, "100901");
                // The checks run in order cover, title, body, and only the first failure is shown.
                // A title of spaces alone fails because getTitleContent trims it.
                if (uris.size() <= 0) {
                    Toast.makeText(ReleaseSportsActivity.this, "请添加封面图片", Toast.LENGTH_SHORT).show();
                } else if (!StringUtils.isNotEmpty(getTitleContent())) {
                    Toast.makeText(ReleaseSportsActivity.this, "请添加标题", Toast.LENGTH_SHORT).show();
                } else if (mediaAndTextView.getDataSet().size() <= 0) {
                    Toast.makeText(ReleaseSportsActivity.this, "请添加内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the button stops a second tap from starting a duplicate round of
                    // uploads. The error, cancel and finish callbacks of the upload and publish
                    // paths enable it again.
                    view.setEnabled(false);
                    showProgressDialog();
                    enqueuePublished();
                }
            }
        });

        mediaAndTextView = (MediaAndTextView) findViewById(R.id.linear_edit);
        image_backgroud_container = (RelativeLayout) findViewById(R.id.image_backgroud_container);
        convert_background = (ImageView) findViewById(R.id.convert_background);
        convert_background_label = (TextView) findViewById(R.id.convert_background_label);

        tv_nick_name = (TextView) findViewById(R.id.tv_nick_name);

        // Presets the single tag from the launch extras, so both the label row and the tag codes
        // sent on publish carry it without opening the label screen.
        if (isExtension) {
            itemTag = new ArrayList<>();
            SportLableList itemBeanTag = new SportLableList();
            itemBeanTag.setName(labelName);
            itemBeanTag.setCode(labelCode);
            itemTag.add(itemBeanTag);
            tv_nick_name.setText(itemBeanTag.getName());
        }

        title = (EditText) findViewById(R.id.title);
        // Focusing the title leaves body-editing mode, so the media panel hides right away instead
        // of waiting for a layout pass.
        title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    intepreter = false;
                    hideMediaPan();
                }
            }
        });
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the draft title in step with every edit, so saving from the exit dialog
                // has the latest text.
                localSportState.setTitle(getTitleContent());
            }
        });

        mediaPan = (LinearLayout) findViewById(R.id.mediaPan);

        item_take_photos_pan = (LinearLayout) mediaPan.findViewById(R.id.item_take_photos_pan);
        item_take_photos_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        item_select_picture_pan = (LinearLayout) mediaPan.findViewById(R.id.item_select_picture_pan);
        item_select_picture_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = RELEASE_TYPE_ITEM;
                // The limit counts only pictures already in the editor. At 10 the picker is not
                // opened and type goes back to 0, so neither cover nor item is selected.
                if (mediaAndTextView.getMediaOfPictureDataSetCount() >= 10) {
                    Toast.makeText(ReleaseSportsActivity.this, "最多添加10张图片", Toast.LENGTH_SHORT).show();
                    type = 0;
                } else {
                    pickFromGallery();
                }
            }
        });

        item_select_video_pan = (LinearLayout) mediaPan.findViewById(R.id.item_select_video_pan);
        item_select_video_pan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = RELEASE_TYPE_ITEM;
                // hasVideo counts video-cover items in the editor, so at most one video item is
                // allowed.
                if (hasVideo()) {
                    Toast.makeText(ReleaseSportsActivity.this, "最多添加1个视频哦", Toast.LENGTH_SHORT).show();
                } else {
                    QupaiService qupaiService = AlibabaSDK.getService(QupaiService.class);
                    if (null == qupaiService) {
                        Toast.makeText(ReleaseSportsActivity.this, "插件没有初始化，无法获取QupaiService", Toast.LENGTH_LONG).show();
                    } else {
                        // The recording page answers through onActivityResult with
                        // CategorySportActivity.RECORDE_SHOW, which fills the video fields and
                        // adds the cover item.
                        qupaiService.showRecordPage(ReleaseSportsActivity.this, CategorySportActivity.RECORDE_SHOW, true);
                    }
                }
            }
        });

        /* 视频图片背景 */
        int width = AppUtils.getWindowWidth(ReleaseSportsActivity.this);
        // Gives the cover view a 4:3 box across the full window width. For a 1080-pixel window
        // that is 1080 by 810, the same ratio the cover crop enforces.
        int heigth = (width * 3) / 4;
        ViewGroup.LayoutParams params = convert_background.getLayoutParams();
        params.width = width;
        params.height = heigth;
        convert_background.setLayoutParams(params);

        // Marks the next image as the cover, then offers camera or gallery in a popup that is
        // created once and reused.
        image_backgroud_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = RELEASE_TYPE_COVER;
                if (selectPicPopupWindow == null) {
                    selectPicPopupWindow = new SelectPicPopupWindow(ReleaseSportsActivity.this, R.layout.media_dialog, itemOnClick);
                }
                selectPicPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        mediaAndTextView.setOnDataSetChangedListener(this);
        mediaAndTextView.setOnItemClickListener(new MediaAndTextView.OnItemClickListener() {
            @Override
            public void onItemClick(View parentView, MediaAndTextView.Type type, View itemView, int position) {
                // Tapping any editor item enters body-editing mode and shows the panel for adding
                // pictures or a video.
                intepreter = true;
                showMediaPan();
            }
        });

        /* 获取标签*/
        rl_sport_label = (RelativeLayout) findViewById(R.id.rl_sport_label);
        // Focusing the label row leaves body-editing mode and hides the media panel; the listener
        // set just below replaces this one with the same behaviour.
        rl_sport_label.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    intepreter = false;
                    hideMediaPan();
                }
            }
        });
        rl_sport_label.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    intepreter = false;
                    hideMediaPan();
                }
            }
        });
        // Passes the current tags so the label screen can show them. The chosen list comes back
        // under the same "sport_tag" key with REQUEST_SELECT_TAG.
        rl_sport_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReleaseSportsActivity.this, SportLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("sport_tag", itemTag);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });

        publish_state = (TextView) findViewById(R.id.publish_state);
        // Starts on the public label with its matching code; switchState later flips both
        // together.
        publish_state.setText("公开");
        currentPublishState = "dzsd4699100110010001";

        item_location = (LinearLayout) findViewById(R.id.item_location);
        item_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReleaseSportsActivity.this, LocationActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // 998 is the location request code; its result replaces locationBean and updates
                // the label and draft.
                startActivityForResult(intent, 998);
            }
        });
        item_location_text = (TextView) findViewById(R.id.item_location_text);
        publish_state_container = (LinearLayout) findViewById(R.id.publish_state_container);
        publish_state_container.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    intepreter = false;
                    hideMediaPan();
                }
            }
        });
        publish_state_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the shown label, so each tap toggles between public and private.
                String state = publish_state.getText().toString().trim();
                switchState(state);
            }
        });

        share = (OneKeyShare) findViewById(R.id.share);

        // Sets up recording with the 300 duration limit constant before any recording can start.
        initQupaisdk(Contant.DEFAULT_DURATION_LIMIT_300);
        // Seeds the draft with the defaults and launch extras. A restored draft below overwrites
        // these values.
        localSportState.setState(currentPublishState);
        localSportState.setTagName(labelName);
        localSportState.setTagCode(labelCode);
        localSportState.setExtension(isExtension);

        // restore the original state
        boolean hasSaveStatus = sharedPreferences.getBoolean("save", false);
        // The draft is rebuilt only after all views are bound, because onRestoreState writes into
        // the title, labels and editor.
        if (hasSaveStatus) {
            onRestoreState();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the activity goes away, so a publish still running cannot
        // leave a dialog window attached to a destroyed activity.
        dismissProgressDialog();
        super.onDestroy();
    }

    /**
     * Accepts either a shown label or a stored code. A label toggles to the other one, so "公开"
     * turns private. A code sets its matching label without toggling, which is how a restored
     * draft re-applies its scope. Any other string, such as the empty default when no state was
     * saved, changes neither label nor code but still copies the current code into the draft.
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

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onBackClick(DialogInterface dialog, int which) {
        super.onBackClick(dialog, which);
        MobclickAgent.onEvent(this, "100902");
        if (DialogInterface.BUTTON_POSITIVE == which) {
            // save the current state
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
        onRemoveState();
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("save", true);
        edit.putBoolean("isExtension", isExtension);
        edit.putString("title", localSportState.getTitle());
        edit.putString("content", localSportState.getContent());
        edit.putString("tagName", localSportState.getTagName());
        edit.putString("tagCode", localSportState.getTagCode());
        edit.putString("localtionName", localSportState.getLocaltionName());
        // SharedPreferences holds floats, so the coordinates are narrowed and come back with only
        // float precision, about seven significant digits.
        edit.putFloat("latitude", new Float(localSportState.getLatitude()));
        edit.putFloat("longitude", new Float(localSportState.getLongitude()));
        edit.putString("state", localSportState.getState());
        edit.putString("coverPath", localSportState.getCoverPath());
        /* 保存文本和媒体组件的状态 */
        ArrayList<Integer> indexDataSet = mediaAndTextView.getIndexDataSet();
        TreeMap<Integer, MediaAndTextView.MediaDataSetBean> dataSet = mediaAndTextView.getDataSet();
        int size = indexDataSet.size();
        edit.putInt(ArticleItemState.KEY_SIZE, size);
        for (int i = 0; i < size; i++) {
            Integer hashCode = indexDataSet.get(i);
            // An index without a data item is skipped but i still advances, leaving a gap.
            // onRestoreState reads the missing code as 0 and skips that slot.
            if (dataSet.containsKey(hashCode)) {
                edit.putInt("key_" + i + "_code", hashCode);
                MediaAndTextView.MediaDataSetBean value = dataSet.get(hashCode);
                if (null != value) {
                    Uri uri = value.getUri();
                    int type = value.getType();
                    // 16: picture, 17: cover of video, 18: text
                    if (type == 16) {
                        edit.putInt("key_" + i + "_type", type);
                        if (null != uri) {
                            edit.putString("key_" + i + "_value", uri.getPath());
                        }
                    } else if (type == 17) {
                        edit.putInt("key_" + i + "_type", type);
                        if (null != uri) {
                            // Video details are stored only while the editor still holds a video
                            // item. The duration is cut to int, and only thumbnail 0 is kept.
                            if (null != mediaAndTextView && mediaAndTextView.getMediaOfVideoCoverDataSetCount() > 0) {
                                edit.putString("key_" + i + "_video_address", videoLocalAddress);
                                edit.putString("key_" + i + "_video_cover_image_path", coverOfVideoLocalAddress[0]);
                                edit.putInt("key_" + i + "_video_duration", new Long(videoDuration).intValue());
                            }
                        }
                    } else {
                        // Every type other than 16 and 17 is saved as text type 18. Blank text
                        // stores no value, and restore then adds nothing for that slot.
                        edit.putInt("key_" + i + "_type", 18);
                        CharSequence content = value.getContent();
                        if (null != content && !"".equals(content.toString().trim())) {
                            edit.putString("key_" + i + "_value", content.toString());
                        }
                    }
                }
            }
        }
        edit.commit();
    }

    @Override
    public void onRestoreState() {
        super.onRestoreState();
        boolean extension = sharedPreferences.getBoolean("isExtension", false);
        String title = sharedPreferences.getString("title", "");
        String content = sharedPreferences.getString("content", "");
        String tagName = sharedPreferences.getString("tagName", "");
        String tagCode = sharedPreferences.getString("tagCode", "");
        String locationName = sharedPreferences.getString("localtionName", "");
        // A missing draft location reads as 0,0 here.
        float latitude = sharedPreferences.getFloat("latitude", 0.00f);
        float longitude = sharedPreferences.getFloat("longitude", 0.00f);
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
        // 重置封面图片
        if (StringUtils.isNotEmpty(coverPath)) {
            type = RELEASE_TYPE_COVER;
            if (coverPath.startsWith("/", 0)) {
                excutedImageWithUri(Uri.fromFile(new File(coverPath)));
            }
        }
        if (StringUtils.isNotEmpty(title)) {
            this.title.setText(title);
            this.title.setSelection(title.length());
        }
        tv_nick_name.setText(tagName);
        item_location_text.setText(locationName);
        // The saved value is a scope code, so switchState sets the matching label without
        // toggling. An empty value leaves the public default from onCreate.
        switchState(state);
        int size = sharedPreferences.getInt(ArticleItemState.KEY_SIZE, 0);
        for (int i = 0; i < size; i++) {
            int itemHashCode = sharedPreferences.getInt("key_" + i + "_code", 0);
            int itemType = sharedPreferences.getInt("key_" + i + "_type", 0);
            // A code of 0 marks a gap slot or a missing entry, and that slot is skipped.
            if (itemHashCode > 0) {
                String itemValue = sharedPreferences.getString("key_" + i + "_value", null);
                if (itemType == 16) {
                    if (StringUtils.isNotEmpty(itemValue) && itemValue.startsWith("/", 0)) {
                        mediaAndTextView.addPictureView(Uri.fromFile(new File(itemValue)));
                    }
                } else if (itemType == 17) {
                    String itemVideoAddress = sharedPreferences.getString("key_" + i + "_video_address", null);
                    String itemCoverImagePath = sharedPreferences.getString("key_" + i + "_video_cover_image_path", null);
                    int itemVideoDuration = sharedPreferences.getInt("key_" + i + "_video_duration", 0);
                    // The video item is shown again only if its thumbnail path is absolute.
                    if (StringUtils.isNotEmpty(itemCoverImagePath) && itemCoverImagePath.startsWith("/", 0)) {
                        mediaAndTextView.addCoverOfVideoView(Uri.fromFile(new File(itemCoverImagePath)));
                    }
                    // The video fields are restored even without a usable thumbnail. The array is
                    // created here when the recorder has not filled it in this session.
                    videoLocalAddress = itemVideoAddress;
                    if (null == coverOfVideoLocalAddress) {
                        coverOfVideoLocalAddress = new String[1];
                    }
                    coverOfVideoLocalAddress[0] = itemCoverImagePath;
                    videoDuration = itemVideoDuration;
                } else if (itemType == 18) {
                    if (StringUtils.isNotEmpty(itemValue)) {
                        mediaAndTextView.addContent(itemValue);
                    }
                }
            }
        }
    }

    protected void hideMediaPan() {
        mediaPan.setVisibility(View.GONE);
    }

    protected void showMediaPan() {
        mediaPan.setVisibility(View.VISIBLE);
        inputMethodManager.showSoftInputFromInputMethod(mediaAndTextView.getWindowToken(), InputMethodManager.SHOW_FORCED);
    }

    /**
     * Hides the panel once the visible bottom of the scroll view is within 100 pixels of the
     * container's measured height. For example, scrollY 700 plus height 1200 gives 1900, and a
     * 1950 container gives 1850; since 1850 <= 1900, the panel hides.
     */
    protected void inspectionScrollViewStatus() {
        int sh = (scrollView.getScrollY() + scrollView.getHeight());
        int measuredHeight = container.getMeasuredHeight() - 100;
        if (container != null && measuredHeight <= sh && mediaPan != null && mediaPan.getVisibility() == View.VISIBLE) {
            hideMediaPan();
        }
    }

    /**
     * Checks write storage first, then camera. A missing permission sends a request instead of
     * opening the camera, so after granting, the user taps again. The capture writes into a new
     * file whose path tempImageFile keeps for the result.
     */
    private void takePhotos() {
        if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(ReleaseSportsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {  // 权限检查
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
                    102);
        } else if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(ReleaseSportsActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {  // 权限检查
            requestPermission(Manifest.permission.CAMERA, getString(R.string.permission_camera_rationale), 103);
        } else {
            File uri = getTempPhotosUri();
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(uri));
            startActivityForResult(intent, REQUEST_TAKE_PHOTOS);
        }
    }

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
     * Only read-storage permission is checked here. The chooser returns the picked content URI
     * under REQUEST_SELECT_PICTURE, and that URI then goes to cropping.
     */
    private void pickFromGallery() {
        if (Build.VERSION.SDK_INT >= 16 && ActivityCompat.checkSelfPermission(ReleaseSportsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {  // 权限检查
            requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, getString(R.string.permission_read_storage_rationale),
                    101);
        } else {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_SELECT_PICTURE) {
                Uri selectUri = data.getData();
                if (null != selectUri) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(ReleaseSportsActivity.this, "图片有问题无法选取!", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == REQUEST_SELECT_TAG) {
                itemTag = data.getParcelableArrayListExtra("sport_tag");
                // Names and codes are joined with commas and the last comma dropped, so tags
                // Run/R1 and Swim/S2 give "Run,Swim" and "R1,S2". An empty list still replaces
                // itemTag but leaves the label and draft values as they were.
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
                        tv_nick_name.setText(tagName);
                        localSportState.setTagName(tagName);
                    }
                    if (lengthCode > 0) {
                        String tagCode = sbCode.deleteCharAt(lengthCode - 1).toString();
                        localSportState.setTagCode(tagCode);
                    }
                }
            } else if (requestCode == REQUEST_TAKE_PHOTOS) {
                // The camera wrote into tempImageFile, so the intent data is not read for this
                // request.
                Uri photoUri = Uri.fromFile(tempImageFile);
                if (null != photoUri) {
                    startCropActivity(photoUri);
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                handleCropResult(data);
            } else if (requestCode == 4) {
                // The path from getIntentUrl is copied and applied exactly like a saved crop,
                // through saveCroppedImage.
                File file = new File(getIntentUrl(data));
                saveCroppedImage(Uri.fromFile(file));
            } else if (requestCode == 998) {
                // locationBean is replaced whatever comes back, and later supplies the published
                // location. Only a location with a non-empty name updates the label and the draft.
                locationBean = data.getParcelableExtra("location_name");
                if (null != locationBean && StringUtils.isNotEmpty(locationBean.getLocaltionName())) {
                    String localtionName = locationBean.getLocaltionName();
                    item_location_text.setText(localtionName);
                    localSportState.setLocaltionName(localtionName);
                    localSportState.setLatitude(locationBean.getLatitude());
                    localSportState.setLongitude(locationBean.getLongitude());
                }
            } else if (requestCode == CategorySportActivity.RECORDE_SHOW) {
                // The recording's path, thumbnails and duration are kept for upload and for the
                // draft. Thumbnail 0 becomes the editor's video item when it is not empty.
                RecordResult result = new RecordResult(data);
                videoLocalAddress = result.getPath();
                coverOfVideoLocalAddress = result.getThumbnail();
                videoDuration = result.getDuration();
                String uriString = coverOfVideoLocalAddress[0];
                if (StringUtils.isNotEmpty(uriString)) {
                    Uri uri = Uri.parse(uriString);
                    mediaAndTextView.addCoverOfVideoView(uri);
                }
            }
        }
    }

    /*=============================== Uri Crop =================================*/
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
            uCrop.withAspectRatio(4, 3);
        }
        uCrop.start(ReleaseSportsActivity.this);
    }

    /**
     * With no output URI the crop produced nothing, and only a toast is shown. Otherwise the
     * cropped file is passed on through startIntentToGallery.
     */
    private void handleCropResult(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        LogUtil.i(TAG, "resultUri=" + resultUri);
        Log.i(TAG, "resultUri=" + resultUri);
        if (resultUri != null) {
            startIntentToGallery(resultUri);
        } else {
            Toast.makeText(ReleaseSportsActivity.this, "无法裁减图像!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires write storage on every SDK level. When permission is missing, a request is sent and
     * nothing is copied. Copy errors show the exception message in a toast.
     */
    private void saveCroppedImage(Uri imageUri) {
        if (ActivityCompat.checkSelfPermission(ReleaseSportsActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {  // 权限检查
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale),
                    102);
        } else if (imageUri != null) {
            try {
                copyFileToDownloads(imageUri);
            } catch (Exception e) {
                Toast.makeText(ReleaseSportsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(ReleaseSportsActivity.this, getString(R.string.toast_unexpected_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Copies the cropped file into the public image cache folder under the current millis plus the
     * original file name, e.g. 1500000000500_1500000000000.jpeg, and then applies the copy as
     * cover or item. Later steps, the upload included, read this copy rather than the cache file.
     */
    private void copyFileToDownloads(Uri croppedFileUri) throws Exception {
        String downloadsDirectoryPath = FileConfig.APP_PUBLIC_IMAGE_CACHE_DIRECTORY;
        File file = new File(downloadsDirectoryPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filename = String.format("%d_%s", Long.valueOf(Calendar.getInstance().getTimeInMillis()), croppedFileUri.getLastPathSegment());
        File saveFile = new File(downloadsDirectoryPath, filename);

        FileInputStream inStream = new FileInputStream(new File(croppedFileUri.getPath()));
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(saveFile);
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            inChannel.transferTo(0, inChannel.size(), outChannel);
        } finally {
            inStream.close();
            if (outStream != null) {
                outStream.close();
            }
        }

        // The URI is built from a bare absolute path. getPath on it gives that path back, which
        // the cover branch stores as the draft's cover path and the upload reads.
        Uri imgUri = Uri.parse(saveFile.getAbsolutePath());
        release(null, saveFile.getAbsolutePath());
        excutedImageWithUri(imgUri);
    }

    /**
     * Routes by type. A cover replaces the shown cover image and adds the URI to uris under a new
     * coverKey. An item hides the panel and is inserted into the editor. Anything else just resets
     * type to 0.
     */
    private void excutedImageWithUri(Uri imgUri) {
        if (type == RELEASE_TYPE_COVER) {
            convert_background_label.setVisibility(View.GONE);
            convert_background.setVisibility(View.VISIBLE);
            convert_background.setImageURI(imgUri);
            coverKey = new Long(SystemClock.currentThreadTimeMillis());
            uris.put(coverKey.intValue(), imgUri);
            if (null != imgUri) {
                localSportState.setCoverPath(imgUri.getPath());
            }
        } else if (type == RELEASE_TYPE_ITEM) {
            hideMediaPan();
            mediaAndTextView.addPictureView(imgUri);
        } else {
            type = 0;
        }
    }

    public void release(ReleaseRequest mReleaseRequest, String path) {
    }

    /*============================= Network =================================*/
    private void enqueuePublished() {
        uploadPictureContainer.clear();
        isPictureQueueFinished = false;
        isCoverOfVideoQueueFinished = false;
        if (hasVideo()) {
            enqueuePublishedWithCoverOfVideo(); // first upload coverOfVideo file
        }
        enqueuePublishedWithPicture();  // second upload picture file
    }

    private void onUploadPictureQueueFinished() {
        isPictureQueueFinished = true;
        inspectionEnqueuePublishWithMedia();
    }

    private void onUploadCoverOfVideoQueueFinished() {
        isCoverOfVideoQueueFinished = true;
        inspectionEnqueuePublishWithMedia();
    }

    /**
     * Called after each upload path completes. With a video, both flags must be set; without one,
     * only the picture flag counts. runOnUiThread keeps the final post and its view updates on the
     * main thread whichever thread the completion came from.
     */
    protected void inspectionEnqueuePublishWithMedia() {
        if (hasVideo()) {
            if (isPictureQueueFinished && isCoverOfVideoQueueFinished) { // 全部资源上传完毕
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enqueuePublishWithData();
                    }
                });
            }
        } else {// only picture
            if (isPictureQueueFinished) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        enqueuePublishWithData();
                    }
                });
            }
        }
    }

    /**
     * True when the editor holds a video-cover item. The video button's limit, the upload start
     * and the completion check all use it.
     */
    protected final boolean hasVideo() {
        return null != mediaAndTextView && mediaAndTextView.getMediaOfVideoCoverDataSetCount() > 0;
    }

    /**
     * Builds the moment metadata and an HTML body from the editor items in order, adds the user
     * token, and posts the JSON as the "input" body parameter. The button and dialog are reset in
     * every callback.
     */
    private void enqueuePublishWithData() {
        ReleaseSportBean bean = new ReleaseSportBean();
        //moment
        ReleaseSportBean.MomentBean momentBean = new ReleaseSportBean.MomentBean();
        momentBean.setBusiType("dzsd4107100110020001");
        // The video content type needs both a finished video upload and a video item still in the
        // editor; otherwise the picture type is used.
        if (null != uploadCoverOfVideo && hasVideo()) {
            momentBean.setContentType("dzsd4107100110030002");
        } else {
            momentBean.setContentType("dzsd4107100110030001");
        }

        // The cover URL is looked up under the current coverKey. If no upload result exists for
        // it, cover stays unset.
        UploadPicResults coverResults = uploadPictureContainer.get(coverKey.intValue());
        if (null != coverResults) {
            momentBean.setCover(coverResults.getFileUrl());
        }
        if (null != locationBean) {
            momentBean.setLocaltionName(locationBean.getLocaltionName());
            // Location is sent as "latitude,longitude", e.g. "31.2,121.5".
            momentBean.setLocation(locationBean.getLatitude() + "," + locationBean.getLongitude());
        }
        momentBean.setShareScope(currentPublishState);
        momentBean.setStatus("dzsd4699100110010001");

        // Tag codes come from itemTag rather than the draft and are joined with commas, so R1 and
        // S2 become "R1,S2".
        if (StringUtils.isNotEmpty(itemTag)) {
            StringBuilder sb = new StringBuilder();
            for (SportLableList item : itemTag) {
                sb.append(item.getCode() + ",");
            }
            int length = sb.length();
            if (length > 0) {
                momentBean.setTagCode(sb.deleteCharAt(length - 1).toString());
            }
        }

        momentBean.setTitle(getTitleContent());
        bean.setMoment(momentBean);

        ReleaseSportBean.MomentDetailInfoBean momentDetailInfoBean = new ReleaseSportBean.MomentDetailInfoBean();
        StringBuilder sb = new StringBuilder();
        ArrayList<Integer> indexDataSet = mediaAndTextView.getIndexDataSet();
        TreeMap<Integer, MediaAndTextView.MediaDataSetBean> dataSet = mediaAndTextView.getDataSet();
        int size = indexDataSet.size();
        // Walks the editor in display order. For example, text "Hi", a picture and the video item
        // become "<p>Hi</p>", then an img tag with the uploaded URL, then the player span.
        // Pictures without an upload result and blank text are left out.
        for (int i = 0; i < size; i++) {
            Integer hashCode = indexDataSet.get(i);
            if (dataSet.containsKey(hashCode)) {
                MediaAndTextView.MediaDataSetBean value = dataSet.get(hashCode);
                if (null != value) {
                    Uri uri = value.getUri();
                    if (value.getType() == 16) {
                        if (null != uri) {
                            UploadPicResults uploadPicResults = uploadPictureContainer.get(hashCode);
                            if (null != uploadPicResults) {
                                sb.append("<img src=\"" + uploadPicResults.getFileUrl() + "\" alt=\" \" />");
                            }
                        }
                    } else if (value.getType() == 17) {
                        if (null != uri) {
                            if (null != uploadCoverOfVideo) {
                                if (null != mediaAndTextView && mediaAndTextView.getMediaOfVideoCoverDataSetCount() > 0) {
                                    // Only a placeholder span marks where the video goes; the
                                    // video and thumbnail URLs travel in their own fields below.
                                    sb.append("<span style=\"display: block;\" id='prismPlayer' class='prism-player'></span>");
                                }
                            }
                        }
                    } else {
                        CharSequence content = value.getContent();
                        if (null != content && !"".equals(content.toString().trim())) {
                            // htmlEncode turns markup characters into entities, so "a<b" is sent
                            // as "<p>a&lt;b</p>".
                            sb.append("<p>" + TextUtils.htmlEncode(content.toString()) + "</p>");
                        }
                    }
                }
            }
        }
        momentDetailInfoBean.setContent(sb.toString());
        // Video URLs are sent only when the video upload finished and the editor still holds the
        // video item, the same condition as the content type.
        if (null != uploadCoverOfVideo) {
            if (null != mediaAndTextView && mediaAndTextView.getMediaOfVideoCoverDataSetCount() > 0) {
                momentDetailInfoBean.setVideoCover(uploadCoverOfVideo.getPicUrl());
                momentDetailInfoBean.setVideoUrl(uploadCoverOfVideo.getFileUrl());
            }
        }
        bean.setMomentDetailInfo(momentDetailInfoBean);

        // The request carries the signed-in user's token from Manager.
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        bean.setZoo(zoo);

        Gson gson = new Gson();
        String jsonString = gson.toJson(bean);

        // the request body carries the user token, so it is not logged
        LogUtil.d(TAG, "release published");
        RequestParams params = new RequestParams(ServiceConfig.POST_PUBLISHED_TEXT_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", jsonString, "application/json");
        // On status 1 the draft is removed, sharing starts for the returned code, and the screen
        // finishes. Status 801 shows the server's error text. Any other status leaves the screen
        // open with no message.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                tv_release.setEnabled(true);
                //关闭加载对话框
                dismissProgressDialog();
                LogUtil.d(TAG, result);
                if (null != result) {
                    SportsBaseResult sportsBaseResult = JsonParseUtils.json2Obj(result, SportsBaseResult.class);
                    if (sportsBaseResult.getStatus() == 1) {
                        Toast.makeText(ReleaseSportsActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        //成功后移除Share——Data
                        onRemoveState();
                        onKeyShare(sportsBaseResult.getCode());
                        // refresh and switch to moments fragment
                        onFinishedOfPublish();
                    } else if (sportsBaseResult.getStatus() == 801) {
                        Toast.makeText(ReleaseSportsActivity.this, sportsBaseResult.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                tv_release.setEnabled(true);
                dismissProgressDialog();
                Toast.makeText(ReleaseSportsActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }

            // Resets the button and dialog once more. Repeating this is harmless because
            // dismissProgressDialog checks isShowing first.
            @Override
            public void onFinished() {
                tv_release.setEnabled(true);
                dismissProgressDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                tv_release.setEnabled(true);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Uploads the recorded video with thumbnail 0. On success the file and picture URLs are copied
     * into uploadCoverOfVideo and the video queue is marked done. On error the button and dialog
     * are reset on the UI thread, but the video flag stays false, so this round never posts the
     * moment.
     */
    private void enqueuePublishedWithCoverOfVideo() {
        AliYunManager.getInstance().upLoadVideo(this, videoLocalAddress, coverOfVideoLocalAddress[0],
                new OnUploadPictureResourceListener() {
                    @Override
                    public void onSuccess(UploadPicResults uploadPicResults) {
                        uploadCoverOfVideo = new UploadPicResults();
                        uploadCoverOfVideo.setFileUrl(uploadPicResults.getFileUrl());
                        uploadCoverOfVideo.setPicUrl(uploadPicResults.getPicUrl());
                        onUploadCoverOfVideoQueueFinished();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ReleaseSportsActivity.this, "上传视频失败,请稍后重试", Toast.LENGTH_SHORT).show();
                                tv_release.setEnabled(true);
                                dismissProgressDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Starts one upload for each cover entry in uris, keyed by its coverKey, then one for each
     * picture item in editor order, keyed by the item's key. Results arrive in
     * uploadPictureContainer under the same keys, which is how enqueuePublishWithData and
     * inspectionShare find each URL.
     */
    private void enqueuePublishedWithPicture() {
        Iterator<Map.Entry<Integer, Uri>> iterator = uris.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Uri> next = iterator.next();
            Integer key = next.getKey();
            uploadPicture(ReleaseSportsActivity.this, key, next.getValue().getPath());
        }
        ArrayList<Integer> indexDataSet = mediaAndTextView.getIndexDataSet();
        TreeMap<Integer, MediaAndTextView.MediaDataSetBean> dataSet = mediaAndTextView.getDataSet();
        int size = indexDataSet.size();
        for (int i = 0; i < size; i++) {
            Integer hashCode = indexDataSet.get(i);
            if (dataSet.containsKey(hashCode)) {
                MediaAndTextView.MediaDataSetBean value = dataSet.get(hashCode);
                if (null != value && value.getType() == 16) {
                    Uri uri = value.getUri();
                    if (null != uri) {
                        uploadPicture(this, hashCode, uri.getPath());
                    }
                }
            }
        }
    }

    /**
     * Posts the file as multipart with a fixed "filename" field. Each success parses the result
     * and stores it under hashCode. The queue counts as finished when the stored results equal
     * cover entries plus editor pictures: with one cover and three pictures, the fourth result
     * finishes it. A result under a key already present overwrites it and does not raise the
     * count.
     */
    public void uploadPicture(final Context context, final Integer hashCode, String path) {
        RequestParams params = new RequestParams(ServiceConfig.UPLOAD_SERVICE);
        params.addBodyParameter("file", new File(path));
        params.addBodyParameter("filename", "1314.jpeg");
        params.addHeader("Content-Type", "multipart/form-data");
        params.addHeader("Content-Disposition", "form-data");
        x.http().post(params, new Callback.CommonCallback<ResponseEntity>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                tv_release.setEnabled(true);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(ResponseEntity result) {
                UploadPicResults uploadPicResults = JsonParseUtils.json2Obj(result.getResult(), UploadPicResults.class);
                uploadPictureContainer.put(hashCode, uploadPicResults);
                if (uris.size() > 0 && uris.size() + mediaAndTextView.getMediaOfPictureDataSetCount() == uploadPictureContainer.size()) { // 全部的封面图片和内容图片都上传成功
                    onUploadPictureQueueFinished();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error resets the button and dialog but leaves the picture flag false, so the
                // moment is not posted in this round even if other uploads succeed.
                tv_release.setEnabled(true);
                dismissProgressDialog();
                Toast.makeText(context, "上传失败！ ", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "upload picture", ex);
            }
        });
    }

    /**
     * Trimmed, so a title made only of spaces counts as missing, and leading or trailing spaces
     * are never sent.
     */
    public String getTitleContent() {
        return title.getText().toString().trim();
    }

    @Override
    public void onChangedOfMedia(View itemView, int position, Uri uri) {
        intepreter = false;
    }

    @Override
    public void onChangedOfDescribe(View itemView, int position, CharSequence content) {
        intepreter = true;
        showMediaPan();
    }

    /**
     * Event for the selected picture panel
     */
    private View.OnClickListener itemOnClick = new View.OnClickListener() {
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

    @Override
    protected void showProgressDialog() {
        progressDialog.setMessage("正在发布，请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void inspectionShare(String code) {
        super.inspectionShare(code);
        if (null != baseShareResult) {
            if (baseShareResult.getStatus() == 1) {
                String imageUriWithConfig = baseShareResult.getIconUrl();
                String titleWithConfig = baseShareResult.getTitle();
                String contentWithConfig = baseShareResult.getContent();
                String shareUrlWithConfig = getUrlOfShareDetail(code);
                if (!StringUtils.isNotEmpty(imageUriWithConfig)) {
                    UploadPicResults coverResults = uploadPictureContainer.get(coverKey.intValue());
                    if (null != coverResults) {
                        imageUriWithConfig = coverResults.getFileUrl();
                    }
                }
                if (!StringUtils.isNotEmpty(titleWithConfig)) {
                    titleWithConfig = getString(R.string.sports_moments_titles);
                }
                if (!StringUtils.isNotEmpty(contentWithConfig)) {
                    contentWithConfig = getString(R.string.sports_moments_content);
                }
                if (null != share) {
                    share.oneKeyShare(new OneKeyShare.OneKeyShareBean(imageUriWithConfig, titleWithConfig, contentWithConfig, shareUrlWithConfig));
                }
            } else { // 只提示错误信息
                String error = baseShareResult.getError();
                if (StringUtils.isNotEmpty(error)) {
                    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    protected void onFinishedOfPublish() {
        super.onFinishedOfPublish();
        isCoverOfVideoQueueFinished = false;
        isPictureQueueFinished = false;
        if (isExtension) {
            Intent finishedintent = new Intent("SPORT_FINISHED_EVENT");
            sendBroadcast(finishedintent);
        }
        Intent intent = new Intent("SPORT_MOMENT_SWITCH_EVENT");
        sendBroadcast(intent);

        Intent refreshIntent = new Intent("SPORT_MOMENT_REFRESH_EVENT");
        sendBroadcast(refreshIntent);
        setResult(Activity.RESULT_OK);

        finish();
    }

    /*============================= Inner Classes =================================*/
    /**
     * Simple extends {@link GestureDetector.SimpleOnGestureListener}
     */
    class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            inspectionScrollViewStatus();
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            inspectionScrollViewStatus();
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    // Draft state of the article being edited
    public class ArticleItemState extends SportState {
        /**
         * Preference key for the number of saved editor items; the items themselves are stored
         * under key_<i>_ keys.
         */
        public static final String KEY_SIZE = "size";

        public ArticleItemState() {
        }
    }
}
