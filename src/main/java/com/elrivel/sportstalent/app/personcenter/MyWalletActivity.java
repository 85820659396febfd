/*
 * Shows the wallet profit as an amount in 元. obtainData checks the network, switches the
 * no-network layout and asks Manager for wallet info. On success the JSON is parsed: status 1
 * posts the profit text to the UI thread, and any other status shows the server's error. noData
 * and noNetwork both retry by calling obtainData again.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.WalletInfo;
import com.elrivel.sportstalent.app.bean.WalletInfoResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;

/**
 * 我的錢包页面
 */

public class MyWalletActivity extends BaseActivity {

	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.price)
	TextView price;
	private Unbinder unbinder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_wallet);
        unbinder = ButterKnife.bind(this);
		initializedStubView();
		titleBar.with(this).setTitle("我的钱包");
		obtainData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	private void obtainData(){
		if (!AppUtils.checkNetWork(this)){
			noNetworkLayout.setVisibility(View.VISIBLE);
		}else {
			noNetworkLayout.setVisibility(View.GONE);
			Manager.getInstance().getWalletInfo(new SimpleCallback() {
				@Override
				public void onSuccess(String result) {
					// A null parse result is ignored without any message.
					WalletInfoResult walletInfoResult = JsonParseUtils.json2Obj(result,WalletInfoResult.class);
					if (null != walletInfoResult){
						if (1 == walletInfoResult.getStatus()){
							final WalletInfo walletInfo = walletInfoResult.getWalletInfo();
							if (null != walletInfo){
								// The label is changed through runOnUiThread; the null check
								// inside covers a response that arrives after unbind has set price
								// to null in onDestroy.
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (null == price){
											return;
										}
										String money = walletInfo.getProfit();
										// E.g. a profit of "12.5" shows 12.5元, and an empty profit
										// shows 0元.
										if (StringUtils.isNotEmpty(money)){
											price.setText(money+"元");
										}else{
											price.setText("0元");
										}
									}
								});

							}
						}else {
							// Any status other than 1 shows the server error, but only when it is
							// non-empty.
							String error  = walletInfoResult.getError();
							if (StringUtils.isNotEmpty(error)){
								Toast.makeText(MyWalletActivity.this, error, Toast.LENGTH_SHORT).show();
							}
						}
					}
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					// A network or callback failure shows a general connection-error toast and
					// leaves the price as it was.
					String msg = MyWalletActivity.this.getString(R.string.common_connected_error);
					Toast.makeText(MyWalletActivity.this, msg, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	@Override
	protected void noData() {
		super.noData();
		obtainData();
	}

	@Override
	protected void noNetwork() {
		super.noNetwork();
		obtainData();
	}
}
