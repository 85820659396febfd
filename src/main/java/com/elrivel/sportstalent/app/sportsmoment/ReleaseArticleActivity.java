/*
 * Lets the user compose a picture post from one image, text, tags, a location, a visibility flag
 * and a tipping flag, and then publish it. Publishing starts only when an image is set. It
 * compresses the image and uploads it through AliYunManager. Only when the upload reports status
 * "1" is the post built as JSON around the returned file URL and sent to
 * ServiceConfig.SERVICE_SPORT_MOMENT. A success status clears the draft, starts sharing and closes
 * the screen with broadcasts. Edits to text, tags, location, flags and cover are mirrored into
 * localSportState, which is written to preferences when the user keeps a draft on leaving and
 * restored in onCreate.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.utils.UriUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.OneKeyShare;
import com.elrivel.sportstalent.widget.TitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;

/**
 * 发表图文
 */
public class ReleaseArticleActivity extends BaseMediaActivity {


    /**
     * Request code for SportLabelActivity, whose result carries the chosen tags under "sport_tag".
     */
    private static final int REQUEST_SELECT_TAG = 1001;


    /**
     * Request code for LocationActivity, whose result carries a LocationBean under
     * "location_name".
     */
    private static final int REQUEST_SELECT_LOCATION = 1002;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.article_image)
    ImageView articleImage;

    @BindView(R.id.article_content)
    EditText articleContent;

    @BindView(R.id.item_tag)
    RelativeLayout itemTag;

    @BindView(R.id.item_tag_name)
    TextView itemTagName;

    @BindView(R.id.item_location)
    RelativeLayout itemLocation;

    @BindView(R.id.item_location_label)
    TextView itemLocationLabel;


    @BindView(R.id.item_publish)
    LinearLayout itemPublish;

    @BindView(R.id.item_publish_label)
    TextView itemPublishLabel;

    @BindView(R.id.item_dashang)
    RelativeLayout itemDashang;

    @BindView(R.id.item_dashang_label)
    TextView itemDashangLabel;

    /**
     * Share widget that inspectionShare hands the finished share card to after a successful
     * publish.
     */
    @BindView(R.id.share)
    OneKeyShare share;

    /**
     * Image of the post; the publish button refuses to start while this is null. It is static, so
     * it is held by the class rather than by one instance.
     */
    protected static Uri uri;
    private Unbinder unbinder;

    /**
     * Selected tags, built from the intent label, a restored draft or the tag picker result. They
     * are sent as comma-joined codes and passed back to SportLabelActivity as the current
     * selection.
     */
    private ArrayList<SportLableList> itemTagBean;

    /**
     * Location picked in this session. It stays null until LocationActivity returns one, and when
     * set it is preferred over the draft location at publish time.
     */
    private LocationBean locationBean;

    /**
     * Result of the last image upload; its file URL becomes the post cover and the fallback share
     * image.
     */
    private UploadPicResults uploadPicResults;

    /**
     * Code sent as redPackFlag; after onCreate only switchDaShangState changes it.
     */
    private String currentDashangState;
    /**
     * Code sent as shareScope; after onCreate only switchState changes it.
     */
    private String currentPublishState;

    /**
     * Draft mirror of what the user has entered; onSaveState writes it to preferences and
     * onRestoreState fills it back.
     */
    protected final BaseCropActivity.SportState localSportState = new BaseCropActivity.SportState();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_article);
        // Binding has to follow setContentView so the bound fields find their views; the Unbinder
        // is released in onDestroy.
        unbinder = ButterKnife.bind(this);

        titleBar.with(this)
                .setBack(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showExitDialog();
                    }
                })
                .setTitle("发图文")
                .setRight("发布", 14, getResources().getColor(R.color.common_sport_title), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Analytics event for the publish tap, sent even when no image is set.
                        MobclickAgent.onEvent(ReleaseArticleActivity.this,"100901");

                        // Only the image is required; empty text, no tags and no location are all
                        // allowed.
                        if (uri == null) {
                            Toast.makeText(ReleaseArticleActivity.this, "请添加图片", Toast.LENGTH_SHORT).show();
                        } else {
                            // Disabling the button blocks repeated taps while the upload and post
                            // run; the failure paths and the post callbacks enable it again.
                            titleBar.getRightView().setEnabled(false);
                            showProgressDialog();
                            enqueuePublished();
                        }
                    }
                });

        articleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on each edit, including the setText in onRestoreState, so the draft content
                // follows the field.
                localSportState.setContent(articleContent.getText().toString());
            }
        });

        // 读取传入的标签和图片
        Intent intent = getIntent();
        if (intent != null) {
            // An incoming tag counts only when both name and code are non-empty. That marks the
            // screen as an extension, which pre-selects the tag and later sends
            // SPORT_FINISHED_EVENT.
            labelName = intent.getStringExtra("label_name");
            labelCode = intent.getStringExtra("label_code");

            if (StringUtils.isNotEmpty(labelName) && StringUtils.isNotEmpty(labelCode)) {
                isExtension = true;
            }

            // May be null when no image was passed; setArticleImageView then leaves the image view
            // unchanged.
            uri = intent.getParcelableExtra("uri");
            setArticleImageView(uri);
        }

        if (isExtension) {
            // Single pre-selected tag from the intent, shown by its name.
            itemTagBean = new ArrayList<SportLableList>();
            SportLableList itemBeanTag = new SportLableList();

            itemBeanTag.setName(labelName);
            itemBeanTag.setCode(labelCode);

            itemTagBean.add(itemBeanTag);

            itemTagName.setText(itemBeanTag.getName());
        }

        // Both flags start at the same code, which switchState and switchDaShangState map to the
        // labels 公开 and 接受打赏.
        currentPublishState = "dzsd4699100110010001";
        currentDashangState = "dzsd4699100110010001";

        // Seeds the draft with the starting values, so a save made right away still has a state, a
        // flag and a tag.
        localSportState.setState(currentPublishState);
        localSportState.setRedPackFlag(currentDashangState);
        localSportState.setTagName(labelName);
        localSportState.setTagCode(labelCode);

        localSportState.setExtension(isExtension);

        if (uri != null) {
            // The draft keeps a file path rather than the Uri, so onRestoreState can rebuild a
            // file Uri from it.
            localSportState.setCoverPath(UriUtils.getPath(this, uri));
        }

        // 存储
        sharedPreferences = obtainSharedPreferences("SPORT_MOMENT_OF_PICTURE");
        // A saved draft is restored after the intent extras are applied, so its values win in
        // localSportState, the views and itemTagBean. The isExtension field keeps the value
        // from the intent.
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
    public void onBackPressed() {
        // The back key goes through the same exit dialog as the title bar arrow, and the answer
        // arrives in onBackClick.
        showExitDialog();
    }

    @Override
    public void onBackClick(DialogInterface dialog, int which) {
        super.onBackClick(dialog, which);

        MobclickAgent.onEvent(this,"100902");

        // The positive button keeps the draft for the next open, and any other button calls
        // onRemoveState. The activity finishes either way.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("save", true);
            // commit writes synchronously, so the flag is stored before finish runs.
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
        // onCreate checks this flag to decide whether to restore a draft.
        edit.putBoolean("save", true);

        edit.putBoolean("isExtension", isExtension);
        edit.putString("content", localSportState.getContent());
        edit.putString("tagName", localSportState.getTagName());
        edit.putString("tagCode", localSportState.getTagCode());
        edit.putString("localtionName", localSportState.getLocaltionName());
        // Preferences have no double type, so coordinates are narrowed to float and keep about
        // seven significant digits; for example, 116.397128 comes back close to 116.39713.
        edit.putFloat("latitude", new Float(localSportState.getLatitude()));
        edit.putFloat("longitude", new Float(localSportState.getLongitude()));
        edit.putString("state", localSportState.getState());
        edit.putString("coverPath", localSportState.getCoverPath());
        edit.putString("redPackFlag", localSportState.getRedPackFlag());

        edit.commit();
    }

    @Override
    public void onRestoreState() {
        super.onRestoreState();

        // Every key has a default, so a partly written draft restores as empty strings and zero
        // coordinates.
        boolean extension = sharedPreferences.getBoolean("isExtension", false);
        String content = sharedPreferences.getString("content", "");
        String tagName = sharedPreferences.getString("tagName", "");
        String tagCode = sharedPreferences.getString("tagCode", "");
        String localtionName = sharedPreferences.getString("localtionName", "");
        float latitude = sharedPreferences.getFloat("latitude", 0);
        float longitude = sharedPreferences.getFloat("longitude", 0);
        String state = sharedPreferences.getString("state", "");
        String coverPath = sharedPreferences.getString("coverPath", "");
        String redPackFlag = sharedPreferences.getString("redPackFlag", "");

        localSportState.setExtension(extension);
        localSportState.setContent(content);
        localSportState.setTagName(tagName);
        localSportState.setTagCode(tagCode);
        localSportState.setLocaltionName(localtionName);
        localSportState.setLatitude(new Double(latitude));
        localSportState.setLongitude(new Double(longitude));
        localSportState.setState(state);
        localSportState.setCoverPath(coverPath);
        localSportState.setRedPackFlag(redPackFlag);

        // 恢复显示
        articleContent.setText(content);
        // The name text is shown as stored, commas included.
        itemTagName.setText(tagName);
        if (StringUtils.isNotEmpty(tagCode)) {
            itemTagBean = new ArrayList<SportLableList>();
            // Codes and names were saved comma-joined in the same order and are paired back by
            // index. A missing name becomes empty, so codes "a,b" with names "X" give the tags X/a
            // and ""/b.
            String[] codes = tagCode.split(",");
            String[] names = tagName.split(",");
            for (int i = 0; i < codes.length; i++) {
                SportLableList restoredTag = new SportLableList();
                restoredTag.setName(i < names.length ? names[i] : "");
                restoredTag.setCode(codes[i]);
                itemTagBean.add(restoredTag);
            }
        }
        // An empty name means no location was chosen, so the default prompt text is shown.
        if (StringUtils.isNotEmpty(localtionName)) {
            itemLocationLabel.setText(localtionName);
        } else {
            itemLocationLabel.setText(getString(R.string.sports_location_content));
        }
        // The saved values are codes, so these calls take the code branches and set labels that
        // match them.
        switchState(state);
        switchDaShangState(redPackFlag);

        // Only an absolute path is turned back into a file Uri; an empty or other path leaves the
        // uri set in onCreate.
        if (StringUtils.isNotEmpty(coverPath) && coverPath.startsWith("/", 0)) {
            uri = Uri.fromFile(new File(coverPath));
            setArticleImageView(uri);
        }

    }

    protected void enqueuePublished() {
        // Publishing begins with the picture upload, and the data post runs from the upload's
        // success callback.
        enqueuePublishedWithPicture();
    }

    private void enqueuePublishedWithPicture() {
        // ImageLoaderUtil writes a reduced copy of the chosen image, and that copy, not the
        // original, is what gets uploaded.
        String absolutePathByUri = getAbsolutePathByUri(uri);

        Bitmap bitmap = ImageLoaderUtil.transform(this, absolutePathByUri);
        String compressAbsolutePath = ImageLoaderUtil.saveImageToFile(bitmap);
        // A null path means the copy could not be written, so the publish ends here and the button
        // becomes usable again.
        if (compressAbsolutePath == null) {
            dimissProgressDialog();
            titleBar.getRightView().setEnabled(true);
            Toast.makeText(this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            return;
        }

        // The upload runs asynchronously, and the rest of the publish continues from these
        // callbacks.
        AliYunManager.getInstance().uploadPicture(compressAbsolutePath, new OnUploadPictureResourceListener() {
            @Override
            public void onSuccess(UploadPicResults uploadPicResults) {
                // The progress dialog closes when the upload returns, before the data post begins.
                dimissProgressDialog();
                ReleaseArticleActivity.this.uploadPicResults = uploadPicResults;

                // The upload status is compared as the string "1". Any other value keeps the user
                // on this screen and shows the upload error if one was given.
                if ("1".equals(uploadPicResults.getStatus())) {
                    onUploadPictureQueueFinished();
                } else {
                    titleBar.getRightView().setEnabled(true);
                    String error = uploadPicResults.getError();
                    if (StringUtils.isNotEmpty(error)) {
                        Toast.makeText(ReleaseArticleActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                dimissProgressDialog();
                titleBar.getRightView().setEnabled(true);
                Toast.makeText(ReleaseArticleActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onUploadPictureQueueFinished() {
        enqueuePublishWithData();
    }

    private void enqueuePublishWithData() {
        ReleaseSportBean releaseSportBean = new ReleaseSportBean();

        ReleaseSportBean.MomentBean moment = new ReleaseSportBean.MomentBean();
        // Fixed business-type and content-type codes for a picture post.
        moment.setBusiType("dzsd4107100110020001");
        moment.setContentType("dzsd4107100110030004");

        // uploadPicResults is set in the upload callback just before this runs; without a file URL
        // the method throws instead of posting.
        if (uploadPicResults != null && StringUtils.isNotEmpty(uploadPicResults.getFileUrl())) {
            moment.setCover(uploadPicResults.getFileUrl());
        } else {
            throw new NullPointerException("the current cover url is not empty.");
        }

        // Each code is followed by a comma and the last comma is dropped, so codes A and B become
        // "A,B".
        if (StringUtils.isNotEmpty(itemTagBean)) {
            StringBuilder sb = new StringBuilder();
            for (SportLableList sportLableList : itemTagBean) {
                sb.append(sportLableList.getCode() + ",");
            }

            int length = sb.length();
            if (length > 0) {
                moment.setTagCode(sb.deleteCharAt(length - 1).toString());
            }
        }

        if (locationBean != null) {
            moment.setLocaltionName(locationBean.getLocaltionName());
            // Sent as "latitude,longitude", for example "39.9,116.4". Taken from a location
            // picked in this session, else from a restored draft.
            moment.setLocation(locationBean.getLatitude() + "," + locationBean.getLongitude());
        } else if (StringUtils.isNotEmpty(localSportState.getLocaltionName())) {
            // The draft fallback needs a non-empty location name, and its coordinates have passed
            // through float in preferences.
            moment.setLocaltionName(localSportState.getLocaltionName());
            moment.setLocation(localSportState.getLatitude() + "," + localSportState.getLongitude());
        }

        // Visibility and tipping go out as the current codes, which the toggles and a restored
        // draft set.
        moment.setShareScope(currentPublishState);
        moment.setRedPackFlag(currentDashangState);
        // The status is fixed to the same code that both flags start with.
        moment.setStatus("dzsd4699100110010001");

        ReleaseSportBean.MomentDetailInfoBean momentDetailInfo = new ReleaseSportBean.MomentDetailInfoBean();
        String content = articleContent.getText().toString();
        // Empty text leaves the content unset in the detail bean.
        if(StringUtils.isNotEmpty(content)) {
            momentDetailInfo.setContent(content);
        }

        releaseSportBean.setMomentDetailInfo(momentDetailInfo);
        releaseSportBean.setMoment(moment);

        // Zoo carries a key and the signed-in user's token along with the request.
        Zoo zoo = new Zoo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        releaseSportBean.setZoo(zoo);

        Gson gson = new Gson();
        String jsonString = gson.toJson(releaseSportBean);
        LogUtil.d(TAG, "release published");


        RequestParams params = new RequestParams(ServiceConfig.SERVICE_SPORT_MOMENT);
        params.addHeader("content-type", "application/json");
        // The JSON travels as a body parameter named input, marked as JSON.
        params.addBodyParameter("input", jsonString, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dimissProgressDialog();
                // The dialog and the button are reset on every response, before the result is
                // read.
                titleBar.getRightView().setEnabled(true);

                if (result != null) {
                    // The server status here is an int, and 1 means success; the returned code is
                    // used to build the share link.
                    SportsBaseResult sportsBaseResult = JsonParseUtils.json2Obj(result, SportsBaseResult.class);
                    if (sportsBaseResult.getStatus() == 1) {

                        Toast.makeText(ReleaseArticleActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        // After success the draft is removed and sharing starts with the returned
                        // code. onFinishedOfPublish then sends the broadcasts and closes the
                        // screen.
                        onRemoveState();
                        onKeyShare(sportsBaseResult.getCode());
                        onFinishedOfPublish();
                    } else {
                        String error = sportsBaseResult.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(ReleaseArticleActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dimissProgressDialog();
                titleBar.getRightView().setEnabled(true);

                Toast.makeText(ReleaseArticleActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public MediaBuilder onMediaConfigurate() {
        return MediaBuilder.build();
    }

    @Override
    public void onMediaResult(Uri uri) {
        super.onMediaResult(uri);
        // A picked image Uri is passed to startIntentToGallery rather than shown directly.
        startIntentToGallery(uri);
    }

    /**
     * Decodes bounds only first, to get the size without allocating pixels. Example with a 1080 px
     * wide window and a 4000x3000 photo: display height is 1080/4000*3000 = 810, inSampleSize is
     * round(4000/1080) = 4, so the decode is about 1000x750, then it is scaled to 1080x810.
     * The sample size divides by a fixed 1080, not by the window width, and
     * the decoder may round a size that is not a power of two down.
     */
    protected void setArticleImageView(Uri uri) {
        // A null Uri, or one whose path resolves empty, leaves the image view as it was.
        if (uri != null) {
            String filePathByUri = getAbsolutePathByUri(uri);

            if (StringUtils.isNotEmpty(filePathByUri)) {

                LogUtil.d(TAG, filePathByUri);
                int windowWidth = AppUtils.getWindowWidth(this);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePathByUri, options);

                float outWidth = options.outWidth;
                float outHeight = options.outHeight;

                // Height at the full window width that keeps the aspect ratio, computed from the
                // original size read above.
                float measureHight = (windowWidth / outWidth) * outHeight;

                if (outWidth > windowWidth) {
                    // Sampling applies only to images wider than the window. Narrower ones decode
                    // at full size and are shown as decoded.
                    options.inSampleSize = Math.round(outWidth / 1080);
                }
                options.inJustDecodeBounds = false;

                Bitmap decodeFile = BitmapFactory.decodeFile(filePathByUri, options); // 生成一个指定大小的图片

                int degree = ImageLoaderUtil.readPictureDegree(filePathByUri); // 获取图片的角度
                // Turns the bitmap by the degree read from the file so it displays upright.
                Bitmap rotateBitmap = ImageLoaderUtil.rotaingImageView(degree, decodeFile);

                int dstHeight = (int) measureHight;
                if (outWidth > windowWidth) {
                    // The scaled copy goes into the view, and then the rotated source is recycled.
                    Bitmap newBitmap = Bitmap.createScaledBitmap(rotateBitmap, windowWidth, dstHeight, true); //生成指定大小的图片
                    articleImage.setImageBitmap(newBitmap);
                    rotateBitmap.recycle();
                } else {
                    articleImage.setImageBitmap(rotateBitmap);
                }

                // The cast requires the image to sit in a LinearLayout. The view is sized to the
                // window width and the computed height.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) articleImage.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = windowWidth;
                    layoutParams.height = dstHeight;
                    articleImage.setLayoutParams(layoutParams);
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // On each focus change the image box is reset to full width with a height equal to the
        // window width, a square that replaces the height set in setArticleImageView.
        ViewGroup.LayoutParams layoutParams = articleImage.getLayoutParams();
        int windowWidth = AppUtils.getWindowWidth(this);
        if (layoutParams != null) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = windowWidth;
        } else {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, windowWidth);
        }
        articleImage.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.article_image, R.id.item_tag, R.id.item_location, R.id.item_publish, R.id.item_dashang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.article_image:
                // Tapping the image opens the picker popup from the base class.
                showSelectedPopupWindow();
                break;
            case R.id.item_tag:
                Intent intent = new Intent(this, SportLabelActivity.class);
                Bundle bundle = new Bundle();
                // The current tags go along so the picker can show them as selected; the value is
                // null when none were chosen.
                bundle.putParcelableArrayList("sport_tag", itemTagBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_SELECT_TAG);
                break;
            case R.id.item_location:
                Intent executeIntent = new Intent(this, LocationActivity.class);
                startActivityForResult(executeIntent, REQUEST_SELECT_LOCATION);
                break;

            case R.id.item_publish:
                // The shown label, not the stored code, drives the toggle, so showing 公开 switches
                // to 私密 and its code.
                String state = itemPublishLabel.getText().toString().trim();
                switchState(state);
                break;
            case R.id.item_dashang:
                // Same toggle for tipping: 接受打赏 switches to 关闭打赏, and 关闭打赏 switches back.
                String daShangState = itemDashangLabel.getText().toString().trim();
                switchDaShangState(daShangState);
                break;
        }
    }

    protected final void switchDaShangState(String state) {
        // A shown label flips the flag, and a server code sets the matching label. Any other text
        // leaves the flag unchanged but still writes it to the draft.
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

    protected final void switchState(String state) {
        // Same two kinds of input as switchDaShangState, for visibility. For example, "公开" gives
        // the label 私密 and the code ending 0002, and the code ending 0001 gives the label 公开.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_TAG) {
                // The returned list replaces the selection. The shown name and draft tags change
                // only when StringUtils.isNotEmpty accepts the list.
                itemTagBean = data.getParcelableArrayListExtra("sport_tag");

                if (StringUtils.isNotEmpty(itemTagBean)) {

                    StringBuilder sb = new StringBuilder();
                    StringBuilder sbCode = new StringBuilder();
                    for (SportLableList sportLableList : itemTagBean) {
                        // Names and codes are joined in the same order, which onRestoreState
                        // relies on to pair them back by index.
                        sb.append(sportLableList.getName() + ",");
                        sbCode.append(sportLableList.getCode() + ",");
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
                // The bean is kept even without a name, but only a named location updates the
                // label and the draft.
                locationBean = data.getParcelableExtra("location_name");

                if (locationBean != null && StringUtils.isNotEmpty(locationBean.getLocaltionName())) {

                    String localtionName = locationBean.getLocaltionName();
                    itemLocationLabel.setText(localtionName);

                    localSportState.setLocaltionName(localtionName);
                    localSportState.setLatitude(locationBean.getLatitude());
                    localSportState.setLongitude(locationBean.getLongitude());
                }

            } else if (requestCode == 4) {

                if (resultCode == RESULT_OK) {
                    // For request code 4 the result path becomes the new image, which is shown at
                    // once and stored in the draft as a file path.
                    String path = getIntentUrl(data);
                    File file = new File(path);
                    uri = Uri.fromFile(file);
                    setArticleImageView(uri);

                    localSportState.setCoverPath(path);
                }
            }
        }

        // The share SDK receives every result, whatever the request code or outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resolves a content Uri to a file path by reading the media store's data column; the cursor
     * is closed in finally whatever happens.
     */
    @Deprecated
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    protected void inspectionShare(String code) {
        super.inspectionShare(code);
        // baseShareResult is filled by the super call. Status 1 builds the share card, and any
        // other status shows its error if there is one.
        if (baseShareResult != null) {
            if (baseShareResult.getStatus() == 1) {
                String imageUri = baseShareResult.getIconUrl(); // 有可能为空
                String title = baseShareResult.getTitle();
                String content = baseShareResult.getContent();
                String shareUrl = getUrlOfShareDetail(code);

                // Empty fields fall back: the icon to the uploaded cover URL or null, and the
                // title and content to the app's string resources.
                if (!StringUtils.isNotEmpty(imageUri)) {
                    if (StringUtils.isNotEmpty(uploadPicResults)) {
                        imageUri = uploadPicResults.getFileUrl();
                    } else {
                        imageUri = null;
                    }
                }

                if (!StringUtils.isNotEmpty(title)) {
                    title = getString(R.string.sports_moments_title);
                }

                if (!StringUtils.isNotEmpty(content)) {
                    content = getString(R.string.sports_moments_content);
                }

                if (share != null) {
                    share.oneKeyShare(new OneKeyShare.OneKeyShareBean(imageUri, title, content, shareUrl));
                }

            } else {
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
        // Only a screen opened with a full tag from the intent sends the finished event; the
        // switch and refresh events go out on every publish.
        if (isExtension) {
            Intent finishedintent = new Intent("SPORT_FINISHED_EVENT");
            sendBroadcast(finishedintent);
        }

        Intent intentSwitch = new Intent("SPORT_MOMENT_SWITCH_EVENT");
        sendBroadcast(intentSwitch);

        Intent intent = new Intent("SPORT_MOMENT_REFRESH_EVENT");
        sendBroadcast(intent);

        // RESULT_OK tells the caller that a post was published.
        setResult(RESULT_OK);
        finish();
    }
}
