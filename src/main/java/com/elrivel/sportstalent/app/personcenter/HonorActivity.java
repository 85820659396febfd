/*
 * Lets the user edit an honor title in a single text field and returns it to the screen that
 * launched it. onCreate fills the field from the "honorName" extra and wires the title bar's
 * submit action. On non-empty input that action hands the text back with result code 204, stores
 * it through Manager.setTitle and closes. The private submit method reaches the same outcome, but
 * only after posting the title to the honor service and getting status 1. ButterKnife binds the
 * two views in onCreate, and onDestroy releases them.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterHonorBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.google.gson.Gson;

/**
 * <p>
 * 荣誉页面.
 * </p>
 */
public class HonorActivity extends BaseActivity {

    /**
     * Filled by HonorActivity_ViewBinding when ButterKnife.bind runs in onCreate; set back to null
     * once onDestroy unbinds.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.person_honor)
    EditText personHonor;

    /**
     * Returned by ButterKnife.bind and released in onDestroy; a second unbind throws
     * IllegalStateException, so it must be unbound only once.
     */
    private Unbinder unbinder;
    /**
     * Holds the value received in the "honorName" extra and is used only to prefill the field; the
     * click handler reads the field afresh into its own local.
     */
    private String honorName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_honor);
        unbinder = ButterKnife.bind(this);
        // The right-hand action is labelled 提交 at size 16 in the primary color. The listener reads
        // personHonor at click time, so the submitted text reflects the user's latest edits.
        titleBar.setTitle(getString(R.string.person_honor_title)).setRight("提交", 16, getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String honorName = personHonor.getText().toString();
                // When isNotEmpty rejects the text, the screen stays open with a hint toast and no
                // result is set.
                if(StringUtils.isNotEmpty(honorName)) {
                    Intent intent = new Intent();
                    intent.putExtra("honorName",honorName);
                    // Result code 204 plus the honorName extra is what the launching screen
                    // receives; setResult must run before finish for the result to be delivered.
                    setResult(204, intent);
                    Manager.getInstance().setTitle(honorName);
                    Toast.makeText(HonorActivity.this, getString(R.string.person_repaired_tips), Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    Toast.makeText(HonorActivity.this, getString(R.string.person_honor_content), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // When the extra is present, the field is prefilled and the cursor is moved to the end, so
        // typing appends to the existing title.
        honorName = getIntent().getStringExtra("honorName");
        if(StringUtils.isNotEmpty(honorName)){
            personHonor.setText(honorName);
            personHonor.setSelection(personHonor.getText().length());
        }
    }

    @Deprecated
    private void submit(final String honorName){
        CenterHonorBean centerModifiedHonorBean = new CenterHonorBean();
        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setKey("tesetkey");
        keyInfo.setToken(Manager.getInstance().getUserToken());
        centerModifiedHonorBean.setZoo(keyInfo);
        centerModifiedHonorBean.setTitle(honorName);
        Gson g = new Gson();
        String gstring = g.toJson(centerModifiedHonorBean);
        final RequestParams params = new RequestParams(ServiceConfig.CENTER_HONOR_SERVICE);
        params.addHeader("content-type", "application/json");
        // The bean, carrying the user token from Manager in its KeyInfo, is sent as JSON in the
        // body parameter input, alongside a matching content-type header.
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
                // Work happens only when isNotEmpty accepts the parsed result; otherwise the
                // callback ends with no message.
                if (StringUtils.isNotEmpty(baseReslut)) {
                    if (baseReslut.getStatus() == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("honorName",honorName);
                        setResult(204, intent);
                        Manager.getInstance().setTitle(honorName);
                        Toast.makeText(HonorActivity.this, getString(R.string.person_repaired_tips), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        String error = baseReslut.getError();
                        Toast.makeText(HonorActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only shows a connection-error toast; the screen stays open so
                // the user can try again.
                Toast.makeText(HonorActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * super runs first, then the views bound in onCreate are released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
