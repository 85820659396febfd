/*
 * Collects free-text feedback and posts it as JSON to ServiceConfig.MESSAGE_ADVICE_SERVICE. The
 * submit action on the right of the title bar logs an analytics event and rejects blank input with
 * a toast. Otherwise it calls submit, which wraps the text with the user token from Manager and
 * sends it through the xutils HTTP client. The response status chooses between a log-in prompt, a
 * success toast that closes the screen, or the server's error text. The ProgressDialog is
 * dismissed from the callbacks and again in onDestroy.
 */
package com.elrivel.sportstalent.app.setting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.FeedRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

public class FeedBackActivity extends BaseActivity {
    private static final String TAG = "FeedBackActivity";

    // 加载对话框
    private ProgressDialog pd;

    private EditText edit_feedback;
    private TitleBar titleBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        pd = new ProgressDialog(this);


        edit_feedback = (EditText) findViewById(R.id.edit_feedback);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("意见反馈");
        titleBar.setRight("提交", 16, getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(FeedBackActivity.this, "103001");
                String feedback = edit_feedback.getText().toString();
                // Whitespace-only text counts as empty, so input such as "   " is rejected here
                // and never reaches the server.
                if (feedback == null || "".equals(feedback.trim())) {
                    Toast.makeText(FeedBackActivity.this, "请填写意见内容！", Toast.LENGTH_SHORT).show();
                    return;
                }
                submit(feedback);
            }
        });
    }

    /**
     * Builds the body as a FeedRequest whose zoo field holds a KeyInfo with a fixed key and the
     * current user token. It serializes that with Gson and sends it as the single "input" body
     * part with a JSON content type.
     */
    private void submit(String content) {
        FeedRequest mFeedRequest = new FeedRequest();
        mFeedRequest.setContent(content);
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mFeedRequest.setZoo(mKeyInfo);
        Gson g = new Gson();
        String gstring = g.toJson(mFeedRequest);
        LogUtil.i(TAG, "content=" + content);
        RequestParams params = new RequestParams(ServiceConfig.MESSAGE_ADVICE_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dimiss();
                BaseReslut mBaseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
                // Status 801 shows a log-in prompt and status 1 counts as success. For any other
                // status, the server's error text is shown only when it is non-empty; otherwise
                // nothing is shown and the screen stays open.
                if (mBaseReslut.getStatus() == 801) {
                    Toast.makeText(FeedBackActivity.this, "请先登录！", Toast.LENGTH_SHORT).show();
                } else if (mBaseReslut.getStatus() == 1) {
                    Toast.makeText(FeedBackActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    String error = mBaseReslut.getError();
                    if (StringUtils.isNotEmpty(error)) {
                        Toast.makeText(FeedBackActivity.this, error, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(FeedBackActivity.this, "意见提交失败！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // onFinished runs after success, error or cancellation. That closes the dialog on the
            // error and cancel paths too, which do not dismiss it themselves.
            @Override
            public void onFinished() {
                dimiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dimiss();
        hideKeyboard();
    }

    @Override
    protected void showProgressDialog() {
        pd.setMessage("正在登录，请稍候。");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * The null check lets this be called from onDestroy and from every callback. Calling dismiss
     * on a dialog that is not showing does nothing.
     */
    private void dimiss() {
        if (pd != null) {
            pd.dismiss();
        }
    }
}
