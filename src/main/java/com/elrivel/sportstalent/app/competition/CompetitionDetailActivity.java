/*
 * Shows the detail page for one competition: the match code comes from the launching intent, the
 * details are fetched through Manager on each pull-to-refresh, and the list is rebuilt with up to
 * four sections (cover, live, introduction, video), depending on which parts the response
 * contains. Each successful fetch replaces matchResult and then rebuilds both the list and the
 * bottom button from it; sharing, button clicks and the scrolling title all read that same shared
 * state. Scrolling switches the title bar between transparent with no title and white showing the
 * match name. A receiver registered in onCreate and unregistered in onDestroy reloads the page on
 * a LOGIN_EVENT broadcast. Jump-type and content-type codes in the response decide which screen a
 * tap opens.
 */
package com.elrivel.sportstalent.app.competition;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.LiveInfoResponse;
import com.elrivel.sportstalent.app.bean.MatchDetailBean;
import com.elrivel.sportstalent.app.bean.MatchDetailResult;
import com.elrivel.sportstalent.app.bean.MatchInfoBean;
import com.elrivel.sportstalent.app.bean.MatchJumpTypeData;
import com.elrivel.sportstalent.app.bean.MatchLiveInfos;
import com.elrivel.sportstalent.app.bean.MatchVidoInfos;
import com.elrivel.sportstalent.app.bean.ShareTitleBarOfActivityResult;
import com.elrivel.sportstalent.app.label.LabelListActivity;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MatchDetailCoverModel;
import com.elrivel.sportstalent.app.model.MatchDetailOfIntroduceModel;
import com.elrivel.sportstalent.app.model.MatchDetailOfLiveModel;
import com.elrivel.sportstalent.app.model.MatchDetailOfVideoModel;
import com.elrivel.sportstalent.app.personcenter.PersonActivity;
import com.elrivel.sportstalent.app.recommend.AtlasInfoActivity;
import com.elrivel.sportstalent.app.share.ShareView;
import com.elrivel.sportstalent.app.utils.EnterLiveRoom;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.app.wap.WebViewActivity;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class CompetitionDetailActivity extends BaseActivity implements CommonListView.OnRefreshListener, CommonListView.OnScollListener{

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.listView)
    CommonListView listView;
    @BindView(R.id.btn_sign_up)
    TextView btnSignUp;


    /**
     * Intent extra key read in onCreate, and also used by onSportDetail when it opens another
     * competition's page.
     */
    public static final String KEY_MATCH_CODE = "matchCode";
    private Unbinder unbinder;
    private String  matchCode;
    /**
     * Stays null until the first successful fetch; share() checks for null, while bindList2Adapte
     * and refreshSignUp run only right after it is assigned.
     */
    private MatchDetailResult matchResult;
    private BaseGroupPaginAdapter<MatchDetailBean> adapter;
    private ShareView shareView;
    /**
     * Match name taken from the last bound result; it appears in the title bar only once the list
     * is scrolled down.
     */
    private String title;
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the activity.
     */
    protected NotifyReceiver notifyReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition_detail);
        // Must come before any use of titleBar, listView or btnSignUp, because those fields stay
        // null until bound.
        unbinder = ButterKnife.bind(this);
        initializedStubView();
        initializedNotifyReceiver();

        // May be null if the extra is missing; it is passed unchanged to getMatchInfo.
        matchCode = getIntent().getStringExtra(KEY_MATCH_CODE);
        // The title bar starts transparent, which matches the state onScoll sets at the top of the
        // list.
        int left = getResources().getColor(android.R.color.transparent);
        titleBar.setTitleBackgroundColor(left);
        titleBar.with(this).setBack(R.drawable.person_center_back).setRightImageResource(R.drawable.person_center_share,false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Load-more is off because each fetch returns the whole page, and bindList2Adapte rebuilds
        // the adapter from scratch.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(true);
        listView.setOnScollListener(this);
        listView.setOnRefreshListener(this);
        // Starts the first load through the list's own refresh path; the request itself is made in
        // onRefresh.
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and the asynchronous callbacks test listView == null to
        // detect that the page is gone.
        unbinder.unbind();
        unregisterReceiver(notifyReceiver);
    }

    /**
     * Sets the bottom button from operBtn: "sign" opens the sign URL in a web view, "link" routes
     * the link jump data through onSportDetail, and any other value hides the button. In both
     * visible cases a user who is not logged in is sent to LoginActivity instead.
     */
    private void refreshSignUp(){
        // Captured as final locals for the click listener, so a click uses the values from this
        // refresh, not from a later one.
        final String signUrl = matchResult.getSignUrl();
        final MatchInfoBean matchInfo = matchResult.getMatchInfo();
        if("sign".equals(matchResult.getOperBtn())){ //报名按钮
            btnSignUp.setText(matchResult.getButtonName());
            btnSignUp.setVisibility(View.VISIBLE);
            // 52dp converted to pixels for the list's bottom margin, so the button does not cover
            // the last rows; at density 3.0 this is 156 px (the cast truncates).
            int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
            // The cast requires the list's layout params to be MarginLayoutParams or null; any
            // other type throws ClassCastException.
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) listView.getLayoutParams());
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = height;
                listView.setLayoutParams(marginLayoutParams);
            } else {
                // When no params are set yet, match_parent params are created to carry the margin.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.bottomMargin = height;
                listView.setLayoutParams(layoutParams);
            }
            btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                 if(Manager.getInstance().isLogin()){
                     Intent intent = new Intent(CompetitionDetailActivity.this, WebViewActivity.class);
                     if(matchInfo != null){
                         intent.putExtra("title",matchInfo.getName());
                     }else{
                         intent.putExtra("title","");
                     }
                     intent.putExtra("contenttype","dzsd4107100110150003");
                     // The current user token is read at click time and appended with source as
                     // query parameters after signUrl.
                     intent.putExtra("contentCode", signUrl + "&source=app&entryToken=" + Manager.getInstance().getUserToken());
                     intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startActivity(intent);
                 }else{
                     Intent intent = new Intent(CompetitionDetailActivity.this, LoginActivity.class);
                     intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                     startActivity(intent);
                 }
                }
            });
        }else if("link".equals(matchResult.getOperBtn())){ //链接按钮
            btnSignUp.setText(matchResult.getButtonName());
            btnSignUp.setVisibility(View.VISIBLE);
            int height = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) listView.getLayoutParams());
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = height;
                listView.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.bottomMargin = height;
                listView.setLayoutParams(layoutParams);
            }
            btnSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(Manager.getInstance().isLogin()){
                        // Reads matchResult at click time, so it follows the most recently fetched
                        // result rather than the one present when the listener was set.
                        onSportDetail(matchResult.getLinkJumpData());
                    }else{
                        Intent intent = new Intent(CompetitionDetailActivity.this, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }
                }
            });

        }else{ //没有按钮
            // With no button, the margin is reset to 0 so the list reclaims the space a previous
            // "sign" or "link" state reserved.
            btnSignUp.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) listView.getLayoutParams());
            if (marginLayoutParams != null) {
                marginLayoutParams.bottomMargin = 0;
                listView.setLayoutParams(marginLayoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.bottomMargin = 0;
                listView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Creates the ShareView on first use, then asks the server for share data for the match code
     * and shares it. Nothing happens before the first fetch or when the match has no code.
     */
    protected void share() {
        if (shareView == null) {
            shareView = new ShareView(this);
        }

        if (matchResult != null) {
            MatchInfoBean matchInfo = matchResult.getMatchInfo();
            if(StringUtils.isNotEmpty(matchInfo)){
                String matchCode = matchInfo.getCode();
                if(StringUtils.isNotEmpty(matchCode)){
                    Manager.getInstance().getShareInfo(matchCode, new SimpleCallback() {
                        @Override
                        public void onSuccess(String result) {
                            if(result != null){
                                ShareTitleBarOfActivityResult shareTitleBarOfActivityResult = JsonParseUtils.json2Obj(result,
                                        ShareTitleBarOfActivityResult.class);
                                if(shareTitleBarOfActivityResult != null){
                                    // A status of 1 means the share data is usable; any other
                                    // status only shows the server's error text, and only if there
                                    // is one.
                                    if (1 == shareTitleBarOfActivityResult.getStatus()) {
                                        String imgUrl = shareTitleBarOfActivityResult.getIconUrl();
                                        String title = shareTitleBarOfActivityResult.getTitle();
                                        String description = shareTitleBarOfActivityResult.getContent();
                                        String shareUrl = shareTitleBarOfActivityResult.getUrl();

                                        if (StringUtils.isNotEmpty(imgUrl)) {
                                            shareView.shareContent(imgUrl, title, description, shareUrl);
                                        } else {    // 如果接口返回的图片为空，使用默认的图标
                                            // Falls back to the launcher icon when the response
                                            // has no image URL.
                                            shareView.shareContent(R.mipmap.ic_launcher, title, description, shareUrl);
                                        }
                                    } else {
                                        String msg = shareTitleBarOfActivityResult.getError();
                                        if (StringUtils.isNotEmpty(msg)) {
                                            Toast.makeText(CompetitionDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable, boolean isOnCallback) {
                            // Every request failure shows the same no-network message.
                            Toast.makeText(CompetitionDetailActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Listens for LOGIN_EVENT so the page reloads after a login, which lets the button and its
     * data reflect the logged-in user.
     */
    protected void initializedNotifyReceiver(){
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("LOGIN_EVENT");
        registerReceiver(notifyReceiver,intentFilter);
    }

    @Override
    protected void noNetwork() {
        // Retries the load after the base class handles the no-network state.
        super.noNetwork();
        refresh();
    }

    @Override
    protected void noData() {
        // Retries the load after the base class handles the no-data state.
        super.noData();
        refresh();
    }

    @Override
    public void onRefresh() {
        obtainData();
    }

    protected final void refresh() {
        // Guards against calls after onDestroy, when the unbinder has nulled listView.
        if (listView != null) {
            listView.pull2RefreshManually();
        }
    }

    /**
     * Builds two parallel lists in the same order: adapter models, and beans tagged with a type
     * key that the adapter looks up by position. Sections are added in the order cover, live,
     * introduction, video, and each one only when its data exists. For example, match info with
     * content "a,b" plus videos but no live infos gives three rows: cover, introduction, video.
     */
    private void bindList2Adapte(){
        MatchDetailBean localmatchDetailBean = new MatchDetailBean();
        String signUrl = matchResult.getSignUrl();
        MatchInfoBean matchInfo = matchResult.getMatchInfo();
        List<MatchLiveInfos> matchLiveInfos = matchResult.getMatchLiveInfos();
        List<MatchVidoInfos> matchVidoInfos = matchResult.getMatchVidoInfos();

        localmatchDetailBean.setSignUrl(signUrl);
        localmatchDetailBean.setMatchInfo(matchInfo);
        localmatchDetailBean.setMatchLiveInfos(matchLiveInfos);
        localmatchDetailBean.setMatchVidoInfos(matchVidoInfos);

        List<MatchDetailBean> dataSet = new ArrayList<MatchDetailBean>();
        List<AdapterGroupModel<MatchDetailBean>> adapterModel = new ArrayList<AdapterGroupModel<MatchDetailBean>>();
        MatchDetailCoverModel matchDetailCoverModel = new MatchDetailCoverModel();
        MatchDetailOfLiveModel matchDetailOfLiveModel = new MatchDetailOfLiveModel();
        MatchDetailOfIntroduceModel matchDetailOfIntroduceModel = new MatchDetailOfIntroduceModel();
        MatchDetailOfVideoModel matchDetailOfVideoModel = new MatchDetailOfVideoModel();

        if(StringUtils.isNotEmpty(matchInfo)){
            adapterModel.add(matchDetailCoverModel);
            MatchDetailBean matchDetailBean = new MatchDetailBean();
            // The adapter's getTypeByPosition returns this key for the row, so each bean's key has
            // to match the section it was added for.
            matchDetailBean.setTypeByPosition("6666661");
            matchDetailBean.setMatchInfo(matchInfo);
            dataSet.add(matchDetailBean);
        }

        if(StringUtils.isNotEmpty(matchLiveInfos)){
            adapterModel.add(matchDetailOfLiveModel);
            MatchDetailBean matchDetailBean = new MatchDetailBean();
            matchDetailBean.setTypeByPosition("6666662");
            matchDetailBean.setMatchLiveInfos(matchLiveInfos);
            dataSet.add(matchDetailBean);
        }

        if(StringUtils.isNotEmpty(matchInfo)){
           String content = matchInfo.getContent();
            if(StringUtils.isNotEmpty(content)){
                // split drops trailing empty strings, so content made only of commas, such as
                // ",,", gives an empty array, while "a,b" gives two entries.
                String[] textArr = content.split(",");
                if(StringUtils.isNotEmpty(textArr)){
                    adapterModel.add(matchDetailOfIntroduceModel);
                    MatchDetailBean matchDetailBean = new MatchDetailBean();
                    matchDetailBean.setTypeByPosition("6666663");
                    matchDetailBean.setMatchInfo(matchInfo);
                    dataSet.add(matchDetailBean);
                }
            }
        }

        if(StringUtils.isNotEmpty(matchVidoInfos)){
            adapterModel.add(matchDetailOfVideoModel);
            MatchDetailBean matchDetailBean = new MatchDetailBean();
            matchDetailBean.setTypeByPosition("6666664");
            matchDetailBean.setMatchVidoInfos(matchVidoInfos);
            dataSet.add(matchDetailBean);
        }

        // noDataLayout and noDataTips are inherited fields; the empty view covers the case where
        // none of the four sections is added.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null) {
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }

        // A new adapter replaces the old one on every fetch, so rows from an earlier result never
        // remain.
        adapter = new BaseGroupPaginAdapter<MatchDetailBean>(this,dataSet,adapterModel) {
            @Override
            public String getTypeByPosition(List<MatchDetailBean> datas, int position) {
                return datas.get(position).getTypeByPosition();
            }
        };
        listView.setAdapter(adapter);
        // The title is kept from the previous result when the new result has no match info.
        if (matchInfo != null) {
            title = matchInfo.getName();
        }
    }

    /**
     * When offline, it stops the refresh and load-more indicators and shows the no-network layout
     * without sending a request. Otherwise it hides that layout and requests the match details
     * asynchronously.
     */
    private void obtainData(){
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            SimpleCallback simpleCallback = new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // The response can arrive after onDestroy; a null listView means the views are
                    // unbound, so the result is ignored.
                    if (listView == null) {
                        return;
                    }
                    listView.onRefreshComplete();
                    MatchDetailResult parsedResult = JsonParseUtils.json2Obj(result, MatchDetailResult.class);
                    // If the JSON cannot be parsed, the previous result and list stay as they are;
                    // only the refresh indicator stops.
                    if(parsedResult != null){
                       matchResult = parsedResult;
                       // bindList2Adapte and refreshSignUp both read matchResult, so it has to be
                       // assigned first.
                       bindList2Adapte();
                       refreshSignUp();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean isOnCallback) {
                    if (listView == null) {
                        return;
                    }
                    listView.onRefreshComplete();
                    Toast.makeText(CompetitionDetailActivity.this, getResources().getString(R.string.common_no_network), Toast.LENGTH_SHORT).show();
                }
            };
            Manager.getInstance().getMatchInfo(matchCode,simpleCallback);
        }
    }

    @Override
    public void onScoll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        LogUtil.d(TAG,"getScrollY():"+getScrollY());
        if( firstVisibleItem > 1 || getScrollY() > 1000){
            int left = getResources().getColor(android.R.color.white);
            titleBar.setTitleBackgroundColor(left);
            titleBar.setTitle(title);
        }else{
            int left = getResources().getColor(android.R.color.transparent);
            titleBar.setTitleBackgroundColor(left);
            titleBar.setTitle("");
        }
    }

    // Approximate scroll offset, taking the first visible row's height for every row above it
    public int getScrollY() {
        // Stays 0 while the list has no child views.
        int height = 0;
        View c = listView.getChildAt(0);
        if (c != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int top = c.getTop();
            // Example: first visible position 2, row height 500 and top -120 give 120 + 2 * 500 =
            // 1120.
            height = -top + firstVisiblePosition * c.getHeight();
        }
        return height;
    }

    /**
     * Routes a link by jump type: the first code delegates to onContentDetail, the third opens a
     * web view only when there is content, and the second, fourth and fifth fill the intent that
     * is started at the end. An empty or unknown type opens nothing.
     */
    public void onSportDetail(MatchJumpTypeData contentDetail) {
        String piclinkType = contentDetail.getJumpType();
        String piclinkContent = contentDetail.getJumpContent();
        String contentTitle = contentDetail.getJumpTitle();
        if (StringUtils.isNotEmpty(piclinkType)) {
            Intent intent = new Intent();
            if ("dzsd4107100110150001".equals(piclinkType)) {
                onContentDetail(contentDetail);
                return;
            } else if ("dzsd4107100110150002".equals(piclinkType)) {
                intent.setClass(CompetitionDetailActivity.this, PersonActivity.class);
                intent.putExtra("userCode", piclinkContent);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if ("dzsd4107100110150003".equals(piclinkType)) { // webview
                if (StringUtils.isNotEmpty(piclinkContent)) {
                    intent.setClass(CompetitionDetailActivity.this, WebViewActivity.class);
                    if (StringUtils.isNotEmpty(contentTitle)) {
                        intent.putExtra("title", contentTitle);
                    } else {
                        // An empty title is passed when the link has none, rather than leaving the
                        // extra out.
                        intent.putExtra("title", "");
                    }
                    intent.putExtra("contenttype", piclinkType);
                    intent.putExtra("contentCode", piclinkContent);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
                return;
            } else if ("dzsd4107100110150004".equals(piclinkType)) {
                intent.setClass(CompetitionDetailActivity.this, LabelListActivity.class);
                intent.putExtra("tagcode", piclinkContent); // 标签code
                intent.putExtra("tagname", contentTitle);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else if ("dzsd4107100110150005".equals(piclinkType)) {
                // Opens another competition's page; with SINGLE_TOP, when this activity is already
                // on top no new instance is created, and the intent is delivered to onNewIntent
                // instead.
                intent.setClass(CompetitionDetailActivity.this, CompetitionDetailActivity.class);
                intent.putExtra(CompetitionDetailActivity.KEY_MATCH_CODE, piclinkContent);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                return;
            }
            startActivity(intent);
        }
    }

    /**
     * Opens a target by content type: the atlas screen with the code, a web view with the item URL
     * for two types (nothing opens if the URL is empty), a live room entered after an asynchronous
     * lookup, or, for any other type, a web view with the type and code.
     */
    public void onContentDetail(MatchJumpTypeData contentDetail) {
        String contentType = contentDetail.getContentType();
        String code = contentDetail.getJumpContent();
        Intent intent = new Intent();

        if("dzsd4107100110030003".equals(contentType)){
            intent.setClass(CompetitionDetailActivity.this, AtlasInfoActivity.class);
            intent.putExtra("content_code", code);
        }else if("dzsd4107100110030006".equals(contentType)){
            intent.setClass(CompetitionDetailActivity.this, WebViewActivity.class);
            intent.putExtra("contenttype", "dzsd4107100110030006");
            if(contentDetail == null)
                return;
            String videoUrl = contentDetail.getUrl();
            if(!StringUtils.isNotEmpty(videoUrl)){
                return ;
            } else {
                intent.putExtra("contentCode",videoUrl);
            }

        }else if("dzsd4107100110030008".equals(contentType)){
            intent.setClass(CompetitionDetailActivity.this, WebViewActivity.class);
            intent.putExtra("contenttype", "dzsd4107100110030008");
            if(contentDetail == null)
                return;
            String videoUrl = contentDetail.getUrl();
            if(!StringUtils.isNotEmpty(videoUrl))
                return ;
            else {
                intent.putExtra("contentCode",videoUrl);
            }
        }
        else if ("dzsd4107100110030007".equals(contentType)) { //直播间类型
            if (StringUtils.isNotEmpty(code)) {
                // The lookup is asynchronous, so this method returns at once; the room is entered
                // only if the response parses.
                Manager.getInstance().getLiveInfo(code, new SimpleCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LiveInfoResponse liveInfoResponse = JsonParseUtils.json2Obj(result,
                                LiveInfoResponse.class);
                        if (liveInfoResponse != null) {
                            EnterLiveRoom.enterLiveRoom(CompetitionDetailActivity.this, liveInfoResponse);
                        } else {
                            Toast.makeText(CompetitionDetailActivity.this, "获取房间信息失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean isOnCallback) {
                        Toast.makeText(CompetitionDetailActivity.this, "获取房间信息失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            // Returns so the shared startActivity below is skipped; the live room is opened by the
            // callback instead.
            return;
        } else { //进入wap
            // Any unrecognised content type is handed to the web view along with its type and
            // code.
            intent.setClass(CompetitionDetailActivity.this, WebViewActivity.class);
            intent.putExtra("contenttype", contentType);
            intent.putExtra("contentCode", code);
        }
        startActivity(intent);
    }


    /**
     * An inner (non-static) class, so it can call refresh() on the enclosing activity; the action
     * is checked again even though only LOGIN_EVENT is registered.
     */
    class NotifyReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            if("LOGIN_EVENT".equals(intent.getAction())){
                refresh();
            }
        }
    }
}
