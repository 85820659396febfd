/*
 * Runs a sign-up screen with three selectable categories: two individual ones that share one form
 * and a team one whose form has four members. On start it asks the server which categories are
 * open, already taken or full, and uses the answer to pick the first tab and panel. On submit it
 * validates the visible form, uploads each photo through AliYunManager, then posts one JSON order
 * whose entries carry the uploaded file URLs. If the reply has status "1" it sends a WeChat pay
 * request. The fields state, sex, photo_state, the photo paths and the upload results carry data
 * between click handlers, the media callback and the network callbacks.
 */
package com.elrivel.sportstalent.app.login;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseMediaActivity;
import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.CheckSingTypeResultInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.SingUpRequestInfo;
import com.elrivel.sportstalent.app.bean.SingUpResultInfo;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.utils.UriUtils;
import com.elrivel.sportstalent.app.wap.PlotWebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException;
import com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;

/**
 * One instance is the click listener for every tappable view, and onClick tells them apart by view
 * id; BaseMediaActivity supplies the photo picker (showSelectedPopupWindow, onMediaResult), the
 * progress dialog and hideKeyboard used below.
 */
public class SignUpActivity extends BaseMediaActivity implements View.OnClickListener {
    /**
     * ll_single and ll_group hold the individual and team forms; ll_weibaoming wraps the form area
     * shown for an open category, while ll_yibaoming and ll_yibaoman are the alternative panels,
     * the latter labelled through tv_no_baoming and tv_no_baoming_en.
     */
    private LinearLayout ll_single,ll_single_zhuanye,ll_single_yeyu,ll_tuanti,ll_group,ll_weibaoming,ll_yibaoming,ll_yibaoman,ll_chakan;
    private TextView tv_no_baoming,tv_no_baoming_en,tv_tuanti_tishi;
    /**
     * Selected category: 1 or 2 pick the individual form and 3 the team form. onClick and the
     * status callback set it, and chageStateUI, sendHomeModelRequest and getSingUpinfo read it,
     * where any value other than 1 or 2 is handled as the team case.
     */
    private int state = 1;

    private ImageView iv_male,iv_female,iv_photo,iv_photo_g_1,iv_photo_g_2,iv_photo_g_3,iv_photo_g_4;
    private  TextView tv_tuanti,tv_single_zhuanye,tv_single_yeyu,tv_price,tv_tijiao;
    /**
     * 1 when the male icon is selected, 0 for female; getSingUpinfo maps it to a sex code only for
     * the individual entry, so team members ignore it.
     */
    private int sex = 1;
    /**
     * Photo slot that the next onMediaResult fills: 0 is the individual photo and 1 to 4 the team
     * members. It must be set before the picker opens, because the result arrives later with only
     * the Uri.
     */
    private int photo_state = 0;
    /**
     * Count of team photo uploads that succeeded in the current batch; it is reset to 0 before
     * each batch, and the order request is sent when it reaches exactly 4.
     */
    private int uploadPicResult_num = 0;
    /**
     * Number of the current team upload batch. Callbacks from an earlier batch are ignored.
     */
    private int upload_batch = 0;

