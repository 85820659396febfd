/*
 * Shows paged match results for the current search in a list that refreshes on pull and loads more
 * on scroll. startSearch picks the query text from SearchResultActivity and calls refresh, which
 * leads to getData. A result for page 1 builds a fresh adapter, later pages are appended to it,
 * and pagination advances whenever the response says another page exists. A broadcast receiver
 * registered in onCreate and unregistered in onDestroy restarts the search on search events.
 * setUserVisibleHint tracks visibility so that general search events only reload a visible page.
 */
package com.elrivel.sportstalent.app.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.DoubleGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.MatchData;
import com.elrivel.sportstalent.app.bean.SearchMatchResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SearchOfMatchModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class MatchFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener {

    /**
     * 显示的内容
     */
    private CommonListView listView;
    /**
     * Created by bindList2Adapte on each first-page result; later pages are added to it.
     */
    private DoubleGroupPaginAdapter<MatchData> adapter;
    /**
     * Next page to request; while it is 1, the next result rebuilds the adapter instead of
     * appending.
     */
    private int pagination = 1;
    private String title;
    /**
     * Mirrors the fragment's visibility so NotifyReceiver can ignore SEARCH_EVENT while this page
     * is hidden.
     */
    private boolean userVisibleHint;
    protected NotifyReceiver notifyReceiver;
    /**
     * Last next-page flag from the server; while false, onLoadMore only stops loading and shows a
     * toast.
     */
    boolean isNextPageFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_only_listview, null);
        initializedStubView();
        // The receiver is registered on the activity, so onDestroy must unregister this same
        // instance.
        initializedNotifyReceiver();
        listView = (CommonListView) decorateView.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(CommonListView.OVER_SCROLL_NEVER); // 消除上拉出现的绿色
        }
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();

        // A 3 dp divider converted to pixels for this screen; at a density of 2.0 that is 6 px.
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        listView.setDividerHeight(height);
        // title is set only by startSearch, so this first load sends whatever query it has set, or
        // null.
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(MatchFragment.this);
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(notifyReceiver);
    }

    protected void initializedNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEARCH_EVENT");
        intentFilter.addAction("SEARCH_MATCH_EVENT");
        getActivity().registerReceiver(notifyReceiver, intentFilter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisibleHint = true;
            startSearch();
        } else {
            userVisibleHint = false;
        }
    }

    protected void startSearch() {
        if (getActivity() instanceof SearchResultActivity) {
            SearchResultActivity searchResultActivity = (SearchResultActivity) getActivity();
            title = searchResultActivity.getSearchValue();
            String currentSearchValue = searchResultActivity.getSearch().getText().toString();
            // The activity's search value wins unless the search box holds different non-empty
            // text: value "run" with box "swim" gives "swim", an empty box keeps "run", and an
            // empty value takes the box text as it is.
            if (StringUtils.isNotEmpty(title)) {
                if (StringUtils.isNotEmpty(currentSearchValue)) {
                    if (!currentSearchValue.equals(title)) {
                        title = currentSearchValue;
                    }
                }
            } else {
                title = currentSearchValue;
            }
            // Only searches inside SearchResultActivity reach the refresh.
            refresh();
        }
    }

    protected final void refresh() {
        // The null check covers calls that arrive before onCreate has found the list, such as an
        // early setUserVisibleHint.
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
        if (isNextPageFlag) {
            // Sends the page number already advanced by the last successful response.
            getData(String.valueOf(pagination));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next success rebuild the adapter rather than append.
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

    private void bindList2Adapte(List<MatchData> data) {
        List<AdapterGroupModel<MatchData>> adapterModel = new ArrayList<>();
        SearchOfMatchModel searchOfMatchModel = new SearchOfMatchModel();
        adapterModel.add(searchOfMatchModel);
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        adapter = new DoubleGroupPaginAdapter<MatchData>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<MatchData> data, int position) {
                // Every row reports the same type, so all items go through the single
                // SearchOfMatchModel group.
                return "6666664";
            }
        };
        listView.setAdapter(adapter);
    }

    private void getData(String pagination) {
        // Without network no request is made: both spinners stop and the no-network layout is
        // shown, with no cached fallback.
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
                    SearchMatchResult matchResult = JsonParseUtils.json2Obj(result, SearchMatchResult.class);
                    // A null parse only stops the spinners; pagination and the next-page flag keep
                    // their values.
                    if (matchResult != null) {
                        // The check reads the field, not the parameter: after page 1 succeeds with
                        // a next page, pagination becomes 2, a load more requests "2" and appends,
                        // and pagination becomes 3.
                        if (MatchFragment.this.pagination != 1) {
                            adapter.addData(matchResult.getMatchDatas());
                        } else if (isAdded()) {
                            bindList2Adapte(matchResult.getMatchDatas());
                        }
                        isNextPageFlag = matchResult.isNextPageFlag();
                        if (isNextPageFlag) {
                            MatchFragment.this.pagination = MatchFragment.this.pagination + 1;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            };
            // The query sent is title as last chosen by startSearch.
            Manager.getInstance().getSearchMatch(pagination, title, callback);
        }
    }

    /**
     * Match-specific events always restart the search; general search events do so only while this
     * page is visible to the user.
     */
    class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SEARCH_MATCH_EVENT".equals(intent.getAction())) {
                startSearch();
            } else if ("SEARCH_EVENT".equals(intent.getAction())) {
                if (userVisibleHint) {
                    startSearch();
                }
            }
        }
    }
}
