/*
 * Runs a broadcaster's session: the camera preview starts at once, while the server begin call
 * supplies the live code, IM group and push URL. Only after that reply does onLiveBegin start
 * pushing, join the chat room, fetch room messages and start a 10-second heartbeat that reports
 * and refreshes the viewer and like counts. Counts grow from chat enter and like messages and from
 * heartbeat replies, which can only raise them. stopPublish() ends everything once, whether
 * reached from the confirm dialog, a failed begin or onDestroy.
 */
package com.elrivel.sportstalent.app.live.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.ApiBeginLiveInput;
import com.elrivel.sportstalent.app.bean.BaseReslut;
import com.elrivel.sportstalent.app.bean.LiveInfoRequest;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.live.logic.TCChatEntity;
import com.elrivel.sportstalent.app.live.logic.TCLiveRoom;
import com.elrivel.sportstalent.app.live.logic.TCUserInfoMgr;
import com.elrivel.sportstalent.app.live.model.LiveMessageRedPackResult;
import com.elrivel.sportstalent.app.live.model.VideoHeartResult;
import com.elrivel.sportstalent.app.live.presenters.OKhttpHelper;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * 主播推流: 开播 (LIVE_BEGIN), 推流, 进聊天群, 心跳, 直播消息和红包, 结束 (LIVE_CHANGE_STATUS)
 * 开播请求由 PublishLiveActivity 放在 TCUserInfoMgr 中
 */
public class TCLinkMicLivePushActivity extends BaseActivity implements ITXLivePushListener, TCLiveRoom.OnChatListener {

    /**
     * 10 s in milliseconds; the first heartbeat fires one interval after the broadcast begins.
     */
    private static final int HEART_BEAT_INTERVAL = 10 * 1000; // 心跳间隔

    protected TXLivePusher mLivePusher;
    protected TXCloudVideoView mVideoView;
    private TextView mMemberCountView;
    private TextView mHeartCountView;
    private TextView mRedPackCountView;
    private EditText mChatInput;
    private ArrayAdapter<String> mChatAdapter;

    private String mRoomTitle;
    /**
     * Name put on this screen's own chat messages, taken from the extras rather than from
     * TCUserInfoMgr.
     */
    private String mUserNick;
    private String mCoverPic;
    /**
     * Whether tipping is on; red packet counts are only loaded when it is true.
     */
    private boolean mHasDaShang;
    /**
     * Set only by a successful begin reply; while it is null, stopPublish skips the server and
     * room calls.
     */
    private String mLiveCode;
    /**
     * Code returned by the messages fetch, reused to reload red packets when a gift arrives.
     */
    private String mBusiCode;
    private TCLiveRoom mLiveRoom;
    private long mMemberCount;
    private long mHeartCount;
    /**
     * Set by the first stopPublish(); it also makes a begin reply that arrives afterwards be
     * ignored.
     */
    private boolean mStopped;
    private final Handler mHandler = new Handler();

