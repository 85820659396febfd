/*
 * Lets the user publish a recorded video as a sports moment with a cover, a title, tags, a
 * location, a visibility setting and a reward setting. The form's values are mirrored into
 * localSportState as they change, and they are saved to the "SPORT_MOMENT_OF_VIDEO" preferences
 * when the user keeps a draft on exit, then restored at the next start. Publishing runs as a chain
 * of callbacks: the video upload, then the cover upload, then a JSON post to the publish service,
 * with each stage started only from the previous stage's success. When the post succeeds, the
 * draft is erased, sharing is started with the returned code, and broadcasts are sent before the
 * screen closes.
 */
package com.elrivel.sportstalent.app.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.base.BaseCropActivity;
import com.elrivel.sportstalent.app.base.BaseMediaActivity;
import com.elrivel.sportstalent.app.bean.LocationBean;
import com.elrivel.sportstalent.app.bean.ReleaseSportBean;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.bean.SportsBaseResult;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.bean.Zoo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.location.LocationActivity;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.sportsmoment.SportLabelActivity;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.OneKeyShare;
import com.elrivel.sportstalent.widget.TitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The screen takes "video_url", "time", "video_image" and the optional "label_name"/"label_code"
 * from its starting intent, and uses inherited helpers for dialogs, media picking, sharing and
 * preferences.
 */
public class PublishVideoActivity extends BaseMediaActivity {

    /**
     * Request code for LocationActivity; onActivityResult matches it to read the chosen
     * LocationBean.
     */
    private static final int REQUEST_LOCATION_TAG = 16;

    private Unbinder unbinder;
    /**
     * Video path from the intent, or from the saved draft. It is opened in an external player on
     * tap and handed to the video upload.
     */
    private String video_url = "";
    /**
     * Local image path of the video's first frame. setVideoSource decodes it, and it is passed
     * along with the video upload.
     */
    private String video_cover;
    /**
     * Formatted duration such as "2:05". It is null only when a restored draft lacks the key, and
     * setVideoSource then shows a toast instead of a preview.
     */
    private String time;
    private FrameLayout flvideo;
    private ImageView videofirstframe;
    private TitleBar titleBar;
    private ImageView convertbackground;
    private TextView convertbackgroundlabel;

    @BindView(R.id.item_dashang)
    RelativeLayout itemDashang;
    @BindView(R.id.item_dashang_label)
    TextView itemDashangLabel;

    /**
     * Set only by executedImageWithPath. The upload button refuses to start while it is empty.
     */
    private String pic_local_path;
    /**
     * Remote URL returned by the video upload. It is sent as the video URL in the publish detail.
     */
    private String video_url_;

    private TextView item_location_label;
    private EditText et_publish_title;

    /**
     * Request code for SportLabelActivity; its result replaces itemTag.
     */
    private static final int REQUEST_SELECT_TAG = 9;
    private TextView tvtimelabeltime;
    /**
     * Selected tags, seeded with one entry in extension mode. At publish, their codes take
     * precedence over any tag code in localSportState.
     */
    private ArrayList<SportLableList> itemTag;
    private TextView item_tag_name;
    /**
     * Set only by a location result. When non-null, it wins over the restored location at publish
     * time.
     */
    private LocationBean locationBean;
    /**
     * Cover upload result. Its file URL becomes the moment cover and the video cover, and it is
     * the fallback share image.
     */
    private UploadPicResults coverResults;
    /**
     * Visibility code sent as the share scope; switchState keeps it and the label in step.
     */
    private String currentPublishState;
    /**
     * Reward code sent as the red pack flag; switchDaShangState keeps it and the label in step.
     */
    private String currentDashangState;
    private TextView item_publish_label;

    /**
     * Mirror of the form. onSaveState writes this object, not the views, so each form change must
     * also be set here.
     */
    protected final VideoItemState localSportState = new VideoItemState();