    /**
     * Runs in a fixed order: app registration, layout inflation, view lookups and listener wiring,
     * and last the status request whose callback renders the initial tab and panel.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat SDK needs the app registered before sendReq is used in WXPay; msgApi already
        // exists here because it is created in a field initializer during construction.
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        setContentView(R.layout.activity_singup);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.with(this)
                .setTitle("2016 Beijing ThrowDown", 17.0F, getResources().getColor(R.color.common_sport_nick));

        ll_single = (LinearLayout) findViewById(R.id.ll_single);
        ll_group = (LinearLayout) findViewById(R.id.ll_group);
        et_groupname = (EditText) findViewById(R.id.et_groupname);
        tv_tuanti_tishi = (TextView) findViewById(R.id.tv_tuanti_tishi);
        et_name = (EditText) findViewById(R.id.et_name);
        et_age = (EditText) findViewById(R.id.et_age);
        et_height = (EditText) findViewById(R.id.et_height);
        et_weight = (EditText) findViewById(R.id.et_weight);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_email = (EditText) findViewById(R.id.et_email);
        et_cf_experience = (EditText) findViewById(R.id.et_cf_experience);
        et_representative_box = (EditText) findViewById(R.id.et_representative_box);
        et_name_g_1 = (EditText) findViewById(R.id.et_name_g_1);
        et_age_g_1 = (EditText) findViewById(R.id.et_age_g_1);
        et_height_g_1 = (EditText) findViewById(R.id.et_height_g_1);
        et_weight_g_1 = (EditText) findViewById(R.id.et_weight_g_1);
        et_phone_g_1 = (EditText) findViewById(R.id.et_phone_g_1);
        et_email_g_1 = (EditText) findViewById(R.id.et_email_g_1);
        et_cf_experience_g_1 = (EditText) findViewById(R.id.et_cf_experience_g_1);
        et_representative_box_g_1 = (EditText) findViewById(R.id.et_representative_box_g_1);
        et_name_g_2 = (EditText) findViewById(R.id.et_name_g_2);
        et_age_g_2 = (EditText) findViewById(R.id.et_age_g_2);
        et_height_g_2 = (EditText) findViewById(R.id.et_height_g_2);
        et_weight_g_2 = (EditText) findViewById(R.id.et_weight_g_2);
        et_phone_g_2 = (EditText) findViewById(R.id.et_phone_g_2);
        et_email_g_2 = (EditText) findViewById(R.id.et_email_g_2);
        et_cf_experience_g_2 = (EditText) findViewById(R.id.et_cf_experience_g_2);
        et_representative_box_g_2 = (EditText) findViewById(R.id.et_representative_box_g_2);
        et_name_g_3 = (EditText) findViewById(R.id.et_name_g_3);
        et_age_g_3 = (EditText) findViewById(R.id.et_age_g_3);
        et_height_g_3 = (EditText) findViewById(R.id.et_height_g_3);
        et_weight_g_3 = (EditText) findViewById(R.id.et_weight_g_3);
        et_phone_g_3 = (EditText) findViewById(R.id.et_phone_g_3);
        et_email_g_3 = (EditText) findViewById(R.id.et_email_g_3);
        et_cf_experience_g_3 = (EditText) findViewById(R.id.et_cf_experience_g_3);
        et_representative_box_g_3 = (EditText) findViewById(R.id.et_representative_box_g_3);
        et_name_g_4 = (EditText) findViewById(R.id.et_name_g_4);
        et_age_g_4 = (EditText) findViewById(R.id.et_age_g_4);
        et_height_g_4 = (EditText) findViewById(R.id.et_height_g_4);
        et_weight_g_4 = (EditText) findViewById(R.id.et_weight_g_4);
        et_phone_g_4 = (EditText) findViewById(R.id.et_phone_g_4);
        et_email_g_4 = (EditText) findViewById(R.id.et_email_g_4);
        et_cf_experience_g_4 = (EditText) findViewById(R.id.et_cf_experience_g_4);
        et_representative_box_g_4 = (EditText) findViewById(R.id.et_representative_box_g_4);

        // Photo views are CircleImageView instances kept in ImageView fields; each is clickable so
        // onClick can open the picker for its slot.
        iv_photo = (CircleImageView) findViewById(R.id.iv_photo);
        iv_photo.setOnClickListener(this);

        iv_photo_g_1 = (CircleImageView) findViewById(R.id.iv_photo_g_1);
        iv_photo_g_1.setOnClickListener(this);

        iv_photo_g_2 = (CircleImageView) findViewById(R.id.iv_photo_g_2);
        iv_photo_g_2.setOnClickListener(this);

        iv_photo_g_3 = (CircleImageView) findViewById(R.id.iv_photo_g_3);
        iv_photo_g_3.setOnClickListener(this);

        iv_photo_g_4 = (CircleImageView) findViewById(R.id.iv_photo_g_4);
        iv_photo_g_4.setOnClickListener(this);

        iv_male = (ImageView) findViewById(R.id.iv_male);
        iv_male.setOnClickListener(this);
        iv_female = (ImageView) findViewById(R.id.iv_female);
        iv_female.setOnClickListener(this);
        tv_single_zhuanye = (TextView) findViewById(R.id.tv_single_zhuanye);
        tv_single_yeyu = (TextView) findViewById(R.id.tv_single_yeyu);
        tv_tuanti = (TextView) findViewById(R.id.tv_tuanti);
        tv_price = (TextView) findViewById(R.id.tv_price);

        tv_tijiao = (TextView) findViewById(R.id.tv_tijiao);
        tv_tijiao.setOnClickListener(this);

        ll_single_zhuanye = (LinearLayout) findViewById(R.id.ll_single_zhuanye);
        ll_single_zhuanye.setOnClickListener(this);

        ll_single_yeyu = (LinearLayout) findViewById(R.id.ll_single_yeyu);
        ll_single_yeyu.setOnClickListener(this);

        ll_tuanti = (LinearLayout) findViewById(R.id.ll_tuanti);
        ll_tuanti.setOnClickListener(this);

        ll_weibaoming = (LinearLayout) findViewById(R.id.ll_weibaoming);
        ll_yibaoming = (LinearLayout) findViewById(R.id.ll_yibaoming);
        ll_yibaoman = (LinearLayout) findViewById(R.id.ll_yibaoman);
        tv_no_baoming = (TextView) findViewById(R.id.tv_no_baoming);
        tv_no_baoming_en = (TextView) findViewById(R.id.tv_no_baoming_en);
        ll_chakan = (LinearLayout) findViewById(R.id.ll_chakan);
        ll_chakan.setOnClickListener(this);
        // Called after every view field is assigned, because its success callback writes to
        // tv_price, the tab texts and all panel layouts.
        checkSingTypeRequest();

    }

    /**
     * Per-category status codes from is_baoming (see its comment), filled by
     * checkSingTypeRequest's success callback. Until that reply arrives they are 0, so tapping a
     * tab early calls chageStateUI with type 0 and shows the full-registration panel.
     */
    private int listBean_1,listBean_2,listBean_3;
    /**
     * Each branch updates the shared fields first and then acts on them, so the picker callback,
     * chageStateUI and the submit path all see the new values.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            // photo_state is set before the picker opens so onMediaResult stores the chosen image
            // in photo_path and iv_photo.
            case R.id.iv_photo:
                // 单独选取头像
                photo_state = 0;
                showSelectedPopupWindow();
                hideKeyboard();
                break;

            case R.id.ll_single_zhuanye:
                // 报名CF专业组
                state = 1;
                chageStateUI(listBean_1,"dzsd4107100510020001");
                break;
            case R.id.ll_single_yeyu:
                // 报名CF业余组
                state = 2;
                chageStateUI(listBean_2,"dzsd4107100510020002");
                break;
            case R.id.ll_tuanti:
                // 报名团体
                state = 3;
                chageStateUI(listBean_3,"dzsd4107100510020003");
                break;
            // Only the icon pair and sex change; the form fields keep their contents.
            case R.id.iv_male:
                // 选择性别 男
                sex = 1;
                iv_male.setImageResource(R.drawable.male_s_2x);
                iv_female.setImageResource(R.drawable.female_n_2x);
                break;
            case R.id.iv_female:
                // 选择性别 女
                sex = 0;

                iv_male.setImageResource(R.drawable.male_n_2x);
                iv_female.setImageResource(R.drawable.female_s_2x);
                break;
            // Team photo slots 1 to 4 follow the same pattern as the individual photo, each with
            // its own photo_state value.
            case R.id.iv_photo_g_1:
                // 上传照片
                photo_state = 1;
                showSelectedPopupWindow();
                hideKeyboard();
                break;
            case R.id.iv_photo_g_2:
                // 上传照片
                photo_state = 2;
                showSelectedPopupWindow();
                hideKeyboard();
                break;
            case R.id.iv_photo_g_3:
                // 上传照片
                photo_state = 3;
                showSelectedPopupWindow();
                hideKeyboard();
                break;
            case R.id.iv_photo_g_4:
                // 上传照片
                photo_state = 4;
                showSelectedPopupWindow();
                hideKeyboard();
                break;
            case R.id.tv_tijiao:
                // 提交报名请求
                if (state == 3){
                    if (!StringUtils.isNotEmpty(et_groupname.getText().toString())){
                        Toast.makeText(this,"团队名称不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_name_g_1.getText().toString())){
                        Toast.makeText(this,"队员1姓名不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(photo_path_g_1)){
                        Toast.makeText(this,"队员1照片不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_age_g_1.getText().toString())){
                        Toast.makeText(this,"队员1年龄不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_height_g_1.getText().toString())){
                        Toast.makeText(this,"队员1身高不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_weight_g_1.getText().toString())){
                        Toast.makeText(this,"队员1体重不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_phone_g_1.getText().toString())){
                        Toast.makeText(this,"队员1电话不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_email_g_1.getText().toString())){
                        Toast.makeText(this,"队员1邮件不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isEmail(et_email_g_1.getText().toString())){
                        Toast.makeText(this,"队员1邮件格式不对!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_name_g_2.getText().toString())){
                        Toast.makeText(this,"队员2姓名不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(photo_path_g_2)){
                        Toast.makeText(this,"队员2照片不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_age_g_2.getText().toString())){
                        Toast.makeText(this,"队员2年龄不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_height_g_2.getText().toString())){
                        Toast.makeText(this,"队员2身高不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_weight_g_2.getText().toString())){
                        Toast.makeText(this,"队员2体重不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_phone_g_2.getText().toString())){
                        Toast.makeText(this,"队员2电话不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_email_g_2.getText().toString())){
                        Toast.makeText(this,"队员2邮件不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isEmail(et_email_g_2.getText().toString())){
                        Toast.makeText(this,"队员2邮件格式不对!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isNotEmpty(et_name_g_3.getText().toString())){
                        Toast.makeText(this,"队员3姓名不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(photo_path_g_3)){
                        Toast.makeText(this,"队员3照片不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_age_g_3.getText().toString())){
                        Toast.makeText(this,"队员3年龄不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_height_g_3.getText().toString())){
                        Toast.makeText(this,"队员3身高不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_weight_g_3.getText().toString())){
                        Toast.makeText(this,"队员3体重不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_phone_g_3.getText().toString())){
                        Toast.makeText(this,"队员3电话不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_email_g_3.getText().toString())){
                        Toast.makeText(this,"队员3邮件不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isEmail(et_email_g_3.getText().toString())){
                        Toast.makeText(this,"队员3邮件格式不对!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isNotEmpty(et_name_g_4.getText().toString())){
                        Toast.makeText(this,"队员4姓名不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(photo_path_g_4)){
                        Toast.makeText(this,"队员4照片不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_age_g_4.getText().toString())){
                        Toast.makeText(this,"队员4年龄不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_height_g_4.getText().toString())){
                        Toast.makeText(this,"队员4身高不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_weight_g_4.getText().toString())){
                        Toast.makeText(this,"队员4体重不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_phone_g_4.getText().toString())){
                        Toast.makeText(this,"队员4电话不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_email_g_4.getText().toString())){
                        Toast.makeText(this,"队员4邮件不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!StringUtils.isEmail(et_email_g_4.getText().toString())){
                        Toast.makeText(this,"队员4邮件格式不对!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is disabled until a failure or request completion calls
                    // validateOfSubmit, so a second tap cannot start another batch while this one
                    // runs.
                    tv_tijiao.setEnabled(false);
                    // Counter reset and batch bump happen before any upload starts, so callbacks
                    // of an earlier batch fail the batch check and cannot add to this count.
                    uploadPicResult_num = 0;
                    upload_batch++;
                    // The four uploads run at the same time and may finish in any order; whichever
                    // success brings the count to 4 sends the order, and then all four result
                    // fields are set.
                    uploadPic1();
                    uploadPic2();
                    uploadPic3();
                    uploadPic4();
                }else{
                    // Individual submit uses the shared form for both state 1 and state 2, with
                    // the same check-then-toast-and-return pattern over name, photo, age, height,
                    // weight, phone and email.
                    if (!StringUtils.isNotEmpty(et_name.getText().toString())){
                        Toast.makeText(this,"姓名不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(photo_path)){
                        Toast.makeText(this,"照片不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_age.getText().toString())){
                        Toast.makeText(this,"年龄不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_height.getText().toString())){
                        Toast.makeText(this,"身高不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_weight.getText().toString())){
                        Toast.makeText(this,"体重不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_phone.getText().toString())){
                        Toast.makeText(this,"电话不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isNotEmpty(et_email.getText().toString())){
                        Toast.makeText(this,"邮件不能为空!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!StringUtils.isEmail(et_email.getText().toString())){
                        Toast.makeText(this,"邮件格式不对!",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tv_tijiao.setEnabled(false);
                    // One upload; its success calls sendHomeModelRequest directly, with no
                    // counting.
                    uploadPic();

                }
            break;

            case R.id.ll_chakan:
                // 查看我的报名信息
                Intent it=new Intent(this, PlotWebViewActivity.class);
                it.putExtra("url",ServiceConfig.WEB_VIEW_BASE_URL + "webcdn/throwdown/reg_succ.html?token="+Manager.getInstance().getUserToken());
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                break;
        }
    }

    /**
     * Posts the re-enable to the button's message queue, so network and upload callbacks can call
     * it from any thread and the change still runs on the UI thread. The null check covers calls
     * made before onCreate has found the button.
     */
    protected final void validateOfSubmit() {
        if (tv_tijiao != null) {
            tv_tijiao.post(new Runnable() {
                @Override public void run() {
                    tv_tijiao.setEnabled(true);
                }
            });
        }
    }

