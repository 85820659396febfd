/*
 * Shows one order's title and its key/value detail rows, and pays for the order through WeChat.
 * onCreate reads the order id from the intent and calls obtainData. Its callback stores the parsed
 * OrderQueryResultBean and, on status 1, lets refreshUI fill in the title and the list adapter.
 * Tapping the pay button asks the server, through Manager.mobilePay, for payment parameters and
 * hands them to WXPay, which sends a PayReq through msgApi. The result comes back through the
 * shared SportsTalentApplication.is_pay_success flag, which onResume checks.
 */
package com.elrivel.sportstalent.app.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.OrderItemBean;
import com.elrivel.sportstalent.app.bean.OrderPayInfoBean;
import com.elrivel.sportstalent.app.bean.OrderPayResultBean;
import com.elrivel.sportstalent.app.bean.OrderQueryResultBean;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.signup.MySignUpActivity;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.dvsnier.adapter.AbstractBaseAdapter;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

public class OrderPay extends BaseActivity {
    /**
     * Intent extra key under which callers pass the order id that onCreate reads.
     */
    public static final String ORDER_ID = "id";

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.orderTitle)
    TextView orderTitle;

    @BindView(R.id.listView)
    CommonListView listView;

    @BindView(R.id.btn_pay)
    TextView btnPay;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; after that the bound
     * view fields are null.
     */
    private Unbinder unbinder;
    private String orderId;
    /**
     * Set by every parsed order query response, whatever its status. refreshUI is only called
     * after a status 1 response, so it always reads a successful one.
     */
    private OrderQueryResultBean orderQueryResultBean;
    private List<OrderItemBean> dataSet;
    private OrderAdapter orderAdapter;
    private String orderTitleContent;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with WeChat before the pay button can call isWXAppInstalled or sendReq.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        setContentView(R.layout.activity_pay);
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("订单支付");
        // The detail list is fixed, so paging, auto load-more and pull-to-refresh are all turned
        // off.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
        listView.setAutoLoadMore(false);
        // May be null if the extra is missing; it is passed unchanged to both getOrderInfo and
        // mobilePay.
        orderId = getIntent().getStringExtra(ORDER_ID);
        obtainData();
    }

    @Override
    protected void onResume() {
        dimissProgressDialog();
        // A finished payment is noticed when this screen returns to the front. The flag is cleared
        // before leaving, so a later resume does not repeat the broadcast and the navigation.
        if (SportsTalentApplication.is_pay_success) {
            sendBroadcast(new Intent("ORDER_PAY_SUCCESS"));
            SportsTalentApplication.is_pay_success = false;
            Intent intent = new Intent(OrderPay.this, MySignUpActivity.class);
            // CLEAR_TOP brings an existing MySignUpActivity forward and removes the activities
            // above it in the task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dimissProgressDialog();
        // Called once here; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Without the WeChat client installed, no server request is made and only a toast
                // is shown.
                if (msgApi.isWXAppInstalled()) {
                    showProgressDialog();
                    Manager.getInstance().mobilePay(orderId, new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {
                            dimissProgressDialog();
                            // An empty body, or one that fails to parse, just closes the dialog
                            // with no message. Status 1 starts the WeChat payment; any other
                            // status shows the server's error text if it has any.
                            if (StringUtils.isNotEmpty(result)) {
                                OrderPayResultBean orderPayResultBean = (OrderPayResultBean) JsonParseUtils.json2Obj(result, OrderPayResultBean.class);
                                if (orderPayResultBean != null) {
                                    if (1 == orderPayResultBean.getStatus()) {
                                        WXPay(orderPayResultBean.getMobilePayInfo());
                                    } else {
                                        String error = orderPayResultBean.getError();
                                        if (StringUtils.isNotEmpty(error)) {
                                            Toast.makeText(OrderPay.this, error, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            dimissProgressDialog();
                            // Every request failure is reported as a network problem, whatever the
                            // throwable is.
                            Toast.makeText(OrderPay.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(this, getResources().getString(R.string.no_client_install_weixin_of_activity), Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    protected void obtainData() {
        // The dialog is dismissed in both callbacks, and also in onResume and onDestroy.
        showProgressDialog();
        SimpleCallback simpleCallback = new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                dimissProgressDialog();
                if (StringUtils.isNotEmpty(result)) {
                    orderQueryResultBean = (OrderQueryResultBean) JsonParseUtils.json2Obj(result, OrderQueryResultBean.class);
                    if (orderQueryResultBean != null) {
                        if (1 == orderQueryResultBean.getStatus()) {
                            refreshUI();
                        } else {
                            String error = orderQueryResultBean.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(OrderPay.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dimissProgressDialog();
                Toast.makeText(OrderPay.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
            }
        };
        Manager.getInstance().getOrderInfo(orderId, simpleCallback);
    }

    protected void refreshUI() {
        // unbind in onDestroy sets orderTitle to null, so a response that arrives after the screen
        // is destroyed stops here instead of touching released views.
        if (orderTitle == null) {
            return;
        }
        orderTitleContent = orderQueryResultBean.getTitle();
        orderTitle.setText(orderTitleContent);
        dataSet = orderQueryResultBean.getList();
        // A new adapter is built on each call and replaces any earlier one on the list.
        orderAdapter = new OrderAdapter(OrderPay.this, dataSet);
        listView.setAdapter(orderAdapter);
    }

    /**
     * Created with a null app id; registerApp in onCreate supplies the id.
     */
    final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);


    /**
     * Copies the fields of the server's mobilePayInfo one to one into a PayReq. packageValue is
     * the fixed constant the WeChat SDK expects for app payments, and sendReq hands the request to
     * the WeChat app.
     */
    private void WXPay(OrderPayInfoBean mobilePayInfo) {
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

    /**
     * Holds the key and value TextViews of one detail row; OrderPay$ViewHolder_ViewBinding fills
     * them in when the holder is constructed.
     */
    public static class ViewHolder {
        @BindView(R.id.key)
        TextView key;

        @BindView(R.id.value)
        TextView value;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows each OrderItemBean as a key/value pair in an adapter_order_layout row.
     */
    public class OrderAdapter extends AbstractBaseAdapter<OrderItemBean> {

        public OrderAdapter(Context context) {
            super(context);
        }

        public OrderAdapter(Context context, List<OrderItemBean> dataSet) {
            super(context, dataSet);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated, and its holder stored as the tag, only when no recycled view
            // is offered. Recycled views reuse their tagged holder, so each row view's children
            // are looked up only once.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.adapter_order_layout, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            OrderItemBean item = (OrderItemBean) getItem(position);
            // A null item leaves the row showing whatever text a recycled view last held.
            if (item != null) {
                holder.key.setText(item.getKey());
                holder.value.setText(item.getValue());
            }
            return convertView;
        }
    }
}
