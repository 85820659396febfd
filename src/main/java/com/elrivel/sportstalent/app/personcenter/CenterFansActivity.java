/*
 * Shows a paged list of the current user's fans or followed users, fetched from a JSON service,
 * refreshed by pulling down and extended by scrolling. onCreate sends the page-0 request, and
 * getData builds a request carrying the user's token and code and posts it. Its callback either
 * rebuilds the adapter through bindList2Adapte or appends to it. The page counter and isNextFlag
 * link the callback to onLoadMore and onRefresh: a successful response with a next-page flag
 * advances page, onLoadMore asks for that page only while the flag is set, and onRefresh resets
 * page to 0.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CenterFansList;
import com.elrivel.sportstalent.app.bean.CenterFansRequest;
import com.elrivel.sportstalent.app.bean.CenterFansResults;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterFansModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述： 粉丝/关注列表界面
 */
public class CenterFansActivity extends BaseActivity implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener{
    private LinearLayout linear_back;
    private CommonListView listView;
    private BaseGroupPaginAdapter<CenterFansList> mAdapter;
    private static final String TAG = "CenterAttendActivity";
    /**
     * Next page to request. It is reset to 0 on refresh and incremented only after an accepted
     * response that reports a next page. For example, once page 0 arrives with the flag set, page
     * becomes 1 and the next load-more sends "1".
     */
    private int page = 0;
    /**
     * Next-page flag from the most recent accepted response. It stays false until one arrives, so
     * a load-more before then only closes the indicator.
     */
    boolean isNextFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_fans);
        listView = (CommonListView) findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        linear_back = (LinearLayout)findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CenterFansActivity.this.finish();
            }
        });
        Intent it = getIntent();
        // The extra is optional; when it is missing or false, the title from the layout is kept.
        if ((it != null) && it.getBooleanExtra("isguanzhu", false) ) {
            ((TextView)findViewById(R.id.tv_scan)).setText("粉丝");
        }
        initializedStubView();
        // The first request uses page 0. The list's load-more listener is attached only once that
        // request succeeds.
        getData(String.valueOf(page));
    }

    /**
     * 获取数据
     * @param num
     */
    private void  getData(String num) {
        // With no network nothing is posted. Both list indicators are closed so a pending pull or
        // load-more stops, and the no-network layout is shown in place of the no-data one.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            return;
        }else{
            noNetworkLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
        }

        CenterFansRequest mCenterFansRequest = new CenterFansRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        // The page is sent as a string, for example "0" for the first request.
        mCenterFansRequest.setPagination(num);
        mCenterFansRequest.setZoo(mKeyInfo);
        mCenterFansRequest.setUserCode(Manager.getInstance().getUserCode());
        Gson g = new Gson();//生成Gson对象
        final String gstring = g.toJson(mCenterFansRequest);//将请求对象转换成Json字符串
        LogUtil.i(TAG,"pagination="+num);
        // Captured before the asynchronous post so the callback can compare the page it asked for
        // with the counter when the response arrives. Every caller passes String.valueOf(page), so
        // the parse cannot fail.
        final int requestedPage = Integer.parseInt(num);
        RequestParams params = new RequestParams(ServiceConfig.CENTER_FANS_LIST_SERVICE);
        params.addHeader("content-type", "application/json");
        // The serialized request is sent as a body parameter named input, marked as JSON.
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(TAG,"result="+result);
                        // A response for a page other than the current one is left over from
                        // before a refresh and is dropped.
                        if (requestedPage != CenterFansActivity.this.page) {
                            return;
                        }
                        if (result != null) {
                            CenterFansResults mCenterFansResults = JsonParseUtils.json2Obj(result, CenterFansResults.class);
                            if (mCenterFansResults != null) {
                                String state=mCenterFansResults.getStatus();
                                // Status "1" is success. Any other status shows the server's error
                                // text, but only when that text is non-empty.
                                if(state.equals("1")){
                                    // This compares the requested page. Page 0 (first load or
                                    // refresh) replaces the adapter, and any later page appends to
                                    // it.
                                    if (requestedPage != 0) {
                                        mAdapter.addData(mCenterFansResults.getFansList());
                                    } else {
                                        bindList2Adapte(mCenterFansResults.getFansList());
                                    }
                                    // page advances only when the server reports more data. After
                                    // the last page page stays unchanged, and onLoadMore stops
                                    // sending requests.
                                    isNextFlag = mCenterFansResults.isNextPageFlag();
                                    if (isNextFlag) {
                                        page++;
                                    }
                                }else{
                                    String error=mCenterFansResults.getError();
                                    if(StringUtils.isNotEmpty(error)) {
                                        Toast.makeText(CenterFansActivity.this, error, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                        // Reached on every success path for the current page, including a null
                        // body or a status other than 1, so the indicators are always closed.
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Errors close both indicators whichever page was requested.
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                        Toast.makeText(CenterFansActivity.this,"获取数据失败!",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
    }
    /**
     * Builds a new adapter for a page-0 result, replacing any earlier one. Load-more is enabled
     * only here, so scrolling cannot request page 1 before page 0 has been shown. A single group
     * model renders every row, because getTypeByPosition returns the same type for each position.
     */
    private void bindList2Adapte(List<CenterFansList> data) {
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        List<AdapterGroupModel<CenterFansList>> adapterModel = new ArrayList<>();
        CenterFansModel centerFansModel = new CenterFansModel();
        adapterModel.add(centerFansModel);

        // The no-data layout, with fans-specific tip text, becomes the empty view, so an empty
        // first page shows it instead of a blank list.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.person_no_data_tips_of_fans));
        }

        mAdapter = new BaseGroupPaginAdapter<CenterFansList>(this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<CenterFansList> data, int position) {
                return "22222";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // Relies on the flag from the last accepted response. When the flag is false no request is
        // made and the user is told there is no more data.
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting to 0 selects the first page and also makes any later-page response still in
        // flight stale, so its callback discards it.
        page = 0;
        getData(String.valueOf(page));
    }

    @Override
    protected void noData() {
        super.noData();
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
}
