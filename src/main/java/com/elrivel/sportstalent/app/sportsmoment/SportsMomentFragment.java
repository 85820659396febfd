/*
 * Shows a paged feed of sports moments in a pull-to-refresh list, filtered by a type chosen from a
 * title-bar dropdown. onCreate builds the view tree once, wires the list's refresh and load-more
 * callbacks to sendHomeModelRequest, and registers a broadcast receiver that starts a fresh pull,
 * as does coming back from a publish screen with RESULT_OK. Each request posts the current type
 * and page as JSON. A page-1 response rebuilds the adapter, later pages are appended, and page
 * only advances when the server reports another page. Comment counts can be patched into loaded
 * items without reloading.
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

@Deprecated
public class SportsMomentFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener,OnSocializationListener
{

    public static final int REQUEST_PICTURE_AND_CONTENT_CODE = 100;//拍照拿内容发布请求码
    public static final int RESULT_PICTURE_AND_CONTENT_CODE = 101;//拍照拿内容发布响应码
    public static final int REQUEST_PICTURE_AND_SET_CODE = 102;//选择图片集发布请求码
    public static final int RESULT_PICTURE_AND_SET_CODE = 103;//选择图片集发布响应码
    private CommonListView listView;
    private BaseGroupPaginAdapter<SportsMomentList> mAdapter;
    /**
     * Neither of these two scroll fields is read or written anywhere in this class.
     */
    private int mOldPosition;
    private int mOldScrollTop = 2;
    private RelativeLayout mTitleBarLayout;
    /**
     * Next page to request, starting at 1. onRefresh puts it back to 1, and onSuccess raises it
     * only when isNextFlag is true.
     */
    private int page = 1;
    /**
     * Taken from the last successful response. onLoadMore sends a request only while this is true,
     * so before the first response it stays false and load-more just shows the no-data toast.
     */
    boolean isNextFlag;//是否还有下页
    MenuPopupWindow menuPopupWindow;
    @Deprecated
    SelectPicPopupWindow menuWindow;
    //首页标题的类型
    private String type = "1";
    private TitleBar titleBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is inflated once per fragment instance, not per onCreateView, so list
        // state and the adapter survive view recreation.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sportsmoment, null);
        initializedStubView();
        titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);
        // setCompoundDrawables draws nothing unless bounds are set, so the arrow gets its
        // intrinsic minimum size before it is attached to the title text's right side.
        Drawable nav_up = getResources().getDrawable(R.drawable.down);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        titleBar.getTitleTextView().setCompoundDrawables(null, null, nav_up, null);
        titleBar.with(getActivity()).setTitle("时刻").hideBack();
        titleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown is created lazily on the first tap and then reused. Both branches
                // show it at the same place: the top of the list, shifted down by the title bar
                // plus status bar height so it opens just under the title.
                if (menuPopupWindow == null) {
                    menuPopupWindow = new MenuPopupWindow(getActivity(), itemsOnClick);
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, titleBar.getHeight() + getStatusBarHeight());
                } else {
                    menuPopupWindow.showAtLocation((View) decorateView.findViewById(R.id.listview_homelist), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, titleBar.getHeight() + getStatusBarHeight());
                }
            }
        });
        listView = (CommonListView) decorateView.findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        if (Build.VERSION.SDK_INT >= 9) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        mTitleBarLayout = (RelativeLayout) decorateView.findViewById(R.id.rl_home_head);
        // Registered here and unregistered in onDestroy, so the receiver stays active for the
        // fragment's whole lifetime and not only while its view exists.
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SPORT_MOMENT_REFRESH_EVENT");
        getActivity().registerReceiver(notifyReceiver, intentFilter);
        listView.pull2RefreshManually();//默认直接开启下拉操作
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager()
                .saveFragmentInstanceState(this);
        // Because decorateView is reused, it may still be attached to the container of a previous
        // view. It has to be detached first, since adding a view that already has a parent throws
        // an IllegalStateException.
        ViewGroup p = (ViewGroup)decorateView.getParent();
        if(p != null){
            p.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(notifyReceiver);
    }

    /**
     * Guarded because the receiver, the base-class hooks and activity results can all call this,
     * and the list is only assigned during onCreate.
     */
    private void refresh() {
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    @Deprecated
    private void obtainSelectPicturePopupWindow() {
        //实例化SelectPicPopupWindow
        menuWindow = new SelectPicPopupWindow(getActivity(), itemsOnClick);
        //显示窗口
        menuWindow.showAtLocation((View) decorateView.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * Shared by both popups. The photo buttons belong to the SelectPicPopupWindow in menuWindow,
     * and the filter buttons belong to the MenuPopupWindow.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            switch (v.getId()) {
                // Logged-in users open the publish screen with a request code so onActivityResult
                // can refresh the list afterwards. Other users are sent to login with no result
                // expected.
                case R.id.btn_take_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100801");
                    if (Manager.getInstance().isLogin()) {
                        Intent releaseIntent = new Intent(getActivity(), ReleaseSportsActivity.class);
                        startActivityForResult(releaseIntent, REQUEST_PICTURE_AND_CONTENT_CODE);
                    } else {
                        Intent releaseIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(releaseIntent);
                    }
                    break;
                case R.id.btn_pick_photo:
                    menuWindow.dismiss();
                    MobclickAgent.onEvent(getActivity(), "100802");
                    if (Manager.getInstance().isLogin()) {
                        Intent releasePicIntent = new Intent(getActivity(), ReleasePicListActivity.class);
                        startActivityForResult(releasePicIntent, REQUEST_PICTURE_AND_SET_CODE);
                    } else {
                        Intent releasePicIntent = new Intent(getActivity(), LoginActivity.class);
                        startActivity(releasePicIntent);
                    }
                    break;
                case R.id.btn_all:
                    // Each filter case marks the chosen button orange (249,150,83) and the other
                    // two grey (155,155,155), updates the title, stores the new type and then
                    // starts a pull, so the first page is reloaded for that type.
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(249, 150, 83));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(155, 155, 155));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155, 155, 155));
                    titleBar.getTitleTextView().setText("时刻");
                    type = "1";
                    listView.pull2RefreshManually();
                    menuPopupWindow.dismiss();
                    break;
                case R.id.btn_my_attention:
                    // Logged-out users only get the login screen here, and the highlighted button,
                    // title, type and open menu all stay as they were.
                    if (!Manager.getInstance().isLogin()) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    menuPopupWindow.btn_all.setTextColor(Color.rgb(155, 155, 155));
                    menuPopupWindow.btn_my_attention.setTextColor(Color.rgb(249, 150, 83));
                    menuPopupWindow.btn_godo_.setTextColor(Color.rgb(155, 155, 155));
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
    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Reads the platform's own status_bar_height dimension. If the lookup returns no id the
        // result stays 0. With a 72 px title bar and a 63 px status bar, for example, the dropdown
        // opens 135 px from the top.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Called only for page-1 responses. It replaces the adapter instead of clearing it, so
     * previously loaded pages are dropped. The view parameter is not used.
     */
    private void bindList2Adapte(View view, List<SportsMomentList> data) {
        List<AdapterGroupModel<SportsMomentList>> adapterModel = new ArrayList<AdapterGroupModel<SportsMomentList>>();
        SportsMomentListModel sportsMomentListModel = new SportsMomentListModel();
        sportsMomentListModel.setOnSocializationListener(this);
        adapterModel.add(sportsMomentListModel);
        // With an empty first page the list shows noDataLayout with the common no-data text.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }

        mAdapter = new BaseGroupPaginAdapter<SportsMomentList>(getActivity(), data, adapterModel) {

            // Every row reports the same type key, so the single SportsMomentListModel registered
            // above serves all positions.
            @Override
            public String getTypeByPosition(List<SportsMomentList> data, int position) {
                return "9999";
            }
        };
        listView.setAdapter(mAdapter);
    }

    /**
     * 发送推荐页模块请求
     */
    private void sendHomeModelRequest(final String pageNum) {
        // Without a network the loading states close, the no-network layout is shown, no request
        // is sent and page is left unchanged.
        if (!AppUtils.checkNetWork(getActivity())) {
            listView.onRefreshComplete();
            listView.onLoadMoreComplete();
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // The body is the request bean serialized with Gson and sent as the "input" form part.
            // It carries the type, window width, page number and a KeyInfo holding the key and the
            // current user token.
            SportsMomentRquestInfo sportsMomentRquestInfo = new SportsMomentRquestInfo();
            KeyInfo mKeyInfo = new KeyInfo();
            sportsMomentRquestInfo.setType(type);
            sportsMomentRquestInfo.setWidth(AppUtils.getWindowWidth(getActivity()));
            mKeyInfo.setKey("YOUR_API_KEY");
            mKeyInfo.setToken(Manager.getInstance().getUserToken());
            sportsMomentRquestInfo.setZoo(mKeyInfo);
            sportsMomentRquestInfo.setPagination(pageNum);
            Gson g = new Gson();
            String gstring = g.toJson(sportsMomentRquestInfo);
            // the request body carries the user token, so only non-secret fields are logged
            LogUtil.i(TAG, "type=" + type + ", pagination=" + pageNum);
            RequestParams params = new RequestParams(ServiceConfig.SPORTS_MOMENT_SERVICE);
            params.addHeader("content-type", "application/json");
            params.addBodyParameter("input", gstring, "application/json");
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // Moments are copied into a new list before use, so the adapter never holds
                    // the response bean's own list.
                    SportsMomentResult mSportsMomentResult = JsonParseUtils.json2Obj(result, SportsMomentResult.class);
                    isNextFlag = mSportsMomentResult.isNextPageFlag();
                    List<SportsMomentList> data = new ArrayList<SportsMomentList>();
                    data.addAll(mSportsMomentResult.getMoments());
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // The page field, not the pageNum argument, decides replace or append. A
                    // refresh resets page to 1 before sending, so its response rebuilds the list.
                    if (page != 1) {
                        mAdapter.addData(data);
                    } else {
                        bindList2Adapte(decorateView, data);
                    }
                    LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
                    // Trace: a refresh sends "1" and gets nextPageFlag true, so the list is built
                    // and page becomes 2. Load-more sends "2" and gets false, so items are
                    // appended, page stays 2 and the next load-more only shows the toast.
                    if (isNextFlag) {
                        page++;
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // getResources needs an attached fragment, and the callback can arrive after
                    // it is detached, so the toast is skipped in that case. The loading states are
                    // closed either way.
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

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(getActivity(), "100806");
        // Without a known next page no request is sent, but the footer's loading state still has
        // to be closed or it would keep spinning.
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
        // Resetting before the request makes the response path treat the result as a fresh first
        // page.
        page = 1;
        sendHomeModelRequest(String.valueOf(page));
    }
    /**
     * Base-class hooks for the no-network and no-data states. After the base handling they retry
     * by starting a new pull.
     */
    @Override
    protected void noNetwork() {
        super.noNetwork();
        refresh();
    }
    @Override
    protected void noData() {
        super.noData();
        refresh();
    }


    class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checks the same action string registered in onCreate, so other broadcasts do
            // nothing.
            if ("SPORT_MOMENT_REFRESH_EVENT".equals(action)) {
                refresh();
            }
        }
    }

    protected NotifyReceiver notifyReceiver;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed publish screens leave the list alone. Only the two publish request
        // codes trigger a reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PICTURE_AND_CONTENT_CODE://拍照拿内容页结束
                    refresh();
                    break;
                case REQUEST_PICTURE_AND_SET_CODE://选择图片集页结束
                    refresh();
                    break;
            }
        }
    }


    /**
     * 刷新评论数
     *
     * @param intent
     */
    public final void refreshComment(final Intent intent) {
        // Empty intent extras fall back to values saved in a private preferences file named after
        // the package plus "comment". For example, a commentNumber extra of 0 with a saved
        // comment_number of 5 uses 5. A null intent does nothing.
        if (intent != null) {
            String contentCode = intent.getStringExtra("contentCode");
            int commentNumber = intent.getIntExtra("commentNumber", 0);
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(getActivity().getPackageName() + "comment", Context.MODE_PRIVATE);
            if (!StringUtils.isNotEmpty(contentCode)) {
                contentCode = sharedPreferences.getString("comment", null);
            }
            if (commentNumber <= 0) {
                commentNumber = sharedPreferences.getInt("comment_number", 0);
            }
            refreshComment(contentCode, commentNumber);
        }
    }

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only social action types 2001 and 2002 redraw the list. Any other type is ignored.
        if (type == 2001 || type == 2002) {
            notifyDataSetChanged();
        }
    }

    protected void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据contentCode刷新评论数
     *
     * @param contentCode
     * @param commentNumber
     */
    protected final void refreshComment(final String contentCode, final int commentNumber) {
        // Does nothing until a first page has created the adapter. A blank code or a count of zero
        // or less is also ignored.
        if (mAdapter != null) {
            List<SportsMomentList> data = mAdapter.getData();
            if (StringUtils.isNotEmpty(contentCode) && commentNumber > 0) {
                // Only the first item whose code matches is updated, then the loop stops. Any
                // later duplicate keeps its old count.
                for (SportsMomentList sportsMomentList : data) {
                    if (sportsMomentList.getCode().equals(contentCode)) {
                        sportsMomentList.setRemarkNum(commentNumber);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
