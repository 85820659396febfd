/*
 * Shows the videos that match the current search as a paged list with pull-to-refresh. onCreate
 * builds the view once and registers a receiver for search broadcasts. Those broadcasts, and the
 * page becoming visible, call startSearch, which resolves the title query and asks the list view
 * to refresh. onRefresh resets paging to page 1 and getData requests it. The success callback
 * either builds a fresh adapter or appends the new page, then stores the server's next-page flag,
 * which onLoadMore checks before requesting more.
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
import com.elrivel.sportstalent.adapter.homeadapter.DoubleGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.SearchVideoResult;
import com.elrivel.sportstalent.app.bean.VideoData;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SearchOfVideoModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    private CommonListView listView;

    private DoubleGroupPaginAdapter<VideoData> adapter;
    /**
     * Page number for the next request. It is reset to 1 on refresh and raised only when a
     * response reports another page. A value of 1 tells the success callback to rebuild the
     * adapter rather than append.
     */
    private int pagination = 1;


    /**
     * False until a response says otherwise, so an early load-more just shows the no-data toast.
     */
    boolean isNextPageFlag = false;


    protected NotifyReceiver notifyReceiver;
    /**
     * Title query for the video search; null until startSearch first runs.
     */
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built once with no parent and reused by every onCreateView.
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

        // 3 dp as whole pixels, e.g. 3 × 1.5 = 4.5, truncated to 4 px at a density of 1.5.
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
        // Undoes the registerReceiver call made during onCreate.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    protected void initializedNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SEARCH_EVENT");
        intentFilter.addAction("SEARCH_VIDEO_EVENT");
        getActivity().registerReceiver(notifyReceiver, intentFilter);
    }

    /**
     * Visibility hint kept for the receiver, which acts on the shared search broadcast only while
     * this page is shown.
     */
    private boolean userVisibleHint;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it searches again with the latest query.
        if (getUserVisibleHint()) {
            userVisibleHint = true;
            startSearch();
        } else {
            userVisibleHint = false;
        }
    }


    protected void startSearch() {
        // Other host activities get no search and no refresh.
        if (getActivity() instanceof SearchResultActivity) {
            SearchResultActivity searchResultActivity = (SearchResultActivity) getActivity();
            title = searchResultActivity.getSearchValue();
            // The live text of the search field overrides the stored value when both are non-empty
            // and differ, and replaces an empty stored value. For example, stored "run" with field
            // "swim" gives "swim", and stored "run" with an empty field stays "run".
            String _title = searchResultActivity.getSearch().getText().toString();
            if (StringUtils.isNotEmpty(title)) {
                if (StringUtils.isNotEmpty(_title)) {
                    if (!_title.equals(title)) {
                        title = _title;
                    }
                }
            } else {
                title = _title;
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
     * The video-only action always triggers a search; the shared action does so only while the
     * page is visible.
     */
    class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SEARCH_VIDEO_EVENT".equals(intent.getAction())) {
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
        // Without a next page, the load-more spinner stops and the user gets a no-data toast
        // instead of a request.
        if (isNextPageFlag) {
            getData(String.valueOf(pagination));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success callback bind a new adapter.
        pagination = 1;
        getData(String.valueOf(pagination));
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        // Retries with a new refresh once the base class has handled the missing network.
        refresh();
    }

    @Override
    protected void noData() {
        super.noData();
        // Retries in the same way after the base class's no-data handling.
        refresh();
    }


    /**
     * 绑定列表中的数据
     */
    private void bindList2Adapte(List<VideoData> data) {
        List<AdapterGroupModel<VideoData>> adapterModel = new ArrayList<>();
        SearchOfVideoModel searchOfVideoModel = new SearchOfVideoModel();
        adapterModel.add(searchOfVideoModel);

        // The no-data layout is registered as the empty view before the adapter is set, so an
        // empty result shows it.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        adapter = new DoubleGroupPaginAdapter<VideoData>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<VideoData> data, int position) {
                // Every position gets the same fixed type key.
                return "666665";
            }
        };

        // Replacing the adapter on each first-page load clears the previous search's videos.
        listView.setAdapter(adapter);
    }

    /**
     * The string parameter hides the int field; the callback uses VideoFragment.this.pagination.
     */
    private void getData(String pagination) {
        if (!AppUtils.checkNetWork(getActivity())) {
            // This method serves both refresh and load-more, so both indicators are closed on the
            // offline path.
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback callback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // Indicators close first, whatever the outcome of parsing.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    SearchVideoResult searchVideoResult = JsonParseUtils.json2Obj(result, SearchVideoResult.class);
                    // Here the result is parsed before the isAdded check, and the two conditions
                    // are tested together. A null result or a detached fragment leaves the
                    // adapter, the flag and the counter untouched.
                    if (searchVideoResult != null && VideoFragment.this.isAdded()) {
                        // Trace: when the counter is 1 the rows are bound fresh; when the response
                        // has a next page the counter goes to 2, and the next onLoadMore asks for
                        // "2" and appends.
                        if (VideoFragment.this.pagination != 1) {
                            adapter.addData(searchVideoResult.getVideoDatas());
                        } else {
                            bindList2Adapte(searchVideoResult.getVideoDatas());
                        }
                        // On the final page the counter does not move, so further load-mores only
                        // show the toast.
                        isNextPageFlag = searchVideoResult.isNextPageFlag();
                        if (isNextPageFlag) {
                            VideoFragment.this.pagination++;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // Showing the toast requires an attached fragment for its activity and
                    // resources.
                    if (VideoFragment.this.isAdded()) {
                        Toast.makeText(VideoFragment.this.getActivity(), VideoFragment.this.getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Manager.getInstance().getSearchVideo(pagination, title, callback);
        }
    }
}
