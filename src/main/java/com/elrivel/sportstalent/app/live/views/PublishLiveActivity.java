/*
 * Drives the screen where a user prepares a live broadcast: a square cover image, title, sport
 * tags, location, visibility label, orientation and a grid of selected members. The cover moves
 * through a fixed chain of activity results: camera or gallery, then a 1:1 system crop into
 * cropUri, then TCUploadHelper, then onUploadResult. Publishing stays blocked until onUploadResult
 * reports success. published() either opens the screen-record activity or builds an
 * ApiBeginLiveInput, stores it in the TCUserInfoMgr singleton and opens the push activity. On
 * first use a guide overlay covers the form until it is tapped, and that tap is remembered in
 * activity preferences.
 */
package com.elrivel.sportstalent.app.live.views;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCropActivity;
import com.elrivel.sportstalent.app.base.BaseMediaActivity;
import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.RedPackUserForApi2;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.live.logic.ITCUserInfoMgrListener;
import com.elrivel.sportstalent.app.live.logic.TCUploadHelper;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.live.ui.TCLinkMicLivePushActivity;
import com.elrivel.sportstalent.app.live.ui.TCScreenRecordActivity;
import com.elrivel.sportstalent.app.live.utils.UIUtils;
import com.elrivel.sportstalent.app.location.LocationActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.sportsmoment.SportLabelActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.DataSetUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.utils.UriUtils;
import com.elrivel.sportstalent.widget.RecomentExpertView;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.dvsnier.adapter.AbstractBaseAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the cover and the bound items, as the upload callback for
 * mUploadHelper, and as the observer handed to DataSetUtils. notifyDataSetChanged is also called
 * directly after the member picker returns.
 */
