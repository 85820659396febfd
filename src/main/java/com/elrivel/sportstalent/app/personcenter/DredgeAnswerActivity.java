/*
 * Lets the user switch paid question answering on or off, set the answer description and price,
 * and save the choice to the server. onCreate reads the current settings from the answer extra.
 * inspectionUserAnswerStatus must derive toggleValue before initializedView uses it to set the
 * toggle, enable the fields and fill the price. The toggle listener keeps toggleValue and the
 * fields' enabled state in step. The title bar's save action calls enqueueTask, which validates
 * only when answering is on, posts the settings as JSON, and on success hands toggleValue back to
 * the caller and closes.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterDredgeAnswerStatusBean;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException;
import com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.ToggleButton;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class DredgeAnswerActivity extends BaseActivity{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.toggle)
    ToggleButton toggle;
    @BindView(R.id.answer_question)
    EditText answerQuestion;
    @BindView(R.id.answer_price)
    EditText answerPrice;
    /**
     * Tells whether answering is open. It is set from the server status at start and updated by
     * each toggle change, and it decides both validation and the openFlag sent.
     */
    private boolean toggleValue;
    /**
     * The caller's current settings, which may be null; then toggleValue stays false and neither
     * text field is filled.
     */
    protected CenterAnswerUserInfo answer;
    protected CenterUserInfo item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_answer);
        ButterKnife.bind(this);
        item = (CenterUserInfo) getIntent().getParcelableExtra("item");
        answer = (CenterAnswerUserInfo) getIntent().getParcelableExtra("answer");
        inspectionUserAnswerStatus();
        initializedView();

        findViewById(R.id.xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DredgeAnswerActivity.this, WebViewActivity.class);
                intent.putExtra("contenttype", "user_protocal_ask");
                startActivity(intent);
            }
        });
    }


    private void initializedView(){
        // The save action on the right records an analytics event and then submits through
        // enqueueTask.
        titleBar.with(this).setTitle("开通问答",14,getResources().getColor(R.color.common_answer_text)).
                setRight("保存",14,getResources().getColor(R.color.common_answer_text), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(DredgeAnswerActivity.this, "103402");
                        enqueueTask();
                    }
                });

        toggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                MobclickAgent.onEvent(DredgeAnswerActivity.this, "103401");
                toggleValue = on;
                answerQuestion.setEnabled(on);
                answerPrice.setEnabled(on);
                // When switched on while an ability text exists, the cursor moves to the end of
                // the field's current text.
                if (toggleValue && answer != null){
                    String ability = answer.getAbility();
                    if (StringUtils.isNotEmpty(ability)){
                        answerQuestion.setSelection(answerQuestion.getText().length());
                    }
                }
            }
        });

        // The starting state comes from toggleValue, which inspectionUserAnswerStatus has already
        // set.
        if (toggleValue){
            toggle.setToggleOn();
        }else {
            toggle.setToggleOff();
        }

        answerQuestion.setEnabled(toggleValue);
        answerPrice.setEnabled(toggleValue);
        if (answer!=null){
            String ability = answer.getAbility();
            answerQuestion.setText(ability);
            if (StringUtils.isNotEmpty(ability)){
                answerQuestion.setSelection(ability.length());
            }
            // The stored charge is shown only when answering is already open; otherwise the field
            // starts at 1, the lowest price enqueueTask accepts.
            if (toggleValue){
                answerPrice.setText(answer.getCharge()+"");
            }else {
                answerPrice.setText("1");
            }

        }

    }

    /**
     * Reads and trims both fields. Checks run only when the toggle is on; when it is off, whatever
     * the fields hold is sent unchecked along with openFlag false.
     */
    private void enqueueTask(){
        String content = answerQuestion.getText().toString().trim();
        String price = answerPrice.getText().toString().trim();

        if (toggleValue){
            if (!StringUtils.isNotEmpty(content)){
                Toast.makeText(this,getString(R.string.person_dredge_answer_content_tips),Toast.LENGTH_SHORT).show();
                return ;
            }

            if (!StringUtils.isNotEmpty(price)){
                Toast.makeText(this,getString(R.string.person_dredge_answer_price_tips),Toast.LENGTH_SHORT).show();
                return ;
            }else {
                float priceValue;
                try {
                    priceValue = Float.parseFloat(price);
                } catch (NumberFormatException e) {
                    Toast.makeText(this,getString(R.string.person_dredge_answer_price_tips),Toast.LENGTH_SHORT).show();
                    return ;
                }
                // The accepted range is 1 to 5000 inclusive: "0.5" and "5000.01" show the range
                // tip, "1" and "5000" pass, and "abc" already failed parsing above. The trimmed
                // string, not the parsed float, is what gets sent.
                if (priceValue<1||priceValue>5000){
                    Toast.makeText(this,getString(R.string.person_dredge_answer_price_range_tips),Toast.LENGTH_SHORT).show();
                    return ;
                }
            }
        }


        CenterDredgeAnswerStatusBean dredgeAnswerBean = new CenterDredgeAnswerStatusBean();
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setKey("tesetkey");
        keyInfo.setToken(Manager.getInstance().getUserToken());
        dredgeAnswerBean.setZoo(keyInfo);
        dredgeAnswerBean.setAbility(content);
        dredgeAnswerBean.setCharge(price);
        dredgeAnswerBean.setOpenFlag(toggleValue);
        Gson g = new Gson();
        String gstring = g.toJson(dredgeAnswerBean);
        RequestParams params = new RequestParams(ServiceConfig.CENTER_DREDGE_ANSWER_SERVICE);
        // 设置发送数据的格式
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseReslut mBaseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
                // A reply that cannot be parsed gives no toast and keeps the screen open.
                if(StringUtils.isNotEmpty(mBaseReslut)){
                    // Status 1 returns RESULT_OK with the saved toggleValue so the caller can
                    // update itself, then closes the screen. Any other status shows the server's
                    // error text.
                    if(mBaseReslut.getStatus() == 1){
                        if (toggleValue){
                            Toast.makeText(DredgeAnswerActivity.this, getString(R.string.person_dredge_answer_success_open), Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(DredgeAnswerActivity.this, getString(R.string.person_dredge_answer_success_close), Toast.LENGTH_SHORT).show();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("toggleValue",toggleValue);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }else{
                        String error = mBaseReslut.getError();
                        Toast.makeText(DredgeAnswerActivity.this, error, Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(DredgeAnswerActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    @OnClick(R.id.toggle)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toggle:
                toggle.toggle();
                break;
        }
    }

    /**
     * Answering counts as open only when the status equals this one code. Any other status gives
     * false, and a null answer leaves the default false.
     */
    private void inspectionUserAnswerStatus(){
        if (answer!=null){
            if ("dzsd4699100110010001".equals(answer.getStatus())){
                toggleValue = true;
            }else {
                toggleValue = false;
            }
        }
    }

}
