/*
 * Settings screen that wires each row to an action: profile editing or login, password change,
 * cache clearing, Q&A enablement, WeChat binding, update check, the about page, feedback and
 * logout. The user info and Q&A state arrive as the Parcelable extras "item" and "answer".
 * onResume replaces both with fresh data from Manager.getAllUserInfo, stores them back in Manager
 * and redraws the Q&A status label. Password change and Q&A enablement are started for a result.
 * onActivityResult closes the screen after a successful password change, and updates the label
 * from the toggle returned by Q&A enablement.
 */
package com.elrivel.sportstalent.app.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CenterAllUserInfoResult;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.VersionResultBean;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.live.logic.TCLoginMgr;
import com.elrivel.sportstalent.app.login.ForgetPassWordActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.login.OnVersionUpdateListener;
import com.elrivel.sportstalent.app.personcenter.BindingWechatActivity;
import com.elrivel.sportstalent.app.personcenter.DredgeAnswerActivity;
import com.elrivel.sportstalent.app.personcenter.EditActivity;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.SportWebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.dialog.Effectstype;
import com.elrivel.sportstalent.widget.dialog.NiftyDialogBuilder;
import com.dvsnier.cache.CacheManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 类描述：设置页面
 */
public class SettingActivity extends BaseActivity {

    /**
     * These request codes let onActivityResult tell the password-change result from the Q&A
     * enablement result, so they must stay distinct.
     */
    public static final int REQUEST_REPAIRED_PASSWORD_CODE = 100;
    public static final int REQUEST_DREDGE_ANSWER_CODE = 101;
    // 个人资料,修改密码
	private LinearLayout person_info, forget_password;
	// 关于我们,意见反馈,退出登录,修改密码栏
	private LinearLayout about_us, suggestion_feedback , linel_Logout , linel_FirstPart ;
	// 清除缓存
	private LinearLayout clear_cache;

	// 清除缓存
	private TextView cacheView;

	// 返回按钮
	private LinearLayout linear_return;

    private NiftyDialogBuilder dialogBuilderSelect;
    /**
     * Display text for the cache size. It is set from CacheManager in onCreate and again after
     * clearing, and reset to an empty string when sizing throws, so the label goes blank rather
     * than keeping an old figure.
     */
    private String cache = null;

    private TCLoginMgr mTCLoginMgr;

    // 版本更新按钮
    private LinearLayout version_update  ;

    // 开通问答
    private LinearLayout linear_dredge_answer ;

    // 开通问答的状态实体
    protected CenterAnswerUserInfo answer;

    /**
     * User profile passed to EditActivity. It is first read from the launching intent, then
     * replaced on each refresh in onResume.
     */
    protected CenterUserInfo item;

    // 开通问答的状态文本
    private TextView linear_dredge_answer_content;

