/*
 * Shows a paged list of hot questions from the server, with pull-to-refresh and automatic
 * load-more. Every fetch goes through sendHomeModelRequest, which posts the current page number as
 * JSON. On success the callback rebuilds the adapter for page 1 or appends to it for later pages,
 * then advances page only if the response had items. The list callbacks and the network callbacks
 * share page and isNextFlag, and a response is dropped if page changed after its request was sent.
 * A fetch starts each time the fragment starts.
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

public class HotAnswerFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener{

    /**
     * 是否有下一页
     */
    boolean isNextFlag;

    /**
     * Created anew in bindList2Adapte for each first-page result, and later pages append to it, so
     * a page-1 response must arrive before any higher page is shown.
     */
    private BaseGroupPaginAdapter<AskAnswerHotResultInfo.QuestionsBean> mAdapter;
    private View rootView;
    private CommonListView listView;

    /**
     * Next page to request, starting at 1. onRefresh resets it to 1, and it goes up only after a
     * non-empty response: page 2 with items makes it 3.
     */
    private int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and the list set up only once; later calls return the cached root,
        // so the listeners are not registered again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_comm_listview, null);
            listView = (CommonListView) rootView.findViewById(R.id.common_listview);
            listView.setOnRefreshListener(this);
            listView.setOnLoadListener(this);
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            listView.setAutoLoadMore(true);
            // setOverScrollMode exists only from API level 9.
            if (Build.VERSION.SDK_INT >= 9) {
                listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requests whatever page holds now: 1 on the first start or after a refresh, otherwise the
        // page after the last non-empty one, which the success path appends.
        sendHomeModelRequest();
    }

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(getActivity(), "104403");
        // A false flag means the last response was empty, so no request is sent and the load-more
        // indicator has to be closed here.
        if(isNextFlag){
            sendHomeModelRequest();
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes it ask for page 1, and any response still
        // pending for a higher page is then discarded.
        page = 1;
        sendHomeModelRequest();
        MobclickAgent.onEvent(getActivity(), "104402");
    }

    /**
     * 热门问题列表请求
     */
    private void sendHomeModelRequest(){
        AskAnswerHotRequestInfo askAnswerHotRequestInfo = new AskAnswerHotRequestInfo();
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        // The body holds a fixed key plus the signed-in user's token, serialized with the page
        // number by Gson and sent as the input part.
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.page = page;
        Gson gson = new Gson();
        String gstring = gson.toJson(askAnswerHotRequestInfo);
        LogUtil.i(TAG, "page=" + page);
        // Captured so the callback can tell whether page changed while the request was in flight.
        final int requestPage = page;
        RequestParams params = new RequestParams(ServiceConfig.HOT_ANSWER_SERVICE);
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

                // A non-empty list means another page may exist. A null or empty list ends paging.
                if(mRecommonResult.getQuestions() != null && mRecommonResult.getQuestions().size() > 0){
                    isNextFlag = true;
                } else {
                    isNextFlag = false;
                }

                List<AskAnswerHotResultInfo.QuestionsBean> data = new ArrayList<>();
                if (mRecommonResult.getQuestions() != null) {
                    data.addAll(mRecommonResult.getQuestions());
                }
                LogUtil.i(TAG, "mRecommonResult.getList()=" + data.size());
                // Both indicators are closed because the same callback serves refresh and
                // load-more and cannot tell which one started it.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                if(page != 1){
                    mAdapter.addData(data);
                } else {
                    bindList2Adapte(data);

                    // The empty-state panel is shown only for an empty first page. A later empty
                    // page leaves the list unchanged.
                    if (data.size() > 0) {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.tv_no_data)).setText("没有最新的问题哦~");
                    }
                }
                // Example: page 3 returns nothing, so page stays 3 and isNextFlag is false, and
                // the next load-more shows the no-data toast without a request.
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
                // getResources needs the fragment to be attached, while the indicators above are
                // closed either way. page is unchanged, so the next try asks for the same page.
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
    private void bindList2Adapte(List<AskAnswerHotResultInfo.QuestionsBean> recommonList){

        List<AdapterGroupModel<AskAnswerHotResultInfo.QuestionsBean>> adapterModel = new ArrayList<AdapterGroupModel<AskAnswerHotResultInfo.QuestionsBean>>();
        adapterModel.add(new AskAnswerHotListModel());

        mAdapter = new BaseGroupPaginAdapter<AskAnswerHotResultInfo.QuestionsBean>(getActivity(), recommonList, adapterModel) {
            @Override
            public String getTypeByPosition(List<AskAnswerHotResultInfo.QuestionsBean> entity, int position) {
                // Every position gets the same type key, and only one group model is registered.
                return "8888";
            }
        };
        // Setting a new adapter replaces everything shown before, which is how a refresh drops
        // older pages.
        listView.setAdapter(mAdapter);
    }
}
