/*
 * Shows a paged list of sports moments with a title-bar menu that switches the feed between three
 * filter types, and a login prompt when no user is signed in. Each load posts a JSON request
 * carrying the current filter, page number and user token. A response for page 1 rebuilds the
 * adapter, and later pages are appended, with isNextFlag and page deciding whether load-more
 * fetches again. Visibility changes, login and logout broadcasts, and results from the publish
 * screens all lead into refresh() or the login-prompt methods. onCreate must run before the list,
 * title bar and receiver exist, and onDestroy unregisters the receiver registered there.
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
import android.widget.TextView;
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
 * Acts as the list's refresh and load-more listener, and as the socialization listener handed to
 * the row model in bindList2Adapte.
 */
public class SportsFragmentOfAttention extends
		BaseCommonFragment implements CommonListView.OnRefreshListener,
		CommonListView.OnLoadMoreListener, OnSocializationListener {
    private CommonListView listView;
    private RelativeLayout mTitleBarLayout;

    private TextView no_data_to_publish;
    private int mOldPosition;
    private int mOldScrollTop = 2;
    /**
     * Next page number to request: onRefresh sets it to 1, and each successful response that
     * reports a further page advances it by one.
     */
    private int page = 1;
    /**
     * Filter type sent with every request: "1" from btn_all, "2" from btn_my_attention (the
     * starting value) and "3" from btn_godo_. Each change is followed by a manual pull refresh.
     */
    private String type = "2";
    private TitleBar titleBar;
    /**
     * 拍照
     */
    public static final int REQUEST_PICTURE_AND_CONTENT_CODE = 100;
    public static final int RESULT_PICTURE_AND_CONTENT_CODE = 101;
    /**
     * 选取相册
     */
    public static final int REQUEST_PICTURE_AND_SET_CODE = 102;
    public static final int RESULT_PICTURE_AND_SET_CODE = 103;

    private BaseGroupPaginAdapter<SportsMomentList> mAdapter;
    protected NotifyReceiver notifyReceiver;
    // 是否可以再次加载
    boolean isNextFlag;
    MenuPopupWindow menuPopupWindow;
    @Deprecated
    SelectPicPopupWindow menuWindow;

    /**
     * Mirrors the last user-visible hint; onCreate, noNetwork and noData read it so they act only
     * while the page is shown.
     */
    private boolean currentState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is inflated once here, not in onCreateView, so the same tree is reused and
        // onCreateView has to re-parent it.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sportsmoment, null);
        initializedStubView();

        no_data_to_publish = (TextView) decorateView.findViewById(R.id.no_data_to_publish);

        titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);

        Drawable nav_up=getResources().getDrawable(R.drawable.down);
        // setCompoundDrawables draws a drawable only within the bounds already set on it, so the
        // arrow is sized to its minimum width and height first.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        titleBar.getTitleTextView().setCompoundDrawables(null, null, nav_up, null);
        titleBar.with(getActivity()).setTitle("时刻").hideBack();

        titleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first click and reused afterwards; both branches
                // anchor it at the same place.
                if (menuPopupWindow == null) {
                    menuPopupWindow = new MenuPopupWindow(getActivity(), itemsOnClick);
                    // The y offset puts the popup just under the title bar, below the status bar;
                    // for example, a 48 px title bar and a 24 px status bar give 72 px.
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist),
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, titleBar.getHeight()+getStatusBarHeight());
                } else {
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist),
                            Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, titleBar.getHeight()+getStatusBarHeight());
                }
            }
        });

        listView = (CommonListView) decorateView.findViewById(R.id.listview_homelist);
        // 下拉加载
        listView.setOnRefreshListener(this);
        // 自动加载更多
        listView.setOnLoadListener(this);
        // 设置是否可以自动加载更多
        listView.setCanLoadMore(true);
        // 设置是否可以下拉刷新
        listView.setCanRefresh(true);
        //触发加载更多时是否有回弹效果
        listView.setAutoLoadMore(true);
        // setOverScrollMode and OVER_SCROLL_NEVER exist only from API 9, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mTitleBarLayout = (RelativeLayout) decorateView.findViewById(R.id.rl_home_head);

        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SPORT_MOMENT_REFRESH);
        intentFilter.addAction(ACTION_LOGIN);
        intentFilter.addAction(ACTION_LOGOUT);
        // The receiver is registered on the activity, so it stays live until onDestroy unregisters
        // it.
        getActivity().registerReceiver(notifyReceiver, intentFilter);
        // Starts the first load as soon as the list and its listeners are in place.
        refresh();
        // a pager may have shown the page before its views were made
        if (currentState) {
            onVisible();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(this);
        ViewGroup mNestedDecorateViewParent = (ViewGroup) decorateView.getParent();
        // A View can have only one parent, so returning it while still attached would throw when
        // it is added again. Only decorateView is taken out of the old parent.
        if (mNestedDecorateViewParent != null) {
			// 移除上一次的父视图
            mNestedDecorateViewParent.removeView(decorateView);
        }

        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must stay paired with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // currentState is updated before onVisible or onInvisible runs, so the noNetwork and
        // noData retries see the new state.
        if(getUserVisibleHint()){
            currentState = true;
            onVisible();
        }else{
            currentState = false;
            onInvisible();
        }
    }

    protected void onInvisible() {
    }

    protected void onVisible() {
        // Before onCreate there are no views yet; onCreate shows the page then.
        if (no_data_to_publish == null) {
            return;
        }
        // Login state decides between the normal empty state and the login prompt each time the
        // page becomes visible.
        if(Manager.getInstance().isLogin()){
            hideLoginAttentionLogicAndResetViewState();
        }else{
            showLoginAttentionLogicView();
        }
    }

    /**
     * Clears the adapter's own list in place and notifies it, so the empty view shows. The
     * empty-state button then becomes a login entry.
     */
    private void showLoginAttentionLogicView() {
        if (StringUtils.isNotEmpty(mAdapter)) {
            List<SportsMomentList> data = mAdapter.getData();
            if (data != null) {
                data.clear();
            }
            mAdapter.notifyDataSetChanged();
        }
        noDataTips.setText(getString(R.string.live_no_login_attention_tips));
        no_data_to_publish.setVisibility(View.VISIBLE);
        no_data_to_publish.setText("登录");
        no_data_to_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                // SINGLE_TOP reuses a login activity that is already on top of the task instead of
                // stacking another one.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Reverses the button and tip set by showLoginAttentionLogicView. The list stays empty until a
     * refresh fills it again.
     */
    private void hideLoginAttentionLogicAndResetViewState() {
        no_data_to_publish.setVisibility(View.GONE);
        noDataTips.setText(getString(R.string.live_no_attention_tips));
    }

    /**
     * Does nothing until onCreate has set listView; otherwise it asks the list to run its
     * pull-to-refresh, the path every reload here takes.
     */
    private void refresh() {
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    /**
     * Both popups share this listener. The two photo buttons come from the select-picture popup
     * and the other three from the title menu popup.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_take_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100801");
                    //从相机获取时刻
                    if (Manager.getInstance().isLogin()) {
                        // 登录了，弹出撰写页面
                        Intent intent = new Intent(getActivity(), ReleaseSportsActivity.class);
                        // The request code lets onActivityResult refresh the list once publishing
                        // returns RESULT_OK; the login path starts without a result.
                        startActivityForResult(intent, REQUEST_PICTURE_AND_CONTENT_CODE);
                    } else {
                        // 没有登录
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.btn_pick_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100802");
                    // 从相册获取时刻
                    if (Manager.getInstance().isLogin()) {
                        // 登录了，弹出撰写页面
                        Intent pictureIntent = new Intent(getActivity(), ReleasePicListActivity.class);
                        startActivityForResult(pictureIntent, REQUEST_PICTURE_AND_SET_CODE);
                    } else {
                        // 没有登录
                        Intent pictureIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(pictureIntent);
                    }

                    break;
                case R.id.btn_all:
                    // The chosen filter gets the highlight colour and the other two are set to
                    // grey, so the menu shows which feed is active.
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(249, 150, 83));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(155, 155, 155));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155, 155, 155));
                    titleBar.getTitleTextView().setText("时刻");
                    type = "1";
                    listView.pull2RefreshManually();
                    menuPopupWindow.dismiss();
                    break;
                case R.id.btn_my_attention:
                    // Without a login the filter and title stay as they were and the menu popup is
                    // not dismissed; only the login screen opens.
                    if (!Manager.getInstance().isLogin()) {
                        // 没有登录
                        Intent pictureIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(pictureIntent);
                        break;
                    }
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(155, 155, 155));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(249, 150, 83));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155, 155, 155));
                    // The title copies the button's own text, so the menu wording and the title
                    // stay the same.
                    titleBar.getTitleTextView().setText(menuPopupWindow.btn_my_attention.getText().toString());
                    type = "2";
                    listView.pull2RefreshManually();
                    menuPopupWindow.dismiss();
                    break;
                case R.id.btn_godo_:
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(155, 155, 155));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(155, 155, 155));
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

    @Deprecated
    private void obtainSelectPicturePopupWindow() {
        // Builds a new popup on every call, anchored at the bottom of the main view, and gives it
        // the shared click listener.
        menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
        // 显示窗口
        menuWindow.showAtLocation((View) decorateView.findViewById(R.id.main), Gravity.BOTTOM
                | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no such dimension; the height then stays 0
        // and the popup sits only below the title bar.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void bindList2Adapte(View view, List<SportsMomentList> data) {
        // A single SportsMomentListModel serves every row, and this fragment receives its
        // socialization events.
        List<AdapterGroupModel<SportsMomentList>> adapterModel = new ArrayList<>();
        SportsMomentListModel sportsMomentListModel = new SportsMomentListModel();
        sportsMomentListModel.setOnSocializationListener(this);
        adapterModel.add(sportsMomentListModel);

        // The empty view and tip text are set before the adapter is attached, so an empty first
        // page shows the no-attention tip at once.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.live_no_attention_tips));
        }

        // A new adapter replaces the old one on each first-page load, so earlier pages are dropped
        // rather than merged.
        mAdapter = new BaseGroupPaginAdapter<SportsMomentList>(getActivity(), data, adapterModel) {

            @Override
            public String getTypeByPosition(List<SportsMomentList> data, int position) {
                // Every position maps to the same type key, so each row goes to the one model
                // added above.
                return "9999";
            }
        };

        listView.setAdapter(mAdapter);
    }

    /**
     * 请求首页数据
     */
    private void sendHomeModelRequest(String pageNum) {
        // With no network both list spinners are stopped and the no-network layout is shown; no
        // request is sent.
        if (!AppUtils.checkNetWork(getActivity())) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SportsMomentRquestInfo sportsMomentRquestInfo = new SportsMomentRquestInfo();
            KeyInfo mKeyInfo = new KeyInfo();

            // The request carries the filter type, the window width, a key with the user's token,
            // and the page number as a string.
            sportsMomentRquestInfo.setType(type);
            sportsMomentRquestInfo.setWidth(AppUtils.getWindowWidth(getActivity()));
            mKeyInfo.setKey("YOUR_API_KEY");
            mKeyInfo.setToken(Manager.getInstance().getUserToken());

            sportsMomentRquestInfo.setZoo(mKeyInfo);

            sportsMomentRquestInfo.setPagination(pageNum);

            Gson gson = new Gson();
            String gstring = gson.toJson(sportsMomentRquestInfo);
            // 请求体含用户令牌，只记录类型和页码
            LogUtil.i(TAG, "type=" + type + ", pagination=" + pageNum);

            RequestParams params = new RequestParams(ServiceConfig.SPORTS_MOMENT3_SERVICE);
            params.addHeader("content-type", "application/json");
            // The whole request travels as one JSON body parameter named "input".
            params.addBodyParameter("input", gstring, "application/json");

            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {

                    // The callbacks below update the list views and the paging fields directly.
                    SportsMomentResult mSportsMomentResult = JsonParseUtils.json2Obj(result, SportsMomentResult.class);

                    // 根据是否有下一页决定是否对页面进行更新
                    isNextFlag = mSportsMomentResult.isNextPageFlag();

                    List<SportsMomentList> data = new ArrayList<>();

                    // The moments are copied into a fresh list, which becomes the adapter's data
                    // on page 1 or is appended on later pages.
                    data.addAll(mSportsMomentResult.getMoments());
                    // Both spinners are stopped whichever kind of load triggered the request.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();

                    // Example: after onRefresh page is 1, so the adapter is rebuilt. If the
                    // response says there is another page, page becomes 2, and the next load-more
                    // appends that page.
                    if (page != 1) {
                        mAdapter.addData(data);
                    } else {
                        bindList2Adapte(decorateView, data);
                    }

                    LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
                    // 存在有下一页，页数就自增
                    if (isNextFlag) {
                        page = page + 1;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    // The spinners are stopped on failure too, so the list does not stay in a
                    // loading state.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();

                    // getResources on a fragment that is no longer attached throws
                    // IllegalStateException, so the toast is shown only while the fragment is
                    // added.
                    if (isAdded()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.common_no_network),
                                Toast.LENGTH_SHORT).show();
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

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(getActivity(), "100806");
        // page already points at the next unfetched page, because each successful response
        // advanced it.
        if (isNextFlag) {
            sendHomeModelRequest(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(getActivity(), getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // 统计页面
        MobclickAgent.onEvent(getActivity(), "100805");
        // Resetting to 1 makes the response rebuild the adapter instead of appending to it.
        page = 1;
        sendHomeModelRequest(String.valueOf(page));
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        // Retries only while the page is visible, so a hidden page does not reload in the
        // background.
        if(currentState){
            refresh();
        }
    }

    @Override
    protected void noData() {
        super.noData();
        // Also requires a login, because a page without a login shows the login prompt instead of
        // data.
        if(currentState && Manager.getInstance().isLogin()){
            refresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both publish request codes share one outcome: a refresh, only when the publish screen
        // returned RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_AND_CONTENT_CODE:
                case REQUEST_PICTURE_AND_SET_CODE:
                    // 当发布时刻成功后回调刷新当前页面
                    // 刷新列表
                    refresh();
                    break;
            }
        }
    }

    /**
     * Broadcast action strings; a sender must use the same string to reach NotifyReceiver, and
     * only the three added in onCreate are delivered.
     */
    protected static final String ACTION_SPORT_MOMENT_REFRESH = "SPORT_MOMENT_REFRESH_EVENT";
    protected static final String ACTION_SPORT_MOMENT_REFRESH_COMMENT = "SPORT_MOMENT_REFRESH_COMMENT_EVENT";
    protected static final String ACTION_LOGIN = "LOGIN_EVENT";
    protected static final String ACTION_LOGOUT = "LOGOUT_EVENT";

    class NotifyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_SPORT_MOMENT_REFRESH.equals(intent.getAction())) {
                // 主动发起一次刷新
                refresh();
            } else if (ACTION_LOGIN.equals(intent.getAction())) {
                // 登录了回复到既定的状态
                hideLoginAttentionLogicAndResetViewState();
                // After a login the prompt is removed first, then the list reloads with the new
                // user's token.
                refresh();
            } else if (ACTION_LOGOUT.equals(intent.getAction())) {
                // 退出登录就跳到登录的关注
                showLoginAttentionLogicView();
            } else if (ACTION_SPORT_MOMENT_REFRESH_COMMENT.equals(intent.getAction())) {
            }
        }
    }

    /**
     * Values missing from the intent are filled from the shared preferences file named after the
     * package plus "comment". For example, with no extras and stored values "A" and 5, the item
     * with code "A" gets 5.
     */
    public final void refreshComment(Intent intent) {
        if (intent != null) {
            String contentCode = intent.getStringExtra("contentCode");
            int commentNumber = intent.getIntExtra("commentNumber", 0);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().
                    getPackageName() + "comment", Context.MODE_PRIVATE);
            // The test is negated, so the stored code is used only when the intent's code is
            // empty.
            if (!StringUtils.isNotEmpty(contentCode)) {
                contentCode = sharedPreferences.getString("comment", null);
            }
            // A count of 0 or less is treated as missing, because refreshComment(String, int)
            // ignores counts that are not positive.
            if (commentNumber <= 0) {
                commentNumber = sharedPreferences.getInt("comment_number", 0);
            }
            refreshComment(contentCode, commentNumber);
        }
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only types 2001 and 2002 redraw the list; any other type is ignored.
        if (type == 2001 || type == 2002) {
            notifyDataSetChanged();
        }
    }

    /**
     * Safe to call before the first load, because it does nothing while the adapter is null.
     */
    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新评论
     *
     * @param contentCode   内容标识
     * @param commentNumber 回复量
     */
    protected final void refreshComment(String contentCode, int commentNumber) {
        // Nothing changes unless the adapter exists, the code is non-empty and the count is
        // positive.
        if (mAdapter != null) {
            List<SportsMomentList> data = mAdapter.getData();
            if (StringUtils.isNotEmpty(contentCode) && commentNumber > 0) {
                for (SportsMomentList item : data) {
                    // Only the first item with a matching code is updated, and the list is redrawn
                    // once before the loop stops.
                    if (item.getCode().equals(contentCode)) {
                        item.setRemarkNum(commentNumber);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
