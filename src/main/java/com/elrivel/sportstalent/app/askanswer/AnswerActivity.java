/*
 * Lets an expert answer a question by voice. It loads the question named by the "code" intent
 * extra, records a microphone clip of at most sixty seconds, plays it back, then uploads it and
 * posts the answer, or posts a refusal instead. now_state holds the step of a four-step cycle that
 * is shared by the click handler, the countdown timer and the player's completion callback, and
 * changeUI redraws the buttons from it after each change. A take must be stopped and the player
 * prepared before playback or sending, and re-recording resets the player so the next file can be
 * loaded. Network calls run asynchronously and update the screen or finish the activity from their
 * callbacks.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.aliyun.AliYunManager;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.AnswerQuestionBean;
import com.elrivel.sportstalent.app.bean.AnswerRequestBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.QuestionDetialRequestInfo;
import com.elrivel.sportstalent.app.bean.UploadPicResults;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.personcenter.OnUploadPictureResourceListener;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.PermissionHelper;
import com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException;
import com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;

/**
 * Acts as its own click listener and as the player's completion listener, so every button press
 * and the end of playback pass through the methods below.
 */
public class AnswerActivity extends BaseActivity implements
		View.OnClickListener, MediaPlayer.OnCompletionListener {
	/**
	 * Despite the names, PLAY_STATE means a finished take that is ready to play or send, and
	 * STOP_STATE means playback is running with the stop button shown.
	 */
	private static final int RECORD_STATE = 0;
	private static final int RECORDING_STATE = 1;
	private static final int PLAY_STATE = 2;
	private static final int STOP_STATE = 3;
	private int now_state = RECORD_STATE;// 当前状态：录音 录音中 回放 回放中
	private TextView tv_answer_time_;
	private LinearLayout linear_back;
	private ImageView iv_answer_question_record;
	private ImageView iv_answer_question_play;
	private Button iv_answer_question_rerecord;
	private Button iv_answer_question_send;
	private ImageView iv_answer_question_stop;
	private ProgressBar pb_answer_question_playing;
	private TextView tv_answer_question_stop;
	private AnswerQuestionBean answerquesiontbean;
	/**
	 * Output directory for takes; it is set only when record() builds a new recorder.
	 */
	private File fpath;
	/**
	 * Question code from the launching intent. It becomes null if the intent has no "code" extra,
	 * and it is sent unchanged in every request.
	 */
	public String code = "";
	private Button btn_anser_rejuct;
	/* 录音的文件 */
	private File audioFile;
	/**
	 * Non-null only from the start of a take until its stop or failure. Both stopRecord and the
	 * failure path release it and set it to null, so each take builds a new recorder.
	 */
	private MediaRecorder recorder;
	/**
	 * Created on the first prepare and reused across takes; play_relsese resets it between takes
	 * instead of releasing it.
	 */
	private MediaPlayer player;
	/* 录音时间计时器 */
	private TimeS mTimeS;
	private String private_str="dzsd4888100110020001";//私密代码
	private String public_str="dzsd4888100110020002";//公开代码
	private PermissionHelper mPermissionHelper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_answer_question);
		// Created here, before onResume runs, because onResume uses it for its permission checks.
		mPermissionHelper=new PermissionHelper(this);
		Intent it = getIntent();
		if (it != null) {
			code = it.getStringExtra("code");
		}
		init();
		// init runs first, so the timer and buttons exist before any click or network callback can
		// use them.
		sendHomeModelRequest();
	}

	private void init() {
		// Sixty-second limit with one-second ticks; the formula in onTick assumes the same 60000.
		mTimeS = new TimeS(60000, 1000);
		linear_back = (LinearLayout) findViewById(R.id.linear_back);
		tv_answer_time_ = (TextView) findViewById(R.id.tv_answer_time_);
		btn_anser_rejuct = (Button) findViewById(R.id.btn_anser_rejuct);
		iv_answer_question_send = (Button) findViewById(R.id.iv_answer_question_send);
		iv_answer_question_record = (ImageView) findViewById(R.id.iv_answer_question_record);
		iv_answer_question_play = (ImageView) findViewById(R.id.iv_answer_question_play);
		iv_answer_question_stop = (ImageView) findViewById(R.id.iv_answer_question_stop);
		iv_answer_question_rerecord = (Button) findViewById(R.id.iv_answer_question_rerecord);
		pb_answer_question_playing = (ProgressBar) findViewById(R.id.pb_answer_question_playing);
		tv_answer_question_stop = (TextView) findViewById(R.id.tv_answer_question_stop);
		linear_back.setOnClickListener(this);
		btn_anser_rejuct.setOnClickListener(this);
		iv_answer_question_send.setOnClickListener(this);
		iv_answer_question_record.setOnClickListener(this);
		iv_answer_question_play.setOnClickListener(this);
		iv_answer_question_rerecord.setOnClickListener(this);
		pb_answer_question_playing.setOnClickListener(this);
		iv_answer_question_stop.setOnClickListener(this);
		findViewById(R.id.btn_anser_rejuct).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linear_back:
			finish();
			break;
		//拒绝回答
		case R.id.btn_anser_rejuct:
			reject();
			break;
		// 录音
		case R.id.iv_answer_question_record:
			// Takes are written under the external storage root, so recording is refused with a
			// toast when that storage is not mounted.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {  
				Toast.makeText(AnswerActivity.this, "SD卡不存在，请插入SD卡！", Toast.LENGTH_SHORT).show();  
			}else {
	            // The state is set before record() so its failure path can overwrite it with
	            // RECORD_STATE; changeUI runs last and shows whichever state remains.
	            now_state = RECORDING_STATE;
				mTimeS.start();
				record();
				changeUI();
			}
			break;
		// Starts playback and restarts the timer to count playback seconds; onCompletion or the
		// stop button returns to PLAY_STATE.
		case R.id.iv_answer_question_play:
			now_state = STOP_STATE;
			mTimeS.start();
			play();
			changeUI();
			break;
		// Stopping playback rewinds the clip instead of releasing it, so the same prepared clip
		// can be played or sent again.
		case R.id.iv_answer_question_stop:
			now_state = PLAY_STATE;
			mTimeS.cancel();
			stop_play();
			changeUI();
			break;
		// The progress bar shown while recording also works as the stop-recording button. The take
		// is closed and the player prepared here, so play and send work next.
		case R.id.pb_answer_question_playing:
			now_state = PLAY_STATE;
			mTimeS.cancel();
			stopRecord();
			prepare();
			changeUI();
			break;
		// Re-record clears the timer label and returns the player to idle, so the next prepare can
		// load a new file.
		case R.id.iv_answer_question_rerecord:
			now_state = RECORD_STATE;
			mTimeS.onRest();
			play_relsese();
			changeUI();
			break;
		case R.id.iv_answer_question_send:
			// Logs an analytics event through the Umeng SDK before the upload starts.
			MobclickAgent.onEvent(this, "104001");
			upload();
			break;
		default:
			break;
		}
	}

	/**
	 * 查询问题详情
	 */
	private void sendHomeModelRequest() {
		// 封装请求参数
		QuestionDetialRequestInfo askAnswerHotRequestInfo = new QuestionDetialRequestInfo();
		// Every request carries a KeyInfo with a fixed key and the current user's token, alongside
		// the question code.
		KeyInfo zoo = new KeyInfo();
		zoo.setKey("tesetkey");
		zoo.setToken(Manager.getInstance().getUserToken());
		askAnswerHotRequestInfo.setZoo(zoo);
		askAnswerHotRequestInfo.code = code;
		Gson gson = new Gson();
		// The whole request object is serialized to JSON and sent as the body part "input" with a
		// JSON content type.
		String gstring = gson.toJson(askAnswerHotRequestInfo);
		LogUtil.i(TAG, "gstring=" + gstring);
		// 请求路径
		RequestParams params = new RequestParams(
				ServiceConfig.ANSWER_QUESTION_SERVICE);
		// 设置post中的参数为 json 形式
		params.addHeader("content-type", "application/json");
		// 参数放在body中
		params.addBodyParameter("input", gstring,
				"application/json");
		// 发送请求
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// 解析Json返回结果
				answerquesiontbean = JsonParseUtils.json2Obj(result,
						AnswerQuestionBean.class);
				// setUIdate dereferences getShow() without null checks, so it needs the parse to
				// yield a bean that holds a show object.
				setUIdate();
			}

			// On error only a toast appears; the question fields keep their layout defaults.
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 错误返回
				Toast.makeText(AnswerActivity.this,
						getResources().getString(R.string.common_no_network),
						Toast.LENGTH_SHORT).show();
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
	 * 填充信息
	 */
	private void setUIdate() {
		// head
		CircleImageView item_ask_ans_question_photo = (CircleImageView) findViewById(R.id.item_ask_ans_question_photo);
		ImageLoaderUtil.LoadImage(this, answerquesiontbean.getShow()
				.getHeadUrl(), R.drawable.header_expert_icon,
				item_ask_ans_question_photo);
		// name
		TextView item_ask_ans_question_name = (TextView) findViewById(R.id.item_ask_ans_question_name);
		item_ask_ans_question_name.setText(answerquesiontbean.getShow()
				.getNickName());
		// price
		TextView item_ask_ans_question_price = (TextView) findViewById(R.id.item_ask_ans_question_price);
		item_ask_ans_question_price.setText("￥"
				+ answerquesiontbean.getShow().getAskMoney());
		// content
		TextView item_ask_ans_question_content = (TextView) findViewById(R.id.item_ask_ans_question_content);
		item_ask_ans_question_content.setText(answerquesiontbean.getShow()
				.getContent());
		// timeout
		TextView item_ask_ans_question_timeout = (TextView) findViewById(R.id.item_ask_ans_question_timeout);
		item_ask_ans_question_timeout.setText(answerquesiontbean.getShow()
				.getTimeShow());
		// tv_private stays visible for any scope other than the public code.
		if(answerquesiontbean.getShow()
				.getScope().equals(public_str)){
			findViewById(R.id.tv_private).setVisibility(View.GONE);
		}
	}

	/**
	 * 根据当前状态改变UI
	 */
	private void changeUI() {
		// Only PLAY_STATE enables re-record and send, so a recorded file and a prepared player
		// exist whenever those buttons can be pressed.
		switch (now_state) {
		case RECORD_STATE:
			iv_answer_question_record.setVisibility(View.VISIBLE);
			pb_answer_question_playing.setVisibility(View.GONE);
			tv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_play.setVisibility(View.GONE);
			iv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_rerecord.setBackgroundResource(R.drawable.answer_replay_icon_disable);
			iv_answer_question_send.setBackgroundResource(R.drawable.common_forget_gray_bg_down);
			iv_answer_question_rerecord.setEnabled(false);
			iv_answer_question_send.setEnabled(false);
			break;
		case RECORDING_STATE:
			iv_answer_question_record.setVisibility(View.GONE);
			pb_answer_question_playing.setVisibility(View.VISIBLE);
			tv_answer_question_stop.setVisibility(View.VISIBLE);
			iv_answer_question_play.setVisibility(View.GONE);
			iv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_rerecord.setBackgroundResource(R.drawable.answer_replay_icon_disable);
			iv_answer_question_send.setBackgroundResource(R.drawable.common_forget_gray_bg_down);
			iv_answer_question_rerecord.setEnabled(false);
			iv_answer_question_send.setEnabled(false);
			break;
		case PLAY_STATE:
			iv_answer_question_record.setVisibility(View.GONE);
			pb_answer_question_playing.setVisibility(View.GONE);
			tv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_play.setVisibility(View.VISIBLE);
			iv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_rerecord.setBackgroundResource(R.drawable.answer_replay_icon);
			iv_answer_question_send.setBackgroundResource(R.drawable.common_forgetp_orange_bg_on);
			iv_answer_question_rerecord.setEnabled(true);
			iv_answer_question_send.setEnabled(true);
			break;
		case STOP_STATE:
			iv_answer_question_record.setVisibility(View.GONE);
			pb_answer_question_playing.setVisibility(View.GONE);
			tv_answer_question_stop.setVisibility(View.GONE);
			iv_answer_question_play.setVisibility(View.GONE);
			iv_answer_question_stop.setVisibility(View.VISIBLE);
			iv_answer_question_rerecord.setBackgroundResource(R.drawable.answer_replay_icon_disable);
			iv_answer_question_send.setBackgroundResource(R.drawable.common_forget_gray_bg_down);
			iv_answer_question_rerecord.setEnabled(false);
			iv_answer_question_send.setEnabled(false);
			break;

		default:
			break;
		}
	}

	/**
	 * 播放完成监听
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Playback reached its end. This is the same transition as the stop button, but the player
		// stays in its completed state, from which start() can play it again.
		now_state = PLAY_STATE;
		mTimeS.cancel();
		changeUI();
	}

	/**
	 * 录音
	 */
	private void record() {

		try {
			// 创建MediaRecorder对象
			if (recorder == null) {
				// The directory is created together with a new recorder, so it is checked once per
				// take.
				recorder = new MediaRecorder();
				// 设置录音的声音来源
				recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
				// 设置录制的声音的输出格式（必须在设置声音编码格式之前设置）
				recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
				// 设置声音编码的格式
				recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
				// 创建文件夹及文件
				fpath = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/godo/data/files/");
				if (!fpath.exists()) {
					fpath.mkdirs();
				}

			}
			// Each take gets a new, uniquely named .amr file, so a re-record does not overwrite
			// the previous take's file.
			audioFile = File.createTempFile("recording", ".amr", fpath);
			recorder.setOutputFile(audioFile.getAbsolutePath());
			// 准备录音
			recorder.prepare();
			// 开始录音
			recorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// the take never started: back to the record state, so no stop reaches this recorder
			mTimeS.cancel();
			now_state = RECORD_STATE;
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}
		}
	}

	/**
	 * 停止录音
	 */
	private void stopRecord() {
		// Precondition: the recorder is non-null and started. It is reached only from
		// RECORDING_STATE, through the progress-bar click or the timer's onFinish.
		recorder.stop();
		recorder.release();
		recorder = null;
	}

	/**
	 * 准备播放
	 */
	private void prepare() {
		// setDataSource works only on an idle player, so a reused player must first pass through
		// the reset in play_relsese. On IOException the player is left unprepared.
		if (player == null) {
			player = new MediaPlayer();
			player.setOnCompletionListener(this);
		}
		try {
			player.setDataSource(audioFile.getAbsolutePath());
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放
	 */
	private void play() {
		// Expects prepare to have succeeded; it is reached only from the play button shown in
		// PLAY_STATE.
		player.start();
	}

	/**
	 * 暂停播放
	 */
	private void stop_play() {
		// pause plus seekTo(0) keeps the player prepared, so a later start and the getDuration
		// call in uploadUrl still work.
		player.pause();
		player.seekTo(0);
	}

	/**
	 * 重录，清除数据
	 */
	private void play_relsese() {
		// stop followed by reset returns the player to idle, and the player is kept for the next
		// take.
		if (player != null) {
			player.stop();
			player.reset();
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown stops and resets the player and cancels the timer, so no tick or completion
		// reaches the destroyed screen's views.
		play_relsese();
		if (mTimeS != null) {
			mTimeS.cancel();
		}
		// The recorder is non-null here only if the activity is destroyed in the middle of a take.
		if (recorder != null) {
			recorder.release();
		}
		super.onDestroy();
	}

	/**
	 * 时间计时器
	 * 
	 */
	class TimeS extends CountDownTimer {
		public TimeS(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows elapsed seconds from the time left. At the first tick, with about 59,990 ms
			// left, (61000 - 59990) / 1000 = 1; with 30,000 ms left it shows 31.
			tv_answer_time_.setText(((60000 + 1000 - millisUntilFinished) / 1000) + "“");
		}

		@Override
		public void onFinish() {
						// a playback ends at the player's completion; only a recording stops here
						if (now_state != RECORDING_STATE) {
							return;
						}
						// Sixty seconds elapsed while recording, so the take ends the same way the
						// stop-recording click ends it.
						stopRecord();
						now_state = PLAY_STATE;
						prepare();
						mTimeS.cancel();
						changeUI();
		}

		public void onRest() {
			// Resets the label to zero seconds for a new take.
			tv_answer_time_.setText("0\"");
		}
	}

	/**
	 * 上传文件
	 */
	private void upload() {
		// Shows a blocking dialog; the error callback here or the callbacks in uploadUrl dismiss
		// it.
		showProgressDialog();
		AliYunManager.getInstance().uploadFile(audioFile, new OnUploadPictureResourceListener() {
			@Override
			public void onSuccess(UploadPicResults uploadPicResults) {
				// The uploaded file's URL becomes the answer that is posted to the server.
				uploadUrl(uploadPicResults.getFileUrl());
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				dismissProgressDialog();
				Toast.makeText(AnswerActivity.this,
						getResources().getString(R.string.common_no_network),
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 上传录音
	 */
	private void uploadUrl(String URL) {
		// 封装请求参数
		AnswerRequestBean askAnswerHotRequestInfo = new AnswerRequestBean();
		KeyInfo zoo = new KeyInfo();
		zoo.setKey("tesetkey");
		zoo.setToken(Manager.getInstance().getUserToken());
		askAnswerHotRequestInfo.setZoo(zoo);
		askAnswerHotRequestInfo.setCode(code);
		// Sends the duration in whole seconds, truncated: a 12,700 ms clip is sent as 12. This
		// needs a prepared player, which the PLAY_STATE gate on the send button provides.
		askAnswerHotRequestInfo.setLengh(player.getDuration()/1000);
		// refuse set to false marks this request as an answer, not a refusal.
		askAnswerHotRequestInfo.setRefuse(false);
		askAnswerHotRequestInfo.setUrl(URL);
		Gson gson = new Gson();
		String gstring = gson.toJson(askAnswerHotRequestInfo);
		LogUtil.i(TAG, "gstring=" + gstring);
		// 请求路径
		RequestParams params = new RequestParams(
				ServiceConfig.ANSWER_QUESTION_UPLOAD_SERVICE);
		// 设置post中的参数为 json 形式
		params.addHeader("content-type", "application/json");
		// 参数放在body中
		params.addBodyParameter("input", gstring,
				"application/json");
		// 发送请求
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				// These application-wide flags tell other screens to reload their answer lists.
				SportsTalentApplication.is_refresh_my_answer_all_ans = true;
				SportsTalentApplication.is_refresh_my_answer_no_ans = true;
				//打开问题详情界面
				Intent it=new Intent(AnswerActivity.this, QuestionInfoActivity.class);
				// Opens the question's detail screen with the same code, then closes this one.
				it.putExtra("code", code);
				startActivity(it);
				finish();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 错误返回
				dismissProgressDialog();
				Toast.makeText(AnswerActivity.this,
						getResources().getString(R.string.common_no_network),
						Toast.LENGTH_SHORT).show();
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
	 * 拒绝回答
	 */
	private void reject() {
		// Sends a refusal with no recording needed; the dialog blocks the screen until the post
		// returns.
		showProgressDialog();
		// 封装请求参数
		AnswerRequestBean askAnswerHotRequestInfo = new AnswerRequestBean();
		KeyInfo zoo = new KeyInfo();
		zoo.setKey("tesetkey");
		zoo.setToken(Manager.getInstance().getUserToken());
		askAnswerHotRequestInfo.setZoo(zoo);
		askAnswerHotRequestInfo.setCode(code);
		// Uses the same endpoint as an answer, but with refuse set and no URL or length.
		askAnswerHotRequestInfo.setRefuse(true);
		Gson gson = new Gson();
		String gstring = gson.toJson(askAnswerHotRequestInfo);
		LogUtil.i(TAG, "gstring=" + gstring);
		// 请求路径
		RequestParams params = new RequestParams(
				ServiceConfig.ANSWER_QUESTION_UPLOAD_SERVICE);
		// 设置post中的参数为 json 形式
		params.addHeader("content-type", "application/json");
		// 参数放在body中
		params.addBodyParameter("input", gstring,
				"application/json");
		// 发送请求
		x.http().post(params, new CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				dismissProgressDialog();
				SportsTalentApplication.is_refresh_my_answer_all_ans = true;
				SportsTalentApplication.is_refresh_my_answer_no_ans = true;
				// Closes this screen only, without opening the question details.
				finish();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 错误返回
				dismissProgressDialog();
				Toast.makeText(AnswerActivity.this,
						getResources().getString(R.string.common_no_network),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onFinished() {
			}
		});

	}

	@Override
	protected void showProgressDialog() {
		// Shows the inherited dialog only if it exists and is not already showing, so repeated
		// calls do not stack.
		if (null != progressDialog && !progressDialog.isShowing()) {
			progressDialog.setMessage("请稍候...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}

	protected void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	/**
	 * Request codes passed to permissionsCheck along with each permission and matched against
	 * requestCode in onRequestPermissionsResult.
	 */
	private static final int RECORD_AUDIO = 12;
	private static final int WRITE_EXTERNAL_STORAGE = 13;
	private static final int WRITE_SETTING = 14;
	private static final String RECORD_AUDIO_PERMISSION=Manifest.permission.RECORD_AUDIO;
	private static final String WRITE_SETTING_PERMISSION=Manifest.permission.WRITE_SETTINGS;
	private static final String WRITE_EXTERNAL_STORAGE_PERMISSION=Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * If the record permission is missing, it shows a toast when the system says a rationale is
	 * due, and otherwise asks for the permission directly with request code 10.
	 */
	public void requestRecordPermission(){
		if(ActivityCompat.checkSelfPermission(this, RECORD_AUDIO_PERMISSION
		)!= PackageManager.PERMISSION_GRANTED){
			if(ActivityCompat.shouldShowRequestPermissionRationale(this,
					RECORD_AUDIO_PERMISSION)){
				Toast.makeText(this, "please give me the permission", Toast.LENGTH_SHORT).show();
			} else{
				ActivityCompat.requestPermissions(this, new String[]{RECORD_AUDIO_PERMISSION}, 10);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Checked on every resume, so returning from settings checks again. At most one permission
		// is requested per resume: record audio first, then storage.
		boolean isRecordPermission = mPermissionHelper.checkPermission(RECORD_AUDIO_PERMISSION);
		boolean isWriteExternalPermission =mPermissionHelper.checkPermission(WRITE_EXTERNAL_STORAGE_PERMISSION);
		boolean isWritePermission = mPermissionHelper.checkPermission(WRITE_SETTING_PERMISSION);
		if(!isRecordPermission){
			mPermissionHelper.permissionsCheck(RECORD_AUDIO_PERMISSION,RECORD_AUDIO);
		} else if(!isWriteExternalPermission){
			mPermissionHelper.permissionsCheck(WRITE_EXTERNAL_STORAGE_PERMISSION,WRITE_EXTERNAL_STORAGE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
										   int[] grantResults) {

		switch (requestCode){
			case RECORD_AUDIO:
				// An empty result array means the request was interrupted. Like a denial, it sends
				// the user to the app settings; a grant needs no action.
				if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){
				}else{
					//用户拒绝了权限
					//提示用户手动打开权限
					mPermissionHelper.startAppSettings();
				}
				break;
			case WRITE_EXTERNAL_STORAGE:
				if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){

				}else{
					//用户拒绝了权限
					//提示用户手动打开权限
					mPermissionHelper.startAppSettings();
				}
				break;
			case WRITE_SETTING:
				if(grantResults.length>0&&grantResults[0]== PackageManager.PERMISSION_GRANTED){

				}else{
					//用户拒绝了权限
					//提示用户手动打开权限
					mPermissionHelper.startAppSettings();
				}
				break;
		}
	}
}