    /**
     * Styles one category tab: 1 gives the selected background with white text, 2 the unselected
     * background with grey text, and 3 another grey style; other values leave the tab unchanged.
     * Only 1 and 2 are passed here.
     */
    private void changeUI(int state,TextView top){
        if (state == 1){
            top.setBackgroundResource(R.drawable.bg_style_shape_singup_sub);
            top.setTextColor(Color.WHITE);
        }else if (state == 2){
            top.setBackgroundResource(R.drawable.bg_style_shape_singup_sub_no_se);
            top.setTextColor(Color.rgb(117, 117, 117));
        }else if (state ==3){
            top.setBackgroundResource(R.drawable.bg_style_shape_singup_sub_dis_se);
            top.setTextColor(Color.rgb(117, 117, 117));
        }

    }

    @Override public MediaBuilder onMediaConfigurate() {
        // Configuration that BaseMediaActivity reads for the picker opened by
        // showSelectedPopupWindow.
        return MediaBuilder.build(new int[] {1, 1}, true);
    }

    /**
     * Routes the picked image by photo_state: the file path from UriUtils goes into the matching
     * photo path field, which submit validation checks and the upload reads, and the Uri is
     * previewed in the matching view with defaul_photo as placeholder.
     */
    @Override public void onMediaResult(Uri uri) {
        super.onMediaResult(uri);
        if (photo_state == 0){
            photo_path = UriUtils.getPath(SignUpActivity.this, uri);
            ImageLoaderUtil.LoadImage(SignUpActivity.this, uri, R.drawable.defaul_photo, iv_photo);
        }else if (photo_state == 1){
            photo_path_g_1 = UriUtils.getPath(SignUpActivity.this, uri);
            ImageLoaderUtil.LoadImage(SignUpActivity.this, uri, R.drawable.defaul_photo, iv_photo_g_1);
        }else if (photo_state == 2){
            photo_path_g_2 = UriUtils.getPath(SignUpActivity.this, uri);
            ImageLoaderUtil.LoadImage(SignUpActivity.this, uri, R.drawable.defaul_photo, iv_photo_g_2);
        }else if (photo_state == 3){
            photo_path_g_3 = UriUtils.getPath(SignUpActivity.this, uri);
            ImageLoaderUtil.LoadImage(SignUpActivity.this, uri, R.drawable.defaul_photo, iv_photo_g_3);
        }else if (photo_state == 4){
            photo_path_g_4 = UriUtils.getPath(SignUpActivity.this, uri);
            ImageLoaderUtil.LoadImage(SignUpActivity.this, uri, R.drawable.defaul_photo, iv_photo_g_4);
        }

    }
/**
 * Local file paths of the chosen photos; each stays null until its slot is picked, and submit
 * rejects an empty path before any upload starts.
 */
private String photo_path,photo_path_g_1,photo_path_g_2,photo_path_g_3,photo_path_g_4;
    ////上传照片
    private void uploadPic(){
        // Shows the progress dialog, which the error branch here or the order request's callbacks
        // dismiss later.
        showProgressDialog();
        AliYunManager.getInstance().uploadAvatar(photo_path, new
                OnUploadPictureResourceListener() {
                    @Override public void onSuccess(UploadPicResults uploadPicResult) {

                        // The result must be stored before sendHomeModelRequest, because
                        // getSingUpinfo reads its file URL for the individual entry.
                        SignUpActivity.this.uploadPicResult = uploadPicResult;
                        sendHomeModelRequest();

                    }

                    @Override public void onError(Throwable throwable, boolean b) {
                        // An upload failure dismisses the dialog, shows the no-network toast and
                        // re-enables submit; no order is sent.
                        dimissProgressDialog();
                        Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        validateOfSubmit();
                    }
                });
    }
    private void uploadPic1(){
        showProgressDialog();
        // Captures the batch number at start, so a success that arrives after a newer submit has
        // bumped upload_batch is dropped.
        final int batch = upload_batch;
        AliYunManager.getInstance().uploadAvatar(photo_path_g_1, new
                OnUploadPictureResourceListener() {
                    @Override public void onSuccess(UploadPicResults uploadPicResult) {

                        // A stale callback returns before touching the result field or the
                        // counter.
                        if (batch != upload_batch) return;
                        SignUpActivity.this.uploadPicResult1 = uploadPicResult;
                        uploadPicResult_num ++;
                        // The counter only grows within a batch, so exactly one success reaches 4.
                        // For example, after three successes it is 3, and the fourth raises it to
                        // 4 and sends the order.
                        if (uploadPicResult_num == 4){
                            sendHomeModelRequest();
                        }

                    }

                    // A failure leaves the counter below 4, so this batch never sends the order;
                    // the user can retry, which starts a new batch.
                    @Override public void onError(Throwable throwable, boolean b) {
                        dimissProgressDialog();
                        Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        validateOfSubmit();
                    }
                });
    }
    /**
     * Same pattern as uploadPic1 for member 2; its result feeds the second team entry in
     * getSingUpinfo.
     */
    private void uploadPic2(){
        showProgressDialog();
        final int batch = upload_batch;
        AliYunManager.getInstance().uploadAvatar(photo_path_g_2, new
                OnUploadPictureResourceListener() {
                    @Override public void onSuccess(UploadPicResults uploadPicResult) {
                        if (batch != upload_batch) return;
                        SignUpActivity.this.uploadPicResult2 = uploadPicResult;
                        uploadPicResult_num ++;
                        if (uploadPicResult_num == 4){
                            sendHomeModelRequest();
                        }
                    }

                    @Override public void onError(Throwable throwable, boolean b) {
                        dimissProgressDialog();
                        Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        validateOfSubmit();
                    }
                });
    }
    /**
     * Same pattern as uploadPic1 for member 3; its result feeds the third team entry in
     * getSingUpinfo.
     */
    private void uploadPic3(){
        showProgressDialog();
        final int batch = upload_batch;
        AliYunManager.getInstance().uploadAvatar(photo_path_g_3, new
                OnUploadPictureResourceListener() {
                    @Override public void onSuccess(UploadPicResults uploadPicResult) {
                        if (batch != upload_batch) return;
                        SignUpActivity.this.uploadPicResult3 = uploadPicResult;
                        uploadPicResult_num ++;
                        if (uploadPicResult_num == 4){
                            sendHomeModelRequest();
                        }
                    }

                    @Override public void onError(Throwable throwable, boolean b) {
                        dimissProgressDialog();
                        Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        validateOfSubmit();
                    }
                });
    }
    /**
     * Same pattern as uploadPic1 for member 4; its result feeds the fourth team entry in
     * getSingUpinfo.
     */
    private void uploadPic4(){
        showProgressDialog();
        final int batch = upload_batch;
        AliYunManager.getInstance().uploadAvatar(photo_path_g_4, new
                OnUploadPictureResourceListener() {
                    @Override public void onSuccess(UploadPicResults uploadPicResult) {
                        if (batch != upload_batch) return;
                        SignUpActivity.this.uploadPicResult4 = uploadPicResult;
                        uploadPicResult_num ++;
                        if (uploadPicResult_num == 4){
                            sendHomeModelRequest();
                        }
                    }

                    @Override public void onError(Throwable throwable, boolean b) {
                        dimissProgressDialog();
                        Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        validateOfSubmit();
                    }
                });
    }
    /**
     * uploadPicResult holds the individual photo and uploadPicResult1 to uploadPicResult4 the team
     * members; getSingUpinfo reads their file URLs.
     */
    private UploadPicResults uploadPicResult,uploadPicResult1,uploadPicResult2,uploadPicResult3,uploadPicResult4;