    private OneKeyShare share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video);

        unbinder = ButterKnife.bind(this);

        tvtimelabeltime = (TextView) findViewById(R.id.tv_time_label_time);
        item_location_label = (TextView) findViewById(R.id.item_location_label);

        flvideo = ((FrameLayout) findViewById(R.id.fl_video));
        videofirstframe = ((ImageView) findViewById(R.id.video_first_frame));
        convertbackgroundlabel = ((TextView) findViewById(R.id.convert_background_label));
        convertbackground = (ImageView) findViewById(R.id.convert_background);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        item_tag_name = (TextView) findViewById(R.id.item_tag_name);
        et_publish_title = ((EditText) findViewById(R.id.et_publish_title));

        // Each edit copies the whole title into localSportState, so a draft saved on exit carries
        // the latest text.
        et_publish_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                localSportState.setTitle(getTitleContent());
            }
        });

        // The back arrow goes through the same exit dialog as the hardware back key, so the draft
        // choice is always offered.
        titleBar.with(this).setBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        }).setTitle("果冻秒拍").setRight("上传", 18.0F, getResources().getColor(R.color.common_sport_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a missing cover stops the upload before the title is looked
                // at. Only when both are present does the chain start with startUpload.
                MobclickAgent.onEvent(PublishVideoActivity.this, "101001");
                if (!StringUtils.isNotEmpty(pic_local_path)) {
                    Toast.makeText(PublishVideoActivity.this, "请选择封面", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isNotEmpty(et_publish_title.getText().toString())) {

                    Toast.makeText(PublishVideoActivity.this, "请输入标题", Toast.LENGTH_SHORT).show();

                    return;
                }
                // The dialog stays up across all three stages. Each failure path, and the final
                // post's onFinished, dismisses it.
                showProgressDialog();
                startUpload();
            }
        });

        convertbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectedPopupWindow();
            }
        });

        RelativeLayout item_tag = (RelativeLayout) findViewById(R.id.item_tag);
        item_tag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishVideoActivity.this,
                        SportLabelActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current selection, which is null when nothing has been chosen yet, so
                // the label screen can show it.
                bundle.putParcelableArrayList("sport_tag", itemTag);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
            }
        });

        LinearLayout item_publish = (LinearLayout) findViewById(R.id.item_publish);
        item_publish_label = (TextView) findViewById(R.id.item_publish_label);
        item_publish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The label shows the current visibility, and switchState flips it: clicking while
                // the label reads "公开" switches to "私密" and code ...0002.
                String state = item_publish_label.getText().toString()
                        .trim();
                switchState(state);
            }
        });

        findViewById(R.id.item_location).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PublishVideoActivity.this, LocationActivity.class);
                startActivityForResult(intent, REQUEST_LOCATION_TAG);
            }
        });
        share = ((OneKeyShare) findViewById(R.id.share));
        Intent intent = getIntent();
        if (intent != null) {
            labelName = intent.getStringExtra("label_name");
            labelCode = intent.getStringExtra("label_code");
            // Extension mode needs both extras non-empty; one empty value leaves isExtension at
            // its inherited value.
            if (StringUtils.isNotEmpty(labelName) && StringUtils.isNotEmpty(labelCode)) {
                isExtension = true;
            }
        }

        video_url = getIntent().getStringExtra("video_url");
        // A missing "time" extra defaults to 0, which formats as "0:00".
        time = formatLongToTimeStr(getIntent().getLongExtra("time", 0L));
        video_cover = getIntent().getStringExtra("video_image");

        setVideoSource();
        flvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        "android.intent.action.VIEW");
                intent.setDataAndType(Uri.parse(video_url),
                        "video/mp4");
                startActivity(intent);
            }
        });
        // In extension mode the passed label becomes the single preselected tag, so it is sent
        // even if the user never opens the tag screen.
        if (isExtension) {
            itemTag = new ArrayList<>();
            SportLableList itemBeanTag = new SportLableList();

            itemBeanTag.setName(labelName);
            itemBeanTag.setCode(labelCode);
            itemTag.add(itemBeanTag);
            item_tag_name.setText(itemBeanTag.getName());
        }


        // Both settings start at ...0001, which switchState and switchDaShangState show as "公开"
        // and "接受打赏". A restored draft may override them below.
        currentPublishState = "dzsd4699100110010001";
        currentDashangState = "dzsd4699100110010001";


        localSportState.setState(currentPublishState);
        localSportState.setRedPackFlag(currentDashangState);

        localSportState.setTagName(labelName);
        localSportState.setTagCode(labelCode);
        localSportState.setExtension(isExtension);

        // All draft keys live in this one preferences file. Restoring happens only when a previous
        // exit set "save" to true.
        sharedPreferences = obtainSharedPreferences("SPORT_MOMENT_OF_VIDEO");

        boolean hasSaveStatus = sharedPreferences.getBoolean("save", false);
        if (hasSaveStatus) {
            onRestoreState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onBackClick(DialogInterface dialog, int which) {
        // -1 is DialogInterface.BUTTON_POSITIVE. The positive button keeps the draft and any other
        // button erases it, and both paths then finish.
        super.onBackClick(dialog, which);

        MobclickAgent.onEvent(this, "101002");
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

    /**
     * Writes every draft field in one commit. Latitude and longitude are narrowed from double to
     * float here, so the restored coordinates can lose precision.
     */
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
        edit.putFloat("latitude", new Float(localSportState.getLatitude()));
        edit.putFloat("longitude", new Float(localSportState.getLongitude()));
        edit.putString("state", localSportState.getState());
        edit.putString("coverPath", localSportState.getCoverPath());
        // The video fields come from the activity's own fields rather than localSportState, under
        // the key constants declared on VideoItemState.
        edit.putString(VideoItemState.KEY_VIDEO_URL, video_url);
        edit.putString(VideoItemState.KEY_VIDEO_TIME, time);
        edit.putString(VideoItemState.KEY_VIDEO_COVER, video_cover);
        edit.putString("redPackFlag", localSportState.getRedPackFlag());


        edit.commit();
    }

    /**
     * Reads every draft key with an empty or zero default, pushes the values into localSportState,
     * and then rebuilds the views from them.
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
        float latitude = sharedPreferences.getFloat("latitude", 0.0f);
        float longitude = sharedPreferences.getFloat("longitude", 0.0f);
        String state = sharedPreferences.getString("state", "");
        String coverPath = sharedPreferences.getString("coverPath", "");
        String redPackFlag = sharedPreferences.getString("redPackFlag", "");

        // These three default to null rather than "", so a draft without a duration makes
        // setVideoSource show its toast.
        video_url = sharedPreferences.getString(VideoItemState.KEY_VIDEO_URL, null);
        time = sharedPreferences.getString(VideoItemState.KEY_VIDEO_TIME, null);
        video_cover = sharedPreferences.getString(VideoItemState.KEY_VIDEO_COVER, null);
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
        localSportState.setRedPackFlag(redPackFlag);
        // Only a path starting with "/" is restored as the cover. This also sets pic_local_path,
        // so the restored cover passes the upload check.
        if (StringUtils.isNotEmpty(coverPath) && coverPath.startsWith("/")) {
            executedImageWithPath(coverPath);
        }
        if (StringUtils.isNotEmpty(title)) {
            et_publish_title.setText(title);
            // Puts the cursor after the restored text.
            et_publish_title.setSelection(title.length());
        }

        item_tag_name.setText(tagName);

        if (StringUtils.isNotEmpty(locationName)) {
            item_location_label.setText(locationName);
        } else {
            item_location_label.setText(getString(R.string.sports_location_content));
        }
        // Stored codes hit the code branches of the switch methods. An empty stored value matches
        // no branch, keeps the current code, and writes it back into localSportState.
        switchState(state);
        switchDaShangState(redPackFlag);

        setVideoSource();
    }

    /**
     * Decodes a local file into a Bitmap. It returns null for an empty path or a missing file, and
     * returns whatever decodeStream gives for unreadable data; the stream is closed in every case.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        if (StringUtils.isNotEmpty(url)) {
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(url);
                bitmap = BitmapFactory.decodeStream(fis);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    @Override
    public MediaBuilder onMediaConfigurate() {
        return MediaBuilder.build(new int[]{1, 1}, true);
    }

    /**
     * Second stage: uploads the chosen cover, and only its success leads on to the publish post.
     */
    private void uploadPic() {
        AliYunManager.getInstance().uploadAvatar(pic_local_path, new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults results) {
                coverResults = results;
                // 提交发布信息
                enqueuePublishWithData();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // A cover failure ends the chain here. The uploaded video URL stays in video_url_,
                // but nothing reuses it until the user presses upload again, which restarts at the
                // video.
                dimissProgressDialog();
                Toast.makeText(PublishVideoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Third stage: builds the ReleaseSportBean from the form and the two upload results,
     * serializes it with Gson, and posts it.
     */
    private void enqueuePublishWithData() {

        ReleaseSportBean releaseSportBean = new ReleaseSportBean();
        ReleaseSportBean.MomentBean momentBean = new ReleaseSportBean.MomentBean();

        // Fixed type codes sent with every video moment.
        momentBean.setBusiType("dzsd4107100110020001");
        momentBean.setContentType("dzsd4107100110030005");
        if (locationBean != null) {
            momentBean.setLocaltionName(locationBean.getLocaltionName());
            // Location is sent as "latitude,longitude". Without a picked or restored location, both
            // fields go out as empty strings.
            momentBean.setLocation(locationBean.getLatitude() + "," + locationBean.getLongitude());
        } else if (StringUtils.isNotEmpty(localSportState.getLocaltionName())) {
            momentBean.setLocaltionName(localSportState.getLocaltionName());
            momentBean.setLocation(localSportState.getLatitude() + "," + localSportState.getLongitude());
        } else {
            momentBean.setLocaltionName("");
            momentBean.setLocation("");
        }
        // The visibility and reward codes go out exactly as the switch methods last left them.
        momentBean.setShareScope(currentPublishState);
        momentBean.setRedPackFlag(currentDashangState);
        momentBean.setStatus("dzsd4699100110010001");
        // coverResults is non-null here because this method is called only from the cover upload's
        // success callback.
        momentBean.setCover(coverResults.getFileUrl());
        // Codes are joined with commas and the trailing comma is removed, so codes "a" and "b"
        // become "a,b". With no tag selected or restored, the tag code is left unset.
        if (StringUtils.isNotEmpty(itemTag)) {
            StringBuilder sb = new StringBuilder();
            for (SportLableList item : itemTag) {
                sb.append(item.getCode() + ",");
            }
            int length = sb.length();
            if (length > 0) {
                momentBean.setTagCode(sb.deleteCharAt(length - 1).toString());
            }
        } else if (StringUtils.isNotEmpty(localSportState.getTagCode())) {
            momentBean.setTagCode(localSportState.getTagCode());
        }

        momentBean.setTitle(getTitleContent());
        ReleaseSportBean.MomentDetailInfoBean momentDetailInfoBean = new ReleaseSportBean.MomentDetailInfoBean();
        momentDetailInfoBean.setVideoUrl(video_url_);
        momentDetailInfoBean.setVideoCover(coverResults.getFileUrl());

        releaseSportBean.setMoment(momentBean);
        releaseSportBean.setMomentDetailInfo(momentDetailInfoBean);
        // Attaches the user token from Manager to the request body.
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        releaseSportBean.setZoo(zoo);

        Gson gson = new Gson();
        String json = gson.toJson(releaseSportBean);
        // the request body carries the user token, so it is not logged
        LogUtil.d(TAG, "release published");


        // The JSON is sent as the body parameter "input", with a JSON content type on both the
        // header and the part.
        RequestParams params = new RequestParams(ServiceConfig.POST_PUBLISHED_TEXT_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", json, "application/json");

        x.http().post(params, new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                dimissProgressDialog();
                LogUtil.d(TAG, s);
                if (s != null) {
                    SportsBaseResult sportsBaseResult = JsonParseUtils.json2Obj(s, SportsBaseResult.class);
                    // Status 1 means published, and 801 shows the server's error text. Any other
                    // status only dismisses the dialog, leaving the form and the draft as they
                    // are.
                    if (sportsBaseResult.getStatus() == 1) {
                        Toast.makeText(PublishVideoActivity.this, "发布成功", Toast.LENGTH_SHORT).show();

                        // The draft is erased before sharing and finishing, so a later start does
                        // not restore a published moment.
                        onRemoveState();
                        onKeyShare(sportsBaseResult.getCode());
                        onFinishedOfPublish();
                    } else if (sportsBaseResult.getStatus() == 801) {
                        Toast.makeText(PublishVideoActivity.this, sportsBaseResult.getError(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dimissProgressDialog();
                Toast.makeText(PublishVideoActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException e) {
                dimissProgressDialog();
            }

            // Runs after success or error, so the dialog is closed even when the other callbacks
            // did not close it.
            @Override
            public void onFinished() {
                dimissProgressDialog();
            }
        });

    }

    @NonNull
    protected String getTitleContent() {
        return et_publish_title.getText().toString();
    }

    @Override
    public void onMediaResult(Uri uri) {
        super.onMediaResult(uri);
        // A non-null picked media Uri is handed on to startIntentToGallery.
        if (uri != null) {
            startIntentToGallery(uri);
        }
    }

    /**
     * Divides the value by 1,000,000,000 to get whole seconds and formats them as minutes:seconds.
     * For example, 125,000,000,000 gives 125 s, which is 2 minutes and 5 seconds, "2:05". Minutes
     * are not capped, so 3,725 s gives "62:05".
     */
    private String formatLongToTimeStr(Long duration) {
        int minute = 0;

        int second = (int) (duration / 1000 / 1000 / 1000);

        // Under 60 seconds the minute stays 0; for example 42 s gives "0:42".
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        return (minute + ":" + getTwoLength(second));
    }

    private String getTwoLength(final int data) {
        // Pads single digits, so 5 becomes "05" and 12 stays "12".
        return data < 10 ? "0" + data : "" + data;
    }

    /**
     * First stage: uploads the video together with its frame image. Its success records the remote
     * URL and starts the cover upload.
     */
    private void startUpload() {
        AliYunManager.getInstance().upLoadVideo(this, video_url, video_cover, new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults results) {
                video_url_ = results.getFileUrl();
                uploadPic();
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                dimissProgressDialog();
                // Video failures are reported through the handler message 1, which handleMessage
                // turns into a toast.
                Message msg = handler.obtainMessage();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and for them the data intent is read without a null
        // check.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_TAG) {
                // Names and codes are joined with commas, with the last comma dropped. For
                // example, tags named "a" and "b" display as "a,b", and their codes are stored the
                // same way.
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
            } else if (requestCode == REQUEST_LOCATION_TAG) {
                // The bean is kept even when its name is empty. In that case the label and
                // localSportState are not updated, yet publishing still uses this bean's
                // coordinates and its empty name.
                locationBean = data.getParcelableExtra("location_name");
                if (locationBean != null) {
                    if (StringUtils.isNotEmpty(locationBean.getLocaltionName())) {
                        String localtionName = locationBean.getLocaltionName();
                        item_location_label.setText(localtionName);
                        localSportState.setLocaltionName(localtionName);
                        localSportState.setLatitude(locationBean.getLatitude());
                        localSportState.setLongitude(locationBean.getLongitude());

                    }
                }
            } else if (requestCode == 4) {
                if (resultCode == RESULT_OK) {
                    // For request code 4, the path that getIntentUrl reads from the result becomes
                    // the new cover.
                    String path = getIntentUrl(data);
                    executedImageWithPath(path);

                }
            }
        }
    }

    /**
     * Shows the image as the cover, hides the placeholder label, and records the path both for the
     * upload check and for the draft.
     */
    private void executedImageWithPath(String path) {
        File file = new File(path);
        convertbackgroundlabel.setVisibility(View.GONE);
        convertbackground.setVisibility(View.VISIBLE);
        convertbackground.setImageURI(Uri.fromFile(file));
        pic_local_path = Uri.fromFile(file).getPath();

        if (StringUtils.isNotEmpty(pic_local_path)) {
            localSportState.setCoverPath(pic_local_path);
        }
    }

    /**
     * Message 1 comes from a failed video upload. Other messages go to the base class.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(this, "上传视频失败！", Toast.LENGTH_SHORT).show();
                break;
            default:
                super.handleMessage(msg);
                break;
        }
    }

    /**
     * Flips the reward setting in the same way as the visibility row, using the label's current
     * text.
     */
    @OnClick({R.id.item_dashang})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.item_dashang:

                String daShangState = itemDashangLabel.getText().toString()
                        .trim();
                switchDaShangState(daShangState);
                break;

            default:
                break;
        }
    }

    /**
     * Shows the duration and the first-frame image. A null duration skips both and shows a toast
     * instead.
     */
    protected void setVideoSource() {
        if (time != null) {
            tvtimelabeltime.setText(time);
            videofirstframe.setImageBitmap(getLoacalBitmap(video_cover));
        } else {
            Toast.makeText(this, "视频文件超过5分钟", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts either a label text from a click, which flips the setting, or a stored code from
     * restore, which is applied as it is. Code ...0001 shows "接受打赏" and ...0002 shows "关闭打赏".
     * Input that matches no branch leaves the code unchanged but still writes it back to
     * localSportState.
     */
    protected final void switchDaShangState(String state) {
        if ("接受打赏".equals(state)) {
            itemDashangLabel.setText("关闭打赏");
            currentDashangState = "dzsd4699100110010002";
        } else if ("关闭打赏".equals(state)) {
            itemDashangLabel.setText("接受打赏");
            currentDashangState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010001".equals(state)) {
            itemDashangLabel.setText("接受打赏");
            currentDashangState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010002".equals(state)) {
            itemDashangLabel.setText("关闭打赏");
            currentDashangState = "dzsd4699100110010002";
        }

        localSportState.setRedPackFlag(currentDashangState);
    }

    /**
     * Visibility counterpart of switchDaShangState, with the same two input kinds: code ...0001
     * shows "公开" and ...0002 shows "私密". Input that matches no branch keeps the current code.
     */
    protected final void switchState(String state) {
        if ("公开".equals(state)) {
            item_publish_label.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        } else if ("私密".equals(state)) {
            item_publish_label.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010001".equals(state)) {
            item_publish_label.setText("公开");
            currentPublishState = "dzsd4699100110010001";
        } else if ("dzsd4699100110010002".equals(state)) {
            item_publish_label.setText("私密");
            currentPublishState = "dzsd4699100110010002";
        }

        localSportState.setState(currentPublishState);
    }

    /**
     * Closes the progress dialog in addition to the base handling.
     */
    @Override
    public void onUnavailable() {
        super.onUnavailable();
        dimissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Draft state with extra video fields. Its key constants name the video entries in the
     * preferences file, while the activity saves and restores its own video fields under them.
     */
    public class VideoItemState extends BaseCropActivity.SportState {
        public static final String KEY_VIDEO_URL = "videoUrl";
        public static final String KEY_VIDEO_TIME = "duration";
        public static final String KEY_VIDEO_COVER = "videoImage";
        private String videoUrl;
        private String time;
        private String videoImage;

        public VideoItemState() {
            super();
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getVideoImage() {
            return videoImage;
        }

        public void setVideoImage(String videoImage) {
            this.videoImage = videoImage;
        }


    }

    /**
     * After the base call, builds the share content from baseShareResult. An empty icon falls back
     * to the cover URL, and an empty title or content falls back to string resources. A non-1
     * status shows the error text if there is one.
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

                // The fallback needs coverResults; without it, the configured image value is
                // passed on as it is.
                if (!StringUtils.isNotEmpty(imageUriWithConfig) && coverResults != null) {
                    imageUriWithConfig = coverResults.getFileUrl();
                }
                if (!StringUtils.isNotEmpty(titleWithConfig)) {
                    titleWithConfig = getString(R.string.sports_moments_titles);
                }
                if (!StringUtils.isNotEmpty(contentWithConfig)) {
                    contentWithConfig = getString(R.string.sports_moments_content);
                }
                if (share != null) {
                    share.oneKeyShare(new OneKeyShare.OneKeyShareBean(imageUriWithConfig, titleWithConfig, contentWithConfig, shareUrlWithConfig));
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
     * Closes the screen after a successful publish, first notifying listeners through broadcasts.
     */
    @Override
    protected void onFinishedOfPublish() {
        super.onFinishedOfPublish();
        // Only extension mode sends the finished event, before the switch and refresh events.
        if (isExtension) {
            Intent finishedintent = new Intent("SPORT_FINISHED_EVENT");
            sendBroadcast(finishedintent);
        }

        // The result is set before finish() so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        //运动圈切换
        Intent intent = new Intent("SPORT_MOMENT_SWITCH_EVENT");
        sendBroadcast(intent);

        // 刷新
        Intent intentOfRefresh = new Intent("SPORT_MOMENT_REFRESH_EVENT");
        sendBroadcast(intentOfRefresh);
        finish();
    }

}
