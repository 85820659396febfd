/*
 * Shows a paged list of match entries under a title bar and loads the pages from the server. The
 * view is built once in onCreate, which also starts a refresh, and onCreateView returns that same
 * view every time. Pull-to-refresh resets pagination to 1, and load-more asks for the current
 * pagination value. Both go through getData, whose callback rebuilds the adapter for page 1 or
 * appends for later pages, then moves pagination forward while the server reports another page.
 */
package com.elrivel.sportstalent.app.competition;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.MatchInfoBean;
import com.elrivel.sportstalent.app.bean.MatchResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MatchListModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener {

    private CommonListView listView;
    private BaseGroupPaginAdapter<MatchInfoBean> adapter;
    private TitleBar titleBar;
    /**
     * Starts false, so a load-more before the first successful response only stops loading and
     * shows the no-data toast. Each parsed response sets it again.
     */
    boolean isNextPageFlag;
    /**
     * Number of the next page to request, not the last one loaded: it moves forward only after a
     * response that reports another page.
     */
    private int pagination = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in decorateView, so onCreateView can return the same
        // view, with its list and adapter, each time.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_fragment, null);
        initializedStubView();
        titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);
        titleBar.with(getActivity()).setTitle("赛事").hideBack();
        listView = (CommonListView)decorateView.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        // setOverScrollMode exists only from API level 9, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 保存当前Fragment的状态,并把复用的视图从原父布局中移除
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            // A view that still has a parent cannot be added to a new one. Only decorateView is
            // taken out of the old parent.
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Does nothing until onCreate has assigned listView.
     */
    protected final void refresh() {
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    protected final void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onLoadMore() {
        if (isNextPageFlag){
            getData(String.valueOf(pagination));
        }else{
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onRefresh() {
        pagination = 1;
        getData(String.valueOf(pagination));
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

    private void bindList2Adapte(List<MatchInfoBean> data) {
        // A single MatchListModel is the only group model, and getTypeByPosition below returns the
        // same type for every row.
        List<AdapterGroupModel<MatchInfoBean>> adapterModel = new ArrayList();
        MatchListModel matchListModel = new MatchListModel();
        adapterModel.add(matchListModel);
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        adapter = new BaseGroupPaginAdapter<MatchInfoBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<MatchInfoBean> data, int position) {
                return "666666";
            }
        };
        listView.setAdapter(adapter);
    }


    private void getData(String pagination) {
        // When offline, no request is sent: both loading indicators stop and the no-network layout
        // is shown, while pagination and the list stay as they were.
        if (!AppUtils.checkNetWork(getActivity())) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    MatchResult matchResult;
                    matchResult = JsonParseUtils.json2Obj(result, MatchResult.class);
                    // A reply that fails to parse still stops the indicators but leaves the list,
                    // pagination and isNextPageFlag unchanged.
                    if (matchResult != null) {
                        // Reads the field at response time, not the page argument that was sent.
                        // Example: refresh sends "1", the reply reports a next page and pagination
                        // becomes 2. Load-more then sends "2", that reply is appended, and
                        // pagination becomes 3 only if yet another page is reported.
                        if (CompetitionFragment.this.pagination != 1) {
                            adapter.addData(matchResult.getMatchInfos());
                        } else {
                            bindList2Adapte(matchResult.getMatchInfos());
                        }
                        isNextPageFlag = matchResult.isNextPageFlag();
                        if (isNextPageFlag){
                            CompetitionFragment.this.pagination += 1;
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // getResources needs the fragment to be attached, so the toast is skipped once
                    // it has been detached.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Manager.getInstance().getMatchInfoList(pagination, callback);
        }
    }

}
