/*
 * Shows a paged feed of sports moments in a pull-to-refresh list, and lets the user switch between
 * three feed kinds from a popup menu under the title bar. onCreate builds the view once, registers
 * a broadcast receiver and starts the first load. onRefresh resets page to 1, and onLoadMore asks
 * for the current page only while the last response said a next page exists. A page-1 response
 * rebuilds the adapter, while a later page is appended to it. Returning release screens, refresh
 * broadcasts and comment intents either reload the list or patch one item's comment count.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.SportsMomentList;
import com.elrivel.sportstalent.app.bean.SportsMomentResult;
import com.elrivel.sportstalent.app.bean.SportsMomentRquestInfo;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SportsMomentListModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.elrivel.sportstalent.widget.popupwindow.MenuPopupWindow;
import com.elrivel.sportstalent.widget.popupwindow.SelectPicPopupWindow;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the list's refresh and load-more listener and as the item model's
 * socialization listener, so all three callbacks arrive here.
 */
public class SportsFragmentOfSquare extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener, OnSocializationListener{

    /**
     * Request codes passed to startActivityForResult. onActivityResult reloads the list only when
     * one of these two returns with RESULT_OK.
     */
    public static final int REQUEST_PICTURE_AND_CONTENT_CODE = 100;
    public static final int RESULT_PICTURE_AND_CONTENT_CODE = 101;

    public static final int REQUEST_PICTURE_AND_SET_CODE = 102;
    public static final int RESULT_PICTURE_AND_SET_CODE = 103;
    private TitleBar titleBar;

    private int mOldPosition;
    private RelativeLayout mTitleBarLayout;

    private CommonListView listView;
    private BaseGroupPaginAdapter<SportsMomentList> mAdapter;
    private int mOldScrollTop = 2;

    /**
     * Next page number to request. Refresh resets it to 1, and it grows by one only after an
     * accepted response whose next-page flag is set.
     */
    private int page = 1;
    /**
     * Feed kind sent with each request: "1" for the square, "2" for the followed feed (login
     * required), "3" for the third menu entry. The popup menu sets it before reloading.
     */
    private String type = "1";

