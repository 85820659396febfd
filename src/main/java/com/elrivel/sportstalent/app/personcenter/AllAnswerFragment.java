/*
 * Lists the question records returned by Manager.getMyAnswerInfo, ten per request, with
 * pull-to-refresh and automatic load-more. The page and isNextFlag fields hold the paging state.
 * onRefresh resets page to 1, and getData requests the current page. Its callback either rebuilds
 * the adapter (page 1) or appends to it, then moves page forward when the server reports another
 * page. onLoadMore only sends a request while isNextFlag is true. A shared application flag
 * checked in onResume starts a manual refresh.
 */
package com.elrivel.sportstalent.app.personcenter;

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
import com.elrivel.sportstalent.app.application.SportsTalentApplication;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.CenterMyAnswerAllAndWaitResult;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterAnswerAllListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答
 */

public class AllAnswerFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    private CommonListView listView;
    /**
     * Next page to request, starting at 1; it only moves forward after a successful response that
     * reports more pages.
     */
    private int page = 1;
    /**
     * Built by bindList2Adapte on every page 1 load; later pages are appended through addData.
     */
    private BaseGroupPaginAdapter<QuestionInfosBean> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        // When decorateView is already set, the cached view is returned as it is, so the setup and
        // the first getData do not run again.
        if (decorateView == null) {
            decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_only_listview, null);
            listView = (CommonListView) decorateView.findViewById(R.id.listView);
            listView.setOnRefreshListener(this);
            listView.setOnLoadListener(this);
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            listView.setAutoLoadMore(true);
            // Over-scroll mode exists from API level 9, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            // Runs before noDataLayout and noDataTips are read below.
            initializedStubView();
            listView.setEmptyView(noDataLayout);
            if (noDataTips != null) {
                noDataTips.setText(getString(R.string.person_no_data_tips_of_my_answer));
            }
            getData();
        }
        return decorateView;
    }

    @Override
    protected void noData() {
        // After the base class's handling, starts a manual pull-to-refresh if the list has been
        // created.
        super.noData();
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    @Override
    protected void noNetwork() {
        // Same as noData: the base handling first, then a manual pull-to-refresh.
        super.noNetwork();
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    @Override
    public void onLoadMore() {
        // isNextFlag starts false, so a load-more before any successful response only ends the
        // indicator and shows the no-more-data toast.
        if (isNextFlag) {
            getData();
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    private void getData() {
        // When offline, both list indicators are stopped so no spinner stays visible, and the
        // no-network layout is shown in place of the empty view.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback simpleCallback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // Both indicators are ended first, because the same callback serves both
                    // refresh and load-more.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    CenterMyAnswerAllAndWaitResult centerMyAnswerResult = (CenterMyAnswerAllAndWaitResult) JsonParseUtils.json2Obj(result, CenterMyAnswerAllAndWaitResult.class);
                    if (centerMyAnswerResult != null) {
                        if (1 == centerMyAnswerResult.getStatus()) {
                            List<QuestionInfosBean> data = new ArrayList<>();
                            data.addAll(centerMyAnswerResult.getQuestionInfos());
                            // Example: after onRefresh, page is 1, so the result replaces the
                            // list. If the server reports a next page, page becomes 2, and the
                            // next load-more appends page 2's items.
                            if (page != 1) {
                                mAdapter.addData(data);
                            } else {
                                bindList2Adapte(data);
                            }
                            // 判断是否还有下一页
                            isNextFlag = centerMyAnswerResult.isNextFlag();
                            if (isNextFlag) {
                                // 正常显示下一页
                                page++;
                            }
                        } else {
                            String error = centerMyAnswerResult.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // getResources throws on a fragment that is no longer attached to an activity,
                    // so the toast is skipped after detach.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }
            };
            Manager.getInstance().getMyAnswerInfo(10, page, "", simpleCallback);
        }
    }

    /**
     * True when the last successful response reported another page; onLoadMore reads it.
     */
    boolean isNextFlag;

    /**
     * Builds a new grouped adapter with a single CenterAnswerAllListModel and sets it on the list,
     * replacing any earlier adapter.
     */
    private void bindList2Adapte(List<QuestionInfosBean> data) {
        List<AdapterGroupModel<QuestionInfosBean>> adapterModel = new ArrayList<>();
        adapterModel.add(new CenterAnswerAllListModel());
        mAdapter = new BaseGroupPaginAdapter<QuestionInfosBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<QuestionInfosBean> data, int position) {
                return "333333";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared flag is read and cleared here, so one refresh request causes exactly one
        // manual pull-to-refresh.
        if (SportsTalentApplication.is_refresh_my_answer_all_ans) {
            SportsTalentApplication.is_refresh_my_answer_all_ans = false;
            if (listView != null) {
                listView.pull2RefreshManually();
            }
        }
    }
}
