/*
 * Shows the content of one tag in a pull-to-refresh staggered grid, with a header holding a cover
 * image, a description and two tab labels, hot and new. Every request returns both a hot and a new
 * list; the first response fills both lists and marks the new tab as current, while later
 * responses append only to the list of the current tab. The shown tab's next page and "has more"
 * flag live in page and isNextFlag, and the hidden tab's in otherPage and otherNextFlag; a tab
 * click swaps the two pairs and the adapter without sending a request. Pull-down resets the
 * current tab to page 1, and load-more asks for the stored next page only while the server
 * reported more. A footer animation is shown while a request runs.
 */
package com.elrivel.sportstalent.app.label;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.STGVAdapter_Hot;
import com.elrivel.sportstalent.adapter.homeadapter.STGVAdapter_New;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.LabelListResult;
import com.elrivel.sportstalent.app.bean.LabelListRquestInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.StaggeredGridView.StaggeredGridView;
import com.elrivel.sportstalent.widget.listView.pulltorefresh.library.PullToRefreshBase;
import com.elrivel.sportstalent.widget.listView.pulltorefresh.library.PullToRefreshStaggeredGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签内容列表（热门 / 最新）
 */
public class LabelListActivity extends BaseActivity {

    private PullToRefreshStaggeredGridView listView;
    private STGVAdapter_Hot mAdapter_hot;
    private STGVAdapter_New mAdapter_new;
    private TitleBar titleBar;
    /**
     * Next page to request for the shown tab: starts at 1, is reset to 1 by onRefresH, and is
     * raised by one after a response only when that response reports more pages.
     */
    private int page = 1;

    private View headview_label_list;
    private View foot_view;
    private ImageView ivheadviewlabellistpic; //头图

