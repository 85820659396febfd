/*
 * Shows the home recommendation feed in a pull-to-refresh list. It fetches the feed from the
 * recommendation service and, when there is no network, falls back to the last good response
 * stored in CacheManager. A refresh resets the page and calls sendHomeModelRequest, which either
 * posts a JSON body with the user token and screen width or reads the cache. Both paths end in
 * showView, which parses the text, caches it on success and rebuilds the adapter through
 * bindList2Adapte. The ModelTop created there is kept so that the fragment's pause and resume can
 * be passed on to it.
 */
package com.elrivel.sportstalent.app.recommend;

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
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.HomePageBean;
import com.elrivel.sportstalent.app.bean.HomeRequestInfo;
import com.elrivel.sportstalent.app.bean.HomeResult;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.ModelHotTopic;
import com.elrivel.sportstalent.app.model.ModelSplendidSport;
import com.elrivel.sportstalent.app.model.ModelTop;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.common.util.MD5;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.dvsnier.cache.CacheManager;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ReCommeendFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener, OnSocializationListener {

    private CommonListView listView;
    /**
     * Gates onLoadMore: while false, loading more only finishes the footer and shows the
     * no-more-data toast.
     */
    boolean isNextFlag;
    /**
     * Page number handed to the request; onRefresh resets it to 1.
     */
    private int page = 1;
    /**
     * Cache key for the last successful response, built in onCreate as the MD5 of the service
     * address.
     */
    private String key;

    private BaseGroupPaginAdapter<HomePageBean> mAdapter;

    /**
     * Top group model of the current adapter; it is replaced on every bind and receives onPause
     * and onStart from this fragment's lifecycle.
     */
    private ModelTop modeltop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated once here, not in onCreateView, so the same list and adapter are
        // reused each time the fragment's view is recreated.
        decorateView = View.inflate(getActivity(), R.layout.activity_recommend, null);
        listView = (CommonListView) decorateView.findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled here, driven by the refresh listener registered above.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(CommonListView.OVER_SCROLL_NEVER);
        }
        initializedStubView();
        // key must be set before the first refresh, because the no-network path reads the cache
        // with it.
        key = MD5.md5(ServiceConfig.RECOMMEND_INFO_SERVICE);
        // Starts the first load as soon as the fragment is created.
        listView.pull2RefreshManually();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(ReCommeendFragment.this);
        // A view can have only one parent. The reused view is detached from its old container
        // first; the container's other children stay.
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    protected void noData() {
        super.noData();
        // listView is null until onCreate has found it; otherwise retrying from the no-data view
        // restarts a refresh.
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

    @Override
    public void onPause() {
        super.onPause();
        // Flushes pending cache writes, so the response stored by showView is written out while
        // the fragment is paused.
        CacheManager.getInstance().onFlush();
        if (modeltop != null) {
            modeltop.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (modeltop != null) {
            modeltop.onStart();
        }
    }

    private void sendHomeModelRequest(String pagination) {
        // Without network both spinners are stopped, and any cached text goes through the same
        // showView path as a live response; with nothing cached, the no-network view is shown
        // instead.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            String result = CacheManager.getInstance().getString(key);
            if (StringUtils.isNotEmpty(result)) {
                showView(result);
            } else {
                showNoNetworkView(getString(R.string.common_no_network_tips));
            }
        } else {
            hideNoDataOrNetworkView();
            int width = AppUtils.getWindowWidth(getActivity());
            HomeRequestInfo homeRequestInfo = new HomeRequestInfo();
            KeyInfo mKeyInfo = new KeyInfo();
            // The key info carries a fixed key string and the current user's token; width is the
            // window width in pixels, sent as text.
            mKeyInfo.setKey("tesetkey");
            mKeyInfo.setToken(Manager.getInstance().getUserToken());
            homeRequestInfo.setZoo(mKeyInfo);
            homeRequestInfo.setWidth(String.valueOf(width));
            Gson gson = new Gson();
            String gstring = gson.toJson(homeRequestInfo);
            LogUtil.i(TAG, "gstring=" + gstring);
            RequestParams params = new RequestParams(ServiceConfig.RECOMMEND_INFO_SERVICE);
            params.addHeader("content-type", "application/json");
            // The whole request JSON is sent as one body parameter named input, with a JSON
            // content type.
            params.addBodyParameter("input",
                    gstring, "application/json");
            Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // If the fragment is no longer added, the result is dropped and only the
                    // spinner is stopped, since showView needs the activity for toasts and
                    // strings.
                    if (isAdded()) {
                        showView(result);
                    } else {
                        listView.onRefreshComplete();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    // The toast needs an attached activity, so it is shown only while the fragment
                    // is added.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            };
            x.http().post(params, callback);
        }
    }

    protected void showView(String result) {
        // The raw text is cached only once it parses with a successful status and a non-empty
        // list.
        listView.onRefreshComplete();
        HomeResult homeResult = JsonParseUtils.json2Obj(result, HomeResult.class);
        // A null parse result ends here with only the spinner stopped; status 1 with an empty list
        // also leaves the adapter and cache unchanged, and any other status shows the server's
        // error text when there is one.
        if (StringUtils.isNotEmpty(homeResult)) {
            if (homeResult.getStatus() == 1) {
                List<HomePageBean> homeList = homeResult.getList();
                if (StringUtils.isNotEmpty(homeList)) {
                    CacheManager.getInstance().putString(key, result);
                    bindList2Adapte(homeList);
                }
            } else {

                String error = homeResult.getError();
                if (StringUtils.isNotEmpty(error)) {
                    Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void bindList2Adapte(List<HomePageBean> data) {
        // Each bind builds a new adapter over these three group models in this order, with a new
        // ModelTop that replaces the one held for lifecycle calls.
        List<AdapterGroupModel<HomePageBean>> adapterModel = new ArrayList<>();
        modeltop = new ModelTop();
        adapterModel.add(modeltop);
        adapterModel.add(new ModelSplendidSport());
        adapterModel.add(new ModelHotTopic());
        // The no-data layout becomes the list's empty view, with the recommendation-specific tip.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.recommend_no_data_tips));
        }
        mAdapter = new BaseGroupPaginAdapter<HomePageBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<HomePageBean> data, int position) {
                // Each row's group is chosen by the item's showType string.
                return data.get(position).getShowType();
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // Logs an analytics event with MobclickAgent before deciding whether to load.
        MobclickAgent.onEvent(getActivity(), "100705");
        if (isNextFlag) {
            sendHomeModelRequest(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            // With no next page, the load state is finished, the footer is removed and the user is
            // told there is no more data.
            listView.RemoveFooterView();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "100704");
        page = 1;
        sendHomeModelRequest(String.valueOf(page));
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only these two socialization types redraw the existing adapter; the data is not fetched
        // again.
        if (type == 2001 || type == 2002) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
