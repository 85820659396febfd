/*
 * Shows a paged list of posts published by the current user, looked up by the stored user code and
 * token, with pull-to-refresh and load-more. getData posts a JSON request with the page number.
 * Its reply rebuilds the adapter for page 1 or appends to it for later pages, and page advances
 * only while the server reports another page. The page and isNextFlag fields are shared between
 * getData, onRefresh and onLoadMore. A receiver registered in onCreate and removed in onDestroy
 * closes the screen when a publish event arrives, and row callbacks either reload the list or just
 * redraw it.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.elrivel.sportstalent.app.bean.PublishNumResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterPublishModel;
import com.elrivel.sportstalent.app.sportsmoment.CategorySportActivity;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException;
import com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/***
 *  我的发布
 */
public class CenterPublishActivity extends BaseActivity implements CommonListView.OnRefreshListener,CommonListView.OnLoadMoreListener,OnDataSetChanged, OnSocializationListener {

    private CommonListView listView;
    /**
     * Rebuilt by bindList2Adapte for each page-1 result and appended to for later pages. It is
     * null until the first successful load, so onSocialization checks it.
     */
    private BaseGroupPaginAdapter<LoveNumList> mAdapter;
    //页数
    private int page = 1;
    //是否有下一页
    boolean isNextFlag;
    private LinearLayout linear_back;
    /**
     * Non-null exactly while registered, so registReceiver registers at most once and
     * unregistReceiver unregisters at most once.
     */
    protected SportReceiver sportReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_center_publish);
        registReceiver();
        listView  = (CommonListView) findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        linear_back = (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CenterPublishActivity.this.finish();
            }
        });
        // Runs before the first getData, which shows or hides noNetworkLayout.
        initializedStubView();
        // The first load asks for page 1, so its result goes through bindList2Adapte rather than
        // addData.
        getData(String.valueOf(page));
    }

    @Override
    protected void onDestroy() {
        unregistReceiver();
        super.onDestroy();
    }

    /**
     * num is the 1-based page, sent as the request's pagination string. With no network it only
     * stops both list indicators and shows the no-network layout, leaving page and the adapter
     * untouched.
     */
    private void getData(String num) {
        if (!hasNetwork()) {// 如果当前没有网络
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
        }

        LoveNumRequest mLoveNumRequest = new LoveNumRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mLoveNumRequest.setPagination(num);
        mLoveNumRequest.setZoo(mKeyInfo);
        mLoveNumRequest.setUserCode(Manager.getInstance().getUserCode());
        Gson g = new Gson();
        String gstring = g.toJson(mLoveNumRequest);
        RequestParams params = new RequestParams(ServiceConfig.CENTER_PUBLISH_LIST_SERVICE);
        // 设置发送数据的格式
        params.addHeader("content-type", "application/json");
        // The serialized request is sent as one body part named input with a JSON content type,
        // not as separate form fields.
        params.addBodyParameter("input",gstring,"application/json");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG,"result="+result);
                if (result!=null){
                    PublishNumResult publishNumResult = JsonParseUtils.json2Obj(result, PublishNumResult.class);
                    // Only status 1 counts as success; any other status or an unparseable body
                    // shows the failure toast and leaves page unchanged.
                    if (publishNumResult!=null&&publishNumResult.getStatus()==1){
                        List<LoveNumList> lstModel = publishNumResult.getMoments();
                        // page still holds the number just requested. A value of 1 means a fresh
                        // list from the first load or a refresh, so the adapter is rebuilt;
                        // anything higher means load-more, so items are appended.
                        if (page!=1){
                            mAdapter.addData(lstModel);
                        }else {
                            bindList2Adapte(lstModel);
                        }
                        isNextFlag = publishNumResult.isNextPageFlag();
                        // page advances only when another page exists. Example: page 1 returns
                        // nextPageFlag true, so page becomes 2 and the next onLoadMore requests
                        // "2". If the flag is false, page stays put and onLoadMore reports no more
                        // data instead.
                        if (isNextFlag){
                            page++;
                        }
                    }else {
                        Toast.makeText(CenterPublishActivity.this,"获取数据失败!",Toast.LENGTH_SHORT).show();
                    }
                }
                // Also reached for a null body, so the spinners stop after every successful reply.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request stops both indicators and keeps page as it was, so a retry asks
                // for the same page again.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                Toast.makeText(CenterPublishActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected void noData() {
        super.noData();
        no_data_to_publish.setVisibility(View.VISIBLE);
        no_data_to_publish.setText("发布一个");
        no_data_to_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CenterPublishActivity.this,CategorySportActivity.class));
            }
        });
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        if (listView!=null){
            // After the base handling, asks the list to start a pull-to-refresh itself so the data
            // is loaded again through the refresh path.
            listView.pull2RefreshManually();
        }
    }

    /**
     * Called only for page-1 results. Turns on refresh and automatic load-more and attaches
     * noDataLayout as the list's empty view. It replaces mAdapter with a new one holding data, so
     * earlier rows are dropped.
     */
    private void bindList2Adapte(List<LoveNumList> data) {
        //设置监听器
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        //是否可以加载更多
        listView.setCanLoadMore(true);
        //是否可以下拉刷新
        listView.setCanRefresh(true);
        //是否自动加载更多
        listView.setAutoLoadMore(true);

        listView.setEmptyView(noDataLayout);
        // apply the no data layout custom attributes
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.person_no_data_tips_of_publish));
            // The empty-state text and the publish button are applied only when the base activity
            // supplied noDataTips.
            noData();
        }

        List<AdapterGroupModel<LoveNumList>> adapterModel = new ArrayList<AdapterGroupModel<LoveNumList>>();
        // A single group model renders the rows, and its callbacks come back to this activity
        // through onDataSetChanged and onSocialization.
        CenterPublishModel model = new CenterPublishModel();

        model.setOnDataSetChanged(this);
        model.setOnSocializationListener(this);

        adapterModel.add(model);

        mAdapter = new BaseGroupPaginAdapter<LoveNumList>(this, data, adapterModel) {           // 实例化Adapter
            @Override
            public String getTypeByPosition(List<LoveNumList> data, int position) {
                // Each row's type is taken from its busiType string.
                return data.get(position).getBusiType();
            }


        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // Requests the page number stored by the last success. When the server said there is no
        // next page, it just stops the loading footer and shows a toast.
        if (isNextFlag){
            getData(String.valueOf(page));
        }else {
            listView.onLoadMoreComplete();
            Toast.makeText(this,getResources().getString(R.string.listview_no_data),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onRefresh() {
        // Resetting page to 1 makes the reply rebuild the adapter instead of appending to the old
        // rows.
        page = 1;
        getData(String.valueOf(page));
    }

    @Override
    public void onDataSetChanged(int position, BaseBean item) {
        // A change reported by a row is handled by reloading the whole list through a manual
        // pull-to-refresh rather than updating that one item.
        listView.pull2RefreshManually();
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only these two types repaint the existing rows in place, and other types are ignored.
        // mAdapter can still be null if no list has loaded yet.
        if (type==2001||type==2002){
            if (mAdapter!=null){
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 注册广播接收器对象
     */
    protected final void registReceiver() {
        if (sportReceiver == null) {
            sportReceiver = new SportReceiver();
            IntentFilter filter = new IntentFilter();
            // The filter matches only the publish action that SportReceiver checks, with priority
            // 300 among ordered-broadcast receivers.
            filter.setPriority(300);
            filter.addAction("SPORT_MOMENT_PUBLISHED_EVENT");
            registerReceiver(sportReceiver, filter);
        }
    }

    /**
     * 注销广播接收器对象
     */
    protected final void unregistReceiver() {
        if (sportReceiver != null) {
            unregisterReceiver(sportReceiver);
            // Clearing the field makes a repeated call do nothing instead of unregistering twice.
            sportReceiver = null;
        }
    }

    class SportReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("SPORT_MOMENT_PUBLISHED_EVENT".equals(action)) {
                // A new publish closes this screen instead of refreshing the list.
                CenterPublishActivity.this.finish();
            }
        }
    }

}