    // 绑定微信
    private LinearLayout linear_binding_wechat;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.acticity_setting);
        // Either extra may be absent, which leaves the field null. inspectionUserAnswerStatus
        // skips a null answer, and onResume overwrites both fields once its request succeeds.
        item = (CenterUserInfo) getIntent().getParcelableExtra("item");
        answer = (CenterAnswerUserInfo) getIntent().getParcelableExtra("answer");

		linear_return = (LinearLayout) findViewById(R.id.linear_return);
		linear_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SettingActivity.this.finish();
			}
		});
		person_info = (LinearLayout) findViewById(R.id.line_person_info);
		person_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
                MobclickAgent.onEvent(SettingActivity.this, "100706");
                // Profile editing needs a network; offline, only a toast is shown. Online, a
                // logged-in user goes to EditActivity with the current item attached when present,
                // and anyone else goes to LoginActivity.
                if (hasNetwork()) {
                    Intent intent;
                    if (Manager.getInstance().isLogin()) {
                        intent = new Intent(SettingActivity.this,
                                EditActivity.class);
                        if (StringUtils.isNotEmpty(item)) {
                            intent.putExtra("item", item);
                        }
                    } else { // 未登录
                        intent = new Intent(SettingActivity.this,
                                LoginActivity.class);
                    }
                    startActivity(intent);
                } else {// 未联网
                    Toast.makeText(SettingActivity.this,
                            getString(R.string.person_no_network_tips_of_settings),
                            Toast.LENGTH_SHORT).show();
                }
			}
		});

        linel_FirstPart = (LinearLayout) findViewById(R.id.linel_FirstPart) ;
		// 跳转到忘记密码或者修改密码的页面
		forget_password = (LinearLayout) findViewById(R.id.txtv_SettingPassword);
        forget_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(SettingActivity.this, "100801");
                Intent intent = new Intent(SettingActivity.this, ForgetPassWordActivity.class);
                intent.putExtra("type", "repairedPassword");
                // Started for a result, so that a RESULT_OK from the password change also closes
                // this screen in onActivityResult.
                startActivityForResult(intent, REQUEST_REPAIRED_PASSWORD_CODE);
            }
        });

        // 判断是否是第三方登录进来的账号
        if (Manager.getInstance().isThrid()) { // 第三方登录
            // For accounts flagged as third-party logins this section is removed from the layout
            // with GONE; all other accounts keep it visible.
            linel_FirstPart.setVisibility(View.GONE);
        }else {
            linel_FirstPart.setVisibility(View.VISIBLE);
        }
		clear_cache = (LinearLayout) findViewById(R.id.txtv_SettingClear);

        cacheView = (TextView) findViewById(R.id.qingchuhuancun) ;
        // Measuring the cache can throw. The exception is printed and the label shows an empty
        // string instead of crashing onCreate.
        try {
            cache = CacheManager.CacheCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            cache = "";
            e.printStackTrace();
        }
        cacheView.setText(cache);

		clear_cache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The confirm dialog cannot be closed by touching outside it or by pressing back,
                // so the user must pick confirm or cancel.
                dialogBuilderSelect = NiftyDialogBuilder.getInstance(SettingActivity.this);
                Effectstype effect = Effectstype.SlideTop;
                dialogBuilderSelect.withTitle("清除缓存")
                        .withTitleColor("#555555")
                        .withDividerColor("#11000000")
                        .withMessage("是否清除缓存?")
                        .withMessageColor("#555555")
                        .withDialogColor("#fbfbfb")
                        .isCancelableOnTouchOutside(false)
                        .isCancelable(false)
                        .WithDuration(200)
                        .withEffect(effect)
                        .withButton1Text("确定")
                        .withButton2Text("取消")
                        .setButton1Click(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears all cache, then measures again so the label shows what
                                // remains after clearing. If either call throws, the label is
                                // blanked.
                                try {
                                    CacheManager.CacheCleanManager.clearAllCache(SettingActivity.this);
                                    cache = CacheManager.CacheCleanManager.getTotalCacheSize(SettingActivity.this);
                                } catch (Exception e) {
                                    cache = "";
                                    e.printStackTrace();
                                }
                                cacheView.setText(cache);
                                Toast.makeText(SettingActivity.this, "清除缓存成功", Toast.LENGTH_SHORT).show();
                                dialogBuilderSelect.dismiss();
                            }
                        }).setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogBuilderSelect.dismiss();
                    }
                }).show();
			}
		});

        // The label must be looked up before inspectionUserAnswerStatus runs, because that method
        // writes to it. The status shown at this point comes from the intent extra until onResume
        // refreshes it.
        linear_dredge_answer_content = (TextView) findViewById(R.id.linear_dredge_answer_content);
        // 检查开通问答的状态
        inspectionUserAnswerStatus();

        linear_dredge_answer = (LinearLayout) findViewById(R.id.linear_dredge_answer);
        linear_dredge_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SettingActivity.this, "100707");
                // 跳转到开通问答页面
                Intent intent = new Intent(SettingActivity.this,
                        DredgeAnswerActivity.class);
                // Passes along the current answer state. The result comes back under "toggleValue"
                // and is handled in onActivityResult.
                intent.putExtra("answer", answer);
                startActivityForResult(intent, REQUEST_DREDGE_ANSWER_CODE);
            }
        });

        linear_binding_wechat = (LinearLayout) findViewById(R.id.linear_binding_wechat);
        linear_binding_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SettingActivity.this, "100708");
                Intent intent = new Intent(SettingActivity.this,
                        BindingWechatActivity.class);
                intent.putExtra("answer", answer);
                startActivity(intent);
            }
        });

        // 版本更新
        version_update = (LinearLayout) findViewById(R.id.txtv_SettingUpdate) ;
        version_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only startDownload is handled: it saves the download id under "downloadId".
                // commit writes synchronously, so the value has been written by the time the
                // callback returns.
                Manager.getInstance().checkedUpdate(SettingActivity.this, new OnVersionUpdateListener() {
                    @Override
                    public void onSuccess(VersionResultBean versionResultBean) {

                    }

                    @Override
                    public void onType(String type) {

                    }

                    @Override
                    public void startDownload(long downloadId, Uri uri) {
                        MyPreferences.getSP(SettingActivity.this).edit().putLong("downloadId", downloadId).commit();
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }
                }, true);
            }
        });
        // 关于我们
		about_us = (LinearLayout) findViewById(R.id.txtv_SettingAbout);
		about_us.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                MobclickAgent.onEvent(SettingActivity.this, "100702");
				Intent intent = new Intent(SettingActivity.this,
                        SportWebViewActivity.class);
                // Opens the about page in the shared web view screen, with the app version
                // appended as a query parameter, giving about_webview_url?appVersion=<version>.
                intent.putExtra("weburl", ServiceConfig.about_webview_url + "?appVersion=" + AppUtils.getAppVersion(SettingActivity.this));
                intent.putExtra("title", "关于我们");
				startActivity(intent);
			}
		});

		suggestion_feedback = (LinearLayout) findViewById(R.id.txtv_SettingFeedback);
		suggestion_feedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                MobclickAgent.onEvent(SettingActivity.this, "100703");
				Intent intent = new Intent(SettingActivity.this,
						FeedBackActivity.class);
				startActivity(intent);
			}
		});

        linel_Logout = (LinearLayout) findViewById(R.id.linel_Logout) ;
        linel_Logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(SettingActivity.this, "100705");
                OnLogoutResult();
            }
        });
        // Assigned after the listeners are set. Clicks cannot be handled before onCreate finishes,
        // so OnLogoutResult sees it assigned.
        mTCLoginMgr = TCLoginMgr.getInstance();
	}

    /**
     * Ends the live-streaming login through TCLoginMgr, finishes this screen, then clears the
     * Manager login state using this activity as context.
     */
    public void OnLogoutResult() {
        mTCLoginMgr.logout(this);
          finish();
          Manager.getInstance().LogoutS(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A password change that returns RESULT_OK closes the settings screen; any other result
        // code leaves it open.
        if (requestCode == REQUEST_REPAIRED_PASSWORD_CODE && resultCode == Activity.RESULT_OK) {
            finish(); // 修改密码成功后关闭设置页面
        } else if (requestCode == REQUEST_DREDGE_ANSWER_CODE && resultCode == Activity.RESULT_OK) {
            // A missing Intent leaves the label unchanged. A missing toggleValue extra defaults to
            // false and shows not enabled.
            if (data != null) {
                boolean toggleValue = data.getBooleanExtra("toggleValue", false);
                if (toggleValue) {
                    linear_dredge_answer_content.setText("已开通");
                } else {
                    linear_dredge_answer_content.setText("未开通");
                }
            }
        }
    }

    /**
     * 界面可见时刷新用户信息和开通问答的状态
     */
    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate and each return from
        // EditActivity or DredgeAnswerActivity. On success, the parsed user info and answer state
        // replace the fields, are stored in Manager, and the label is redrawn. On error, only a
        // toast is shown and the old values stay.
        super.onResume();
        // 当界面可见时，更新选手开通问答的状态
        Manager.getInstance().getAllUserInfo(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // 更新UI
                CenterAllUserInfoResult centerInfoResult = JsonParseUtils.json2Obj(result, CenterAllUserInfoResult.class);
                item = centerInfoResult.getUserInfo();
                answer = centerInfoResult.getAnswerUserInfo();
                Manager.getInstance().setUserInfo(item);
                Manager.getInstance().setAnswerUserInfo(answer);
                inspectionUserAnswerStatus();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SettingActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 检查问答的开通状态
     */
    private void inspectionUserAnswerStatus() {
        // A null answer leaves the label as it is. Otherwise the label reads enabled only when the
        // status equals the fixed status string exactly. Any other value, including null, shows
        // not enabled.
        if (answer != null) {
            if ("dzsd4699100110010001".equals(answer.getStatus())) {
                linear_dredge_answer_content.setText("已开通");
            } else {
                linear_dredge_answer_content.setText("未开通");
            }
        }
    }

}
