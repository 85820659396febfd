/*
 * Plays a live stream or a recording, and for live streams also joins the room's chat group.
 * onCreate reads the room details from intent extras and starts the player. For live play it also
 * enters the TCLiveRoom, announces the viewer's entry and fetches room messages. Viewer and like
 * counts start from the extras and are kept locally: each enter, exit or like from the chat
 * adjusts them, while the viewer's own entry and likes are matched by identity and skipped. Gifts
 * are ordered on the server, paid through WeChat, and confirmed in onResume from an
 * application-wide flag. leave() does its work once, whether reached from close, back or
 * onDestroy.
 */
package com.elrivel.sportstalent.app.live.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.WechatMobilePayResponseBean;
import com.elrivel.sportstalent.app.live.logic.TCChatEntity;
import com.elrivel.sportstalent.app.live.logic.TCLiveRoom;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.live.model.LiveGiftResult;
import com.elrivel.sportstalent.app.live.presenters.OKhttpHelper;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.popupwindow.DaShangPopupWindow;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * 观看直播或回放: 播放, 聊天, 点赞, 关注主播, 打赏 (LIVE_GIFT 下单后微信支付), 离开
 * extras 由 EnterLiveRoom 传入
 */
public class TCLinkMicLivePlayActivity extends BaseActivity implements ITXLivePlayListener,
        TCLiveRoom.OnChatListener, View.OnClickListener {

    /**
     * 礼物: 编码, 名称, 价格(元)
     */
    private static final String[][] GIFTS = {{"G01", "鲜花", "1"}, {"G02", "奖杯", "10"}};

    /**
     * Created while the activity is constructed; registered with the app id in onCreate, then used
     * both to check that WeChat is installed and to send the pay request.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);

    private TXLivePlayer mLivePlayer;
    private TXCloudVideoView mVideoView;
    private TextView mMemberCountView;
    private TextView mHeartCountView;
    private TextView mAttendView;
    private EditText mChatInput;
    private ArrayAdapter<String> mChatAdapter;
    private DaShangPopupWindow mDaShangPopupWindow;

    /**
     * Broadcaster's id, used for the follow request and passed with the gift order.
     */
    private String mPusherId;
    private String mPlayUrl;
    private int mPlayType; // 0 直播, 其它为回放
    private boolean mAttendFlag;
    private String mLiveContentCode;
    private long mHeartCount;
    private long mMemberCount;
    private TCLiveRoom mLiveRoom;
    /**
     * Index into GIFTS of the gift shown in the popup; it is kept between openings.
     */
    private int mGiftIndex;
    /**
     * -1 when no payment is pending; set only after the server order succeeds and reset on every
     * onResume.
     */
    private int mPayingGift = -1; // 正在支付的礼物
    /**
     * Guards leave() so the exit message, quit and stopPlay happen once, even though close, back
     * and onDestroy all call it.
     */
    private boolean mLeft;
    /**
     * Own ENTER and LIKE messages, compared by object identity, because send() returns the very
     * object the listener later receives; each is removed the first time it comes back.
     */
    private final Set<TCChatEntity> mOwnMessages = Collections.newSetFromMap(new IdentityHashMap<TCChatEntity, Boolean>());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPusherId = intent.getStringExtra("pusher_id");
        mPlayUrl = intent.getStringExtra("play_url");
        mPlayType = intent.getIntExtra("play_type", 0);
        mAttendFlag = intent.getBooleanExtra("attend_flag", false);
        mLiveContentCode = intent.getStringExtra("live_content_code");
        // Counts arrive as strings; anything that is not a valid long, null included, starts at 0.
        mHeartCount = parseCount(intent.getStringExtra("heart_count"));
        mMemberCount = parseCount(intent.getStringExtra("member_count"));
        if (intent.getBooleanExtra("is_land_scape", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Keeps the screen on for the whole viewing session.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_play);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");

        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        ImageLoaderUtil.LoadImage(this, intent.getStringExtra("pusher_avatar"), R.mipmap.ic_launcher, (ImageView) findViewById(R.id.pusher_avatar));
        ((TextView) findViewById(R.id.pusher_name)).setText(intent.getStringExtra("pusher_name"));
        ((TextView) findViewById(R.id.live_title)).setText(intent.getStringExtra("room_title"));
        mMemberCountView = (TextView) findViewById(R.id.live_member_count);
        mHeartCountView = (TextView) findViewById(R.id.live_heart_count);
        mAttendView = (TextView) findViewById(R.id.btn_attend);
        mChatInput = (EditText) findViewById(R.id.chat_input);
        mChatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(mChatAdapter);
        mAttendView.setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_like).setOnClickListener(this);
        findViewById(R.id.btn_gift).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        // The gift button only appears when the room allows tipping.
        findViewById(R.id.btn_gift).setVisibility(intent.getBooleanExtra("is_have_dashang", false) ? View.VISIBLE : View.GONE);
        updateAttend();
        updateCounts();

        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(mVideoView);
        mLivePlayer.setPlayListener(this);
        // With no play URL the player is never started, but chat still runs for live rooms.
        if (StringUtils.isNotEmpty(mPlayUrl)) {
            mLivePlayer.startPlay(mPlayUrl, getPlayType());
        } else {
            Toast.makeText(this, "播放地址不存在", Toast.LENGTH_SHORT).show();
        }
        // 只有直播有聊天群, 回放没有
        if (mPlayType == 0) {
            // Recordings skip this block and leave mLiveRoom null, which every later chat call
            // checks.
            mLiveRoom = new TCLiveRoom(mLiveContentCode, intent.getStringExtra("group_id"), this);
            mLiveRoom.enter();
            // Stored so that when send() hands this object back, onChat does not add the viewer to
            // the count again.
            mOwnMessages.add(mLiveRoom.send(TCLiveRoom.TYPE_ENTER, TCUserInfoMgr.getInstance().getNickname(), ""));
            // Unlike the push screen, which passes true and a callback, nothing is done with the
            // result here.
            OKhttpHelper.getInstance().getMessage(mLiveContentCode, false, null);
        }
    }

    /**
     * Example: "120" gives 120; null, "" or "1.5k" give 0.
     */
    private static long parseCount(String count) {
        try {
            return Long.parseLong(count);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private int getPlayType() {
        if (mPlayType != 0) {
            return TXLivePlayer.PLAY_TYPE_VOD_MP4;
        }
        return mPlayUrl.startsWith("rtmp://") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV;
    }

    private void updateCounts() {
        mMemberCountView.setText("观看 " + mMemberCount);
        mHeartCountView.setText("点赞 " + mHeartCount);
    }

    private void updateAttend() {
        mAttendView.setText(mAttendFlag ? "已关注" : "关注");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send: {
                // Whitespace-only input is not sent, and the box is cleared only when a message
                // goes out. Text messages are not tracked in mOwnMessages because they change no
                // count.
                String text = mChatInput.getText().toString().trim();
                if (mLiveRoom != null && StringUtils.isNotEmpty(text)) {
                    mLiveRoom.send(TCLiveRoom.TYPE_TEXT, TCUserInfoMgr.getInstance().getNickname(), text);
                    mChatInput.setText("");
                }
            }
            break;
            case R.id.btn_like: {
                // The like is counted at once, even for recordings with no room; in live play the
                // sent entity is tracked so its echo is not counted twice.
                mHeartCount++;
                updateCounts();
                if (mLiveRoom != null) {
                    mOwnMessages.add(mLiveRoom.send(TCLiveRoom.TYPE_LIKE, TCUserInfoMgr.getInstance().getNickname(), ""));
                }
            }
            break;
            case R.id.btn_attend:
                attention();
                break;
            case R.id.btn_gift:
                showDaShang();
                break;
            case R.id.btn_close:
                leave();
                break;
            default:
                break;
        }
    }

    /**
     * 关注 / 取消关注主播
     */
    private void attention() {
        // Passes 0 to unfollow when already following and 1 to follow otherwise; the flag flips
        // only when the reply has status 1, so the label stays as it was on failure.
        Manager.getInstance().attention(mAttendFlag ? 0 : 1, mPusherId, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                BaseReslut baseReslut = JsonParseUtils.json2Obj(result, BaseReslut.class);
                if (baseReslut != null && baseReslut.getStatus() == 1) {
                    mAttendFlag = !mAttendFlag;
                    updateAttend();
                } else if (baseReslut != null && StringUtils.isNotEmpty(baseReslut.getError())) {
                    Toast.makeText(TCLinkMicLivePlayActivity.this, baseReslut.getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TCLinkMicLivePlayActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showDaShang() {
        // The popup is built once and reused; its listener reads the current mGiftIndex each time
        // it is clicked.
        if (mDaShangPopupWindow == null) {
            mDaShangPopupWindow = new DaShangPopupWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getId() == R.id.dashang_random) {
                        // Steps through GIFTS in a loop; with two gifts the index goes 0, 1, 0.
                        mGiftIndex = (mGiftIndex + 1) % GIFTS.length;
                        updateGift();
                    } else if (v.getId() == R.id.btn_dashang) {
                        mDaShangPopupWindow.dismiss();
                        // Dismissed before ordering so the popup is not left open while WeChat
                        // takes over.
                        requestGift(mGiftIndex);
                    }
                }
            });
        }
        updateGift();
        mDaShangPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void updateGift() {
        // Example: index 1 shows "奖杯 10元".
        mDaShangPopupWindow.getDashangValue().setText(GIFTS[mGiftIndex][1] + " " + GIFTS[mGiftIndex][2] + "元");
    }

    /**
     * 下礼物订单, 再用微信支付; 支付结果在 onResume 中读取
     */
    private void requestGift(final int giftIndex) {
        // Checked before ordering, so no order is placed when WeChat is missing.
        if (!msgApi.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        OKhttpHelper.getInstance().getLiveGiftInfoRequest(GIFTS[giftIndex][0], mLiveContentCode, mPusherId, new Callback.CommonCallback<LiveGiftResult>() {
            @Override
            public void onSuccess(LiveGiftResult result) {
                // Recorded only after the order succeeds, so onResume knows which gift was paid
                // for.
                mPayingGift = giftIndex;
                WXPay(result.getWechatMobilePayResponse());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TCLinkMicLivePlayActivity.this, "打赏失败", Toast.LENGTH_SHORT).show();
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
     * Copies the prepay fields from the order reply into a WeChat pay request; the package value
     * is the fixed one WeChat uses for app payments.
     */
    private void WXPay(WechatMobilePayResponseBean mobilePayInfo) {
        PayReq request = new PayReq();
        request.appId = mobilePayInfo.getAppid();
        request.partnerId = mobilePayInfo.getPartnerid();
        request.prepayId = mobilePayInfo.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = mobilePayInfo.getNoncestr();
        request.timeStamp = mobilePayInfo.getTimestamp();
        request.sign = mobilePayInfo.getSign();
        msgApi.sendReq(request);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
        // The payment result comes from an application-wide flag set outside this screen; it is
        // cleared as soon as it is seen, so one payment is reported once.
        if (SportsTalentApplication.is_pay_success) {
            SportsTalentApplication.is_pay_success = false;
            if (mPayingGift >= 0) {
                Toast.makeText(this, "打赏成功", Toast.LENGTH_SHORT).show();
                if (mLiveRoom != null) {
                    // The gift's name, such as 鲜花, is the message text; it is not tracked in
                    // mOwnMessages because gifts change no count here.
                    mLiveRoom.send(TCLiveRoom.TYPE_GIFT, TCUserInfoMgr.getInstance().getNickname(), GIFTS[mPayingGift][1]);
                }
            }
        }
        // Reset on every resume, with or without a payment result, so a later flag with no new
        // order sends no gift message.
        mPayingGift = -1;
    }

    @Override
    protected void onPause() {
        mVideoView.onPause();
        super.onPause();
    }

    @Override
    public void onChat(TCChatEntity entity) {
        // remove() both tests and forgets the entity; only the exact objects this screen stored
        // can match.
        if (mOwnMessages.remove(entity)) {
            // 自己进场和点赞已算在人数和赞数里
        } else if (entity.getType() == TCLiveRoom.TYPE_ENTER) {
            mMemberCount++;
        } else if (entity.getType() == TCLiveRoom.TYPE_EXIT) {
            // Clamped so the count never drops below 0 when more exits arrive than entries.
            mMemberCount = Math.max(0, mMemberCount - 1);
        } else if (entity.getType() == TCLiveRoom.TYPE_LIKE) {
            mHeartCount++;
        }
        updateCounts();
        // Every entity, own or not, is appended as a line built by describe().
        mChatAdapter.add(TCLiveRoom.describe(entity));
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            // Only marks the end in the chat list; the player is not stopped here.
            mChatAdapter.add(mPlayType == 0 ? "直播已结束" : "播放结束");
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * 离开: 告诉聊天群, 退出群, 停止播放
     */
    private void leave() {
        if (mLeft) {
            return;
        }
        mLeft = true;
        // Recordings have no room, so only playback stops.
        if (mLiveRoom != null) {
            // The exit is announced before quit() unregisters the listener.
            mLiveRoom.send(TCLiveRoom.TYPE_EXIT, TCUserInfoMgr.getInstance().getNickname(), "");
            mLiveRoom.quit();
        }
        // stopPlay(true) also clears the last frame from the view.
        mLivePlayer.stopPlay(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        leave();
    }

    @Override
    protected void onDestroy() {
        // Covers a destroy that came without back or close; after an earlier leave, mLeft makes
        // this do nothing.
        leave();
        mVideoView.onDestroy();
        super.onDestroy();
    }
}
