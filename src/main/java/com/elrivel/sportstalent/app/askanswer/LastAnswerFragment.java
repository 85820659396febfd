/*
 * Shows a paged list of the latest questions from the server, with pull-to-refresh and automatic
 * load-more. sendHomeModelRequest posts the current page as JSON. On success it rebuilds the
 * adapter when page is 1, appends otherwise, and moves page forward only after a non-empty
 * response. page and isNextFlag are shared by the list callbacks and the network callbacks, and a
 * response whose page no longer matches is ignored. The first request is sent once, when the view
 * is first built; after that only refresh and load-more fetch.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.AskAnswerHotRequestInfo;
import com.elrivel.sportstalent.app.bean.AskAnswerHotResultInfo;
import com.elrivel.sportstalent.app.bean.AskAnswerHotResultInfo.QuestionsBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.AskAnswerHotListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class LastAnswerFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener{

    /**
     * Set by every successful response: true when it held at least one question.
     */
    boolean isNextFlag;// 是否有下一页

    /**
     * Replaced for each first-page result and appended to for higher pages.
     */
    private BaseGroupPaginAdapter<QuestionsBean> mAdapter;
    private View rootView;
    private CommonListView listView;

    /**
     * Page to request next. onRefresh resets it to 1, and a response with items raises it by one.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup and the first request run only when no cached view exists, so a recreated view
        // gets the old list back without fetching again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_comm_listview, null);
            listView = (CommonListView) rootView.findViewById(R.id.common_listview);
            listView.setOnRefreshListener(this);
            listView.setOnLoadListener(this);
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            listView.setAutoLoadMore(true);
            // setOverScrollMode was added in API level 9.
            if (Build.VERSION.SDK_INT >= 9) {
                listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            sendHomeModelRequest();
        }
        return rootView;
    }

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(getActivity(), "104407");
        // With no further page, the indicator is closed here and the user is told there is nothing
        // more, instead of sending a request.
        if(isNextFlag){
            sendHomeModelRequest();
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Must come before the request so that it asks for page 1 and stale responses for higher
        // pages fail the page check.
        page = 1;
        sendHomeModelRequest();
        MobclickAgent.onEvent(getActivity(), "104406");
    }

    /**
     * 最新问题列表请求
     */
    private void sendHomeModelRequest(){
        AskAnswerHotRequestInfo askAnswerHotRequestInfo = new AskAnswerHotRequestInfo();
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        // The request carries a fixed key and the current user's token, and Gson serializes it
        // with the page number into the input body part.
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.page = page;
        Gson gson = new Gson();
        String gstring = gson.toJson(askAnswerHotRequestInfo);
        LogUtil.i(TAG, "page=" + page);
        // The callback compares this with page to detect a refresh that happened while the request
        // was pending.
        final int requestPage = page;
        RequestParams params = new RequestParams(ServiceConfig.NEW_ANSWER_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A response for a page other than the current one belongs to an earlier request
                // that a refresh has replaced.
                if (requestPage != page) {
                    return;
                }

                AskAnswerHotResultInfo mRecommonResult = JsonParseUtils.json2Obj(result, AskAnswerHotResultInfo.class);

                // A null or empty question list marks the end. Any item keeps paging open.
                if(mRecommonResult.getQuestions() != null && mRecommonResult.getQuestions().size() > 0){
                    isNextFlag = true;
                } else {
                    isNextFlag = false;
                }

                List<QuestionsBean> data = new ArrayList<>();
                if (mRecommonResult.getQuestions() != null) {
                    data.addAll(mRecommonResult.getQuestions());
                }
                LogUtil.i(TAG, "mRecommonResult.getList()=" + data.size());
                // The callback does not know whether refresh or load-more triggered it, so both
                // indicators are closed.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // page still equals the requested number here, because it is raised only further
                // down.
                if(page != 1){
                    mAdapter.addData(data);
                } else {
                    bindList2Adapte(data);

                    // Only the first page decides whether the empty-state panel shows.
                    if (data.size() > 0) {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.tv_no_data)).setText("没有最新的问题哦~");
                    }
                }
                // Example: page 2 returns 10 questions, so they are appended and page becomes 3.
                // An empty page 3 leaves page at 3 and stops load-more.
                if(isNextFlag) {
                    page++;
                }
                LogUtil.i(TAG, "result=" + result);
                LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // Resources need an attached fragment, so the toast and panel text are skipped
                // once it is detached. page stays the same, so the next try asks again for it.
                if(isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_no_data)).setText(getResources().getString(R.string.common_no_network));
                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 将数据展示在页面上
     *
     */
    private void bindList2Adapte(List<QuestionsBean> recommonList){

        List<AdapterGroupModel<QuestionsBean>> adapterModel = new ArrayList<AdapterGroupModel<QuestionsBean>>();
        adapterModel.add(new AskAnswerHotListModel());

        mAdapter = new BaseGroupPaginAdapter<QuestionsBean>(getActivity(), recommonList, adapterModel) {
            @Override
            public String getTypeByPosition(List<QuestionsBean> entity, int position) {
                // Every position gets one fixed type key, paired with the single registered group
                // model.
                return "8888";
            }
        };
        // The new adapter replaces the list contents, so a refresh discards all earlier pages.
        listView.setAdapter(mAdapter);
    }
}
