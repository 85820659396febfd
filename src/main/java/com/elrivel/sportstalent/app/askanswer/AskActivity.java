/*
 * Lets a user write a paid question to another user, pay for it through WeChat, and then open the
 * question that was created. onCreate reads the target user's avatar, name, title, follow state
 * and code from the Intent and then wires up the views. getIntentdata must run before init,
 * because it assigns the follow button that init attaches a listener to. Sending posts the
 * question as JSON, keeps the returned AskResultInfo in askRinfo and passes its payment fields to
 * the WeChat API. On a later resume with the application-wide is_pay_success flag set, it clears
 * the flag, posts a notification request for askRinfo's code, opens QuestionInfoActivity and
 * finishes.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.AskRequestInfo;
import com.elrivel.sportstalent.app.bean.AskResultInfo;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.WxmessageResponse;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException;
import com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

/**
 * 提问页面
 */
public class AskActivity extends BaseActivity implements View.OnClickListener {
    private String headurl;//头像路径
    private String name;//名字
    private String title;//头衔
    private String is_love;//是否关注该用户
    private String userCode;//用户代号

    private Button btn_ask_attention;//关注按钮
    private EditText et_ask_content;//提问内容
    private ImageView iv_ask_public_state;//公开还是私密状态
    private Button btn_ask_send;//发送按钮
    private TextView et_ask_content_num;//提问内容字数


