/*
 * Shows a paginated list of users for the host activity's content code, with a header giving the
 * total count. onCreate inflates the layout once, wires pull-to-refresh and automatic load-more,
 * and starts a refresh; onRefresh resets to page 1, while onLoadMore fetches the stored page only
 * when the last response reported another one. getData checks the network, then asks Manager for
 * the page; the callback rebuilds the adapter on page 1 or appends on later pages and advances the
 * counter. The pagination field and isNextPageFlag are the state shared between the listeners and
 * the callback.
 */
package com.elrivel.sportstalent.app.dashang;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.ApiContentRedPackUserResult;
import com.elrivel.sportstalent.app.bean.UserBasicInfo;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.DaShangOfUserModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class DaShangUserFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    private CommonListView listView;
    private BaseGroupPaginAdapter<UserBasicInfo> adapter;

    /**
     * Header text showing the total count from the last successful response.
     */
    private TextView dashang_number;

    /**
     * Next page to request; reset to 1 on refresh and raised only after a response that reports
     * another page, e.g. page 1 returns a next-page flag so the counter becomes 2 and the next
     * load-more requests "2".
     */
    private int pagination = 1;

    /**
     * Copied from each parsed response; it starts false, so a load-more before any response only
     * shows the no-data toast.
     */
    boolean isNextPageFlag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated once here without a parent, so onCreateView hands back this same view each time
        // instead of inflating again.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dashang_user_list, null);

        initializedStubView();

        dashang_number = (TextView) decorateView.findViewById(R.id.dashang_number);

        listView = (CommonListView) decorateView.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // Converts 3dp to pixels for the screen density, e.g. 9 pixels at density 3.0.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources()
                .getDisplayMetrics());

        listView.setDividerHeight(height);

        // Starts the list's pull-to-refresh once the listeners are in place.
        refresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(DaShangUserFragment.this);

        // The reused view may still sit in a previous container; taking it out of that parent lets
        // it be attached again.
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing if called before onCreate has created the list.
     */
    protected final void refresh(){
        if (listView != null){
            listView.pull2RefreshManually();
        }
    }

    protected final void notifyDataSetChanged(){
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a reported next page no request is sent; the loading indicator is closed and the
     * user is told there is nothing more.
     */
    @Override
    public void onLoadMore() {
        if (isNextPageFlag) {
            getData(String.valueOf(pagination));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the success callback take the rebuild branch instead of appending.
        pagination = 1;
        getData(String.valueOf(pagination));
    }

    /**
     * Both this and noData retry by refreshing after the base class has handled the state.
     */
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

    /**
     * Each call builds a new adapter with a single DaShangOfUserModel group and sets it on the
     * list, replacing earlier rows; getTypeByPosition returns the same constant for every
     * position.
     */
    private void bindList2Adapte(List<UserBasicInfo> data) {
        List<AdapterGroupModel<UserBasicInfo>> adapterModel = new ArrayList<>();

        DaShangOfUserModel daShangOfUserModel = new DaShangOfUserModel();
        adapterModel.add(daShangOfUserModel);
        listView.setEmptyView(noDataLayout);

        if (noDataTips != null && isAdded()){
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }

        adapter = new BaseGroupPaginAdapter<UserBasicInfo>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<UserBasicInfo> data, int position) {
                return "666666";
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * The page number arrives as text; the field of the same name is the counter that the callback
     * reads and advances.
     */
    private void getData(String pagination) {
        // Without network no request is sent; the no-network layout is shown and the indicators
        // are completed.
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

                    // If parsing yields null, the indicators are already closed but the count,
                    // rows and paging state stay unchanged.
                    ApiContentRedPackUserResult apiContentRedPackUserResult = JsonParseUtils.json2Obj(result, ApiContentRedPackUserResult.class);
                    if (apiContentRedPackUserResult != null) {
                        int total = apiContentRedPackUserResult.getTotal();
                        if (total>0){
                            dashang_number.setText(total+"人打赏");
                        }else {
                            dashang_number.setText("0人打赏");
                        }
                        // the page counter is the field, not the String parameter of getData
                        if (DaShangUserFragment.this.pagination != 1) {
                            // The counter only passes 1 after a page-1 response has gone through
                            // bindList2Adapte, so the adapter exists whenever this append runs.
                            adapter.addData(apiContentRedPackUserResult.getUserBasicInfos());
                        } else {
                            bindList2Adapte(apiContentRedPackUserResult.getUserBasicInfos());
                        }
                        // On the last page the counter is left as it is and later load-more calls
                        // are stopped by the flag.
                        isNextPageFlag = apiContentRedPackUserResult.isNextPageFlag();
                        if (isNextPageFlag) {
                            DaShangUserFragment.this.pagination += 1;
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // An error leaves the counter and flag untouched, so the next load-more asks
                    // for the same page again.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();

                    // getResources needs the fragment to be attached, so the toast is skipped
                    // after it has been detached.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // When the fragment is hosted by any other activity, no request is made.
            if(getActivity() instanceof DaShangListActivity) {
                DaShangListActivity activity = (DaShangListActivity) getActivity();
                String contentCode = activity.getContentCode();
                Manager.getInstance().getRedPackUsers(pagination, contentCode, callback);
            }
        }
    }
}
