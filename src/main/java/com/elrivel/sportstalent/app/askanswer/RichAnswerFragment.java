/*
 * Shows a paged list of answers loaded over HTTP, with pull-to-refresh and automatic load-more.
 * onCreateView builds and caches the view once and sends the first request. After that, onRefresh
 * and onLoadMore send further requests through sendHomeModelRequest. The fields page, isNextFlag
 * and mAdapter carry state between responses. A page-1 response builds a new adapter, while any
 * later page is appended to it. The page number advances only after a response that contains
 * answers.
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
import com.elrivel.sportstalent.app.bean.AskAnswerRichAnswerResultInfo;
import com.elrivel.sportstalent.app.bean.AskAnswerRichAnswerResultInfo.AnswersBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.AskAnswerRichAnswerListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class RichAnswerFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener {

    private CommonListView listView;
    /**
     * Built by bindList2Adapte on each page-1 response; responses for later pages call addData on
     * the adapter that page 1 created.
     */
    private BaseGroupPaginAdapter<AnswersBean> mAdapter;
    /**
     * Each successful response rewrites this flag; it is true only when the last response held at
     * least one answer.
     */
    boolean isNextFlag;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached view keeps the list and adapter when the fragment's view is
        // recreated, and sends the first request only for a fresh instance.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.item_comm_listview, null);
            listView = (CommonListView) rootView.findViewById(R.id.common_listview);
            listView.setOnRefreshListener(this);
            listView.setOnLoadListener(this);
            listView.setCanLoadMore(true);
            listView.setCanRefresh(true);
            listView.setAutoLoadMore(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            sendHomeModelRequest();
        }
        return rootView;
    }

    @Override
    public void onLoadMore() {
        // The analytics event is logged on every load-more attempt, even when no request follows.
        MobclickAgent.onEvent(getActivity(),"104411");
        if (isNextFlag) {
            sendHomeModelRequest();
        } else {
            // The list has already entered its loading state, so it must be completed here even
            // though no request is sent.
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the response rebuild the adapter instead of appending to it.
        page = 1;
        sendHomeModelRequest();
        MobclickAgent.onEvent(getActivity(),"104410");
    }

    /**
     * The 1-based page to request next. For example, after page 1 returns 10 answers it becomes 2;
     * if page 2 then returns none, it stays 2 and isNextFlag turns false.
     */
    private int page = 1;

    private void sendHomeModelRequest() {
        // The request body is the key info with the user token plus the page, serialized by Gson
        // and sent as the JSON part "input".
        AskAnswerHotRequestInfo askAnswerHotRequestInfo = new AskAnswerHotRequestInfo();
        KeyInfo zoo = new KeyInfo();
        zoo.setKey("tesetkey");
        zoo.setToken(Manager.getInstance().getUserToken());
        askAnswerHotRequestInfo.setZoo(zoo);
        askAnswerHotRequestInfo.page = page;
        Gson g = new Gson();
        String gstring = g.toJson(askAnswerHotRequestInfo);

        // The page is captured at send time so the callback can compare it with page when the
        // response arrives. For example, a page-3 response that arrives after a refresh finds page
        // reset to 1 and is dropped.
        final int requestPage = page;
        RequestParams params = new RequestParams(ServiceConfig.RICH_ANSWER_SERVICE);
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
                AskAnswerRichAnswerResultInfo mRecommonResult = JsonParseUtils.json2Obj(result, AskAnswerRichAnswerResultInfo.class);

                // A null answer list and an empty one both end paging.
                if (mRecommonResult.getAnswers()!=null&&mRecommonResult.getAnswers().size() > 0) {
                    isNextFlag = true;
                } else {
                    isNextFlag = false;
                }

                // Copying into a new list turns a null answer list into an empty one, so the
                // adapter and the size check never see null.
                List<AnswersBean> data = new ArrayList<AnswersBean>();
                if (mRecommonResult.getAnswers() != null) {
                    data.addAll(mRecommonResult.getAnswers());
                }
                LogUtil.i(TAG,"mRecommonResult.getList()="+data.size());
                // Both loading states are completed because this response may have come from
                // either a refresh or a load-more.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();

                if (page != 1) {//page !=1 则为加载更多方法
                    mAdapter.addData(data);
                } else {
                    bindList2Adapte(data);
                    // For page 1, the placeholder view is shown only when the response holds no
                    // answers.
                    if (data.size() > 0) {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.GONE);
                    } else {
                        rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                        ((TextView) rootView.findViewById(R.id.tv_no_data)).setText("GODO达人整虚席以待");
                              /*设置空数据时显示内容*/
                    }
                }
                // The page is advanced last, so the check above still sees the page this response
                // was for.
                if (isNextFlag) {
                    page++;
                }
                LogUtil.i(TAG, "result=" + result);
                LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error, page and isNextFlag are left as they were, so the next refresh or
                // load-more requests the same page again.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                // The toast and the empty-state text need an attached fragment for context and resources.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    rootView.findViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
                    ((TextView) rootView.findViewById(R.id.tv_no_data)).setText(getResources().getString(R.string.common_no_network));
                }
                   /*设置空数据时显示内容*/
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindList2Adapte(List<AnswersBean> data) {
        // The group holds a single model, which renders every row.
        List<AdapterGroupModel<AnswersBean>> adapterModel = new ArrayList<AdapterGroupModel<AnswersBean>>();
        adapterModel.add(new AskAnswerRichAnswerListModel());
        mAdapter = new BaseGroupPaginAdapter<AnswersBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<AnswersBean> data, int position) {
                // Every position returns the same type key, so all rows map to that one model.
                return "8888";
            }
        };
        listView.setAdapter(mAdapter);
    }


}