public class PublishLiveActivity extends BaseMediaActivity implements View.OnClickListener,
        TCUploadHelper.OnUploadListener, DataSetUtils.DataSetObservable {

    private static final String TAG = PublishLiveActivity.class.getSimpleName();
    private TCUploadHelper mUploadHelper;
    /**
     * True means no cover upload has succeeded yet. It starts true, so published() refuses until
     * onUploadResult gets code 0, and it is set true again each time a new crop starts uploading.
     */
    private boolean bUploading = true;
    /**
     * Set in onCreate from checkPublishPermission() and checked again by getPicFrom while false;
     * getPicFrom refuses camera and gallery while it stays false.
     */
    private boolean bPermission = false;
    /**
     * Visibility code. switchState replaces it and copies it into localSportState.
     */
    private String currentPublishState;
    /**
     * Collects the chosen tag name and code, location, cover URL and visibility as each is picked
     * in onActivityResult, onUploadResult and switchState.
     */
    protected final BaseCropActivity.SportState localSportState = new BaseCropActivity.SportState();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.live_title)
    EditText tvTitle;
    @BindView(R.id.item_tag)
    RelativeLayout itemTag;
    @BindView(R.id.item_location)
    RelativeLayout itemLocation;
    @BindView(R.id.item_tag_name)
    TextView itemTagName;
    @BindView(R.id.item_location_label)
    TextView itemLocationLabel;
    @BindView(R.id.item_publish)
    RelativeLayout itemPublish;
    @BindView(R.id.live_orientation_container)
    LinearLayout liveOrientationContainer;
    @BindView(R.id.item_container)
    LinearLayout item_container;
    /**
     * Tags returned by SportLabelActivity. The list is sent back as the sport_tag extra when the
     * picker reopens, and published() joins their codes.
     */
    private ArrayList<SportLableList> itemTagBean;
    /**
     * Stays null until a location is picked. published() adds coordinates and address only when
     * StringUtils.isNotEmpty accepts it.
     */
    private LocationBean locationBean;
    @BindView(R.id.item_publish_label)
    TextView itemPublishLabel;
    @BindView(R.id.live_orientation_icon)
    ImageView liveOrientationIcon;
    @BindView(R.id.live_orientation_content)
    TextView liveOrientationContent;

    private ImageView cover;
    private TextView tvPicTip;
    /**
     * Camera output file created in getPicFrom. The CAPTURE_IMAGE_CAMERA result crops from it, so
     * it must survive until that result arrives.
     */
    private Uri fileUri;
    /**
     * Crop output file set in startPhotoZoom and read back when CROP_CHOOSE returns.
     */
    private Uri cropUri;
    private Dialog mPicChsDialog;
    /**
     * Remote cover URL from a successful upload, sent as the cover in ApiBeginLiveInput.
     */
    private String coverUrl;//封面链接地址

    /**
     * Window width in pixels, used to make the cover square and to size the guide overlay.
     */
    private int windowWidth;

    /**
     * Request codes must stay distinct, since onActivityResult dispatches on them alone.
     */
    private static final int CAPTURE_IMAGE_CAMERA = 100;
    private static final int IMAGE_STORE = 200;
    private static final int CROP_CHOOSE = 10;
    private static final int REQUEST_SELECT_TAG = 1001;//选择标签
    private static final int REQUEST_SELECT_LOCATION = 1002;//选择位置
    public static final int LIVE_MEMEBER_SHOW_CODE = 8193;

    /**
     * published() takes the screen-record branch only when this equals 992. Any other value goes
     * to the push activity.
     */
    private int mRecordType = 991;// 录制类型

    /**
     * Sent as the bitrate extra, only on the screen-record branch.
     */
    private int mBitrateType = 1200;
    private Unbinder unbinder;
    @BindView(R.id.rl_set_member_dashang)
    RelativeLayout rl_set_member_dashang;
    private RecomentExpertView recomentExpertView;
    private GridViewAdapter adapter;

    private DataSetUtils dataSetUtils;
    @BindView(R.id.masking_container)
    FrameLayout masking_container;
    @BindView(R.id.masking)
    ImageView masking;
    /**
     * True means landscape. switchOrientation flips it, and published() sends it as
     * publish_orientation and uses it to pick the landscape flag code.
     */
    private boolean orientation;//是否横屏
    private ScrollView sv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_publish);
        // Must run before any @BindView field is touched, such as titleBar on the next line. The
        // returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        titleBar.with(this)
                .setBack("取消", 14f, getResources().getColor(R.color.white), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setTitle("发布直播", 18f, getResources().getColor(R.color.white))
                .setRight("发布", 14f, getResources().getColor(R.color.white), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title bar's right button publishes just like the btn_publish click.
                        published();
                    }
                }).setTitleBackgroundColor(getResources().getColor(R.color.common_orange_Text));
        item_container.setVisibility(View.GONE);
        recomentExpertView = (RecomentExpertView) findViewById(R.id.rev_publish_member);
        initializedRecomentExpertView();
        tvPicTip = (TextView) findViewById(R.id.tv_pic_tip);
        cover = (ImageView) findViewById(R.id.cover);
        windowWidth = AppUtils.getWindowWidth(this);
        // Width and height both equal the window width, so the cover matches the 1:1 crop set in
        // startPhotoZoom.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(windowWidth, windowWidth);
        cover.setLayoutParams(params);
        cover.setOnClickListener(this);
        initPhotoDialog();
        // May raise a permission request and return false. getPicFrom checks again, so permissions
        // granted later are picked up there.
        bPermission = checkPublishPermission();
        // Starts at the code that switchState pairs with the 公开 label.
        currentPublishState = "dzsd4699100110010001";
        sv = (ScrollView) findViewById(R.id.sv);
        // Runs after sv and the bound views exist, because the overlay's layout listener reads
        // rl_set_member_dashang and windowWidth.
        inspectionMasking();
        // Created last. It is used only from onActivityResult once a crop returns.
        mUploadHelper = new TCUploadHelper(this, this);
        liveOrientationContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchOrientation();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Bound views are released before the base class tears down. The member data set is then
        // cleared and destroyed only if it was created.
        unbinder.unbind();
        super.onDestroy();
        if (dataSetUtils != null) {
            dataSetUtils.clear();
            dataSetUtils.onDestroy();
        }
    }

    /**
     * 检查掩盖层
     */
    private final void inspectionMasking() {
        // Shows the guide overlay until the user has tapped it once. getPreferences is private to
        // this activity, so the isGuide flag is not shared with other screens.
        final SharedPreferences sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        boolean isGuide = sharedPreferences.getBoolean("isGuide", false);
        if (isGuide) {
            masking_container.setVisibility(View.GONE);
            masking_container.setKeepScreenOn(false);
            masking.setVisibility(View.GONE);
        } else {
            masking_container.setVisibility(View.VISIBLE);
            // The screen is kept on only while the overlay is visible. Both dismissal paths turn
            // it off again.
            masking_container.setKeepScreenOn(true);
            masking_container.bringToFront();
            masking.setVisibility(View.VISIBLE);
            // Sizes are read in a global layout listener because measured sizes and window
            // positions are zero before the first layout pass.
            masking.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            int[] location = new int[2];
                            rl_set_member_dashang.getLocationInWindow(location);
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) masking.getLayoutParams();
                            final float maskingOfWidth = masking.getMeasuredWidth();
                            final float maskingOfHeight = masking.getMeasuredHeight();
                            // Scales the measured height to the window width while keeping the
                            // aspect ratio. For example, a 540×270 image on a 1080-pixel window
                            // gives 1080×270/540 = 540.
                            float maskingHeight = Math.round(windowWidth * maskingOfHeight / maskingOfWidth);
                            final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                            // The overlay is 8dp narrower than the window.
                            layoutParams.width = (int) (windowWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics));
                            layoutParams.height = (int) maskingHeight;
                            // Places the overlay so it ends near the member row: the row's window
                            // y, minus the overlay's measured height, plus a fixed 85. For
                            // example, y = 1200 and height 300 give a top margin of 985.
                            layoutParams.topMargin = (int) (location[1] - maskingOfHeight + 85.0f);
                            masking.setLayoutParams(layoutParams);
                            float imageViewWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, displayMetrics);
                            float imageViewHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, displayMetrics);
                            float imageViewTopMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 205, displayMetrics);
                            ImageView imageView = new ImageView(PublishLiveActivity.this);
                            FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams((int) imageViewWidth, (int) imageViewHeight);
                            imageViewLayoutParams.topMargin = (int) imageViewTopMargin;
                            // Centres the 120×70dp dismiss image horizontally. On a 1080-pixel
                            // window at density 3 the image is 360 pixels wide, so the left margin
                            // is (1080 − 360) / 2 = 360.
                            imageViewLayoutParams.leftMargin = Math.round((windowWidth - imageViewWidth) / 2.0f);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            imageView.setImageResource(R.drawable.bg_masking_bitmap);
                            imageView.setLayoutParams(imageViewLayoutParams);
                            masking_container.addView(imageView);
                            imageView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // commit writes synchronously, so the flag is saved before the
                                    // overlay hides and inspectionMasking skips the overlay next
                                    // time.
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean("isGuide", true);
                                    editor.commit();
                                    masking_container.setVisibility(View.GONE);
                                    masking_container.setKeepScreenOn(false);
                                }
                            });
                            // 拦截遮罩层上的点击
                            masking_container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            if (Build.VERSION.SDK_INT >= 16) {
                                // The listener is removed after one pass. Without this, every
                                // later layout pass would add another dismiss image.
                                masking.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    });
        }
    }

    private void initializedRecomentExpertView() {
        // The activity is passed in as the observer, and the adapter is built over the list that
        // DataSetUtils exposes.
        dataSetUtils = new DataSetUtils(this);
        adapter = new GridViewAdapter(this, dataSetUtils.getDataSet());
        recomentExpertView.setAdapter(adapter);
    }

    @Override
    public MediaBuilder onMediaConfigurate() {
        return MediaBuilder.build();
    }

    @Override
    public void onMediaResult(Uri uri) {
        super.onMediaResult(uri);
        // After the base handling, the picked media URI is passed to startIntentToGallery.
        startIntentToGallery(uri);
    }

    @Override
    @OnClick({2131690546, 2131689953, 2131690570, 2131689878})
    public void onClick(View v) {
        // Handles clicks from both the annotation ids and the cover listener set in onCreate. Each
        // picker is started for a result that onActivityResult consumes under the matching request
        // code.
        switch (v.getId()) {
            case R.id.btn_publish: {
                published();
            }
            break;
            case R.id.cover: {
                mPicChsDialog.show();
            }
            break;
            case R.id.rl_set_member_dashang: {
                Intent selectedIntent = new Intent(this, SelectLiveMemberActivity.class);
                startActivityForResult(selectedIntent, LIVE_MEMEBER_SHOW_CODE);
            }
            break;
            case R.id.item_location: {
                Intent intent = new Intent(this, LocationActivity.class);
                startActivityForResult(intent, REQUEST_SELECT_LOCATION);
            }
            break;
            case R.id.item_tag: {
                Intent intent = new Intent(this, SportLabelActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("sport_tag", itemTagBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
            break;
            case R.id.item_publish: {
                // The label's current text decides the next state, so each tap flips between the
                // two labels.
                String state = itemPublishLabel.getText().toString().trim();
                switchState(state);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order: first a successful cover upload, then a non-empty title, then
     * the choice of branch. The first failing check shows a toast and nothing is started.
     */
    protected void published() {
        if (bUploading) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        } else if (!StringUtils.isNotEmpty(tvTitle.getText().toString())) {
            Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (mRecordType == 992) {
            // 跳转屏幕录制画面
            Intent intent = new Intent(PublishLiveActivity.this, TCScreenRecordActivity.class);
            intent.putExtra("room_title", TextUtils.isEmpty(tvTitle.getText().toString()) ? TCUserInfoMgr.getInstance().getNickname() : tvTitle.getText().toString());
            intent.putExtra("user_id", TCUserInfoMgr.getInstance().getUserId());
            intent.putExtra("user_nick", TCUserInfoMgr.getInstance().getNickname());
            intent.putExtra("user_headpic", TCUserInfoMgr.getInstance().getHeadPic());
            intent.putExtra("cover_pic", TCUserInfoMgr.getInstance().getCoverPic());
            intent.putExtra("bitrate", mBitrateType);
            startActivity(intent);
            // The screen is finished after launching, so Back does not return to this form.
            finish();
        } else {
            // 跳转推流画面
            Intent intent = new Intent(PublishLiveActivity.this, TCLinkMicLivePushActivity.class);
            ApiBeginLiveInput apiBeginLiveInput = new ApiBeginLiveInput();
            KeyInfo zoo = new KeyInfo();
            // Pairs a key string with the logged-in user's token for the begin-live request.
            zoo.setKey("<API_KEY>");
            zoo.setToken(Manager.getInstance().getUserToken());
            apiBeginLiveInput.setZoo(zoo);
            apiBeginLiveInput.setCover(coverUrl);
            if (StringUtils.isNotEmpty(locationBean)) {
                apiBeginLiveInput.setLatitude(String.valueOf(locationBean.getLatitude()));
                apiBeginLiveInput.setLongitude(String.valueOf(locationBean.getLongitude()));
                apiBeginLiveInput.setAddressName(locationBean.getLocaltionName());
            }
            apiBeginLiveInput.setTitle(tvTitle.getText().toString().trim());
            if (StringUtils.isNotEmpty(itemTagBean)) {
                // Joins tag codes with commas and drops the final comma. For example, codes A and
                // B give "A,B," and then "A,B".
                StringBuilder sbCode = new StringBuilder();
                for (SportLableList item : itemTagBean) {
                    sbCode.append(item.getCode() + ",");
                }
                int lengthCode = sbCode.length();
                if (lengthCode > 0) {
                    String tagCode = sbCode.deleteCharAt(lengthCode - 1).toString();
                    apiBeginLiveInput.setTagCode(tagCode);
                }
            }
            List<LiveMemberOfDaShangBean> dataSet = TCUserInfoMgr.getInstance().getDaShangLiveMember();
            List<RedPackUserForApi2> users = new ArrayList<>();
            if (StringUtils.isNotEmpty(dataSet)) {
                int size = dataSet.size();
                // Walks the member list backwards and uses the 1-based position as the sort
                // number. For three members, entries at index 2, 1 and 0 are added with sort 3, 2
                // and 1. Null entries are skipped, and their number is not reused.
                for (int i = size; i > 0; i--) {
                    LiveMemberOfDaShangBean liveMemberOfDaShangBean = dataSet.get(i - 1);
                    if (liveMemberOfDaShangBean != null) {
                        RedPackUserForApi2 redPackUserForApi2 = new RedPackUserForApi2();
                        redPackUserForApi2.setScale(liveMemberOfDaShangBean.getFencheng());
                        redPackUserForApi2.setSort(i);
                        redPackUserForApi2.setUserCode(liveMemberOfDaShangBean.getUserCode());
                        users.add(redPackUserForApi2);
                    }
                }
            }
            if (orientation) {
                apiBeginLiveInput.setLandScapeFlag("dzsd4699100110010001");
            } else {
                apiBeginLiveInput.setLandScapeFlag("dzsd4699100110010002");
            }
            apiBeginLiveInput.setUsers(users);
            // The request input travels through the TCUserInfoMgr singleton, not through the
            // Intent.
            TCUserInfoMgr.getInstance().setApiBeginLiveInput(apiBeginLiveInput);
            intent.putExtra("room_title", TextUtils.isEmpty(tvTitle.getText().toString()) ? TCUserInfoMgr.getInstance().getNickname() : tvTitle.getText().toString());
            intent.putExtra("user_id", TCUserInfoMgr.getInstance().getUserId());
            intent.putExtra("user_nick", TCUserInfoMgr.getInstance().getNickname());
            intent.putExtra("user_headpic", TCUserInfoMgr.getInstance().getHeadPic());
            intent.putExtra("cover_pic", TCUserInfoMgr.getInstance().getCoverPic());
            // hasDaShang is true when at least one member is selected.
            intent.putExtra("hasDaShang", TCUserInfoMgr.getInstance().getDaShangLiveMember().size() > 0);
            intent.putExtra("publish_orientation", orientation);
            startActivity(intent);
            finish();
        }
    }

    private void initPhotoDialog() {
        // The picker dialog sits at the bottom of the screen and spans the full display width.
        // Each choice dismisses it after starting its request.
        mPicChsDialog = new Dialog(this, R.style.floag_dialog);
        mPicChsDialog.setContentView(R.layout.pic_choose2);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        Window dlgwin = mPicChsDialog.getWindow();
        WindowManager.LayoutParams lp = dlgwin.getAttributes();
        dlgwin.setGravity(Gravity.BOTTOM);
        lp.width = (int) (display.getWidth()); //设置宽度
        mPicChsDialog.getWindow().setAttributes(lp);

        TextView camera = (TextView) mPicChsDialog.findViewById(R.id.chos_camera);
        TextView picLib = (TextView) mPicChsDialog.findViewById(R.id.pic_lib);
        TextView cancel = (TextView) mPicChsDialog.findViewById(R.id.btn_cancel);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(CAPTURE_IMAGE_CAMERA);
                mPicChsDialog.dismiss();
            }
        });
        picLib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPicFrom(IMAGE_STORE);
                mPicChsDialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPicChsDialog.dismiss();
            }
        });
    }

    private void getPicFrom(int type) {
        // Checks permission again before each pick, because the result from onCreate may be stale.
        // If permission is still missing, the pick is refused with a toast.
        if (!bPermission) {
            bPermission = checkPublishPermission();
        }
        if (!bPermission) {
            Toast.makeText(this, getString(R.string.tip_no_permission), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (type) {
            case CAPTURE_IMAGE_CAMERA:
                Intent intent_photo = null;
                // createCoverUri returns null while write-storage permission is missing. Otherwise
                // the camera writes the photo to this file, and the result handler crops from
                // fileUri.
                fileUri = createCoverUri("");
                //系统相机
                intent_photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent_photo.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(intent_photo, CAPTURE_IMAGE_CAMERA);
                break;
            case IMAGE_STORE:
                Intent intent_album = null;
                fileUri = createCoverUri("_select");
                // The gallery result is read from the returned Intent's data URI, not from
                // fileUri.
                intent_album = new Intent(Intent.ACTION_GET_CONTENT);
                intent_album.setType("image/*");
                startActivityForResult(intent_album, IMAGE_STORE);
                break;
            default:
                break;
        }
    }

    private boolean checkPublishPermission() {

        // On API 23 and above, collects whichever of storage, camera and phone-state permissions
        // are not yet granted. If any are missing, it requests them under code 2 and returns false
        // without waiting for the user's answer. Below API 23 it returns true.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            List<String> permissions = new ArrayList<String>();
            // WRITE EXTERNAL STORAGE
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // CAMERA
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            // READ PHONE STATE
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    private Uri createCoverUri(String type) {
        Uri imageUri = null;
        String filename = null;
        // Builds the file name from the user id plus a suffix. For example, user 123 with "_crop"
        // gives 123_crop.jpg in the goto folder of external storage, so each kind of pick reuses
        // one file.
        filename = TCUserInfoMgr.getInstance().getUserId() + type + ".jpg";
        String path = Environment.getExternalStorageDirectory() + "/goto";
        File outputImage = new File(path, filename);
        // Without write permission, it requests the permission and returns null.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    2);
        } else {
            try {
                // Any old file is deleted and an empty one is created. An IOException is only
                // printed, and the Uri is still returned.
                if (outputImage.exists()) {
                    outputImage.delete();
                }
                outputImage.getParentFile().mkdirs();
                outputImage.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            imageUri = Uri.fromFile(outputImage);
        }

        return imageUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, so a cancelled picker, camera or crop leaves the
        // current state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAPTURE_IMAGE_CAMERA:
                    startPhotoZoom(fileUri);
                    break;
                case IMAGE_STORE:
                    String path;
                    // How the returned URI is resolved to a path depends on the API level. A null
                    // path skips cropping.
                    if (Build.VERSION.SDK_INT >= 19) {
                        path = UIUtils.getPath(this, data.getData());
                    } else {
                        path = UriUtils.getPath(this, data.getData());
                    }

                    if (path != null) {
                        File file = new File(path);
                        startPhotoZoom(Uri.fromFile(file));
                    }
                    break;
                case CROP_CHOOSE:
                    tvPicTip.setVisibility(View.GONE);
                    // Clearing the image first resets the view's stored URI. Without this,
                    // setImageURI would not reload, because the crop file path repeats on every
                    // pick.
                    cover.setImageBitmap(null);
                    cover.setImageURI(cropUri);
                    bUploading = true;
                    // Publishing is blocked again until onUploadResult reports this upload's
                    // outcome.
                    mUploadHelper.uploadCover_(cropUri.getPath());
                    break;
                case LIVE_MEMEBER_SHOW_CODE:
                    notifyDataSetChanged();
                    // Refreshes the grid, then stores a new list built from the current members in
                    // TCUserInfoMgr. published() later reads that list.
                    TCUserInfoMgr.getInstance().setDaShangLiveMember(new ArrayList<LiveMemberOfDaShangBean>(dataSetUtils.getDataSet()));
                    break;
                default:
                    break;
            }
            // Tag and location results are handled outside the switch, after it has run.
            if (requestCode == REQUEST_SELECT_TAG) {
                // Builds a comma-joined display name and code string for the tags. For example,
                // names Run and Swim give "Run,Swim". An empty list replaces itemTagBean but
                // leaves the label text as it was.
                itemTagBean = data.getParcelableArrayListExtra("sport_tag");
                if (StringUtils.isNotEmpty(itemTagBean)) {
                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbCode = new StringBuilder();
                    for (SportLableList item : itemTagBean) {
                        sb.append(item.getName() + ",");
                        sbCode.append(item.getCode() + ",");
                    }
                    int length = sb.length();
                    int lengthCode = sbCode.length();
                    if (length > 0) {
                        String tagName = sb.deleteCharAt(length - 1).toString();
                        itemTagName.setText(tagName);
                        localSportState.setTagName(tagName);
                    }
                    if (lengthCode > 0) {
                        String tagCode = sbCode.deleteCharAt(lengthCode - 1).toString();
                        localSportState.setTagCode(tagCode);
                    }
                }
            } else if (requestCode == REQUEST_SELECT_LOCATION) {
                // locationBean is replaced even when the name is empty. The label and
                // localSportState change only when a name is present.
                locationBean = (LocationBean) data.getParcelableExtra("location_name");
                if (locationBean != null && StringUtils.isNotEmpty(locationBean.getLocaltionName())) {
                    String localtionName = locationBean.getLocaltionName();
                    itemLocationLabel.setText(localtionName);
                    localSportState.setLocaltionName(localtionName);
                    localSportState.setLatitude(locationBean.getLatitude());
                    localSportState.setLongitude(locationBean.getLongitude());
                }
            }
        }
    }

    /**
     * Asks the system crop activity for a 1:1 crop scaled to 400×400 JPEG. The result is written
     * to cropUri instead of returned as data, and the CROP_CHOOSE result reads that file.
     */
    public void startPhotoZoom(Uri uri) {
        cropUri = createCoverUri("_crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 400);
        intent.putExtra("outputY", 400);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CROP_CHOOSE);
    }

    @Override
    public void onUploadResult(int code, String url) {
        // Code 0 marks success. Publishing is unblocked, and the URL is kept for the begin-live
        // request and in localSportState. Any other code leaves bUploading true, so a new cover
        // must be uploaded.
        if (code == 0) {
            bUploading = false;
            Toast.makeText(this, getString(R.string.publish_upload_success), Toast.LENGTH_SHORT).show();
            localSportState.setCoverPath(url);
            coverUrl = url;
            // The URL is also saved as the user's cover picture, and both callbacks of this
            // request are ignored.
            TCUserInfoMgr.getInstance().setUserCoverPic(url, new ITCUserInfoMgrListener() {
                @Override
                public void OnQueryUserInfo(int error, String errorMsg) {

                }

                @Override
                public void OnSetUserInfo(int error, String errorMsg) {

                }
            });
        } else {
            Toast.makeText(this, getString(R.string.publish_upload_cover_failed), Toast.LENGTH_SHORT).show();
        }
    }

    protected final void switchState(String state) {
        // Accepts either a label text or a code. A label flips to the opposite state, and a code
        // sets its own state. For any other input the state stays the same, but it is still copied
        // into localSportState.
        if ("公开".equals(state)) {
            itemPublishLabel.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        } else if ("私密".equals(state)) {
            itemPublishLabel.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010001".equals(state)) {
            itemPublishLabel.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010002".equals(state)) {
            itemPublishLabel.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        }
        localSportState.setState(currentPublishState);
    }

    @Override
    public void notifyDataSetChanged() {
        if (adapter != null) {
            // The adapter is refreshed only after initializedRecomentExpertView has created it.
            adapter.notifyDataSetChanged();
        }
        // Scrolling is posted so it runs after the grid has been laid out with the new rows.
        handler.post(new Runnable() {
            @Override
            public void run() {
                sv.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    protected final void switchOrientation() {
        // Flips the landscape flag and updates the icon and label to match.
        if (orientation) {
            liveOrientationIcon.setImageResource(R.drawable.live_orientation_v);
            liveOrientationContent.setText("竖屏");
            orientation = false;
        } else {
            liveOrientationIcon.setImageResource(R.drawable.live_orientation_h);
            liveOrientationContent.setText("横屏");
            orientation = true;
        }
    }

    /**
     * recomentExpertView  adapter
     */
    static class ViewHolder {
        @BindView(R.id.image_iv)
        CircleImageView imageIv;
        @BindView(R.id.person_expert_image)
        ImageView person_expert_image;
        @BindView(R.id.nickName)
        TextView nickName;

        /**
         * Binding happens at construction through the generated ViewBinder. The holder is stored
         * in the row's tag, so recycled rows skip the view lookups.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The adapter is an inner class because it loads images with the activity as context.
     */
    public class GridViewAdapter extends AbstractBaseAdapter<LiveMemberOfDaShangBean> {
        public GridViewAdapter(Context context) {
            super(context);
        }

        public GridViewAdapter(Context context, List<LiveMemberOfDaShangBean> dataSet) {
            super(context, dataSet);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflates a row and its holder only when there is no recycled view. Otherwise it
            // reuses the holder from the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_publish_live_member, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            LiveMemberOfDaShangBean item = (LiveMemberOfDaShangBean) getItem(position);
            // Loads the member's avatar, with a default head image as the placeholder.
            ImageLoaderUtil.LoadImage(PublishLiveActivity.this, item.getAboutHead(), R.drawable.dafault_head, viewHolder.imageIv);
            String type = item.getType();
            // Two type codes pick two badge drawables. Any other value, or an empty one, hides the
            // badge, which must be set explicitly because recycled rows keep their earlier
            // visibility.
            if (StringUtils.isNotEmpty(type)) {// 专家或企业显示认证标识
                if ("dzsd4107100310010002".equals(type)) {
                    viewHolder.person_expert_image.setVisibility(View.VISIBLE);
                    viewHolder.person_expert_image.setImageResource(R.drawable.common_large_authentication);
                } else if ("dzsd4107100310010003".equals(type)) {
                    viewHolder.person_expert_image.setVisibility(View.VISIBLE);
                    viewHolder.person_expert_image.setImageResource(R.drawable.icon_qiyebig);
                } else {
                    viewHolder.person_expert_image.setVisibility(View.GONE);
                }
            } else {
                viewHolder.person_expert_image.setVisibility(View.GONE);
            }
            viewHolder.nickName.setText(item.getNickName());
            return convertView;
        }
    }
}
