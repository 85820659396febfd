/*
 * Drives two password screens chosen by the "type" extra: changing a password, which asks for the
 * old one, or resetting a forgotten one with an SMS code for the number in the "phone" extra.
 * onCreate picks the layout, wires the back button and the submit handler, and in reset mode
 * starts a 60-second resend countdown and listens for incoming SMS. The submit handler checks the
 * fields, hashes passwords with MD5 after appending a fixed string, and hands them to Manager. The
 * SMS receiver copies a six-digit code from a matching message into the code field; onDestroy
 * unregisters it and cancels the timer.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SendMessageResult;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.utils.MD5Util;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPassWordActivity extends Activity {
	// Broadcast Action: 有短信到达
	public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private static final String TAG = "ForgetPassWordActivity";
	private LinearLayout image_left, linear_reset_forget;
	private TextView Btn_getAnthCode;
	private EditText Edit_code, Edit_frist, Edit_second,origin_password;
	private String phoneNum, fristPassword, secondPassword,originPassword, code;
	private TimeS mTimeS;
	public static final String TYPE_FORGET_PASSWORD = "forgetPassword";// 忘记密码找回密码类型                
	public static final String TYPE_REPAIRED_PASSWORD = "repairedPassword";// 修改密码类型
	private String type;// 找回密码类型 repairedPassword / forgetPassword

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any type other than the repaired-password value, including a missing extra, falls
		// through to the reset screen.
		type = getIntent().getStringExtra("type");
		if (StringUtils.isNotEmpty(type)  &&  TYPE_REPAIRED_PASSWORD.equals(type)) {// 判断是否为修改密码
			setContentView(R.layout.activity_repaired_password);
			initializedRepairedPasswordView();
		} else {
			setContentView(R.layout.activity_forgetpwd);
			// The SMS receiver is registered only in reset mode, where a code is expected;
			// unregistReceiver in onDestroy copes with it never having been registered.
			registReceiver();
		}
		image_left = (LinearLayout) findViewById(R.id.image_left);
		image_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});
		phoneNum = getIntent().getStringExtra("phone"); // 传递过来的手机号
		Edit_code = (EditText) findViewById(R.id.Edit_code); // 验证码
		// The new-password and confirm fields are read in both modes, so both layouts need these
		// ids.
		Edit_frist = (EditText) findViewById(R.id.Edit_frist); // 新密码
		Edit_second = (EditText) findViewById(R.id.Edit_second); // confirm新密码
		linear_reset_forget = (LinearLayout) findViewById(R.id.linear_reset_forget); // 确定按钮
		linear_reset_forget.setOnClickListener(new View.OnClickListener() { // 重置密码的时候
							@Override
							public void onClick(View v) {
								fristPassword = Edit_frist.getText().toString();
								secondPassword = Edit_second.getText().toString();
								// origin_password is assigned only by
								// initializedRepairedPasswordView, which runs only in this same
								// mode, so it is set whenever this branch reads it.
								if(TYPE_REPAIRED_PASSWORD.equals(type)) {// 修改密码 需要校验原始密码是否正确
									originPassword = origin_password.getText().toString();
									if(originPassword == null || originPassword.equals("")){
										Toast.makeText(ForgetPassWordActivity.this, "请输入原密码!",Toast.LENGTH_SHORT).show();
										return;
									}
								} else {// 找回密码
									// In reset mode the SMS code takes the place of the old
									// password as the required extra field.
									code = Edit_code.getText().toString();if (code == null || code.equals("")) {
										Toast.makeText(ForgetPassWordActivity.this, "请输入验证码!",Toast.LENGTH_SHORT).show();
										return;
									}
								}
								// An empty new or confirm password gives the same prompt; matching
								// is checked before length, so mismatched entries never reach the
								// length rule.
								if (fristPassword != null && !fristPassword.equals("")) {
									if (secondPassword != null && !secondPassword.equals("")) {
										if (!fristPassword.equals(secondPassword)) {
											Toast.makeText(ForgetPassWordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
										}else if(fristPassword.length()<6||fristPassword.length()>20){// 判断密码是否合法   6-20位
											Toast.makeText(ForgetPassWordActivity.this, "用户密码限制在6到20个字符！", Toast.LENGTH_SHORT).show();
										} else {
											if(TYPE_REPAIRED_PASSWORD.equals(type)) {// 修改密码
												// The new and the old password get the same fixed
												// string appended before MD5, so both are sent in
												// the same hashed form.
												Manager.getInstance().repairedPassword(ForgetPassWordActivity.this, Manager.getInstance().getUserName(), MD5Util.getMD5String(fristPassword + "38747BEE547F78BE4B3C9A8C162EBD7E"), MD5Util.getMD5String(originPassword + "38747BEE547F78BE4B3C9A8C162EBD7E"));
											}else {// 忘记密码 找回密码
												MobclickAgent.onEvent(ForgetPassWordActivity.this, "100602");
												Manager.getInstance().forgetPassword(phoneNum,MD5Util.getMD5String(fristPassword + "38747BEE547F78BE4B3C9A8C162EBD7E"), code,ForgetPassWordActivity.this);
											}
										}
									} else {
										Toast.makeText(ForgetPassWordActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(ForgetPassWordActivity.this, "请输入密码!", Toast.LENGTH_SHORT).show();
								}
							}
						});

		// 重置密码页面 不需要发送验证码 则不用定时
		if(!TYPE_REPAIRED_PASSWORD.equals(type)) {
			Btn_getAnthCode = (TextView) findViewById(R.id.Btn_getAnthCode);
			// 60000 ms in total with 1000 ms ticks gives a countdown of about 60 seconds; it
			// starts at once, so the resend button is locked from the moment the screen opens.
			mTimeS = new TimeS(60000, 1000);
			mTimeS.start();
			Btn_getAnthCode.setOnClickListener(new View.OnClickListener() { // 获得验证码
						@Override
						public void onClick(View v) {
							// Restarting the same timer puts the resend lock back to a full 60
							// seconds.
							mTimeS.start();
							MobclickAgent.onEvent(
									ForgetPassWordActivity.this, "100601");
							Manager.getInstance().sendMessage(phoneNum,
									TYPE_FORGET_PASSWORD,
									new VerificationCodeListener() {
										@Override
										public void onSuccess(
												SendMessageResult sendMessageResult) {
											String status = sendMessageResult
													.getStatus();
											// Only a status of "1" counts as sent; any other
											// status shows the server's error text, or nothing
											// when that text is empty.
											if (StringUtils
													.isNotEmpty(status)
													&& status.equals("1")) {
												Toast.makeText(
														ForgetPassWordActivity.this,
														"短信已经发送到你手机!",
														Toast.LENGTH_SHORT)
														.show();
											} else {
												String error = sendMessageResult
														.getError();
												if (StringUtils
														.isNotEmpty(error)) {
													Toast.makeText(
															ForgetPassWordActivity.this,
															error,
															Toast.LENGTH_SHORT)
															.show();
												}
											}
										}

										@Override
										public void onError(
												Throwable throwable,
												boolean isOnCallback) {
											Toast.makeText(
													ForgetPassWordActivity.this,
													"发送验证码失败",
													Toast.LENGTH_SHORT).show();
										}
									});

						}
					});
		}
	}
	
	/* 初始化找回密码页面数据*/
	private void initializedForgetPasswordView() {}

	/* 修改密码页面数据 */
	private void initializedRepairedPasswordView() {
		origin_password = (EditText) findViewById(R.id.origin_password); // 原密码
	}

	/**
	 * Non-null exactly while registered: registReceiver sets it and unregistReceiver clears it,
	 * which makes repeated calls to either harmless.
	 */
	SMSReceiver receiver;

	/* 注册短信接收器 */
	private void registReceiver() {
		if (receiver == null) {
			receiver = new SMSReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(SMS_RECEIVED_ACTION);
			registerReceiver(receiver, filter);
		}
	}

	/* 反注册短信接收器 */
	private void unregistReceiver() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/*
	 * 动态注册短信接收器
	 */
	public class SMSReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
				SmsMessage[] messages = getMessagesFromIntent(intent);
				LogUtil.i(TAG, "收到短信了");
				if (messages.length > 0 && messages != null) {
					for (int i = 0; i < messages.length; i++) {
						SmsMessage message = messages[i];
						String messageBody = message.getMessageBody();
						String sender = message.getOriginatingAddress();
						LogUtil.i(TAG, "sender=" + sender);
						// 是否为含有注册码的招聘短信
						if (messageBody.contains("人杰招聘") && messageBody.contains("注册码")) {
							GetAuthCode(messageBody);
						}
						// The loop breaks after the first message whether or not it matched, so
						// only the first message of a broadcast is examined.
						break;
					}
				}
			}
		}

	}

	/* 获得短信中信息的方法 */
	public final SmsMessage[] getMessagesFromIntent(Intent intent) {
		// The "pdus" extra holds one byte array per PDU; each is cast and parsed with
		// SmsMessage.createFromPdu, giving one SmsMessage per PDU in the same order.
		Object[] messages = (Object[]) intent.getSerializableExtra("pdus");
		byte[][] pduObjs = new byte[messages.length][];
		for (int i = 0; i < messages.length; i++) {
			pduObjs[i] = (byte[]) messages[i];
		}
		byte[][] pdus = new byte[pduObjs.length][];
		int pduCount = pdus.length;
		SmsMessage[] msgs = new SmsMessage[pduCount];
		for (int i = 0; i < pduCount; i++) {
			pdus[i] = pduObjs[i];
			msgs[i] = SmsMessage.createFromPdu(pdus[i]);
		}
		return msgs;
	}

	/* 把短信中的验证码放到 EditText */
	public void GetAuthCode(String Message1) {
		// The caller has already checked that the keyword is present, so indexOf cannot return -1
		// here. Example: for "注册码：123456abc" the tail from the keyword splits into "注册码" and
		// "123456abc", which is trimmed and cut to "123456".
		int Message1_IntStart = Message1.indexOf("注册码", 0);
		int Message1_IntEnd = Message1.length();
		String Message = Message1.substring(Message1_IntStart, Message1_IntEnd);
		// The split uses the full-width colon, so a message with an ASCII colon yields a single
		// part and no code is filled in.
		String[] MessageAuthCode = Message.split("："); // 利用：做拆分 取出后面的验证码
		if (MessageAuthCode.length >= 2) {
			String msg = MessageAuthCode[1];
			String msgauth = msg.trim(); // 把头尾的空格去掉
			// Longer tails are cut to six characters; shorter ones fail the length check below and
			// leave the code field unchanged.
			if (msgauth.length() >= 6) {
				msgauth = msgauth.substring(0, 6); // 截取前6位
			}
			if (msgauth.length() == 6) { // 如果验证码长度为6
				if (isNumeric(msgauth)) { // 是否为数字
					Edit_code.setText(msgauth);
				}
			}
		}
	}

	/* 判断是否是数字 */
	public static boolean isNumeric(String str) {
		// The pattern also matches an empty string, but the only caller passes six-character
		// strings.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(str);
		return isNum.matches();
	}

	/* 计时器 */
	class TimeS extends CountDownTimer {
		public TimeS(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Unlocks the button when the countdown ends, letting the click handler request a new
		 * code.
		 */
		@Override
		public void onFinish() {
			Btn_getAnthCode.setText("重新获取");
			Btn_getAnthCode.setClickable(true); // 按钮设置为可点击
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Btn_getAnthCode.setClickable(false);
			// Shows whole seconds left, e.g. 59400 ms / 1000 = 59 gives "59s后重新获取".
			Btn_getAnthCode.setText(millisUntilFinished / 1000 + "s后重新获取");
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is unregistered and the timer cancelled so that neither calls back into
		// this destroyed activity's views.
		unregistReceiver();
		if (mTimeS != null) {
			mTimeS.cancel();
		}
	}

}
