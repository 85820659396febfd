package com.elrivel.sportstalent.app.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.utils.AppUtils;

/**
 * 父类 Activity: 无数据 / 无网络视图, 网络状态, 进度框, 键盘
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Simple name of the runtime subclass, so log lines are tagged with the concrete activity.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected LinearLayout noDataLayout;

    protected TextView noDataTips;

    protected LinearLayout noNetworkLayout;

    protected TextView noNetworkTips;

    protected ImageView noDataImage;

    protected ImageView noNetworkImage;

    /**
     * The no-data view's button (e.g. "发布一个"), shown by screens whose empty state invites an action.
     */
    protected TextView no_data_to_publish;

    protected LayoutInflater inflater;

    protected ProgressDialog progressDialog;

    /**
     * Main-thread handler; its messages go to handleMessage.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            BaseActivity.this.handleMessage(msg);
        }
    };

    /**
     * Tells the screen when the network comes and goes.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasNetwork()) {
                onAvailable();
            } else {
                onUnavailable();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        progressDialog = new ProgressDialog(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        unregisterReceiver(networkReceiver);
        super.onDestroy();
    }

    public boolean hasNetwork() {
        return AppUtils.checkNetWork(this);
    }

    /**
     * Looks up the shared no-data / no-network views of the content view. Every one is optional.
     */
    protected void initializedStubView() {
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_container);
        if (noDataLayout != null) {
            noDataLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noData();
                }
            });
        }
        noDataTips = (TextView) findViewById(R.id.no_data_tips);
        noNetworkLayout = (LinearLayout) findViewById(R.id.no_network_container);
        if (noNetworkLayout != null) {
            noNetworkLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noNetwork();
                }
            });
        }
        noNetworkTips = (TextView) findViewById(R.id.no_network_tips);
        noDataImage = (ImageView) findViewById(R.id.no_data_image);
        noNetworkImage = (ImageView) findViewById(R.id.no_network_image);
        no_data_to_publish = (TextView) findViewById(R.id.no_data_to_publish);
    }

    /**
     * Window features are requested before the content view is set.
     */
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }

    /**
     * Called when the no-data container is tapped. Subclasses override this to react.
     */
    protected void noData() {
        // DO NOTHING.
    }

    /**
     * Called when the no-network container is tapped. Subclasses override this to react.
     */
    protected void noNetwork() {
        // DO NOTHING.
    }

    /**
     * The network came back.
     */
    public void onAvailable() {
        // DO NOTHING.
    }

    /**
     * The network went away.
     */
    public void onUnavailable() {
        // DO NOTHING.
    }

    /**
     * Messages sent to handler; subclasses handle them by what.
     */
    protected void handleMessage(Message msg) {
        // DO NOTHING.
    }

    protected void showProgressDialog() {
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.setMessage("加载中...");
            progressDialog.show();
        }
    }

    protected void dimissProgressDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        hideKeyboard(view != null ? view : getWindow().getDecorView());
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