    private TextView tvheadviewlabellisthot; //热门
    private TextView tvheadviewlabellistlast; //最新
    private TextView tvheadviewlabellistcontent; //描述内容
    private AnimationDrawable drawable;
    /**
     * Whether the shown tab has more pages, as set by the latest response or by a tab swap;
     * onLoadMore sends a request only while it is true.
     */
    boolean isNextFlag;
    /**
     * The next page and "has more" flag of the tab that is not shown. They swap with page and
     * isNextFlag on a tab change.
     */
    private int otherPage = 1;
    private boolean otherNextFlag;
    private String tagcode = "";
    private String tagname = "";
    private final String hottab = "hotTab";
    private final String newtab = "newTab";
    /**
     * Empty until the first response or the first tab click; while it is empty, swapTabState does
     * nothing and onSuccess takes its first-response branch that fills both lists.
     */
    private String currenttab = "";
    /**
     * Both item lists are shared with their adapters: responses append to them, and onRefresH
     * clears the one for the current tab.
     */
    private ArrayList<LabelListResult.HotContentBean.ContentBasicInfosBean> mItems_hot = new ArrayList<LabelListResult.HotContentBean.ContentBasicInfosBean>();
    private ArrayList<LabelListResult.NewContentBean.ContentBasicInfosBean> mItems_new = new ArrayList<LabelListResult.NewContentBean.ContentBasicInfosBean>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_list);
        Intent it = getIntent();
        if (it != null) {
            // getStringExtra returns null when the extra is absent, so these then replace the
            // empty defaults with null.
            tagcode = it.getStringExtra("tagcode");
            tagname = it.getStringExtra("tagname");
        }
        listView = (PullToRefreshStaggeredGridView) findViewById(R.id.listView);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.with(this)
                .setTitle(tagname, 17.0F, getResources().getColor(R.color.common_sport_nick));
        // Inflated with no parent and attached as the grid header below; it carries the cover, the
        // description and the two tab labels that get click listeners.
        headview_label_list = LayoutInflater.from(this).inflate(R.layout.headview_label_list, null);
        foot_view = LayoutInflater.from(this).inflate(R.layout.common_listview_footer, null);
        tvheadviewlabellisthot = (TextView) headview_label_list.findViewById(R.id.tv_headview_label_list_hot);
        tvheadviewlabellistlast = (TextView) headview_label_list.findViewById(R.id.tv_headview_label_list_last);
        tvheadviewlabellistcontent = (TextView) headview_label_list.findViewById(R.id.tv_headview_label_list_content);
        ivheadviewlabellistpic = (ImageView) headview_label_list.findViewById(R.id.iv_headview_label_list_pic);
        ImageView footer_tipsImageView = (ImageView) foot_view.findViewById(R.id.footer_tipsImageView);
        initializedStubView();

        mAdapter_hot = new STGVAdapter_Hot(LabelListActivity.this, mItems_hot);
        mAdapter_new = new STGVAdapter_New(LabelListActivity.this,mItems_new);
        // BOTH lets the list be pulled from either end.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.getRefreshableView().setHeaderView(headview_label_list);
        listView.getRefreshableView().setFooterView(foot_view);
        // This footer animation is started and stopped only through startAnimation and
        // stopAnimation, which also show and hide the footer.
        drawable = (AnimationDrawable) footer_tipsImageView.getDrawable();
        listView.setAdapter(mAdapter_new); //默认显示最新列表
        // The first request goes out with page 1 and an empty current tab.
        sendHomeModelRequest(page);

        tvheadviewlabellisthot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tab click swaps the shown adapter and the paging state and sends no request.
                // The hot list keeps whatever earlier responses put in it.
                if (!listView.isRefreshing()) {
                    // swapTabState must run before switchtype, because it compares the new tab
                    // with the old currenttab, which switchtype overwrites.
                    swapTabState(hottab);
                    switchtype(0);
                    listView.setAdapter(mAdapter_hot);
                    mAdapter_hot.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            }
        });
        tvheadviewlabellistlast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks during a pull refresh are ignored, so the tab and its paging state stay
                // as they were when that refresh's response arrives.
                if (!listView.isRefreshing()) {
                    swapTabState(newtab);
                    switchtype(1);
                    listView.setAdapter(mAdapter_new);
                    mAdapter_new.notifyDataSetChanged();
                    listView.onRefreshComplete();
                }
            }
        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<StaggeredGridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<StaggeredGridView> refreshView) {
                onRefresH();
            }
        });
        listView.setOnLoadmoreListener(new StaggeredGridView.OnLoadmoreListener() {
            @Override
            public void onLoadmore() {
                onLoadMore();
            }
        });
    }

    /**
     * Swaps only on a real change between two known tabs. Example: on the new tab with page 3 and
     * isNextFlag true, while hot holds otherPage 2 and otherNextFlag false, switching to hot gives
     * page 2 and isNextFlag false, and keeps 3 and true in otherPage and otherNextFlag.
     */
    private void swapTabState(String tab) {
        if (currenttab.length() == 0 || currenttab.equals(tab)) {
            return;
        }
        int p = page;
        page = otherPage;
        otherPage = p;
        boolean f = isNextFlag;
        isNextFlag = otherNextFlag;
        otherNextFlag = f;
    }

    /**
     * Type 0 selects hot and 1 selects new; any other value changes nothing. The underline width
     * comes from the hot label's current width and is used for whichever tab is selected.
     */
    protected void switchtype(int type) {
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        drawable.setBounds(0,0,tvheadviewlabellisthot.getWidth(),drawable.getMinimumHeight());
        switch (type) {
            case 0:
                currenttab = hottab;
                tvheadviewlabellisthot.setTextColor(getResources().getColor(R.color.common_answer_text));
                tvheadviewlabellistlast.setTextColor(getResources().getColor(R.color.center_sport_color));
                // As on the new tab, this call keeps the bounds set above.
                tvheadviewlabellisthot.setCompoundDrawables(null,null,null,drawable);
                tvheadviewlabellistlast.setCompoundDrawables(null,null,null,null);
                break;
            case 1:
                currenttab = newtab;
                tvheadviewlabellisthot.setTextColor(getResources().getColor(R.color.center_sport_color));
                tvheadviewlabellistlast.setTextColor(getResources().getColor(R.color.common_answer_text));
                tvheadviewlabellisthot.setCompoundDrawables(null,null,null,null);
                tvheadviewlabellistlast.setCompoundDrawables(null,null,null,drawable);
                break;
        }
    }

    /**
     * Appends rather than replaces, so a fresh list depends on onRefresH clearing the items before
     * the request.
     */
    private void bindList2Adapte(List<LabelListResult.HotContentBean.ContentBasicInfosBean> data) {

        mItems_hot.addAll(data);
        mAdapter_hot.notifyDataSetChanged();
        listView.onRefreshComplete();

    }
    /**
     * Same as the hot version, for the new list and adapter.
     */
    private void bindList2AdapteNew(List<LabelListResult.NewContentBean.ContentBasicInfosBean> data) {

        mItems_new.addAll(data);
        mAdapter_new.notifyDataSetChanged();
        listView.onRefreshComplete();

    }
    /**
     * 标签列表请求
     */
    private void sendHomeModelRequest(int pageNum) {
        // With no network, the request is skipped, the refresh closes, the no-network view is
        // shown, and the page number stays as it is.
        if (!AppUtils.checkNetWork(this)) {
            listView.onRefreshComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // Shows the footer and starts its animation for the duration of the request.
            startAnimation(drawable);
        }
        LabelListRquestInfo sportsMomentRquestInfo = new LabelListRquestInfo();
        KeyInfo mKeyInfo = new KeyInfo();
        sportsMomentRquestInfo.setTagCode(tagcode);
        // The type is the current tab name, empty on the first request; each response is still
        // read for both hot and new content.
        sportsMomentRquestInfo.setType(currenttab);
        // Content images are asked for at half the window width and the cover at the full width.
        sportsMomentRquestInfo.setWContent(AppUtils.getWindowWidth(this)/2);
        sportsMomentRquestInfo.setWCover(AppUtils.getWindowWidth(this));
        mKeyInfo.setKey("tesetkey");
        // The user token from Manager goes into the key info sent with the request.
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        sportsMomentRquestInfo.setZoo(mKeyInfo);
        sportsMomentRquestInfo.setPagination(pageNum);
        Gson g = new Gson();
        String gstring = g.toJson(sportsMomentRquestInfo);

        LogUtil.i(TAG, "gstring=" + gstring);
        RequestParams params = new RequestParams(ServiceConfig.LABLE_RELIST_SERVICE);
        params.addHeader("content-type", "application/json");
        // The whole request is sent as JSON in a single body parameter named "input".
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                LabelListResult labelListResult = JsonParseUtils.json2Obj(result, LabelListResult.class);
                // The cover is loaded only when the response has a cover with a non-empty URL;
                // otherwise the image is hidden, and no line here makes it or the description
                // visible again on later responses.
                if(labelListResult.getCover() != null && StringUtils.isNotEmpty(labelListResult.getCover().getSourceUrl())){
                    ImageLoaderUtil.LoadImage(LabelListActivity.this, labelListResult.getCover().getSourceUrl(), R.drawable.header_expert_icon, ivheadviewlabellistpic);
                } else {
                    ivheadviewlabellistpic.setVisibility(View.GONE); // 没有封面图 隐藏
                }
                if(StringUtils.isNotEmpty(labelListResult.getContent())){
                    tvheadviewlabellistcontent.setText(labelListResult.getContent());
                }else{
                    tvheadviewlabellistcontent.setVisibility(View.GONE);
                }
                // Both lists are copied out of every response, though only the current tab's is
                // used after the first one.
                List<LabelListResult.HotContentBean.ContentBasicInfosBean> data = new ArrayList<LabelListResult.HotContentBean.ContentBasicInfosBean>();
                data.addAll(labelListResult.getHotContent().getContentBasicInfos());
                List<LabelListResult.NewContentBean.ContentBasicInfosBean> data_new = new ArrayList<LabelListResult.NewContentBean.ContentBasicInfosBean>();
                data_new.addAll(labelListResult.getNewContent().getContentBasicInfos());

                // The refresh is closed here as well as in the bind methods, so it also closes
                // when neither branch binds anything.
                listView.onRefreshComplete();
                if(currenttab.equals(hottab)) {
                    isNextFlag = labelListResult.getHotContent().isNextflag();
                    bindList2Adapte(data);
                }
                else if(currenttab.equals(newtab)){
                    isNextFlag = labelListResult.getNewContent().isNextflag();
                    bindList2AdapteNew(data_new);
                }
                else{
                    // 首次请求：两个列表都填充，默认切到最新
                    isNextFlag = labelListResult.getNewContent().isNextflag();
                    // The hot tab's paging goes into the hidden-tab fields. Example: with page 1
                    // and hot reporting more, otherPage becomes 2; with no more it stays 1.
                    otherNextFlag = labelListResult.getHotContent().isNextflag();
                    otherPage = otherNextFlag ? page + 1 : page;
                    // Matches the new adapter that onCreate shows first, so the next tab swap
                    // pairs the right state with each list.
                    currenttab = newtab;
                    bindList2Adapte(data);
                    bindList2AdapteNew(data_new);
                }

                LogUtil.i(TAG,"isNextFlag="+isNextFlag);
                // Only a response reporting more pages advances page; with new reporting more on
                // page 1, page becomes 2 and the next load-more asks for page 2.
                if(isNextFlag){
                    page = page + 1;
                }
                else
                    stopAnimation(drawable);
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // page is left unchanged on error, so the next load-more asks for the same page
                // again.
                listView.onRefreshComplete();
                stopAnimation(drawable);
                Toast.makeText(LabelListActivity.this,getResources().getString(R.string.common_no_network),Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Stops the footer animation and hides the footer when the request ends.
                stopAnimation(drawable);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                stopAnimation(drawable);
            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void onLoadMore() {
        // Asks for the page already advanced by the last response; when no more pages are reported
        // it just closes the load and shows a no-data toast.
        if(isNextFlag){
            sendHomeModelRequest(page);
        }
        else {
            listView.onRefreshComplete();
            Toast.makeText(this,getResources().getString(R.string.listview_no_data),Toast.LENGTH_SHORT).show();
        }
        LogUtil.i(TAG,"加载更多!");
    }

    /**
     * 下拉刷新
     */
    public void onRefresH() {
        // Only the current tab is reset; the other tab keeps its items, otherPage and
        // otherNextFlag. isNextFlag is left for the response to set. With an empty current tab the
        // new list is cleared and the request takes the first-response branch again.
        page = 1;
        if(currenttab.equals(hottab))
            mItems_hot.clear();
        else
            mItems_new.clear();
        sendHomeModelRequest(page);
        LogUtil.i(TAG,"下拉刷新");
    }

    private void startAnimation(AnimationDrawable drawable) {
        // The running checks let this be called for a request that is already animating without
        // restarting the animation.
        if (null != drawable && !drawable.isRunning()) {
            drawable.start();
        }
        foot_view.setVisibility(View.VISIBLE);
    }

    private void stopAnimation(AnimationDrawable drawable) {
        // Called from both onSuccess and onFinished for one request; the running check makes the
        // second call only hide the footer.
        if (null != drawable && drawable.isRunning()) {
            drawable.stop();
        }
        foot_view.setVisibility(View.GONE);
    }
}
