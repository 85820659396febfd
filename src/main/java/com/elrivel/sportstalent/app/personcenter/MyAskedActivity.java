/*
 * Lists the questions the user has asked in a pull-to-refresh, auto-loading list, fed page by page
 * from Manager.getMyAskedInfo. The field pagination holds the next page to request, and refresh
 * resets it to 1. A first-page response replaces dataSet and builds a new adapter, while later
 * pages are appended through the adapter. Each successful response with nextFlag set moves
 * pagination forward by one. Without a network the list's spinners stop and the no-network layout
 * shows. The callbacks check listView for null because unbind clears it in onDestroy, so late
 * responses are dropped.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.AskAnswerHomePageActivity;
import com.elrivel.sportstalent.app.base.BaseShareActivity;
import com.elrivel.sportstalent.app.bean.CenterMyAnswerResult;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterAskedListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 我问的问题页面 </p>
 */
public class MyAskedActivity extends BaseShareActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.listView)
    CommonListView listView;

    /**
     * Recreated on every first-page load; load-more appends through whichever instance is current.
     */
    protected BaseGroupPaginAdapter<QuestionInfosBean> mAdapter;
    protected List<QuestionInfosBean> dataSet = new ArrayList<QuestionInfosBean>();

    /**
     * Copied from the last successful response. While it is false, onLoadMore makes no request and
     * tells the user there is nothing more.
     */
    private boolean nextFlag;
    private String userCode;
    private Unbinder unbinder;
    private String type;
    /**
     * Passed unchanged as the first argument of getMyAskedInfo, ahead of the page number.
     */
    private int pageNum = 10;
    /**
     * Next page to fetch, starting at 1. Example: the first load asks for page 1; if nextFlag
     * comes back true this becomes 2, and the next load-more asks for page 2.
     */
    private int pagination = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_layout_listview);
        initializedStubView();
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("我问");
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        // Inherited views; the empty view shows while the adapter has no rows.
        listView.setEmptyView(noDataLayout);
        noDataTips.setText(getString(R.string.person_no_data_tips_of_my_asked));
        // Besides the base handling, noData sets up the 去问一个 button, which opens the ask screen.
        noData();
        getData(pagination);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onLoadMore() {
        // Requests the current pagination, which the previous successful response already
        // advanced.
        if (nextFlag) {
            getData(pagination);
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(this, this.getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Reset before fetching so the response is treated as a first page and replaces the list.
        pagination = 1;
        getData(pagination);
    }
    /**
     * The parameter shadows the field. It fixes which page this response belongs to, while the
     * field is the one that advances.
     */
    private void getData(final int pagination) {
        if (!hasNetwork()) {
            if (listView != null) {
                // Both completions are called because the same method serves refresh and
                // load-more.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            Manager.getInstance().getMyAskedInfo(pageNum, pagination, new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    if (listView == null) {
                        return;
                    }
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    CenterMyAnswerResult centerMyAnswerResult = JsonParseUtils.json2Obj(result, CenterMyAnswerResult.class);
                    if (centerMyAnswerResult != null) {
                        if (centerMyAnswerResult.getStatus() == 1) {
                            List<QuestionInfosBean> questionInfos = centerMyAnswerResult.getQuestionInfos();
                            // Only page 1 rebuilds the adapter; any other page expects mAdapter to
                            // exist already from an earlier first-page load.
                            if (pagination != 1) {
                                //for loadmore, the adapter's list is dataSet
                                mAdapter.addData(questionInfos);
                            } else {
                                dataSet.clear();
                                dataSet.addAll(questionInfos);
                                bindList2Adapte(dataSet);
                            }
                            nextFlag = centerMyAnswerResult.isNextFlag();
                            if (nextFlag) {
                                MyAskedActivity.this.pagination++;
                            }
                        } else {
                            // On a status other than 1, nextFlag and pagination stay as they were,
                            // so the next load asks for the same page again; the error text is
                            // shown only if present.
                            String error = centerMyAnswerResult.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(MyAskedActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (listView == null) {
                        return;
                    }
                    // A failed request likewise leaves pagination and nextFlag untouched and only
                    // stops the spinners and shows a toast.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    Toast.makeText(MyAskedActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    @Override
    protected void noData() {
        super.noData();
        no_data_to_publish.setVisibility(View.VISIBLE);
        no_data_to_publish.setText("去问一个");
        no_data_to_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyAskedActivity.this, AskAnswerHomePageActivity.class));
            }
        });
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    /**
     * Wraps the data in a single CenterAskedListModel group. getTypeByPosition returns the same
     * constant for every row, so all rows use that one model.
     */
    private void bindList2Adapte(List<QuestionInfosBean> data) {
        List<AdapterGroupModel<QuestionInfosBean>> adapterModel = new ArrayList<AdapterGroupModel<QuestionInfosBean>>();
        adapterModel.add(new CenterAskedListModel());
        mAdapter = new BaseGroupPaginAdapter<QuestionInfosBean>(this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<QuestionInfosBean> data, int position) {
                return "111111";
            }
        };
        listView.setAdapter(mAdapter);
    }

}
