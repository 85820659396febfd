/*
 * Shows one answered question as the header of a list, with asker, answerer, price, voice length
 * and listen and like counts, and puts the recommended items in the list rows below. Each onResume
 * re-requests the detail, and setUIdate fills the header, rebuilds the adapter and creates a fresh
 * MediaPlayer for the answer audio; onPause releases that player again, so playback only lives
 * between resume and pause. Tapping the voice area plays or pauses the audio when the detail's
 * listen flag is set, and otherwise requests a prepay order and hands it to the WeChat client. The
 * first playback reports a listen once, and the like button posts a praise request.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.AskAnswerGetPePayIdRequestInfo;
import com.elrivel.sportstalent.app.bean.AskAnswerGetPePayIdResultInfo;
import com.elrivel.sportstalent.app.bean.AskAnswerPriceRequestInfo;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.ListenRequestInfo;
import com.elrivel.sportstalent.app.bean.QuestionDetialRequestInfo;
import com.elrivel.sportstalent.app.bean.QuestionDetialResultInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.QuestionDetialListModel;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class QuestionInfoActivity extends BaseActivity implements View.OnClickListener {
    private CommonListView common_listview;
    private LinearLayout    linear_back;
    private View    headView;
    private TextView item_ask_ans_question_content;
    private TextView item_ask_ans_question_data;
    private TextView item_ask_ans_question_fans_num;
    private TextView item_ask_ans_question_listen_num;
    private TextView item_ask_ans_question_name;
    private TextView item_ask_ans_question_name_2;
    private TextView item_ask_ans_question_price;
    private TextView item_ask_ans_question_time;
    private TextView item_ask_ans_question_type;
    private TextView item_ask_ans_question_zan_num;
    private TextView tv_item_ask_ans_hot_type;
    private Button iv_question_info_zan;
    private CircleImageView item_ask_ans_question_photo;
    private CircleImageView item_ask_ans_question_photo_2;
    /**
     * Replaced with a new adapter in every bindList2Adapte call, so once per detail response.
     */
    private BaseGroupPaginAdapter<QuestionDetialResultInfo.RecommonsBean> mAdapter;
    /**
     * Last parsed detail response. It stays null until the first onSuccess, and every click
     * handler except back reads it.
     */
    private QuestionDetialResultInfo mRecommonResult;
    /**
     * Question code taken from the CODE_KEY intent extra and sent as the detail request's code.
     */
    private String code;
    public static final String CODE_KEY="code";
    /**
     * Player for the answer audio. setUIdate replaces it, and releaseFailedPlayer, onPause and
     * onDestroy null it. The listeners compare their mp argument with this field, so events from a
     * player that has already been replaced are ignored.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Becomes true only in onPrepared of the current player and is reset to false before each new
     * player is built. onClick checks it together with the null check before calling start or
     * pause.
     */
    private boolean playerPrepared;
    /**
     * Set in onResume before the detail request and cleared in onPause. setUIdate builds a player
     * only while it is true, so a response that lands after pause does not leave a player that
     * onPause has already passed by.
     */
    private boolean isInForeground;
    private ImageView iv_head_question_voice_bg;
    private ImageView person_expert_image;
    private ImageView person_expert_image_2;
    /**
     * Created with this activity as context. onCreate registers it before any payment, and it
     * serves both the install check and sendReq.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this,
            null);
    private ImageView iv_item_ask_answer_hot_play;
    /**
     * Play animation on the voice icon. Its running state doubles as the play/pause toggle in
     * onClick.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Never reset, so listen() reports at most once per activity instance, even across several
     * resumes and pauses.
     */
    private boolean haslisten = false;
    private FrameLayout fl_head_question_voice_bg;
    /**
     * When the caller sets this extra to true, init hides the question block and the like button.
     */
    public static final String COME_FROM_KEY="come_from_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_info);
        // Registration happens here, before getPrPayId or WXPay can use msgApi.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        init();
    }

    private void init() {
        // The extras are read before any view setup, so code is set by the time onResume sends the
        // first request.
        Intent it=getIntent();
        if(it!=null)
        {
            code=it.getStringExtra(CODE_KEY);
        }
        // Inflated without a parent because it is attached to the list later, as a header view.
        headView=LayoutInflater.from(this).inflate(R.layout.headview_question_info,null);
        linear_back= (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(this);
        item_ask_ans_question_photo = (CircleImageView) headView.findViewById(R.id.item_ask_ans_question_photo);
        person_expert_image = (ImageView) headView.findViewById(R.id.person_expert_image);
        person_expert_image_2 = (ImageView) headView.findViewById(R.id.person_expert_image_2);
        item_ask_ans_question_photo_2= (CircleImageView) headView.findViewById(R.id.item_ask_ans_question_photo_2);
        item_ask_ans_question_name = (TextView) headView.findViewById(R.id.item_ask_ans_question_name);
        item_ask_ans_question_price = (TextView) headView.findViewById(R.id.item_ask_ans_question_price);
        item_ask_ans_question_content = (TextView) headView.findViewById(R.id.item_ask_ans_question_content);
        tv_item_ask_ans_hot_type = (TextView) headView.findViewById(R.id.tv_item_ask_ans_hot_type);
        item_ask_ans_question_time = (TextView) headView.findViewById(R.id.item_ask_ans_question_time);
        item_ask_ans_question_listen_num = (TextView) headView.findViewById(R.id.item_ask_ans_question_listen_num);
        item_ask_ans_question_zan_num = (TextView) headView.findViewById(R.id.item_ask_ans_question_zan_num);
        item_ask_ans_question_data = (TextView) headView.findViewById(R.id.item_ask_ans_question_data);
        item_ask_ans_question_name_2 = (TextView) headView.findViewById(R.id.item_ask_ans_question_name_2);
        item_ask_ans_question_fans_num = (TextView) headView.findViewById(R.id.item_ask_ans_question_fans_num);
        item_ask_ans_question_type = (TextView) headView.findViewById(R.id.item_ask_ans_question_type);
        iv_question_info_zan= (Button) headView.findViewById(R.id.iv_question_info_zan);
        fl_head_question_voice_bg= (FrameLayout) headView.findViewById(R.id.fl_head_question_voice_bg);
        fl_head_question_voice_bg.setOnClickListener(this);
        // setUIdate can hide these views again but never makes them visible, so a true extra keeps
        // them hidden for the whole screen.
        if(it.getBooleanExtra(COME_FROM_KEY,false))
        {
            headView.findViewById(R.id.ll_question).setVisibility(View.GONE);
            iv_question_info_zan.setVisibility(View.GONE);
        }
        iv_item_ask_answer_hot_play= (ImageView) headView.findViewById(R.id.iv_item_ask_answer_hot_play);
        // The drawable becomes the play icon's background. It is stopped if already running,
        // because onClick treats "running" as "playing".
        animationDrawable= (AnimationDrawable) getResources().getDrawable(R.drawable.anim_ask_answer_play);
        iv_item_ask_answer_hot_play.setBackgroundDrawable(animationDrawable);
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        iv_head_question_voice_bg= (ImageView) headView.findViewById(R.id.iv_head_question_voice_bg);
        common_listview= (CommonListView) findViewById(R.id.common_listview);
        // The list is fixed: no paging, no pull-to-refresh and no auto load, since the whole
        // recommendation list arrives in one detail response.
        common_listview.setCanLoadMore(false);
        common_listview.setCanRefresh(false);
        common_listview.setAutoLoadMore(false);
        if (Build.VERSION.SDK_INT >= 9) { // 设置拉动效果
            common_listview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        headView.findViewById(R.id.rl_head_turun_homepage).setOnClickListener(this);
        // The header is attached here, before bindList2Adapte sets any adapter.
        common_listview.addHeaderView(headView);
    }

    /**
     * Called from each onResume, so coming back from payment or another screen fetches the detail
     * again, including its listen and like flags. The body is the request object as JSON, carrying
     * key, user token and question code, sent as the "input" parameter.
     */
    private void sendHomeModelRequest() {
        showProgressDialog();
        QuestionDetialRequestInfo askAnswerHotRequestInfo=new QuestionDetialRequestInfo();
        KeyInfo zoo=new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.code=code;
        Gson g = new Gson();
        String gstring = g.toJson(askAnswerHotRequestInfo);
        RequestParams params = new RequestParams(ServiceConfig.QUESTION_DETAIL_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dimissProgressDialog();
                 // The parsed result replaces the previous one before setUIdate reads it, so the
                 // header always reflects the latest response.
                 mRecommonResult= JsonParseUtils.json2Obj(result, QuestionDetialResultInfo.class);
                 setUIdate();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request leaves the header as it was and only shows the no-network
                // toast.
                dimissProgressDialog();
                ex.printStackTrace();
                Toast.makeText(QuestionInfoActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                dimissProgressDialog();
            }

            @Override
            public void onFinished() {
                dimissProgressDialog();
            }
        });
    }

    /**
     * Fills every header view from mRecommonResult.getDetail(), then sets up the player, the list
     * rows and the badges. It runs once per detail response.
     */
    private void setUIdate() {
        ImageLoaderUtil.LoadImage(this,mRecommonResult.getDetail().getQuestionUserHeadUrl(), R.drawable.header_expert_icon,item_ask_ans_question_photo);
        item_ask_ans_question_name.setText( mRecommonResult.getDetail().getQuestionUserNickName());
        // The money value is shown after a yuan sign, for example 9 becomes "￥9".
        item_ask_ans_question_price.setText("￥" + mRecommonResult.getDetail().getMoney());
        item_ask_ans_question_content.setText(mRecommonResult.getDetail().getContent());
        ImageLoaderUtil.LoadImage(this,mRecommonResult.getDetail().getAnswerUserHeadUrl(), R.drawable.header_expert_icon,item_ask_ans_question_photo_2);
        tv_item_ask_ans_hot_type.setText(mRecommonResult.getDetail().getVideoShow());
        item_ask_ans_question_time.setText(mRecommonResult.getDetail().getVideoLengh() + "“");
        // Counts get fixed Chinese labels, "listened" before the listen count and "like" before
        // the love count, so 12 becomes "听过12".
        item_ask_ans_question_listen_num.setText("听过" + mRecommonResult.getDetail().getListen());
        item_ask_ans_question_zan_num.setText("赞" + mRecommonResult.getDetail().getLove());
        item_ask_ans_question_data.setText(mRecommonResult.getDetail().getTimeShow());
        item_ask_ans_question_name_2.setText(mRecommonResult.getDetail().getAnswerUserNickName());
        item_ask_ans_question_fans_num.setText(mRecommonResult.getDetail().getAnswerUserFans()+"个粉丝");
        item_ask_ans_question_type.setText(mRecommonResult.getDetail().getAnswerUserTitle());
        // Liked answers get the grey "已赞" state with no listener. Otherwise the button is orange
        // and routes to onClick, which checks the listen flag before calling onclickPrice.
        if(mRecommonResult.getDetail().isLoveFlag()){
            iv_question_info_zan.setText("已赞");
            iv_question_info_zan.setBackgroundResource(R.drawable.common_forget_gray_bg_down);
            iv_question_info_zan.setOnClickListener(null);
        }else{
            iv_question_info_zan.setText("赞");
            iv_question_info_zan.setBackgroundResource(R.drawable.common_forgetp_orange_bg_on);
            iv_question_info_zan.setOnClickListener(this);
        }
        // A new player is built on each detail response while the activity is in the foreground;
        // any player left from an earlier response is released first. It prepares off the UI
        // thread, and a failure releases it, so the rest of the header still fills in.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (isInForeground) {
            try {
                playerPrepared = false;
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Only the current player may flag itself prepared. A late callback from a
                        // player that was already released cannot enable taps on its replacement.
                        if (mp == mediaPlayer) {
                            playerPrepared = true;
                        }
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (mp == mediaPlayer) {
                            releaseFailedPlayer();
                        }
                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call a completion listener.
                        return true;
                    }
                });
                mediaPlayer.setDataSource(mRecommonResult.getDetail().getVideoUrl());
                // Until onPrepared fires, playerPrepared stays false and taps on the voice area do
                // nothing.
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                releaseFailedPlayer();
            }
        }
       // The listen flag picks the icon background, green when set and orange when not. The same
       // flag decides in onClick whether a tap plays or starts payment.
       if(mRecommonResult.getDetail().isListenFlag()){
           iv_head_question_voice_bg.setBackgroundResource(R.drawable.combined_shape_green);
       }else{
           iv_head_question_voice_bg.setBackgroundResource(R.drawable.combined_shape_orange);
        }
        // The rows are copied into a new list, so the adapter does not hold the response's own
        // list.
        List<QuestionDetialResultInfo.RecommonsBean> data = new ArrayList<>();
        data.addAll(mRecommonResult.getRecommons());
        bindList2Adapte(data);
        // With no recommendations, the list's section title is hidden. It is looked up on the
        // activity, not on headView.
        if (mRecommonResult.getRecommons().size() <= 0) {
            findViewById(R.id.tv_headview_question_info).setVisibility(View.GONE);
        }
        QuestionDetialResultInfo.DetailBean detailBean = mRecommonResult.getDetail();
        // Each of two type codes picks a badge image for the asker and, separately, for the
        // answerer. Any other value, null included, hides that badge.
        if (StringUtils.isNotEmpty(detailBean)) {
            if ("dzsd4107100310010002".equals(detailBean.getQuestionUserType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.common_large_authentication);
            }else if ("dzsd4107100310010003".equals(detailBean.getQuestionUserType())) {
                person_expert_image.setVisibility(View.VISIBLE);
                person_expert_image.setImageResource(R.drawable.icon_qiyebig);
            }else {
                person_expert_image.setVisibility(View.GONE);
            }
            if ("dzsd4107100310010002".equals(detailBean.getAnswerUserType())) {
                person_expert_image_2.setVisibility(View.VISIBLE);
                person_expert_image_2.setImageResource(R.drawable.common_large_authentication);
            }else if ("dzsd4107100310010003".equals(detailBean.getAnswerUserType())) {
                person_expert_image_2.setVisibility(View.VISIBLE);
                person_expert_image_2.setImageResource(R.drawable.icon_qiyebig);
            }else {
                person_expert_image_2.setVisibility(View.GONE);
            }
        }
        //非指定状态不显示问题内容和赞
        if(!mRecommonResult.getDetail().getStatus().equals("dzsd4888100110010002"))
        {
            headView.findViewById(R.id.ll_question).setVisibility(View.GONE);
            iv_question_info_zan.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.linear_back:
                finish();
                break;
            case R.id.fl_head_question_voice_bg://语音处理
                MobclickAgent.onEvent(this, "104101");//语音
                 // With the listen flag set, a tap toggles playback. With it unset, the tap starts
                 // payment instead.
                 if(mRecommonResult.getDetail().isListenFlag()){
                     // The tap is ignored before preparation finishes, and after
                     // releaseFailedPlayer has nulled the player.
                     if (mediaPlayer == null || !playerPrepared) {
                         // Audio is not ready; the tap is ignored.
                     } else if (animationDrawable.isRunning()) {
                         animationDrawable.stop();
                         mediaPlayer.pause();
                     }
                     else {
                         animationDrawable.start();
                         try {
                                  mediaPlayer.start();
                             // The listen is reported on the first start. haslisten turns later
                             // starts into no-ops.
                             listen();//语音播放上传
                         } catch (Exception e) {
                            e.printStackTrace();
                         }
                     }
                }else{//需要进行微信支付 后让其可以播放
                     // Payment does not change the flag here. It only changes once returning to
                     // this screen runs onResume, which fetches the detail again.
                     getPrPayId();
                 }
                break;
            case R.id.rl_head_turun_homepage://进入达人首页
                MobclickAgent.onEvent(this, "104102");//专家
                Intent it=new Intent(this,PersonActivity.class);
                // The answerer's code goes to PersonActivity under the "userCode" extra.
                it.putExtra("userCode", mRecommonResult.getDetail().getAnswerUserCode());
                startActivity(it);
                break;
            case R.id.iv_question_info_zan://点赞
                MobclickAgent.onEvent(this, "104105");//点赞
                // A like is only sent for an answer the user may already listen to; otherwise a
                // toast says liking without listening is too casual.
                if(mRecommonResult.getDetail().isListenFlag()){
                 onclickPrice();
                }  else{
                    Toast.makeText(this, "还没听就赞，太随便了吧？", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Wraps the rows in a BaseGroupPaginAdapter with a single QuestionDetialListModel and sets it
     * on the list, replacing any earlier adapter.
     */
    private void bindList2Adapte(List<QuestionDetialResultInfo.RecommonsBean>data) {
        List<AdapterGroupModel<QuestionDetialResultInfo.RecommonsBean>> adapterModel=new ArrayList<>();
        adapterModel.add(new QuestionDetialListModel());
        mAdapter = new BaseGroupPaginAdapter<QuestionDetialResultInfo.RecommonsBean>(this,data, adapterModel) {
            @Override
            public String getTypeByPosition(List<QuestionDetialResultInfo.RecommonsBean> data, int position) {
                //返回表示对应ListAdapterModule对应的code值
                return "8888";
            }
        };
        common_listview.setAdapter(mAdapter);
    }
    /**
     * Copies the server's prepay fields onto a PayReq and sends it through msgApi. packageValue is
     * the fixed "Sign=WXPay" string used for app payment, and the signature comes from the server
     * unchanged.
     */
    private void WXPay(AskAnswerGetPePayIdResultInfo.WechatMobilePayResponseBean wechatMobilePayResponseBean) {
        PayReq request = new PayReq();
        request.appId =wechatMobilePayResponseBean.getAppid();
        request.partnerId = wechatMobilePayResponseBean.getPartnerid();
        request.prepayId= wechatMobilePayResponseBean.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr= wechatMobilePayResponseBean.getNoncestr();
        request.timeStamp= wechatMobilePayResponseBean.getTimestamp();
        request.sign=  wechatMobilePayResponseBean.getSign();
        msgApi.sendReq(request);
    }
    private void  getPrPayId() {
        // Without the WeChat client installed, only a toast is shown and no order is requested.
        if(!msgApi.isWXAppInstalled()){
            Toast.makeText(getApplicationContext(), "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        }else{
            showProgressDialog();
            AskAnswerGetPePayIdRequestInfo askAnswerGetPePayIdRequestInfo=new AskAnswerGetPePayIdRequestInfo();
            KeyInfo zoo=new KeyInfo();
            zoo.setKey("tesetkey");
            zoo.setToken(Manager.getInstance().getUserToken());
            askAnswerGetPePayIdRequestInfo.setZoo(zoo);
            // The order carries the answer's code, the app's version name and three fixed codes
            // for source, order type and pay type.
            askAnswerGetPePayIdRequestInfo.setAnswerCode(mRecommonResult.getDetail().getCode());
            askAnswerGetPePayIdRequestInfo.setAppVersion(getAppVersionCode());
            askAnswerGetPePayIdRequestInfo.setOrderSource("dzsd4112100110020001");
            askAnswerGetPePayIdRequestInfo.setOrderType("dzsd4112100110010004");
            askAnswerGetPePayIdRequestInfo.setPayType("dzsd4112100110040002");
            Gson g = new Gson();
            String gstring = g.toJson(askAnswerGetPePayIdRequestInfo);
            RequestParams params = new RequestParams(ServiceConfig.ORDER_ANSWERORDER_SERVICE);
            params.addHeader("content-type", "application/json");
            params.addBodyParameter("input", gstring, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    dimissProgressDialog();
                    AskAnswerGetPePayIdResultInfo askAnswerGetPePayIdResultInfo= JsonParseUtils.json2Obj(result, AskAnswerGetPePayIdResultInfo.class);
                    // Only status "1" leads to payment. Any other status opens LoginActivity
                    // instead.
                    if(askAnswerGetPePayIdResultInfo.getStatus().equals("1"))
                    {
                        WXPay(askAnswerGetPePayIdResultInfo.getWechatMobilePayResponse());
                    }else{//跳转至登录界面
                        Intent it=new Intent(QuestionInfoActivity.this,LoginActivity.class);
                        startActivity(it);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    dimissProgressDialog();
                    Toast.makeText(QuestionInfoActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    dimissProgressDialog();
                }

                @Override
                public void onFinished() {
                    dimissProgressDialog();
                }
            });
        }
    }
    /**
     * Posts the audio URL, question code and listening user's code to PLAY_AUDIO_SERVICE. The
     * response body is ignored, and only a failure shows a toast.
     */
    private void listen() {
        if(!haslisten) {
            // The guard is set before the request is sent, so a failed report is not retried
            // within this instance.
            haslisten=true;
            ListenRequestInfo askAnswerGetPePayIdRequestInfo = new ListenRequestInfo();
            KeyInfo zoo = new KeyInfo();
            zoo.setKey("tesetkey");
            zoo.setToken(Manager.getInstance().getUserToken());
            askAnswerGetPePayIdRequestInfo.setZoo(zoo);
            askAnswerGetPePayIdRequestInfo.setAudioUrl(mRecommonResult.getDetail().getVideoUrl());
            askAnswerGetPePayIdRequestInfo.setQuestionCode(mRecommonResult.getDetail().getCode());
            askAnswerGetPePayIdRequestInfo.setListenUserCode(Manager.getInstance().getUserCode());
            askAnswerGetPePayIdRequestInfo.setOrderSource("dzsd4112100110020001");
            Gson g = new Gson();
            String gstring = g.toJson(askAnswerGetPePayIdRequestInfo);
            RequestParams params = new RequestParams(ServiceConfig.PLAY_AUDIO_SERVICE);
            params.addHeader("content-type", "application/json");
            params.addBodyParameter("input", gstring, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(QuestionInfoActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }
    /**
     * Returns the package's versionName string, which getPrPayId sends as appVersion.
     */
    private String getAppVersionCode() {//获取版本号
        PackageInfo info = null;
        PackageManager manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info.versionName;
    }
    /**
     * Sends the answer's code with key and token to ANSWERPRAISE_SERVICE. This only updates the
     * button; the like count text stays as it was until the next detail response.
     */
    private void onclickPrice() {
        AskAnswerPriceRequestInfo askAnswerPriceRequestInfo=new AskAnswerPriceRequestInfo();
        askAnswerPriceRequestInfo.code=mRecommonResult.getDetail().getCode();
        KeyInfo zoo=new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerPriceRequestInfo.setZoo(zoo);
        Gson g = new Gson();
        String gstring = g.toJson(askAnswerPriceRequestInfo);
        RequestParams params = new RequestParams(ServiceConfig.ANSWERPRAISE_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                BaseReslut baseReslut= JsonParseUtils.json2Obj(result, BaseReslut.class);
                // Status 1 puts the button in the same liked state that setUIdate uses when the
                // love flag is set, and removes its listener so it cannot be sent twice.
                if(baseReslut.getStatus()==1){
                    iv_question_info_zan.setText("已赞");
                    iv_question_info_zan.setBackgroundResource(R.drawable.common_forget_gray_bg_down);
                    iv_question_info_zan.setOnClickListener(null);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(QuestionInfoActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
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
     * Stops the animation and drops the player so taps stop reaching it. playerPrepared is left as
     * is, because the null check in onClick already blocks a missing player.
     */
    private void releaseFailedPlayer() {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Usually onPause has already released the player. This covers a player that still exists at
     * destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the request, so the setUIdate that follows the response is
        // allowed to build a player.
        isInForeground = true;
        sendHomeModelRequest();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isInForeground = false;
        // The player is dropped on every pause, so the playback position is lost, and the next
        // onResume builds a new player from a fresh response.
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
