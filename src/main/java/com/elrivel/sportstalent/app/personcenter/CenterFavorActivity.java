/*
 * Shows a paged list of the current user's like records and removes a row when its like is
 * withdrawn. Paging starts at 1: onCreate and onRefresh request page 1, which rebuilds the adapter
 * through bindList2Adapte, while onLoadMore requests the current counter and the result is
 * appended. The page counter and isNextFlag advance only on a successful response that reports a
 * next page. The row group model calls back into this activity through the two socialization
 * listeners, which either redraw the adapter or delete the matching rows.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LoveNumList;
import com.elrivel.sportstalent.app.bean.LoveNumRequest;
import com.elrivel.sportstalent.app.bean.LoveNumResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterFavorModel;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能描述： 赞界面
 */
public class CenterFavorActivity extends BaseActivity implements CommonListView.OnRefreshListener,
        CommonListView.OnLoadMoreListener ,OnSocializationListener, OnSocializationListener.OnSocializationCommendListener{
    private LinearLayout linear_back;
    private CommonListView listView;
    private BaseGroupPaginAdapter<LoveNumList> mAdapter;
    private static final String TAG = "CenterFavorActivity";
    /**
     * Next page to request, counted from 1 and reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Next-page flag from the last successful response. It gates onLoadMore.
     */
    boolean isNextFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_favor);
        listView = (CommonListView) findViewById(R.id.listview_homelist);
        linear_back = (LinearLayout)findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CenterFavorActivity.this.finish();
            }
        });
        initializedStubView();
        // The first request is page 1. Its success binds the adapter, and only then are the
        // refresh and load-more listeners attached.
        getData(String.valueOf(page));
    }

    /**
     * 获取数据
     * @param num
     */
    private void  getData(String num) {
        // With no network nothing is posted. Both indicators close and the no-network layout is
        // shown, and the no-data layout is left as it is.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }else{
            noNetworkLayout.setVisibility(View.GONE);
        }

        LoveNumRequest mLoveNumRequest = new LoveNumRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mLoveNumRequest.setPagination(num);
        mLoveNumRequest.setZoo(mKeyInfo);
        mLoveNumRequest.setUserCode(Manager.getInstance().getUserCode());
        Gson g = new Gson();//生成Gson对象
        final String gstring = g.toJson(mLoveNumRequest);//将请求对象转换成Json字符串
        LogUtil.i(TAG,"pagination="+num);
        RequestParams params = new RequestParams(ServiceConfig.CENTER_LOVE_LIST_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(TAG,"result="+result);
                        if (result != null) {
                            LoveNumResult mLoveNumResult = JsonParseUtils.json2Obj(result, LoveNumResult.class);
                            // A null parse result and any status other than "1" both show the
                            // generic failure toast and leave the list unchanged.
                            if (mLoveNumResult != null && mLoveNumResult.getStatus().equals("1")) {
                                List<LoveNumList> contentInfoList = mLoveNumResult.getContentInfoList();
                                // The branch depends on the counter when the response arrives, not
                                // on the page that was requested. Page 1 rebuilds the adapter and
                                // any higher page appends. For example, after page 1 returns with
                                // the next-page flag, page becomes 2 and the next load-more result
                                // is appended.
                                if (CenterFavorActivity.this.page != 1) {
                                    mAdapter.addData(contentInfoList);
                                } else {
                                    bindList2Adapte(contentInfoList);
                                }
                                isNextFlag = mLoveNumResult.isNextPageFlag();
                                // With no next page reported, page keeps its value and onLoadMore
                                // no longer sends requests.
                                if (isNextFlag) {
                                    page++;
                                }
                            }else{
                                Toast.makeText(CenterFavorActivity.this,"获取数据失败!",Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Reached on every success path, including a null body, so the pull and
                        // load-more indicators are closed.
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                        Toast.makeText(CenterFavorActivity.this,getString(R.string.common_connected_error),Toast.LENGTH_SHORT).show();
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
     * After the base handling, a manual pull-to-refresh is started on the list if it exists;
     * noNetwork below does the same.
     */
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

    /**
     * Creates a new adapter over a page-1 result and turns on refresh, load-more and automatic
     * load-more. Each refresh calls it again and replaces the previous adapter. The row type comes
     * from each item's busiType, and the group model is wired back to this activity for like
     * actions.
     */
    private void bindList2Adapte(List<LoveNumList> data) {
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);

        // An empty list shows the no-data layout with the like-specific tip text.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.person_no_data_tips_of_love));
        }

        List<AdapterGroupModel<LoveNumList>> adapterModel = new ArrayList<>();
        CenterFavorModel centerFavorModel = new CenterFavorModel();
        centerFavorModel.setOnSocializationListener(this);
        centerFavorModel.setOnSocializationCommendListener(this);

        adapterModel.add(centerFavorModel);

        mAdapter = new BaseGroupPaginAdapter<LoveNumList>(this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<LoveNumList> data, int position) {
                return data.get(position).getBusiType();
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // When the last response reported no next page, the indicator is closed and a no-more-data
        // toast is shown instead of a request.
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(this, getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the response rebuilds the adapter instead of appending to it.
        page = 1;
        getData(String.valueOf(page));
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // For types 2001 and 2002 the rows are redrawn from the adapter's current data; any other
        // type is ignored.
        switch (type){
            case 2001:
            case 2002:
                notifyDataSetChanged();
                break;
        }
    }


    /**
     * 数据变化通知
     */
    protected void notifyDataSetChanged() {
        // mAdapter stays null until the first successful page, so notifications before that do
        // nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSocializationCommend(int type, BaseBean item, boolean isSelected) {
        switch (type){
            case 2001://取消赞
                // Only a deselection on a LoveNumList item removes rows. A selection, or any other
                // item type, changes nothing.
                if (item instanceof LoveNumList && !isSelected){
                    LoveNumList loveNumList = (LoveNumList) item;
                    if (loveNumList != null && mAdapter != null){
                        List<LoveNumList> container = mAdapter.getData();
                        if (StringUtils.isNotEmpty(container)){
                            // Removal goes through the iterator so the list can be changed while
                            // it is walked. Every entry whose code equals the item's code is
                            // removed, not just the first.
                            for (Iterator<LoveNumList> iterator = container.iterator();iterator.hasNext();){
                                LoveNumList next = iterator.next();
                                if (next.getCode().equals(loveNumList.getCode())){
                                    iterator.remove();
                                    // When the last row is removed, a manual pull-to-refresh is
                                    // started on the list instead of redrawing an empty list.
                                    if (container.size() == 0 ){
                                        if (listView != null){
                                            listView.pull2RefreshManually();
                                        }
                                    }else{
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

}
