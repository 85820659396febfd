/*
 * Shows the details of one sign-up as a two-row list. The sign-up is identified by a code passed
 * in the launching Intent. onCreate reads the code and starts a manual refresh, and onRefresh
 * fetches the detail. On success, dataSet is rebuilt as one row holding the sign-up info and a
 * second row holding a copy of its field list; a new adapter with two group models is then created
 * over it, and each row supplies its type key from its bean. There is no paging, so onRefresh is
 * the only path that calls obtainData.
 */
package com.elrivel.sportstalent.app.signup;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.MySignInfoDetailBean;
import com.elrivel.sportstalent.app.bean.MySignInfoDetailResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MySignInfoDetailDescribeModel;
import com.elrivel.sportstalent.app.model.MySignInfoDetailHeadModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名详情
 *
 */
public class MySignUpDetailActivity<T> extends BaseActivity implements CommonListView.OnRefreshListener {
    /**
     * Read once in onCreate from the KEY_SIGN_UP_CODE extra. It is null when the Intent lacks that
     * extra and is sent to the request as is.
     */
    private String signUpCode;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView)
    CommonListView listView;
    /**
     * Intent extra key under which callers pass the sign-up code.
     */
    public static final String KEY_SIGN_UP_CODE = "signUpCode";
    private BaseGroupPaginAdapter<MySignInfoDetailBean> adapter;
    private Unbinder unbinder;
    private MySignInfoDetailResult mySignListResult;
    /**
     * The adapter's backing list. It is reused across refreshes and refilled with exactly two
     * beans after each successful response.
     */
    private List<MySignInfoDetailBean> dataSet = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign_up_detail);
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("报名详情");
        initializedStubView();
        listView.setOnRefreshListener(this);
        listView.setCanRefresh(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Read before refresh so that the first request already carries the code.
        signUpCode = getIntent().getStringExtra(KEY_SIGN_UP_CODE);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        refresh();
    }

    @Override
    protected void noData() {
        super.noData();
        refresh();
    }

    @Override
    public void onRefresh() {
        obtainData();
    }

    protected void refresh() {
        if (listView != null) listView.pull2RefreshManually();
    }

    private void obtainData() {
        if (!hasNetwork()) {
            // Same no-network handling as the list screen: stop both indicators, show the
            // no-network layout and send nothing.
            if (null != listView) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // Dropped if the activity has already been unbound, since listView is then
                    // null.
                    if (null == listView) return;
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    mySignListResult = JsonParseUtils.json2Obj(result, MySignInfoDetailResult.class);
                    if (null != mySignListResult) {
                        if (1 == mySignListResult.getStatus()) {
                            // Clearing first keeps the list at exactly two rows across repeated
                            // refreshes.
                            if (StringUtils.isNotEmpty(dataSet)) dataSet.clear();
                            MySignInfoDetailBean bean1 = new MySignInfoDetailBean();
                            // Row 0 carries the sign-up info under one type key; row 1 below
                            // carries the field list under another.
                            bean1.setTypeByPosition("1234561");
                            bean1.setMySignInfo(mySignListResult.getMySignInfo());
                            dataSet.add(bean1);
                            MySignInfoDetailBean bean2 = new MySignInfoDetailBean();
                            bean2.setTypeByPosition("1234562");
                            // The field list is copied into a new ArrayList, so the row no longer
                            // shares that list with the parsed response.
                            bean2.setSignFieldInfos(new ArrayList<>(mySignListResult.getSignFieldInfos()));
                            dataSet.add(bean2);
                            // The adapter is rebuilt on every successful refresh, not only the
                            // first.
                            bindList2Adapte();
                        } else {
                            // A status other than 1 leaves the previous rows untouched and shows
                            // the server's error if one is given.
                            String error = mySignListResult.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(MySignUpDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (null == listView) return;
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // A failure stops the indicators and shows a generic connection message;
                    // dataSet keeps its old rows.
                    Toast.makeText(MySignUpDetailActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            };
            // Sends signUpCode as read from the Intent, even when it is null.
            Manager.getInstance().getSignUpDetail(signUpCode, callback);
        }
    }

    /**
     * 更新列表
     *
     */
    protected void bindList2Adapte() {
        // Registers noDataLayout as the list's empty view. The group models are added head first,
        // then describe, and each position's type comes from the key stored on its bean.
        listView.setEmptyView(noDataLayout);
        if (null != noDataTips) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        List<AdapterGroupModel<MySignInfoDetailBean>> adapterModel = new ArrayList<>();
        MySignInfoDetailHeadModel mySignInfoDetailHeadModel = new MySignInfoDetailHeadModel();
        MySignInfoDetailDescribeModel mySignInfoDetailDescribeModel = new MySignInfoDetailDescribeModel();
        adapterModel.add(mySignInfoDetailHeadModel);
        adapterModel.add(mySignInfoDetailDescribeModel);
        adapter = new BaseGroupPaginAdapter<MySignInfoDetailBean>(MySignUpDetailActivity.this, dataSet, adapterModel) {
            @Override
            public String getTypeByPosition(List<MySignInfoDetailBean> data, int position) {
                return data.get(position).getTypeByPosition();
            }
        };
        listView.setAdapter(adapter);
    }
}
