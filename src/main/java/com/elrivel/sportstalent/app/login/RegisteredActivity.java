/*
 * Runs the sign-up step for a phone number passed in the "phone" extra. The resend countdown
 * starts as soon as the screen opens, and the resend button asks Manager to send a code,
 * restarting the countdown only on success. An SMS receiver, registered in onCreate and removed in
 * onDestroy, pulls a six-digit code out of matching texts into the code field. The register button
 * validates the input, shows a progress dialog, and after a delay sends the hashed password
 * through Manager.registered. The result comes back through OnRegResult or OnRegError, which close
 * the dialog and either store the login state in Manager or show a toast.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.SmsMessage;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.RegResults;
import com.elrivel.sportstalent.app.bean.SendMessageResult;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.MD5Util;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

/**
 * Implements RegisterListener so it can pass itself to Manager.registered and receive OnRegResult
 * or OnRegError.
 */
public class RegisteredActivity extends Activity implements RegisterListener {
	 public static final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	 private static final String TAG="RegisteredActivity";
	 /**
	  * Null means no receiver is registered; registReceiver and unregistReceiver both use that as
	  * their flag.
	  */
	 SMSReceiver receiver;
	 private LinearLayout linear_back;
	 private TextView Btn_getAnthCode;
	 private TextView service_agreement;
	 private EditText Edit_code;
	 private EditText Edit_nickname;
	 private EditText Edit_password;
	 private ImageView image_left;
	 private LinearLayout linear_reg;
	 /**
	  * Filled from the edit fields on each register click; Password keeps the raw text because
	  * OnRegResult passes it to remember.
	  */
	 private String authCode,nickName,phone_num,Password;
	 private ProgressDialog pd;
	 private boolean  isPasswordVisible=false;
	 private TimeS mTimeS;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registered);
		pd=new ProgressDialog(this);
		 phone_num=getIntent().getStringExtra("phone");
		 linear_back=(LinearLayout)findViewById(R.id.linear_back);
		 linear_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RegisteredActivity.this.finish();
				
			}
		});
		 Btn_getAnthCode=(TextView)findViewById(R.id.Btn_getAnthCode);
		 // 60000 ms in total with a tick every 1000 ms; started here, so the resend button stays
		 // locked for the first minute.
		 mTimeS=new TimeS(60*1000, 1000);
		 mTimeS.start();
		 Btn_getAnthCode.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(RegisteredActivity.this, "100401");
				/*
                 * 
                 * 点击发送短信按钮，调用Manager的sendMessage方法发送验证码，需要自己在页面写倒计时和之后的状态改变
                 * 发送完成后调用VerificationCodeListener方法的onSuccess方法，调用onError表示有异常，异常信息为e
                 * 
                 * */
				Manager.getInstance().sendMessage(phone_num, "register", new VerificationCodeListener() {
                    @Override
                    public void onSuccess(SendMessageResult result) {
                    	// Restarting the timer after a confirmed send locks the button again; on
                    	// error nothing is restarted, so the button stays clickable.
                    	mTimeS.start();
                    }

                    @Override
                    public void onError(Throwable e, boolean isOnCallback) {
                        Toast.makeText(RegisteredActivity.this,"发送验证码失败",Toast.LENGTH_SHORT).show();
                    }
                });
			}
		});
		 registReceiver();//注册短信监听，一直监听验证码
	     Edit_code=(EditText)findViewById(R.id.Edit_code);
		 Edit_nickname=(EditText)findViewById(R.id.Edit_nickname);
		 Edit_password=(EditText)findViewById(R.id.Edit_password);
		 linear_reg=(LinearLayout)findViewById(R.id.linear_reg);
		 linear_reg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(RegisteredActivity.this, "100403");
				authCode=Edit_code.getText().toString();
				nickName=Edit_nickname.getText().toString();
				Password=Edit_password.getText().toString();
				// The code check returns early, and the other checks are an else-if chain, so only
				// the first failing rule shows a toast.
				if(!StringUtils.isNotEmpty(authCode)){
					Toast.makeText(RegisteredActivity.this, "验证码不能为空！", Toast.LENGTH_SHORT).show();
					return;
				}
				if(!StringUtils.isNotEmpty(Password)){
					Toast.makeText(RegisteredActivity.this, "密码不能为空！", Toast.LENGTH_SHORT).show();
				}else if(Password.length()<6||Password.length()>20){
					Toast.makeText(RegisteredActivity.this, "用户密码限制在6到20个字符！", Toast.LENGTH_SHORT).show();
				}else if(!StringUtils.isNotEmpty(nickName)){
					Toast.makeText(RegisteredActivity.this, "昵称不能为空！", Toast.LENGTH_SHORT).show();
				}else{
					showProgressDialog();
				    // The request is posted to run 2000 ms later on the main thread, and the
				    // progress dialog stays up during the wait.
				    new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							 // Only the MD5 of the password with a fixed suffix appended is passed
							 // to registered; results come back to this activity as the listener.
							 String pwd=MD5Util.getMD5String(Password + "38747BEE547F78BE4B3C9A8C162EBD7E");
							    Manager.getInstance().registered(phone_num, nickName, pwd, authCode,RegisteredActivity.this,RegisteredActivity.this);
						}
					}, 2000);
				   
				}
			}
				
		});
		 Edit_nickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
			}
		});
		 service_agreement=(TextView)findViewById(R.id.service_agreement);
			    // Html.fromHtml turns <br> into a line break and the &lt;/&gt; entities into angle
			    // brackets, and shows the terms title in the given colour.
			    String text="点击\"注册\"按钮,代表您同意<br><font color=#E61A6B>&lt;&lt;GODO用户服务条款及隐私条款&gt;&gt;</font>";
				service_agreement.setText(Html.fromHtml(text));
			service_agreement.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(RegisteredActivity.this, "100402");
					Intent intent=new Intent(RegisteredActivity.this,WebViewActivity.class);
					intent.putExtra("contenttype", "user_protocal");
					startActivity(intent);
					
				}
			});

	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	@Override
	protected void onDestroy() {
		// Closing the dialog and cancelling the timer stops either one from touching this
		// activity's window or views after it is destroyed.
		if(pd!=null){
			pd.dismiss();
		}
		unregistReceiver();
		if(mTimeS!=null){
			mTimeS.cancel();
		}
		super.onDestroy();
	}
	/**
	 *注册 
	 *
	 */
	private void registReceiver(){
		// The null check stops a second registration if this is called again.
		if(receiver==null){
			receiver=new SMSReceiver();
			IntentFilter filter=new IntentFilter();
			filter.addAction(SMS_RECEIVED_ACTION);
			registerReceiver(receiver, filter);
		}
	}
	
	/**
	 * 注销
	 * 
	 */
	private void unregistReceiver(){
		if(receiver!=null){
			// unregisterReceiver throws if the receiver is not registered, so the field is cleared
			// to make a repeat call do nothing.
			unregisterReceiver(receiver);
			receiver=null;
		}
	}
	
	public class SMSReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the first PDU's body is checked, and it must contain both marker strings before
			// any code is extracted.
			if (intent.getAction().equals(SMS_RECEIVED_ACTION)) {
				SmsMessage[] messages = getMessagesFromIntent(intent);
				LogUtil.i(TAG, "收到短信了");
                if (messages.length > 0 && messages != null) {
					final SmsMessage sms = messages[0];
					String body = sms.getMessageBody();
					String senderAddress = sms.getOriginatingAddress();
					LogUtil.i(TAG, "sender="+senderAddress);
					if (body.contains("人杰招聘") && body.contains("注册码")){
						GetAuthCode(body);
					}
			}
			}
		}
	}
	/**
	 * Reads the "pdus" extra as an array of byte arrays and builds one SmsMessage per PDU with
	 * createFromPdu, keeping the arrival order.
	 */
	public final SmsMessage[] getMessagesFromIntent(Intent intent) {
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
	/**
	 * 拆分提取验证码
	 * @param  smsBody
	 * 
	 */
	public void GetAuthCode(String smsBody) {
		// The caller has already checked that the marker is present; otherwise indexOf would
		// return -1 and substring would throw. For example, "注册码：123456，…" splits on the
		// full-width colon, trims to "123456，…" and keeps the first six characters "123456". That
		// value is all digits, so it fills the field. An ASCII colon gives a single element and is
		// ignored.
		int index = smsBody.indexOf("注册码", 0);
		String[] MessageAuthCode = smsBody.substring(index, smsBody.length()).split("：");
		if (MessageAuthCode.length >= 2) {
			String sms = MessageAuthCode[1].trim();
			String msgauth = sms.length() >= 6 ? sms.substring(0, 6) : sms;
			if (msgauth.length() == 6 && isNumeric(msgauth)) {
				Edit_code.setText(msgauth);
			}
		}
	}
	/**
	 * 判断是否是数字
	 * @param str
	 * @return
	 */
	public static boolean isNumeric(String str) {
		// matches() needs the whole string to be digits; "[0-9]*" also accepts the empty string,
		// but GetAuthCode checks the length is 6 first.
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}
	 @Override
	public void OnRegResult(String result) {
		 // A parse result of null, or a missing status, gives the generic failure toast. Status
		 // "1" is success. Any other status shows the server error only if it is non-empty, and
		 // otherwise shows nothing.
		 RegResults  mRegResults=JsonParseUtils.json2Obj(result, RegResults.class);
		 if(pd!=null){
			 pd.dismiss();
		 }
		 if(mRegResults!=null&&mRegResults.getStatus()!=null){
			 if(mRegResults.getStatus().equals("1")){
				 Manager.getInstance().setIsLogin(true);
				 Manager.getInstance().setUserToken(mRegResults.getUserToken());
				 Manager.getInstance().setUserName(phone_num);
				 Manager.getInstance().setUserCode(mRegResults.getUserCode());
				 // remember receives the raw password, not the MD5 hash that was sent to
				 // registered.
				 Manager.getInstance().remember(phone_num, Password, this, mRegResults.getUserToken(), mRegResults.getUserCode());
				 sendBroadcast(new Intent("REGISTER_EVENT"));
				 finish();
				 Toast.makeText(this, "注册成功!", Toast.LENGTH_SHORT).show();
			 }else{
				 String error=mRegResults.getError();
				 if(StringUtils.isNotEmpty(error)){
					 Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
				 }
			 }
		 }else{
			 Toast.makeText(this, "注册失败!", Toast.LENGTH_SHORT).show();
		 }
		
	}
	@Override
	public void OnRegError(Throwable ex, boolean isOnCallback) {
		if(pd!=null){
			pd.dismiss();
		}
		Toast.makeText(this, "注册失败,请检查网络!", Toast.LENGTH_SHORT).show();
		
	}
	private void showProgressDialog() {
		pd.setMessage("正在注册，请稍候!");
		pd.setCanceledOnTouchOutside(false);
		pd.show();
	}
	  /**
	   * Disables the resend button while it counts down and shows the whole seconds left, e.g.
	   * 42000 ms gives "42s后重新获取". onFinish re-enables the button.
	   */
	  class TimeS extends CountDownTimer {
			public TimeS(long millisInFuture, long countDownInterval) {
				super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
			}
			@Override
			public void onTick(long millisUntilFinished) {
				Btn_getAnthCode.setClickable(false);
				Btn_getAnthCode.setText(millisUntilFinished / 1000 + "s" + "后重新获取");
			}
			@Override
			public void onFinish() {
				Btn_getAnthCode.setText("重新获取");
				Btn_getAnthCode.setClickable(true);
			}
		}

}
