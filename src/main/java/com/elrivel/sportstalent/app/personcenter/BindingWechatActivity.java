/*
 * Lets the user bind or unbind a WeChat account on the server. A tap reads the current state from
 * the button label, then starts a WeChat authorization, or its removal, through the Umeng share
 * SDK. The SDK listener fetches the WeChat profile for openid, unionid and nickname and passes
 * them to enqueueTask, which posts a JSON bind or unbind request. The button label is the shared
 * state: inspectionBindingStatus copies it into flag before each use, and a successful server
 * reply rewrites the label and the shown nickname. From the tap until the SDK listener reports
 * back, the button is disabled and a progress dialog shows.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterBindingSettlementAccountBean;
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
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class BindingWechatActivity extends BaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.btn_wechat)
    TextView btnWechat;
    @BindView(R.id.person_nickName)
    TextView person_nickName;
    private UMShareAPI umShareAPI = null;
    /**
     * True when the account counts as bound. inspectionBindingStatus resyncs it from the button
     * label, so a label written elsewhere wins over the last stored value.
     */
    private boolean flag = false;
    protected CenterAnswerUserInfo answer;
    /**
     * Profile values kept from the last WeChat platform-info callback. They stay null until one
     * arrives and are reused by later requests.
     */
    private String openid, unionid,nickname;
    /**
     * Every outcome first runs onRunUiThread, which closes the dialog and re-enables the button
     * that onClick disabled.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            onRunUiThread();
            // Action 0 fetches the WeChat profile first and sends the request from that nested
            // callback. Action 1 sends it at once with the ids already held.
            if (action == 0) {

                // The profile callback acts only for WEIXIN. Its error and cancel cases do
                // nothing, because onRunUiThread has already reset the button.
                umShareAPI.getPlatformInfo(BindingWechatActivity.this, platform, new UMAuthListener() {
                    /**
                     * @desc 授权成功的回调
                     * @param platform 平台名称
                     * @param i 行为序号
                     * @param data 用户资料返回
                     */
                    @Override
                    public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                        if (platform == SHARE_MEDIA.WEIXIN) {
                            if(data!=null){
                                // Only the openid, unionid and nickname keys are read and other
                                // entries are ignored. A missing key leaves the value from an
                                // earlier fetch in place.
                                for (Map.Entry<String, String> item : data.entrySet()) {
                                    if (item.getKey().equals("openid")) {
                                        openid = item.getValue();
                                    } else if (item.getKey().equals("unionid")) {
                                        unionid = item.getValue();
                                    } else if (item.getKey().equals("nickname")) {
                                        nickname = item.getValue();
                                    }
                                }
                            }
                            // Both ids must be non-empty or no request is sent and the screen
                            // stays as it was, though nickname may be empty. flag is resynced from
                            // the label right before it is passed on.
                            if(StringUtils.isNotEmpty(unionid)&&StringUtils.isNotEmpty(openid)){
                                inspectionBindingStatus();
                                enqueueTask(flag, unionid, openid,nickname);
                            }
                        }

                    }
                    /**
                     * @desc 授权失败的回调
                     * @param platform 平台名称
                     * @param i 行为序号
                     * @param throwable 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {

                    }
                    /**
                     * @desc 授权取消的回调
                     * @param platform 平台名称
                     * @param i 行为序号
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform, int i) {

                    }
                });

            } else if (action == 1) {
                inspectionBindingStatus();
                enqueueTask(flag, unionid, openid,nickname);
            }
        }

        // Only a message and the button reset; flag and the label are untouched, so the user can
        // tap again.
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
            onRunUiThread();


        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
            onRunUiThread();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_wechat);
        ButterKnife.bind(this);
        initializedView();


    }

    private void initializedView() {
        titleBar.with(this).setTitle("账号绑定", 14.0F, getResources().getColor(R.color.common_answer_text));
        // Without the answer extra, the label keeps its layout text, flag stays false and the
        // nickname view is not set.
        answer = getIntent().getParcelableExtra("answer");
        if (answer != null) {
            boolean settleFlag = answer.isSettleFlag();
            if (settleFlag) {
                String nickName = answer.getSettleAccountName();
                person_nickName.setText(nickName);
            } else{
                person_nickName.setText("");
            }
            setCurrentStatus(settleFlag);
        }
        umShareAPI = UMShareAPI.get(this);
    }

    /**
     * Writes both the label and flag so they agree, and logs a separate analytics event for each
     * state.
     */
    protected void setCurrentStatus(boolean status) {
        if (status) {
            btnWechat.setText("解绑");
            MobclickAgent.onEvent(this,"103501");
        } else {
            btnWechat.setText("绑定");
            MobclickAgent.onEvent(this,"103502");
        }
        flag = status;
    }

    // 检查绑定状态
    protected final void inspectionBindingStatus() {
        // The label is the source of truth: "解绑" (unbind) means bound and "绑定" (bind) means
        // unbound. An empty or other label leaves flag unchanged.
        String value = btnWechat.getText().toString().trim();
        if (StringUtils.isNotEmpty(value)) {
            if ("解绑".equals(value)) {
                flag = true;
            } else if ("绑定".equals(value)) {
                flag = false;
            }
        }
    }

    @OnClick(R.id.btn_wechat)
    public void onClick(View view) {

        inspectionBindingStatus();
        switch (view.getId()) {
            case R.id.btn_wechat:
                // When WeChat is not installed the tap does nothing, with no dialog or message.
                boolean isinstall = umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN);
                if (isinstall) {
                    showProgressDialog();
                    btnWechat.setEnabled(false);
                    // A bound account removes the authorization and an unbound one requests it;
                    // both report to authListener.
                    if (flag) {
                        umShareAPI.deleteOauth(BindingWechatActivity.this,
                                SHARE_MEDIA.WEIXIN, authListener);
                    } else {
                        umShareAPI.doOauthVerify(BindingWechatActivity.this,
                                SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
                break;

        }
    }

    /**
     * Flips the shown state locally with no server call.
     */
    private void debug() {
        flag = !flag;
        setCurrentStatus(flag);
    }

    /**
     * The dialog and button are reset through runOnUiThread, so this works whichever thread the
     * SDK callback arrives on.
     */
    private void onRunUiThread() {
        runOnUiThread(new Runnable() {
            public void run() {
                dimissProgressDialog();
                btnWechat.setEnabled(true);
            }
        });
    }

    /**
     * binding is the current bound state, so the request carries its inverse. With the label "解绑",
     * flag is true and setBinding(false) asks to unbind. A status of 1 then clears the nickname
     * and sets the label to "绑定".
     */
    private void enqueueTask(final boolean binding, String unionid, String openid, final String nickName) {
        CenterBindingSettlementAccountBean settlementAccountBean=new CenterBindingSettlementAccountBean();
        KeyInfo keyInfo=new KeyInfo();
        keyInfo.setKey("tesetkey");
        // The user token held by Manager goes into the request inside KeyInfo.
        keyInfo.setToken(Manager.getInstance().getUserToken());
        settlementAccountBean.setZoo(keyInfo);
        settlementAccountBean.setAppid("YOUR_WECHAT_APP_ID");
        settlementAccountBean.setBinding(!binding);
        settlementAccountBean.setUnionid(unionid);
        settlementAccountBean.setOpenid(openid);
        settlementAccountBean.setAccountName(nickName);
        Gson g=new Gson();
        // The whole bean is sent as one JSON string in the "input" body parameter.
        final  String gstring=g.toJson(settlementAccountBean);
        RequestParams params =new RequestParams(ServiceConfig.CENTER_BIND_ACCOUNT_SERVICE);
        params.addHeader("content-type","application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                final BaseReslut baseReslut = JsonParseUtils.json2Obj(result,BaseReslut.class);
                // UI changes run through handler. A parsed result that fails
                // StringUtils.isNotEmpty is dropped with no message, and any status other than 1
                // shows the server's error text.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(StringUtils.isNotEmpty(baseReslut)){
                            if(baseReslut.getStatus()==1){
                                // flag is not set here; the next inspectionBindingStatus picks up
                                // the new label.
                                if(binding){
                                    Toast.makeText(BindingWechatActivity.this,getString(R.string.person_unbind_success),Toast.LENGTH_SHORT).show();
                                    person_nickName.setText("");
                                    btnWechat.setText("绑定");
                                }else{
                                    Toast.makeText(BindingWechatActivity.this,getString(R.string.person_binding_success),Toast.LENGTH_SHORT).show();
                                    btnWechat.setText("解绑");
                                    person_nickName.setText(nickName);
                                }
                            }else{
                                String error=baseReslut.getError();
                                Toast.makeText(BindingWechatActivity.this,error,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only sends a message to handler, and the label and nickname
                // stay unchanged.
                handler.sendEmptyMessage(604);
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {}
            @Override
            public void onFinished() {}
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK, which needs it to finish an authorization started
        // from this activity and reach authListener.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
