/*
 * Shows a paged, pull-to-refresh list of members fetched from Manager.getAttendList. Each row's
 * selected flag is restored from the shared selection that DataSetUtils holds. onCreate binds the
 * views and wires the list's refresh and load-more callbacks, then starts loading through
 * refresh(). Each successful response either rebuilds the adapter (page 1) or appends to it, and
 * moves page forward when the server reports another page. A registered broadcast receiver closes
 * the screen when the DASHANG_FINISHED_EVENT action arrives.
 */
package com.elrivel.sportstalent.app.live.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.bean.LiveMemberReslult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.LiveMemberOfDaShangModel;
import com.elrivel.sportstalent.app.sportsmoment.SearchMemberActivity;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.DataSetUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AddLiveMemberActivity extends LiveSelectActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    public static final String KEY_LIVE_MEMEBER = "liveMemberBean";

    private Unbinder unbinder;
    @BindView(R.id.btn_left)
    LinearLayout btnLeft;

    @BindView(R.id.btn_right)
    LinearLayout btnRight;

    @BindView(R.id.listView)
    CommonListView listView;

    private BaseGroupPaginAdapter<LiveMemberOfDaShangBean> mAdapter;

    /**
     * Next page to request. onRefresh resets it to 1, and it is incremented only after a
     * successful response whose next-page flag is true.
     */
    private int page = 1;

    /**
     * Last next-page flag from the server, false until the first successful response; onLoadMore
     * sends a request only while it is true.
     */
    boolean isNextFlag;

    private EventReceiver eventReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addlive_member_follow);
        unbinder = ButterKnife.bind(this);

        initializedStubView();

        btnRight.setVisibility(View.GONE);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);

        // Both gestures end up in onRefresh and onLoadMore below, which share getData and the page
        // counter.
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);

        listView.setAutoLoadMore(true);

        // Starts the first load through refresh(), which asks the list for a manual
        // pull-to-refresh.
        refresh();

        // Registered once here and removed in onDestroy.
        registReceiver();
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        // The receiver is unregistered before super.onDestroy so it does not outlive the activity;
        // views are unbound last, after the base class has released its own state.
        unregisterReceiver(eventReceiver);
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Search opens SearchMemberActivity; both title buttons just close the screen.
     */
    @OnClick({R.id.iv_search_member, R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_member: {
                Intent intent = new Intent(this, SearchMemberActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btn_left: {
                finish();
            }
            break;
            case R.id.btn_right: {
                finish();
            }
            break;
        }
    }

    /**
     * With no network, the loading indicators close, the no-network layout is shown and no request is sent.
     */
    private void getData(String currentPage) {
        if (!AppUtils.checkNetWork(this)) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }

        noNetworkLayout.setVisibility(View.GONE);

        // currentPage is the string form of page. Both callbacks end the refresh and load-more
        // indicators first, so the list does not stay in a loading state whatever the outcome.
        Manager.getInstance().getAttendList(currentPage, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // A null parse result is ignored. Status 1 means success; any other status shows
                // the server's error text if there is one.
                LiveMemberReslult liveMemberReslult = JsonParseUtils.json2Obj(result, LiveMemberReslult.class);
                if (liveMemberReslult != null) {
                    if (liveMemberReslult.getStatus() == 1) {
                        List<LiveMemberOfDaShangBean> attendList = liveMemberReslult.getAttendList();
                        // This DataSetUtils has no observer and is used only to read the shared
                        // selection list. That list is copied onto the new page and onto rows
                        // already shown.
                        DataSetUtils dataSetUtils = new DataSetUtils(null);
                        List<LiveMemberOfDaShangBean> cachedDataSet = dataSetUtils.getDataSet();
                        if (StringUtils.isNotEmpty(attendList)) {
                            synchronizeDataSet(cachedDataSet, attendList);
                        }
                        if (StringUtils.isNotEmpty(mAdapter)) {
                            List<LiveMemberOfDaShangBean> adapterData = mAdapter.getData();
                            if (StringUtils.isNotEmpty(adapterData)) {
                                synchronizeDataSet(cachedDataSet, adapterData);
                            }
                        }
                        // Example: refresh sets page to 1, so the response rebuilds the adapter.
                        // If it reports a next page, page becomes 2, and the next load more
                        // requests "2" and appends its rows.
                        if (page != 1) {
                            mAdapter.addData(attendList);
                        } else {
                            bindList2Adapte(attendList);
                        }
                        isNextFlag = liveMemberReslult.isNextPageFlag();
                        if (isNextFlag) {
                            page++;
                        }
                    } else {
                        String error = liveMemberReslult.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(AddLiveMemberActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                Toast.makeText(AddLiveMemberActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * For every cached member whose user code equals a remote member's, copies the cached selected
     * flag onto the remote bean, so selections survive reloads. Nothing changes if either list is
     * empty, and the nested loops cost cached size times remote size.
     */
    protected final void synchronizeDataSet(List<LiveMemberOfDaShangBean> cachedDataSet, List<LiveMemberOfDaShangBean> remoteDataSet) {
        if (StringUtils.isNotEmpty(cachedDataSet) && StringUtils.isNotEmpty(remoteDataSet)) {
            for (LiveMemberOfDaShangBean cachedNext : cachedDataSet) {
                for (LiveMemberOfDaShangBean remoteNext : remoteDataSet) {
                    if (cachedNext.getUserCode().equals(remoteNext.getUserCode())) {
                        remoteNext.setSelected(cachedNext.isSelected());
                    }
                }
            }
        }
    }

    private void bindList2Adapte(List<LiveMemberOfDaShangBean> data) {
        // Only one group model is registered, and getTypeByPosition returns the same type string
        // for every position, so all rows share one type.
        List<AdapterGroupModel<LiveMemberOfDaShangBean>> adapterModel = new ArrayList<AdapterGroupModel<LiveMemberOfDaShangBean>>();
        adapterModel.add(new LiveMemberOfDaShangModel());
        // A new adapter replaces the previous one on every page-1 load, which drops rows from
        // earlier pages.
        mAdapter = new BaseGroupPaginAdapter<LiveMemberOfDaShangBean>(this, data, adapterModel) {

            @Override
            public String getTypeByPosition(List<LiveMemberOfDaShangBean> data, int position) {
                return "666666";
            }

        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // With no next page, including before the first successful response, it ends the load-more
        // state and shows a no-more-data toast instead of requesting.
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(AddLiveMemberActivity.this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes getData rebuild the adapter instead of appending.
        page = 1;
        getData(String.valueOf(page));
    }

    protected void refresh() {
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    private void registReceiver() {
        if (eventReceiver == null) {
            eventReceiver = new EventReceiver();
            // 实例化过滤器并设置要过滤的广播
            IntentFilter intentFilter = new IntentFilter();
            // Priority 400 orders this receiver among others receiving the same ordered broadcast;
            // the null check above keeps registration to one.
            intentFilter.setPriority(400);
            intentFilter.addAction("DASHANG_FINISHED_EVENT");
            this.registerReceiver(eventReceiver, intentFilter);
        }
    }

    class EventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("DASHANG_FINISHED_EVENT".equals(action)) {
                AddLiveMemberActivity.this.finish();
            }

        }

    }

}
