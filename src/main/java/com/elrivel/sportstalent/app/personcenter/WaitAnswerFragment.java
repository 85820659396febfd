/*
 * Pages through the user's answers that are waiting for a reply, ten per request, into a
 * pull-to-refresh list. Refresh resets the page to 1 and rebuilds the adapter. Load-more appends
 * the next page only while the server's next flag is set. A success moves the page cursor forward
 * only when more data exists. A static application flag, checked in onResume, forces one refresh
 * after elsewhere has changed the data.
 */
package com.elrivel.sportstalent.app.personcenter;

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
import com.elrivel.sportstalent.app.model.CenterAnswerWaitListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的回答: 待回答 (问题状态 dzsd4888100110010001)
 */
public class WaitAnswerFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

    /**
     * This is sent as the status filter in every request.
     */
    private static final String WAIT_STATUS = "dzsd4888100110010001";

    private CommonListView listView;
    /**
     * This is the next page to request; it starts at 1 and moves forward only after a successful
     * response that reports more data.
     */
    private int page = 1;
    /**
     * This is the server's report from the last success on whether another page exists, and it
     * decides what load-more does.
     */
    private boolean isNextFlag;
    private BaseGroupPaginAdapter<QuestionInfosBean> mAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and the first request sent only once; later calls return the cached
        // decorateView.
        if (decorateView == null) {
            decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_layout_only_listview, null);
            listView = (CommonListView) decorateView.findViewById(R.id.listView);
            listView.setOnRefreshListener(this);
            listView.setOnLoadListener(this);
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            listView.setAutoLoadMore(true);
            // This call stays ahead of the lines that read noDataLayout and noDataTips.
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
    protected void noNetwork() {
        super.noNetwork();
        // It retries by starting a refresh from the list view itself.
        listView.pull2RefreshManually();
    }

    @Override
    public void onLoadMore() {
        // With no further page, it only stops the loading indicator and shows a toast, and no
        // request is sent.
        if (isNextFlag) {
            getData();
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success handler rebuild the adapter instead of appending.
        page = 1;
        getData();
    }

    private void getData() {
        // Without a network, both indicators are stopped and the no-network layout replaces the
        // empty view.
        if (!hasNetwork()) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        Manager.getInstance().getMyAnswerInfo(10, page, WAIT_STATUS, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Both indicators stop before parsing, so they also stop when the result fails to
                // parse.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                CenterMyAnswerAllAndWaitResult waitResult = JsonParseUtils.json2Obj(result, CenterMyAnswerAllAndWaitResult.class);
                if (waitResult == null) {
                    return;
                }
                if (1 == waitResult.getStatus()) {
                    // Example: the first load uses page 1, builds the adapter, and a set flag
                    // moves page to 2; load-more then appends page 2, and if its flag is clear
                    // page stays 2 and further load-more calls only show a toast.
                    if (page != 1) {
                        mAdapter.addData(waitResult.getQuestionInfos());
                    } else {
                        // The list is copied into a new ArrayList, so later appends through the
                        // adapter go into this copy.
                        bindList2Adapte(new ArrayList<>(waitResult.getQuestionInfos()));
                    }
                    isNextFlag = waitResult.isNextFlag();
                    if (isNextFlag) {
                        page++;
                    }
                } else if (isAdded() && StringUtils.isNotEmpty(waitResult.getError())) {
                    Toast.makeText(getActivity(), waitResult.getError(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The adapter is built with one group model, and every position maps to that model's type.
     */
    private void bindList2Adapte(List<QuestionInfosBean> data) {
        List<AdapterGroupModel<QuestionInfosBean>> adapterModel = new ArrayList<>();
        adapterModel.add(new CenterAnswerWaitListModel());
        mAdapter = new BaseGroupPaginAdapter<QuestionInfosBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<QuestionInfosBean> data, int position) {
                return "444444";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 回答或拒绝后 (AnswerActivity 设置标记) 刷新一次
        if (SportsTalentApplication.is_refresh_my_answer_no_ans) {
            SportsTalentApplication.is_refresh_my_answer_no_ans = false;
            if (listView != null) {
                listView.pull2RefreshManually();
            }
        }
    }
}
