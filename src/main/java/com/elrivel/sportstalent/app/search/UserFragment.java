/*
 * Shows the users that match the current search as a paged list with pull-to-refresh. The view and
 * a broadcast receiver are created once in onCreate. Search broadcasts and becoming visible both
 * call startSearch, which works out the query text and starts a refresh through the list view.
 * onRefresh resets the page counter to 1 and getData fetches that page. Each successful response
 * either rebuilds the adapter for page 1 or appends to it, and records whether another page
 * exists; onLoadMore fetches only while that flag is set.
 */
package com.elrivel.sportstalent.app.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.SearchUserResult;
import com.elrivel.sportstalent.app.bean.UserDatas;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SearchOfUserModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class UserFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    private CommonListView listView;

    private BaseGroupPaginAdapter<UserDatas> adapter;
    /**
     * Next page number to request. onRefresh sets it to 1, and it goes up only after a response
     * says more pages exist. The success callback also reads it to decide whether to rebuild the
     * adapter or append to it.
     */
    private int pagination = 1;


    /**
     * Starts false, so a load-more before any successful response only shows the no-data toast.
     */
    boolean isNextPageFlag = false;


    protected NotifyReceiver notifyReceiver;
    /**
     * Query sent to the server, set by startSearch; it stays null until startSearch first runs.
     */
    private String nickname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once here with no parent, so every onCreateView call hands back this same view.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_only_listview, null);
        initializedStubView();
        initializedNotifyReceiver();

        listView = (CommonListView) decorateView.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }


        // Converts 3 dp to pixels for the divider, e.g. 6 px at a density of 2.0; the int cast
        // drops any fraction.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        listView.setDividerHeight(size);
        refresh();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        // The view is created once in onCreate; detach it from any previous parent before reuse
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate through initializedNotifyReceiver.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    protected void initializedNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEARCH_EVENT");
        intentFilter.addAction("SEARCH_USER_EVENT");
        getActivity().registerReceiver(notifyReceiver, intentFilter);
    }

    /**
     * Holds the latest visibility hint so the receiver can ignore the shared search broadcast
     * while this page is hidden.
     */
    private boolean userVisibleHint;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always reruns the search, so the page picks up a query typed while
        // another page was showing.
        if (getUserVisibleHint()) {
            userVisibleHint = true;
            startSearch();
        } else {
            userVisibleHint = false;
        }
    }


    protected void startSearch() {
        // Outside SearchResultActivity nothing happens, not even a refresh.
        if (getActivity() instanceof SearchResultActivity) {
            SearchResultActivity searchResultActivity = (SearchResultActivity) getActivity();
            nickname = searchResultActivity.getSearchValue();
            // The search field's text wins when both it and the stored value are non-empty and
            // differ; an empty stored value also takes the field text. For example, stored "ball"
            // with field "golf" gives "golf", while stored "ball" with an empty field keeps
            // "ball".
            String _nickname = searchResultActivity.getSearch().getText().toString();
            if (StringUtils.isNotEmpty(nickname)) {
                if (StringUtils.isNotEmpty(_nickname)) {
                    if (!_nickname.equals(nickname)) {
                        nickname = _nickname;
                    }
                }
            } else {
                nickname = _nickname;
            }
            refresh();
        }
    }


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


    /**
     * The user-only action always searches; the generic search action searches only while this
     * page is visible.
     */
    class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SEARCH_USER_EVENT".equals(intent.getAction())) {
                startSearch();
            } else if ("SEARCH_EVENT".equals(intent.getAction())) {
                if (userVisibleHint) {
                    startSearch();
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        // With no further page, no request is made: the load-more indicator stops at once and a
        // no-data toast is shown.
        if (isNextPageFlag) {
            getData(String.valueOf(pagination));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, so the success callback replaces the adapter
        // instead of appending.
        pagination = 1;
        getData(String.valueOf(pagination));
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        // After the base class's handling, another refresh starts as a retry.
        refresh();
    }

    @Override
    protected void noData() {
        super.noData();
        // Same retry as noNetwork, after the base class's no-data handling.
        refresh();
    }


    /**
     * 绑定列表中的数据
     */
    private void bindList2Adapte(List<UserDatas> data) {
        List<AdapterGroupModel<UserDatas>> adapterModel = new ArrayList<>();
        SearchOfUserModel searchOfUserModel = new SearchOfUserModel();
        adapterModel.add(searchOfUserModel);

        // The empty view and its tip are set before the adapter, so an empty first page shows the
        // no-data layout.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        adapter = new BaseGroupPaginAdapter<UserDatas>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<UserDatas> data, int position) {
                // Returns one fixed type key for every position, whatever the data.
                return "666666";
            }
        };

        // Each page-1 load puts in a new adapter, dropping the rows of the previous search.
        listView.setAdapter(adapter);
    }

    /**
     * The parameter shadows the field; the callbacks read the field through UserFragment.this.
     */
    private void getData(String pagination) {
        if (!AppUtils.checkNetWork(getActivity())) {
            // getData serves both refresh and load-more, so both indicators are stopped, whichever
            // one started the call.
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // The indicators stop before the isAdded check, so they do not keep spinning
                    // when the fragment is detached.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    if (!UserFragment.this.isAdded()) {
                        return;
                    }
                    // A null parse result leaves the list, the flag and the counter unchanged.
                    SearchUserResult searchUserResult = JsonParseUtils.json2Obj(result, SearchUserResult.class);
                    if (searchUserResult != null) {
                        // Trace: after a refresh the counter is 1, so the rows are bound fresh. If
                        // the response reports a next page, the counter becomes 2, and the next
                        // onLoadMore requests "2" and appends its rows.
                        if (UserFragment.this.pagination != 1) {
                            adapter.addData(searchUserResult.getUserDatas());
                        } else {
                            bindList2Adapte(searchUserResult.getUserDatas());
                        }
                        // On the last page the counter stays where it is, and later load-mores
                        // only show the toast.
                        isNextPageFlag = searchUserResult.isNextPageFlag();
                        if (isNextPageFlag) {
                            UserFragment.this.pagination++;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // The toast needs an attached fragment for its context and resources.
                    if (UserFragment.this.isAdded()) {
                        Toast.makeText(UserFragment.this.getActivity(), UserFragment.this.getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Manager.getInstance().getSearchUser(pagination, nickname, callback);
        }
    }
}
