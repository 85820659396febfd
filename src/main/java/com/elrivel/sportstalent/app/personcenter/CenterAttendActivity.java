/*
 * Shows the user's attend list as a paged, pull-to-refresh list. getData fetches one page number
 * through Manager. Page 1 replaces the list with a fresh adapter and later pages are appended.
 * page advances only when the reply says a next page exists. Refresh resets page to 1, and
 * load-more requests the current page only while isNextFlag is set.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CenterAttendList;
import com.elrivel.sportstalent.app.bean.CenterAttendResults;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterAttendModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class CenterAttendActivity extends BaseActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {
    private static final String TAG = "CenterAttendActivity";
    private CommonListView listView;
    private BaseGroupPaginAdapter<CenterAttendList> mAdapter;
    /**
     * The page to request next, or the last loaded page when the server reported no next page.
     */
    private int page = 1;
    private LinearLayout linear_back;
    /**
     * Set from the last accepted reply; while it is false, onLoadMore requests nothing.
     */
    boolean isNextFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.center_attend);
        listView = (CommonListView) findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        linear_back = (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CenterAttendActivity.this.finish();
            }
        });
        initializedStubView();

        // The load-more listener and adapter are attached only after the first successful page-1
        // response, in bindList2Adapte.
        getData(String.valueOf(page));

    }

    private void getData(final String num) {
        // With no network, the list indicators are cleared, the no-network layout is shown and no
        // request is sent.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();

            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
        }
        Manager.getInstance().getAttendList(num, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result=" + result);
                // For example, a page-2 load that is answered after a refresh has reset page to 1
                // compares "2" with "1" and is dropped, and this reply then leaves the list
                // indicators as they are.
                if (!num.equals(String.valueOf(page))) {
                    // The page changed since this request was sent, so a newer request owns the list.
                    return;
                }
                if (result != null) {
                    CenterAttendResults mCenterAttendResults = JsonParseUtils.json2Obj(result, CenterAttendResults.class);
                    // Status must be the string "1". A null parse result is skipped with no
                    // message, and an error status shows the server's text only when that text is
                    // non-empty.
                    if (mCenterAttendResults != null && mCenterAttendResults.getStatus().equals("1")) {
                        // page still equals the requested number here. It can exceed 1 only after
                        // a page-1 reply has built mAdapter, so addData always has an adapter.
                        if (page != 1) {
                            mAdapter.addData(mCenterAttendResults.getAttendList());
                        } else {
                            bindList2Adapte(mCenterAttendResults.getAttendList());
                        }
                        // For example, a page-1 reply with nextPageFlag true leaves page at 2 for
                        // the next load. With false, page stays 1 and later load-more attempts
                        // only show the no-more-data message.
                        isNextFlag=mCenterAttendResults.isNextPageFlag();
                        if(isNextFlag){
                            page++;
                        }
                    } else if (mCenterAttendResults != null) {
                        String error = mCenterAttendResults.getError();
                        if(StringUtils.isNotEmpty(error)){
                            Toast.makeText(CenterAttendActivity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                Toast.makeText(CenterAttendActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs on every page-1 reply, so each refresh re-sets the listeners and discards appended rows
     * with a new adapter. Load-more is switched on only here, and the empty view shows
     * noDataLayout with an attend-specific tip.
     */
    private void bindList2Adapte(List<CenterAttendList> data) {
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setEmptyView(noDataLayout);
        if(noDataTips!=null){
            noDataTips.setText(getString(R.string.person_no_data_tips_of_attend));
        }
        List<AdapterGroupModel<CenterAttendList>> adapterModel = new ArrayList<>();
        adapterModel.add(new CenterAttendModel());
        mAdapter = new BaseGroupPaginAdapter<CenterAttendList>(CenterAttendActivity.this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<CenterAttendList> data, int position) {
                // Every row gets the same type key, so the single CenterAttendModel renders all
                // rows.
                return "22222";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // Without a next page, the load-more footer is closed at once and a no-more-data message
        // is shown.
        if(isNextFlag){
            getData(String.valueOf(page));
        }else{
            listView.onLoadMoreComplete();
            Toast.makeText(this,this.getString(R.string.listview_no_data),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(String.valueOf(page));
    }

    /**
     * Retries from the empty or no-network views start a manual pull-to-refresh on the list.
     */
    @Override
    protected void noData() {
        super.noData();
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }
}
