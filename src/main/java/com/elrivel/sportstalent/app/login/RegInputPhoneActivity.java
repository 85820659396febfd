/*
 * Handles the phone-number step shared by registration and password reset, chosen by the "type"
 * extra. After a non-empty, well-formed number is entered, Manager.sendMessage asks for a
 * verification code for that type. On status "1" it opens RegisteredActivity or
 * ForgetPassWordActivity with the number in the "phone" extra, then finishes. On the
 * forget-password path it sets RESULT_OK first, which LoginActivity turns into closing itself.
 */
package com.elrivel.sportstalent.app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.SendMessageResult;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class RegInputPhoneActivity extends Activity {
    private LinearLayout linear_login, linear_reg, linear_back;
    private EditText Edit_phone_Num;
    private TextView tv_reg;
    private ImageView image_left;
    private String phone="phone";
    /**
     * Read from the launching intent, which sets "register" or "forgetPassword"; the title and the
     * next screen both depend on it.
     */
    private String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_phone);

        linear_back = (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegInputPhoneActivity.this.finish();
            }
        });
        tv_reg= (TextView) findViewById(R.id.tv_reg);
        type=getIntent().getStringExtra("type");
        // Only these two values change the title; any other value keeps the layout's default text.
        if (type.equals("register")){
            tv_reg.setText("注册");
        }else if (type.equals("forgetPassword")){
            tv_reg.setText("忘记密码");
        }

        linear_reg = (LinearLayout) findViewById(R.id.linear_reg);
        linear_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit_phone_Num is assigned later in onCreate, but clicks can only arrive after
                // onCreate returns, so the field is set by then.
                final String phone_num=Edit_phone_Num.getText().toString();
                if (phone_num.trim().length() > 0){
                    boolean isCorrect= AppUtils.isMobileNO(phone_num);
                    if (isCorrect){
                        Manager.getInstance().sendMessage(phone_num, type, new VerificationCodeListener() {
                            @Override
                            public void onSuccess(SendMessageResult sendMessageResult) {
                                String status=sendMessageResult.getStatus();
                                // Success needs a non-empty status equal to "1"; anything else
                                // stays on this screen.
                                if (StringUtils.isNotEmpty(status)&&status.equals("1")){
                                    Intent intent = new Intent();
                                    intent.putExtra("phone",phone_num);
                                    if (type.equals("register")){
                                        MobclickAgent.onEvent(RegInputPhoneActivity.this, "100301");
                                        intent.setClass(RegInputPhoneActivity.this, RegisteredActivity.class);
                                    }else if (type.equals("forgetPassword")){
                                        MobclickAgent.onEvent(RegInputPhoneActivity.this, "100501");
                                        intent.setClass(RegInputPhoneActivity.this, ForgetPassWordActivity.class);

                                        // Set before finish so the result reaches LoginActivity's
                                        // startActivityForResult. The register path sets no result
                                        // because it was started without one.
                                        RegInputPhoneActivity.this.setResult(Activity.RESULT_OK);
                                    }
                                    startActivity(intent);
                                    RegInputPhoneActivity.this.finish();
                                }else {
                                    // A rejected request shows the server's error only when it is
                                    // not empty, and the user stays on this screen.
                                    String error=sendMessageResult.getError();
                                    if (StringUtils.isNotEmpty(error)){
                                        Toast.makeText(RegInputPhoneActivity.this,error,Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                            @Override
                            public void onError(Throwable throwable, boolean isOnCallback) {
                                Toast.makeText(RegInputPhoneActivity.this,"发送验证码失败",Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(RegInputPhoneActivity.this,"手机号填写不正确!",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RegInputPhoneActivity.this,"请填写手机号!",Toast.LENGTH_SHORT).show();
                }
            }
        });
        Edit_phone_Num= (EditText) findViewById(R.id.Edit_phone_Num);

        linear_login = (LinearLayout) findViewById(R.id.linear_login);
        linear_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Just finishes, returning to the screen underneath.
                RegInputPhoneActivity.this.finish();
            }
        });
    }

}