    /**
     * Next-page flag from the last accepted response. It starts false, so a load-more before any
     * response only closes the spinner and shows the no-data toast.
     */
    boolean isNextFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The whole layout is inflated once here, so onCreateView hands back this same view and
        // its list state each time.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sportsmoment, null);
        initializedStubView();
        titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);

        Drawable nav_up=getResources().getDrawable(R.drawable.down);
        // setCompoundDrawables draws with the drawable's own bounds, so the arrow needs bounds set
        // to its intrinsic size to be visible.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        titleBar.getTitleTextView().setCompoundDrawables(null, null, nav_up, null);
                titleBar.with(getActivity()).setTitle("时刻")
                .hideBack();
        // The feed menu is created on the first click and reused after that. It opens at the top
        // of the screen, offset down by the title bar plus status bar height (for example 48 px +
        // 24 px gives 72 px), so it appears just below the title.
        titleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (menuPopupWindow == null) {
                    menuPopupWindow = new MenuPopupWindow(getActivity(), itemsOnClick);
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist),
                            Gravity.TOP | Gravity.CENTER, 0, titleBar.getHeight() + getStatusBarHeight());
                }else {
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist),
                            Gravity.TOP | Gravity.CENTER, 0, titleBar.getHeight() + getStatusBarHeight());
                }
            }
        });

        listView = (CommonListView) decorateView.findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);

        // setOverScrollMode exists from API 9 on, so the call is guarded by the SDK version.
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.GINGERBREAD){
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        mTitleBarLayout = (RelativeLayout) decorateView.findViewById(R.id.rl_home_head);
        // The receiver is registered on the activity and must be unregistered in onDestroy, which
        // pairs with this call.
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SPORT_MOMENT_REFRESH_EVENT);
        getActivity().registerReceiver(notifyReceiver, intentFilter);

        // Starts the first load through a manual pull-to-refresh on the list, the same call used
        // by refresh() and by the feed menu.
        listView.pull2RefreshManually();
    }

    MenuPopupWindow menuPopupWindow;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        // A view can have only one parent, so it is detached from the previous container before
        // being returned again. Only this view is removed from that container.
        ViewGroup p = (ViewGroup) decorateView.getParent();
        if (p != null) {
            p.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate. Unregistering a receiver that is not
        // registered throws IllegalArgumentException, so the two calls must stay paired.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    private void refresh() {
        // Guarded because broadcasts, activity results and retry callbacks call this and expect
        // listView to be set by onCreate.
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    @Deprecated
    SelectPicPopupWindow menuWindow;

    @Deprecated
    private void obtainSelectPicturePopupWindow() {
        menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
        menuWindow.showAtLocation((View) decorateView.findViewById(R.id.main),
                Gravity.BOTTOM | Gravity.CENTER, 0, 0);
    }
    /**
     * Serves both popups, dispatching on the clicked view's id. The photo buttons open a release
     * screen when logged in, or the login screen otherwise. The feed buttons highlight the chosen
     * entry, set the title, switch type and reload the list.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100801");
                    if (Manager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ReleaseSportsActivity.class);
                        // Started from the fragment rather than the activity, so the result is
                        // delivered to this fragment's onActivityResult.
                        SportsFragmentOfSquare.this.startActivityForResult(intent, REQUEST_PICTURE_AND_CONTENT_CODE);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        SportsFragmentOfSquare.this.startActivity(intent);
                    }
                    break;
                case R.id.btn_pick_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100802");
                    if (Manager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), ReleasePicListActivity.class);
                        SportsFragmentOfSquare.this.startActivityForResult(intent, REQUEST_PICTURE_AND_SET_CODE);
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        SportsFragmentOfSquare.this.startActivity(intent);

                    }
                    break;
                //点击“广场”
                case R.id.btn_all:
                    // The chosen entry turns orange, rgb(249,150,83), and the other two turn grey,
                    // rgb(155,155,155). Only this entry restores the fixed title. The others copy
                    // their button text into the title.
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(249,150,83));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(155,155,155));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155,155,155));
                    titleBar.getTitleTextView().setText("时刻");
                    type = "1";
                    listView.pull2RefreshManually();
                    menuPopupWindow.dismiss();

                    break;
                //点击“我关注的”
                case R.id.btn_my_attention:
                    // When not logged in, only the login screen opens. The menu stays open and
                    // type keeps its old value.
                    if (!Manager.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        SportsFragmentOfSquare.this.startActivity(intent);
                    } else {
                        menuPopupWindow.btn_all.setTextColor(Color.rgb(155, 155, 155));
                        menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(249, 150, 83));
                        menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155, 155, 155));
                        titleBar.getTitleTextView().setText(menuPopupWindow.btn_my_attention.getText().toString());
                        type = "2";
                        listView.pull2RefreshManually();
                        menuPopupWindow.dismiss();
                    }
                    break;
                case R.id.btn_godo_:
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(155,155,155));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(155,155,155));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(249, 150, 83));
                    titleBar.getTitleTextView().setText(menuPopupWindow.btn_godo_.getText().toString());
                    type = "3";
                    listView.pull2RefreshManually();
                    menuPopupWindow.dismiss();

                    break;
                default:
                    break;
            }
        }
    };


    //获取statusbar的高度=============================================
    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is not found, which leaves the result at 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    //pull2Refresh====================================================================
    private void bindList2Adapte(View view, List<SportsMomentList> data) {

        // A single item model is registered, and getTypeByPosition returns the same key for every
        // row, so every row is rendered by that one model.
        List<AdapterGroupModel<SportsMomentList>> adapterModel = new
                ArrayList<AdapterGroupModel<SportsMomentList>>();
        SportsMomentListModel sportsMomentListModel = new SportsMomentListModel();
        sportsMomentListModel.setOnSocializationListener(this);
        adapterModel.add(sportsMomentListModel);
        // If page 1 comes back empty, the list shows noDataLayout.
        listView.setEmptyView(noDataLayout);
        if(noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        // A new adapter replaces the old one on every page-1 response, which drops all earlier
        // items.
        mAdapter = new BaseGroupPaginAdapter<SportsMomentList>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<SportsMomentList> data, int position) {
                return "9999";
            }
        };
        listView.setAdapter(mAdapter);
    }

    private void sendHomeModelRequest(String pageNum) {
        // Offline, the loading states close, the no-network layout is shown and no request is sent.
        if (!AppUtils.checkNetWork(getActivity())) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // The JSON body holds the feed type, the window width, a key object with the user
            // token, and the page number as a string. It is sent as the body parameter "input".
            SportsMomentRquestInfo sportsMomentRquestInfo = new SportsMomentRquestInfo();
            KeyInfo mKeyInfo = new KeyInfo();
            sportsMomentRquestInfo.setType(type);
            sportsMomentRquestInfo.setWidth(AppUtils.getWindowWidth(getActivity()));
            mKeyInfo.setKey("tesetkey");
            mKeyInfo.setToken(Manager.getInstance().getUserToken());
            sportsMomentRquestInfo.setZoo(mKeyInfo);
            sportsMomentRquestInfo.setPagination(pageNum);
            // Captured so that onSuccess can compare the page this request was for against the
            // page current when the reply arrives.
            final String requestPage = pageNum;
            Gson g = new Gson();
            String gstring = g.toJson(sportsMomentRquestInfo);
            RequestParams params = new RequestParams(ServiceConfig.SPORTS_MOMENT3_SERVICE);
            params.addHeader("content-type", "application/json");
            params.addBodyParameter("input", gstring, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // A response for a page other than the current one is outdated and dropped.
                    if (!requestPage.equals(String.valueOf(page))) {
                        // Example: a load-more for page 3 is in flight when a refresh sets page to
                        // 1. The page-3 reply then fails this check, and only the load-more
                        // spinner is closed.
                        listView.onLoadMoreComplete();
                        return;
                    }
                    SportsMomentResult mSportsMomentResult = JsonParseUtils.json2Obj(result, SportsMomentResult.class);
                    isNextFlag = mSportsMomentResult.isNextPageFlag();
                    List<SportsMomentList> data = new ArrayList<SportsMomentList>();
                    data.addAll(mSportsMomentResult.getMoments());
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // The spinners are closed before this check. Binding data and reading
                    // resources need the fragment to be attached, so a detached fragment stops
                    // here.
                    if (!isAdded()) {
                        return;
                    }
                    // Example: the first reply for "1" has the next-page flag set, so the adapter
                    // is rebuilt and page becomes 2. The next load-more sends "2", its items are
                    // appended, and page becomes 3 only if that reply's flag is also set.
                    if (page != 1) {
                        mAdapter.addData(data);
                    } else {
                        bindList2Adapte(decorateView, data);
                    }
                    LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
                    if (isNextFlag) {
                        page++;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // page is left unchanged on failure, so the next load-more or refresh asks for
                    // the same page again.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
    //pull2Refresh=========================================================

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(getActivity(), "100806");
        // When the last reply had no next page, no request is sent. The spinner is closed and the
        // no-data toast is shown.
        if (isNextFlag) {
            sendHomeModelRequest(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        MobclickAgent.onEvent(getActivity(), "100805");
        // Resetting to 1 before the request makes the reply pass the page check in onSuccess and
        // rebuild the adapter instead of appending.
        page = 1;
        sendHomeModelRequest(String.valueOf(page));
    }

    @Override
    protected void noNetwork() {
        // After the base class handles the no-network state, the list is reloaded.
        super.noNetwork();
        refresh();
    }

    @Override
    protected void noData() {
        // After the base class handles the no-data state, the list is reloaded.
        super.noData();
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two release screens returning RESULT_OK trigger a reload. Other results and
        // cancellations leave the list as it is.
        if (resultCode == Activity.RESULT_OK && (requestCode == REQUEST_PICTURE_AND_CONTENT_CODE
                || requestCode == REQUEST_PICTURE_AND_SET_CODE)) {
            refresh();
        }
    }

    private static final int NONE = 0;


    /** 刷新指定数据的评论数 */
    public final void refreshComment(Intent data) {
        // Missing values are filled from the private preferences file named after the package plus
        // "comment". An empty contentCode is read from the key "comment", and a count of 0 or less
        // from the key "comment_number".
        if (data != null) {
            String contentCode = data.getStringExtra("contentCode");
            int commentNumber = data.getIntExtra("commentNumber", NONE);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName() + "comment", Context.MODE_PRIVATE);
            //取出contentCode和commentNumber
            if (!StringUtils.isNotEmpty(contentCode)) {
                contentCode = sharedPreferences.getString("comment", null);
            }
            if (commentNumber <= NONE) {
                commentNumber = sharedPreferences.getInt("comment_number", 0);
            }
            // The overload ignores the update unless the code is non-empty and the count is above
            // 0.
            refreshComment(contentCode, commentNumber);
        }
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only codes 2001 and 2002 redraw the list. Any other code is ignored.
        switch (type) {
            case 2001:
            case 2002:
                notifyDataSetChanged();
                break;
        }
    }

    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /** 刷新指定数据的评论数 */
    protected final void refreshComment(String contentCode, int commentNumber) {
        // Sets the comment count on the first item whose code matches, redraws the list and stops.
        // With no adapter, an empty code, a count of 0 or less, or no match, nothing changes.
        if (mAdapter != null) {
            List<SportsMomentList> data = (List<SportsMomentList>) mAdapter.getData();
            if (StringUtils.isNotEmpty(contentCode) && commentNumber > NONE) {
                for(SportsMomentList item : data) {
                    if (item.getCode().equals(contentCode)) {
                        item.setRemarkNum(commentNumber);
                        notifyDataSetChanged();
                        return;
                    }
                }

            }
        }
    }

    protected NotifyReceiver notifyReceiver;
    private static final String SPORT_MOMENT_REFRESH_EVENT = "SPORT_MOMENT_REFRESH_EVENT";
    /**
     * Reloads the list on a SPORT_MOMENT_REFRESH_EVENT broadcast, the only action added to its
     * filter in onCreate.
     */
    class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (SPORT_MOMENT_REFRESH_EVENT.equals(intent.getAction())) {
                refresh();
            }
        }
    }
}