    private final String private_share = "dzsd4888100110020001";//私有分享
    private final String public_share = "dzsd4888100110020002";//公有分享
    /**
     * Flipped on each tap of the public/private icon and sent as the request scope; true pairs
     * with the ask_check_on image.
     */
    private boolean share_state = true;//提问分享状态设置,ture为分享，false为不分享
    /**
     * Built in a field initializer with this activity as context, registered in onCreate, and used
     * by WXPay to send the payment request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
    /**
     * Set from the save-question response and read later by onResume and wxmessage; it stays null
     * until a send succeeds.
     */
    private AskResultInfo askRinfo;//提问返回信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将该app注册到微信
        msgApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        setContentView(R.layout.activity_ask);
        getIntentdata();
        init();
    }

    private void init() {
        btn_ask_attention.setOnClickListener(this);
        et_ask_content = (EditText) findViewById(R.id.et_ask_content);
        iv_ask_public_state = (ImageView) findViewById(R.id.iv_ask_public_state);
        iv_ask_public_state.setOnClickListener(this);
        btn_ask_send = (Button) findViewById(R.id.btn_ask_send);
        btn_ask_send.setOnClickListener(this);
        //显示字数状态
        et_ask_content_num = (TextView) findViewById(R.id.et_ask_content_num);
        et_ask_content.setHint("向" + name + "提问，等Ta语音回答；超过48小时未回答，将按支付路径全额退款");
        //监听输入信息获取字数
        et_ask_content.addTextChangedListener(mTextWatcher);
        findViewById(R.id.linear_back).setOnClickListener(this);
    }

    /**
     * 获取前面传过来的值生成界面
     */
    private void getIntentdata() {
        Intent it = getIntent();
        if (it != null) {
            headurl = it.getStringExtra("headurl");
            name = it.getStringExtra("name");
            title = it.getStringExtra("title");
            is_love = it.getStringExtra("is_love");
            userCode = it.getStringExtra("userCode");
            // 加载头像
            CircleImageView civ_ask_head_photo = (CircleImageView) findViewById(R.id.civ_ask_head_photo);
            ImageLoaderUtil.LoadImage(this, headurl, R.drawable.header_expert_icon, civ_ask_head_photo);
            // 加载姓名
            ((TextView) findViewById(R.id.tv_ask_name)).setText(name);
            // 加载头衔
            ((TextView) findViewById(R.id.tv_ask_title)).setText(title);
            //是否关注该用户
            btn_ask_attention = (Button) findViewById(R.id.btn_ask_attention);
            // A value of "1" means already followed, shown as 已关注 on btn_center_white2; any other
            // value shows 关注 on btn_center_white. Either style is applied only while the button is
            // visible.
            if (is_love.equals("1")) {
                if (btn_ask_attention.getVisibility() == View.VISIBLE) {
                    btn_ask_attention.setText("已关注");
                    btn_ask_attention.setTextColor(Color.WHITE);
                    btn_ask_attention.setBackgroundResource(R.drawable.btn_center_white2);
                }
            } else {
                if (btn_ask_attention.getVisibility() == View.VISIBLE) {
                    btn_ask_attention.setText("关注");
                    btn_ask_attention.setTextColor(Color.WHITE);
                    btn_ask_attention.setBackgroundResource(R.drawable.btn_center_white);
                }
            }

        }

    }

    /**
     * 发送提问
     */
    private void sendHomeModelRequest() {
        // Only the exact empty string is rejected; the content is trimmed later, when the request
        // is built.
        if (et_ask_content.getText().toString().equals("")) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Dismissed by the request error callback, onResume and onDestroy.
        showProgressDialog();
        //拼json
        AskRequestInfo askAnswerHotRequestInfo = new AskRequestInfo();
        // Carries a fixed key plus the logged-in user's token, the same shape wxmessage sends.
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.setContent(et_ask_content.getText().toString().trim());//提问内容
        askAnswerHotRequestInfo.setAnswerUserCode(userCode);//被提问用户代号
        askAnswerHotRequestInfo.setOrderSource("dzsd4112100110020001");//订单来源
        // true when the public icon is on, false after the user toggles it off.
        askAnswerHotRequestInfo.setScope(share_state);//分享状态
        Gson g = new Gson();
        String gstring = g.toJson(askAnswerHotRequestInfo);
        LogUtil.i(TAG, "gstring=" + gstring);
        RequestParams params = new RequestParams(ServiceConfig.SAVE_QUESTION_SERVICE);
        params.addHeader("content-type","application/json");
        // The whole JSON goes as one body part named input, typed application/json.
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The progress dialog stays up on success; it is dismissed when the activity
                // resumes after WeChat returns. askRinfo is kept so that onResume can open the
                // created question.
                askRinfo = JsonParseUtils.json2Obj(result, AskResultInfo.class);
                WXPay(askRinfo.getWechatMobilePayResponse());
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dimissProgressDialog();
                Toast.makeText(AskActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 调起微信支付
     * */
    private void WXPay(AskResultInfo.WechatMobilePayResponseBean wechatMobilePayResponseBean) {
        // Every field except packageValue comes from the server's prepay response; packageValue is
        // the fixed "Sign=WXPay" that WeChat app payment expects.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_back://返回
                finish();
                break;
            case R.id.btn_ask_attention://关注按钮
                MobclickAgent.onEvent(this, "104201");
                if (Manager.getInstance().isLogin()) {
                    // 设置不可点击
                    v.setEnabled(false);
                    attention(btn_ask_attention, userCode);
                    // 发送延时300毫秒
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 再次设置可以点击
                            btn_ask_attention.setEnabled(true);
                        }
                    }, 300);
                } else {
                    // Without a login, tapping follow opens the login screen instead; SINGLE_TOP
                    // reuses that screen if it is already on top.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                break;
            case R.id.iv_ask_public_state:
                share_state = share_state ? false : true;
                if (share_state) {
                    iv_ask_public_state.setImageResource(R.drawable.ask_check_on);
                } else {
                    iv_ask_public_state.setImageResource(R.drawable.ask_check_off);
                }
                break;
            case R.id.btn_ask_send://发送
                MobclickAgent.onEvent(this, "104202");
                sendHomeModelRequest();
                break;
        }
    }

    /**
     * 关注用户
     */
    private void attention(final TextView view, String userCode) {
        // 获取当前按钮文本
        final String value = view.getText().toString().toString();
        // 获取当前动作类型
        final int flag = "关注".equals(value) ? 1 : 0;
        Manager.getInstance().attention(flag, userCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {

                if ("关注".equals(value)) {
                    // post queues the text and background change onto the view's UI thread.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("已关注");
                            view.setTextColor(Color.WHITE);
                            view.setBackgroundResource(R.drawable.btn_center_white2);
                        }
                    });
                } else {
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setText("关注");
                            view.setTextColor(Color.WHITE);
                            view.setBackgroundResource(R.drawable.btn_center_white);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure only a toast appears; the button keeps its previous text.
                Toast.makeText(AskActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取提问字输入个数，计算字数状态
     */
    private int num = 60;

    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Keeps the full current text for the length check in afterTextChanged.
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length over the limit, for example "12/60".
            et_ask_content_num.setText(s.length() + "/" + num);
            selectionStart = et_ask_content.getSelectionStart();
            selectionEnd = et_ask_content.getSelectionEnd();
            // Over the limit, the character just before the cursor is removed. Typing a 61st
            // character at the end gives selectionStart 61, so delete(60, 61) drops that
            // character.
            if (temp.length() > num) {
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionEnd;
                // setText runs this watcher again with the shortened text, which is within the
                // limit, so no second delete happens.
                et_ask_content.setText(s);
                et_ask_content.setSelection(tempSelection);
            }
        }
    };

    @Override
    protected void onResume() {
        // Runs on every resume, including the return from the WeChat payment screen, so the dialog
        // shown while sending is closed.
        dimissProgressDialog();

        // The flag is reset at once so that a later resume does not repeat the notify-and-navigate
        // step.
        if (SportsTalentApplication.is_pay_success) {
            SportsTalentApplication.is_pay_success = false;
            wxmessage();
            Intent it = new Intent(this, QuestionInfoActivity.class);
            // The question code from the save response identifies which question
            // QuestionInfoActivity shows.
            it.putExtra("code", askRinfo.getCode());
            it.putExtra("come_from_code", true);
            startActivity(it);
            finish();
        }
        super.onResume();
    }

    private void wxmessage() {
        // No request is made when no question was saved in this activity.
        if (askRinfo != null) {
            WxmessageResponse bean = new WxmessageResponse();
            bean.setQuestionCode(askRinfo.getCode());
            KeyInfo zooBean = new KeyInfo();
            zooBean.setKey("testKey");
            zooBean.setToken(Manager.getInstance().getUserToken());
            bean.setZoo(zooBean);
            Gson g = new Gson();
            String gstring = g.toJson(bean);
            LogUtil.i(TAG, "gstring=" + gstring);
            RequestParams params = new RequestParams(ServiceConfig.SEND_ASKWXMSG_SERVICE);
            params.addHeader("content-type","application/json");
            params.addBodyParameter("input", gstring, "application/json");
            // The notification result is ignored; every callback is empty.
            x.http().post(params, new CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the activity's window.
        dimissProgressDialog();
        super.onDestroy();
    }
}