    private SingUpResultInfo singUpResultInfo;
    /**
     * Created during construction with the activity as context, so it exists before onCreate
     * registers the app and before any pay callback uses it.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    // 报名请求
    private void sendHomeModelRequest() {
        // Builds the order: a key and token block, the entries from getSingUpinfo, an answer code
        // chosen by state, and fixed version, source, type and pay-type codes. Gson serializes it,
        // and it is posted as the JSON "input" body part to ORDER_ANSWERORDER_SERVICE.
        SingUpRequestInfo singUpRequestInfo=new SingUpRequestInfo();
        SingUpRequestInfo.ZooBean zoo=new SingUpRequestInfo.ZooBean();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        singUpRequestInfo.setZoo(zoo);
        // Requires the upload result fields for the current state to be set, because each entry
        // takes its photo URL from them.
        ArrayList<SingUpRequestInfo.SignsBean> signsBeen = getSingUpinfo();
        singUpRequestInfo.setSigns(signsBeen);
        // state 3, and any value other than 1 or 2, selects the third answer code, matching the
        // team branch of getSingUpinfo.
        if (state == 1){
            singUpRequestInfo.setAnswerCode("dzsd4107100510020001");
        }else if (state == 2){
            singUpRequestInfo.setAnswerCode("dzsd4107100510020002");
        }else{
            singUpRequestInfo.setAnswerCode("dzsd4107100510020003");
        }
        singUpRequestInfo.setAppVersion("1.1.4");
        singUpRequestInfo.setOrderSource("dzsd4112100110020001");
        singUpRequestInfo.setOrderType("dzsd4112100110010005");
        singUpRequestInfo.setPayType("dzsd4112100110040002");
        Gson g = new Gson();
        String gstring = g.toJson(singUpRequestInfo);

        final RequestParams params = new RequestParams(ServiceConfig.ORDER_ANSWERORDER_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        // In xUtils, onFinished runs after onSuccess, onError or onCancelled, so the dialog is
        // dismissed and submit re-enabled in every outcome, including after the pay request has
        // been sent.
        CommonCallback<String> call = new CommonCallback<String>() {
            @Override public void onCancelled(CancelledException arg0) {
                dimissProgressDialog();
                validateOfSubmit();
            }
            @Override public void onError(Throwable arg0, boolean arg1) {
                dimissProgressDialog();
                Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                validateOfSubmit();
            }
            @Override public void onFinished() {
                dimissProgressDialog();
                validateOfSubmit();
            }
            @Override public void onSuccess(String arg0) {
                // A reply that does not parse leaves the result null, and the outer else only
                // re-enables submit, with no toast.
                singUpResultInfo = JsonParseUtils.json2Obj(arg0, SingUpResultInfo.class);
                if (singUpResultInfo != null) {
                    // Status is compared as a string, and calling equals on the literal also
                    // returns false when the status is null.
                    if ("1".equals(singUpResultInfo.getStatus())) {
                        // Pay is attempted only when the WeChat client is installed; otherwise a
                        // toast explains this and the order is not paid here.
                        if (msgApi != null && msgApi.isWXAppInstalled()) {
                            WXPay(singUpResultInfo.getWechatMobilePayResponse());
                        } else {
                            String noClinetOfWeChat = getResources().getString(R.string.no_client_install_weixin_of_activity);
                            Toast.makeText(SignUpActivity.this, noClinetOfWeChat, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // For any status other than "1", the server's error text is shown only
                        // when it is non-empty.
                        String error = singUpResultInfo.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(SignUpActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                        validateOfSubmit();
                    }
                }else{
                    validateOfSubmit();
                }
            }
        };
        x.http().post(params, call);

    }

    /**
     * Copies the server-issued app id, partner id, prepay id, nonce, timestamp and signature into
     * the SDK request; "Sign=WXPay" is the fixed package value the WeChat app-pay request uses.
     * onResume later reads the application-wide is_pay_success flag to react to a completed
     * payment.
     */
    private void WXPay(SingUpResultInfo.WechatMobilePayResponseBean wechatMobilePayResponseBean) {
        PayReq request = new PayReq();
        request.appId = wechatMobilePayResponseBean.getAppid();
        request.partnerId = wechatMobilePayResponseBean.getPartnerid();
        request.prepayId = wechatMobilePayResponseBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wechatMobilePayResponseBean.getNoncestr();
        request.timeStamp = wechatMobilePayResponseBean.getTimestamp();
        request.sign = wechatMobilePayResponseBean.getSign();
        msgApi.sendReq(request);
    }
    private CheckSingTypeResultInfo checkSingTypeResultInfo;
    /**
     * Posts only the key and token block to SERVICE_CHECKSING_API. Success stores the parsed
     * lists, computes the three category statuses and renders the first view. Errors only toast,
     * and cancel and finish do nothing, so the layout keeps its initial visibility.
     */
    private void checkSingTypeRequest(){
        BaseRequest baseRequest=new BaseRequest();
        KeyInfo zoo=new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        baseRequest.setZoo(zoo);
        Gson g = new Gson();
        String gstring = g.toJson(baseRequest);

        final RequestParams params = new RequestParams(ServiceConfig.SERVICE_CHECKSING_API);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        CommonCallback<String> call = new CommonCallback<String>() {
            @Override public void onCancelled(CancelledException arg0) {

            }
            @Override public void onError(Throwable arg0, boolean arg1) {
                Toast.makeText(SignUpActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }
            @Override public void onFinished() {

            }
            @Override public void onSuccess(String arg0) {
                // Stored in a field because is_baoming and later getPrice calls from tab taps read
                // these lists after this callback returns.
                checkSingTypeResultInfo = JsonParseUtils.json2Obj(arg0, CheckSingTypeResultInfo.class);
                 listBean_1 = is_baoming("dzsd4107100510020001");
                 listBean_2 = is_baoming("dzsd4107100510020002");
                 listBean_3 = is_baoming("dzsd4107100510020003");

                // The first open category is preferred, in order 1, 2, 3. If none is open, the
                // first category's own status (registered or full) is shown. If it is 3 (not
                // found), no branch runs and the layout keeps its initial visibility. An open
                // category chosen here also becomes state.
                if (listBean_1 == 1){
                    changeUI(1,tv_single_zhuanye);
                    changeUI(2,tv_single_yeyu);
                    changeUI(2,tv_tuanti);
                    // The float price is concatenated after the currency sign, so a price of 199
                    // shows as "¥199.0", and a code missing from the open list shows "¥0.0".
                    tv_price.setText("¥"+getPrice("dzsd4107100510020001"));
                    ll_single.setVisibility(View.VISIBLE);
                    ll_group.setVisibility(View.GONE);
                    tv_tuanti_tishi.setVisibility(View.GONE);
                    ll_weibaoming.setVisibility(View.VISIBLE);
                    ll_yibaoming.setVisibility(View.GONE);
                    ll_yibaoman.setVisibility(View.GONE);
                }else if (listBean_2 == 1){
                    // Unlike the first branch, which keeps state at its initial 1, this one sets
                    // state so the submit path and later tab taps use the second category.
                    state = 2;
                    changeUI(2,tv_single_zhuanye);
                    changeUI(1,tv_single_yeyu);
                    changeUI(2,tv_tuanti);
                    tv_price.setText("¥"+getPrice("dzsd4107100510020002"));
                    ll_single.setVisibility(View.VISIBLE);
                    ll_group.setVisibility(View.GONE);
                    tv_tuanti_tishi.setVisibility(View.GONE);
                    ll_weibaoming.setVisibility(View.VISIBLE);
                    ll_yibaoming.setVisibility(View.GONE);
                    ll_yibaoman.setVisibility(View.GONE);

                }else if (listBean_3 == 1){
                    // state 3 switches submit validation and getSingUpinfo to the four-member team
                    // form shown here.
                    state = 3;
                    changeUI(2,tv_single_zhuanye);
                    changeUI(2,tv_single_yeyu);
                    changeUI(1,tv_tuanti);
                    tv_price.setText("¥"+getPrice("dzsd4107100510020003"));
                    ll_single.setVisibility(View.GONE);
                    ll_group.setVisibility(View.VISIBLE);
                    tv_tuanti_tishi.setVisibility(View.VISIBLE);
                    ll_weibaoming.setVisibility(View.VISIBLE);
                    ll_yibaoming.setVisibility(View.GONE);
                    ll_yibaoman.setVisibility(View.GONE);

                } else if (listBean_1 == 2){
                    changeUI(1,tv_single_zhuanye);
                    changeUI(2,tv_single_yeyu);
                    changeUI(2,tv_tuanti);
                    ll_single.setVisibility(View.GONE);
                    ll_group.setVisibility(View.GONE);
                    ll_weibaoming.setVisibility(View.GONE);
                    ll_yibaoman.setVisibility(View.GONE);
                    ll_yibaoming.setVisibility(View.VISIBLE);
                }else if (listBean_1 == 0){
                    changeUI(1,tv_single_zhuanye);
                    changeUI(2,tv_single_yeyu);
                    changeUI(2,tv_tuanti);
                    ll_single.setVisibility(View.GONE);
                    ll_group.setVisibility(View.GONE);
                    ll_weibaoming.setVisibility(View.GONE);
                    ll_yibaoman.setVisibility(View.VISIBLE);
                    tv_no_baoming.setText("已报满");
                    tv_no_baoming_en.setText("Full registration");
                    ll_yibaoming.setVisibility(View.GONE);
                }
            }
        };
        x.http().post(params, call);
    }
    /**
     * Individual form fields, then member 1 to 4 fields with the _g_ suffix, plus the group name;
     * experience and box fields are optional on submit.
     */
    private EditText et_name,et_age,et_height,et_weight,et_phone,et_email,et_cf_experience,
            et_name_g_1,et_age_g_1,et_height_g_1,et_weight_g_1,et_phone_g_1,et_email_g_1,et_cf_experience_g_1,
            et_name_g_2,et_age_g_2,et_height_g_2,et_weight_g_2,et_phone_g_2,et_email_g_2,et_cf_experience_g_2,
            et_name_g_3,et_age_g_3,et_height_g_3,et_weight_g_3,et_phone_g_3,et_email_g_3,et_cf_experience_g_3,
            et_name_g_4,et_age_g_4,et_height_g_4,et_weight_g_4,et_phone_g_4,et_email_g_4,et_cf_experience_g_4,
            et_groupname,
            et_representative_box,et_representative_box_g_1,
            et_representative_box_g_2,et_representative_box_g_3,et_representative_box_g_4;

    // 2: 已报名, 0: 已报满, 1: 可报名, 3: 未找到
    private int is_baoming(String type){
        // Searches noList, then alList, then yesList and returns on the first match, so a code in
        // several lists gets the earliest list's value; for example a code in both alList and
        // yesList gives 0. Without parsed info, or with no match, it returns 3.
        if (checkSingTypeResultInfo != null){
            for (int i = 0; i <checkSingTypeResultInfo.getNoList().size();i++){
                String type1 = checkSingTypeResultInfo.getNoList().get(i).getType();
                if(type1.equals(type)){
                    return 2;
                }
            }
            for (int i = 0; i <checkSingTypeResultInfo.getAlList().size();i++){
                String type1 = checkSingTypeResultInfo.getAlList().get(i).getType();
                if(type1.equals(type)){
                    return 0;
                }
            }
            for (int i = 0; i <checkSingTypeResultInfo.getYesList().size();i++){
                String type1 = checkSingTypeResultInfo.getYesList().get(i).getType();
                if(type1.equals(type)){
                    return 1;
                }
            }
        }
        return 3;
    }
    /**
     * Only yesList is searched, and the first entry with a matching type gives the price; no match
     * or no parsed info gives 0.0f.
     */
    private float getPrice(String type){
        if (checkSingTypeResultInfo != null){
            for (int i = 0; i <checkSingTypeResultInfo.getYesList().size();i++){
                String type1 = checkSingTypeResultInfo.getYesList().get(i).getType();
                if(type1.equals(type)){
                    return checkSingTypeResultInfo.getYesList().get(i).getPrice();
                }
            }
        }
        return 0.0f;
    }
    private ArrayList<SingUpRequestInfo.SignsBean> getSingUpinfo(){
        // Returns one entry for state 1 or 2 and four entries, in member order, for any other
        // state. Age and weight must hold integer text, because they go through Integer.parseInt.
        ArrayList<SingUpRequestInfo.SignsBean> signsBeen = new ArrayList<>();
        // Both individual categories share the same form fields and differ only in the type code.
        if (state == 1 || state == 2){
            SingUpRequestInfo.SignsBean signsBean = new SingUpRequestInfo.SignsBean();
            if(state == 1){
                signsBean.setType("dzsd4107100510020001");
            }else{
                signsBean.setType("dzsd4107100510020002");
            }
            signsBean.setName(et_name.getText().toString());
            signsBean.setPhoto(uploadPicResult.getFileUrl());
            // sex 1 maps to one sex code and any other value to the other.
            if(sex == 1){
                signsBean.setSex("dzsd4107100510010002");
            }else{
                signsBean.setSex("dzsd4107100510010001");
            }
            signsBean.setAge(Integer.parseInt(et_age.getText().toString()));
            signsBean.setWeight(Integer.parseInt(et_weight.getText().toString()));
            signsBean.setPhone(et_phone.getText().toString());
            signsBean.setMail(et_email.getText().toString());
            // An empty experience field is sent as 0 and an empty box name as a single space, so
            // neither field is sent empty.
            if (StringUtils.isNotEmpty(et_cf_experience.getText().toString())) {
                signsBean.setTime(Integer.parseInt(et_cf_experience.getText().toString()));
            }else{
                signsBean.setTime(0);
            }
            if (StringUtils.isNotEmpty(et_representative_box.getText().toString())){
                signsBean.setBoxName(et_representative_box.getText().toString());
            }else{
                signsBean.setBoxName(" ");
            }
            signsBeen.add(signsBean);
        }else{
            // Each team entry gets the third category code, the shared group name, its member's
            // fields and its member's upload URL. Members 1 and 2 get one fixed sex code and
            // members 3 and 4 the other, whatever the sex field holds.
            SingUpRequestInfo.SignsBean signsBean = new SingUpRequestInfo.SignsBean();
            signsBean.setType("dzsd4107100510020003");
            signsBean.setName(et_name_g_1.getText().toString());
            signsBean.setPhoto(uploadPicResult1.getFileUrl());
            signsBean.setSex("dzsd4107100510010002");
            signsBean.setAge(Integer.parseInt(et_age_g_1.getText().toString()));
            signsBean.setWeight(Integer.parseInt(et_weight_g_1.getText().toString()));
            signsBean.setPhone(et_phone_g_1.getText().toString());
            signsBean.setMail(et_email_g_1.getText().toString());
            signsBean.setGroupName(et_groupname.getText().toString());
            if (StringUtils.isNotEmpty(et_cf_experience_g_1.getText().toString())) {
                signsBean.setTime(Integer.parseInt(et_cf_experience_g_1.getText().toString()));
            }else{
                signsBean.setTime(0);
            }
            if (StringUtils.isNotEmpty(et_representative_box_g_1.getText().toString())){
                signsBean.setBoxName(et_representative_box_g_1.getText().toString());
            }else{
                signsBean.setBoxName(" ");
            }
            signsBeen.add(signsBean);
            // A new bean is made for each member; reusing the one already added would change the
            // earlier list entry.
            signsBean = new SingUpRequestInfo.SignsBean();
            signsBean.setType("dzsd4107100510020003");
            signsBean.setGroupName(et_groupname.getText().toString());
            signsBean.setName(et_name_g_2.getText().toString());
            signsBean.setPhoto(uploadPicResult2.getFileUrl());
            signsBean.setSex("dzsd4107100510010002");
            signsBean.setAge(Integer.parseInt(et_age_g_2.getText().toString()));
            signsBean.setWeight(Integer.parseInt(et_weight_g_2.getText().toString()));
            signsBean.setPhone(et_phone_g_2.getText().toString());
            signsBean.setMail(et_email_g_2.getText().toString());
            if (StringUtils.isNotEmpty(et_cf_experience_g_2.getText().toString())) {
                signsBean.setTime(Integer.parseInt(et_cf_experience_g_2.getText().toString()));
            }else{
                signsBean.setTime(0);
            }
            if (StringUtils.isNotEmpty(et_representative_box_g_2.getText().toString())){
                signsBean.setBoxName(et_representative_box_g_2.getText().toString());
            }else{
                signsBean.setBoxName(" ");
            }
            signsBeen.add(signsBean);
            signsBean = new SingUpRequestInfo.SignsBean();
            signsBean.setType("dzsd4107100510020003");
            signsBean.setGroupName(et_groupname.getText().toString());
            signsBean.setName(et_name_g_3.getText().toString());
            signsBean.setPhoto(uploadPicResult3.getFileUrl());
            signsBean.setSex("dzsd4107100510010001");
            signsBean.setAge(Integer.parseInt(et_age_g_3.getText().toString()));
            signsBean.setWeight(Integer.parseInt(et_weight_g_3.getText().toString()));
            signsBean.setPhone(et_phone_g_3.getText().toString());
            signsBean.setMail(et_email_g_3.getText().toString());
            if (StringUtils.isNotEmpty(et_cf_experience_g_3.getText().toString())) {
                signsBean.setTime(Integer.parseInt(et_cf_experience_g_3.getText().toString()));
            }else{
                signsBean.setTime(0);
            }
            if (StringUtils.isNotEmpty(et_representative_box_g_3.getText().toString())){
                signsBean.setBoxName(et_representative_box_g_3.getText().toString());
            }else{
                signsBean.setBoxName(" ");
            }
            signsBeen.add(signsBean);
            signsBean = new SingUpRequestInfo.SignsBean();
            signsBean.setType("dzsd4107100510020003");
            signsBean.setGroupName(et_groupname.getText().toString());
            signsBean.setName(et_name_g_4.getText().toString());
            signsBean.setPhoto(uploadPicResult4.getFileUrl());
            signsBean.setSex("dzsd4107100510010001");
            signsBean.setAge(Integer.parseInt(et_age_g_4.getText().toString()));
            signsBean.setWeight(Integer.parseInt(et_weight_g_4.getText().toString()));
            signsBean.setPhone(et_phone_g_4.getText().toString());
            signsBean.setMail(et_email_g_4.getText().toString());
            if (StringUtils.isNotEmpty(et_cf_experience_g_4.getText().toString())) {
                signsBean.setTime(Integer.parseInt(et_cf_experience_g_4.getText().toString()));
            }else{
                signsBean.setTime(0);
            }
            if (StringUtils.isNotEmpty(et_representative_box_g_4.getText().toString())){
                signsBean.setBoxName(et_representative_box_g_4.getText().toString());
            }else{
                signsBean.setBoxName(" ");
            }
            signsBeen.add(signsBean);
        }

        return signsBeen;
    }

    /**
     * Every resume, including the return from the WeChat app, dismisses the dialog and re-enables
     * submit. If the payment flag is set it is cleared first, so the success page opens only once,
     * and this screen then finishes.
     */
    @Override protected void onResume() {
        dimissProgressDialog();
        validateOfSubmit();
        if (SportsTalentApplication.is_pay_success) {
            SportsTalentApplication.is_pay_success = false;
            Intent it=new Intent(this, PlotWebViewActivity.class);
            it.putExtra("url",ServiceConfig.WEB_VIEW_BASE_URL + "webcdn/throwdown/reg_succ.html?token="+Manager.getInstance().getUserToken());
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(it);
            // finish removes this screen, so backing out of the success page does not return to
            // the filled form.
            finish();
        }
        super.onResume();
    }


    /**
     * The dialog is dismissed before the activity is torn down, because a dialog still showing at
     * that point would outlive its window.
     */
    @Override protected void onDestroy() {
        dimissProgressDialog();
        super.onDestroy();
    }

    /**
     * type is a status from is_baoming and num the category code used for the price. The outer
     * branch on state picks the highlighted tab, and the inner branch on type picks the panel: 1
     * shows the form with price, 2 the ll_yibaoming panel, 0 ll_yibaoman with full texts, 3
     * ll_yibaoman with registered texts. Other types change nothing.
     */
    private void chageStateUI(int type, String num) {
        // For state 1 the first tab is highlighted in every type branch, so the tab always
        // reflects the tap even when no form is shown.
        if (state == 1){
            if (type == 1){
                changeUI(1,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                tv_price.setText("¥"+getPrice(num));
                ll_single.setVisibility(View.VISIBLE);
                ll_group.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.VISIBLE);
                ll_yibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
            }else if (type ==2){
                changeUI(1,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
                ll_yibaoming.setVisibility(View.VISIBLE);
            }else if (type == 0){
                changeUI(1,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                tv_no_baoming.setText("已报满");
                tv_no_baoming_en.setText("Full registration");
                ll_yibaoming.setVisibility(View.GONE);
            } else if (type == 3 ){
                changeUI(1,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_yibaoming.setVisibility(View.GONE);
                tv_no_baoming.setText("已报名");
                tv_no_baoming_en.setText("Already registered");
            }
        }else if (state == 2){
            // Same layout as the state 1 branch, but the second tab is highlighted; both
            // individual categories share ll_single.
            if (type == 1){
                changeUI(2,tv_single_zhuanye);
                changeUI(1,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                tv_price.setText("¥"+getPrice(num));
                ll_single.setVisibility(View.VISIBLE);
                ll_group.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.VISIBLE);
                ll_yibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
            }else if (type ==2){
                changeUI(2,tv_single_zhuanye);
                changeUI(1,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
                ll_yibaoming.setVisibility(View.VISIBLE);
                ll_yibaoman.setVisibility(View.GONE);
            }else if (type == 0){
                changeUI(2,tv_single_zhuanye);
                changeUI(1,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                tv_no_baoming.setText("已报满");
                tv_no_baoming_en.setText("Full registration");
                ll_yibaoming.setVisibility(View.GONE);
            }else if (type == 3){
                changeUI(2,tv_single_zhuanye);
                changeUI(1,tv_single_yeyu);
                changeUI(2,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                ll_yibaoming.setVisibility(View.GONE);
                tv_no_baoming.setText("已报名");
                tv_no_baoming_en.setText("Already registered");
            }
        }else{
            // Team category: the third tab is highlighted, and tv_tuanti_tishi stays visible in
            // every type branch, while ll_group is shown only for type 1.
            if (type == 1){
                changeUI(2,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(1,tv_tuanti);
                tv_price.setText("¥"+getPrice(num));
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.VISIBLE);
                tv_tuanti_tishi.setVisibility(View.VISIBLE);
                ll_weibaoming.setVisibility(View.VISIBLE);
                ll_yibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
            }else if (type ==2){
                changeUI(2,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(1,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.VISIBLE);
                ll_weibaoming.setVisibility(View.GONE);
                ll_yibaoman.setVisibility(View.GONE);
                ll_yibaoming.setVisibility(View.VISIBLE);
            }else if (type == 0){
                changeUI(2,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(1,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.VISIBLE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                tv_no_baoming.setText("已报满");
                tv_no_baoming_en.setText("Full registration");
                ll_yibaoming.setVisibility(View.GONE);
            }else if (type == 3){
                changeUI(2,tv_single_zhuanye);
                changeUI(2,tv_single_yeyu);
                changeUI(1,tv_tuanti);
                ll_single.setVisibility(View.GONE);
                ll_group.setVisibility(View.GONE);
                ll_weibaoming.setVisibility(View.GONE);
                tv_tuanti_tishi.setVisibility(View.VISIBLE);
                ll_yibaoman.setVisibility(View.VISIBLE);
                ll_yibaoming.setVisibility(View.GONE);
                tv_no_baoming.setText("已报名");
                tv_no_baoming_en.setText("Already registered");
            }
        }
    }
}