    /**
     * 心跳是同步请求, 在后台线程发出, 结果回到主线程
     */
    private final Runnable mHeartBeat = new Runnable() {
        @Override
        public void run() {
            // Counts are read on the main thread and copied before the background thread starts,
            // so the request sends a snapshot.
            final long watch = mMemberCount;
            final long praise = mHeartCount;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final VideoHeartResult result = OKhttpHelper.getInstance().sendHeartBeat(watch, praise);
                    // A null result is dropped without a count update, and the next beat still
                    // runs.
                    if (result != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onHeartBeat(result);
                            }
                        });
                    }
                }
            }).start();
            // Reschedules itself each time whatever the request's outcome; only removeCallbacks in
            // stopPublish ends the loop.
            mHandler.postDelayed(this, HEART_BEAT_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mRoomTitle = intent.getStringExtra("room_title");
        mUserNick = intent.getStringExtra("user_nick");
        mCoverPic = intent.getStringExtra("cover_pic");
        mHasDaShang = intent.getBooleanExtra("hasDaShang", false);
        // Orientation is chosen from the extras before the layout is set.
        if (intent.getBooleanExtra("publish_orientation", false)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_push);

        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view);
        ((TextView) findViewById(R.id.live_title)).setText(mRoomTitle);
        mMemberCountView = (TextView) findViewById(R.id.live_member_count);
        mHeartCountView = (TextView) findViewById(R.id.live_heart_count);
        mRedPackCountView = (TextView) findViewById(R.id.live_redpack_count);
        mChatInput = (EditText) findViewById(R.id.chat_input);
        mChatAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(mChatAdapter);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendChat();
            }
        });
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStopDialog();
            }
        });
        updateCounts();

        mLivePusher = new TXLivePusher(this);
        mLivePusher.setPushListener(this);
        // Preview starts before the server answers, so the camera shows while the begin request is
        // pending.
        startPreview();
        beginLive();
    }

    /**
     * 推流前的画面: 摄像头预览
     */
    protected void startPreview() {
        mLivePusher.startCameraPreview(mVideoView);
    }

    protected void stopPreview() {
        mLivePusher.stopCameraPreview(true);
    }

    private void beginLive() {
        // Uses the request prepared by the publish screen if there is one, otherwise builds a
        // minimal one from the extras' title and cover.
        ApiBeginLiveInput input = TCUserInfoMgr.getInstance().getApiBeginLiveInput();
        if (input == null) {
            input = new ApiBeginLiveInput();
            input.setTitle(mRoomTitle);
            input.setCover(mCoverPic);
        }
        TCLiveRoom.post(ServiceConfig.LIVE_BEGIN, input, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                BeginLiveResult beginLiveResult = JsonParseUtils.json2Obj(result, BeginLiveResult.class);
                // Anything but status 1, an unparsable reply included, shows the server's error or
                // a default text and ends the session.
                if (beginLiveResult != null && beginLiveResult.getStatus() == 1) {
                    onLiveBegin(beginLiveResult);
                } else {
                    String error = beginLiveResult != null ? beginLiveResult.getError() : null;
                    Toast.makeText(TCLinkMicLivePushActivity.this, StringUtils.isNotEmpty(error) ? error : "开播失败", Toast.LENGTH_SHORT).show();
                    stopPublish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(TCLinkMicLivePushActivity.this, "开播失败", Toast.LENGTH_SHORT).show();
                stopPublish();
            }
        });
    }

    private void onLiveBegin(BeginLiveResult result) {
        // The user may have stopped while the begin request was in flight; then the reply is
        // dropped and nothing starts.
        if (mStopped) {
            return;
        }
        // Set together with mLiveRoom; stopPublish uses a non-null mLiveCode to decide whether to
        // notify the server and quit the room.
        mLiveCode = result.liveCode;
        // Cleared so a later broadcast does not reuse this request.
        TCUserInfoMgr.getInstance().setApiBeginLiveInput(null);
        mLivePusher.startPusher(result.pushUrl);
        mLiveRoom = new TCLiveRoom(mLiveCode, result.groupId, this);
        mLiveRoom.enter();
        // The returned code is kept as mBusiCode for red packet reloads on later gifts.
        OKhttpHelper.getInstance().getMessage(mLiveCode, true, new SimpleCallback() {
            @Override
            public void onSuccess(String busiCode) {
                mBusiCode = busiCode;
                if (mHasDaShang) {
                    loadRedPack(busiCode);
                }
            }
        });
        // Scheduled only after the room exists and pushing has started.
        mHandler.postDelayed(mHeartBeat, HEART_BEAT_INTERVAL);
    }

    private void onHeartBeat(VideoHeartResult result) {
        // Example: local watch 12 with server watch 9 keeps 12; server 15 raises it to 15.
        // Heartbeats never lower a count.
        mMemberCount = Math.max(mMemberCount, result.getWatch());
        mHeartCount = Math.max(mHeartCount, result.getPraise());
        updateCounts();
    }

    private void loadRedPack(String code) {
        OKhttpHelper.getInstance().getRedPackInfos(code, new Callback.CommonCallback<LiveMessageRedPackResult>() {
            @Override
            public void onSuccess(LiveMessageRedPackResult result) {
                // The label stays hidden until a reply with status 1 arrives; errors leave it as
                // it was.
                if (result != null && result.getStatus() == 1) {
                    mRedPackCountView.setVisibility(View.VISIBLE);
                    mRedPackCountView.setText("红包 " + result.getTotal());
                }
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

    private void updateCounts() {
        mMemberCountView.setText("观看 " + mMemberCount);
        mHeartCountView.setText("点赞 " + mHeartCount);
    }

    private void sendChat() {
        String text = mChatInput.getText().toString().trim();
        if (mLiveRoom != null && StringUtils.isNotEmpty(text)) {
            mLiveRoom.send(TCLiveRoom.TYPE_TEXT, mUserNick, text);
            mChatInput.setText("");
        }
    }

    @Override
    public void onChat(TCChatEntity entity) {
        // Exit messages are listed but do not lower the count; this screen only sends text, so its
        // own echoed messages change no count.
        if (entity.getType() == TCLiveRoom.TYPE_ENTER) {
            mMemberCount++;
        } else if (entity.getType() == TCLiveRoom.TYPE_LIKE) {
            mHeartCount++;
        } else if (entity.getType() == TCLiveRoom.TYPE_GIFT && mHasDaShang && mBusiCode != null) {
            loadRedPack(mBusiCode);
        }
        updateCounts();
        mChatAdapter.add(TCLiveRoom.describe(entity));
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        // This event comes from the pusher once streaming actually starts, after the begin reply.
        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
            mChatAdapter.add("直播开始了");
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    private void showStopDialog() {
        new AlertDialog.Builder(this)
                .setMessage("确定结束直播吗?")
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        stopPublish();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 结束直播: 告诉服务器, 离开聊天群, 停止推流
     */
    private void stopPublish() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        // Stops future heartbeats; a request already on its thread may still post a result.
        mHandler.removeCallbacks(mHeartBeat);
        if (mLiveCode != null) {
            LiveInfoRequest request = new LiveInfoRequest();
            request.setContentCode(mLiveCode);
            TCLiveRoom.post(ServiceConfig.LIVE_CHANGE_STATUS, request, new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                }
            });
            // mLiveRoom is non-null whenever mLiveCode is, since onLiveBegin sets both.
            mLiveRoom.quit();
        }
        mLivePusher.stopPusher();
        stopPreview();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving directly.
        showStopDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.onResume();
    }

    @Override
    protected void onPause() {
        mVideoView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Ends the session if it is still running at destroy; after an earlier stop this does
        // nothing.
        stopPublish();
        mVideoView.onDestroy();
        super.onDestroy();
    }

    /**
     * 开播的回复
     */
    static class BeginLiveResult extends BaseReslut {
        /**
         * The three values read by onLiveBegin: the content code, the IM group id and the push
         * URL.
         */
        String liveCode;
        String groupId;
        String pushUrl;
    }
}
