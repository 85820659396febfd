/*
 * Shows another user's profile page: a header with the user's avatar, counts, a follow button, an
 * ask button and a live-room banner, above one paged list that switches between two tabs. The tabs
 * are a moments tab (type 100) and an answers tab (type 101). getData sends a request, and each
 * successful response builds the header the first time, then fills both tab lists and bumps each
 * tab's page counter while the server reports more data. Tab buttons in the header route through
 * switchFragment and onPersonDataSetChange, which set currentType and swap the list's adapter. A
 * registered broadcast receiver closes the page when a moment is published.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.AskActivity;
import com.elrivel.sportstalent.app.base.BaseShareActivity;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.CenterAnswerUserInfo;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.bean.ContentInfosBean;
import com.elrivel.sportstalent.app.bean.LiveInfoResponse;
import com.elrivel.sportstalent.app.bean.PersonHomeBean;
import com.elrivel.sportstalent.app.bean.PersonHomeResult;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.bean.UserContentTabInfoBean;
import com.elrivel.sportstalent.app.bean.UserQuestionTabInfoBean;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.OtherCenterAnswerListModel;
import com.elrivel.sportstalent.app.model.OtherCenterUserInfoListModel;
import com.elrivel.sportstalent.app.sportsmoment.CategorySportActivity;
import com.elrivel.sportstalent.app.sportsmoment.OnSocializationListener;
import com.elrivel.sportstalent.app.utils.EnterLiveRoom;
import com.elrivel.sportstalent.app.utils.ImageLoaderUtil;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.imageview.CircleImageView;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own listener for the list's refresh, load-more and scroll events, for tab switches
 * and for social actions raised by the user-info list model.
 */
public class PersonActivity extends BaseShareActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener,
        CommonListView.OnScollListener, OnPersonDataSetChange,OnSocializationListener {
    private CommonListView listView;
    private TextView becomeTalent;
    private TitleBar titleBar;
    private LinearLayout person_answer_contianer;
    private boolean userContentTabInfoNextflag;   //运动时刻下一页标志
    private boolean userQuestionTabInfoBeanNextflag;  //回答问题下一页标志
    protected BaseGroupPaginAdapter<PersonHomeBean> sportAdapter;
    protected BaseGroupPaginAdapter<PersonHomeBean> answerAdapter;
    protected List<PersonHomeBean> dataSetOfSport = new ArrayList<>();  //运动时刻的数据集
    protected List<PersonHomeBean> dataSetOfAnswer = new ArrayList<>();  //回答问题
    private CenterAnswerUserInfo answerUserInfo;   //绑定在头部的对象中
    private int sportPageNumber = 1;  //运动时刻页码
    private int answerPageNumber = 1;  //回答问题页码
    /**
     * Selects the tab that paging, refresh, adapter binding and the no-data layout act on: 100 is
     * the moments tab and 101 is the answers tab. It starts on 100.
     */
    protected int currentType = 100;
    private String title;
    private FrameLayout fl_live;
    private TextView tv_live;
    protected SportReceiver sportReceiver;
    /**
     * Shared by both adapters, so both tabs render their rows through the same two list models.
     */
    protected List<AdapterGroupModel<PersonHomeBean>> adapterModel = new ArrayList<>();
    /**
     * Set to true once the header view has been built and added to the list, so later responses
     * only refresh header state instead of adding a second header.
     */
    protected boolean flag = false;
    private PersonHomeResult personHomeResult; //信息
    private LiveInfoResponse liveInfoResponse;
    /**
     * The header's own bean, carrying the answer-user info from the first response. The tab
     * buttons pass it to switchFragment, which returns without doing anything when it is null.
     */
    private PersonHomeBean item1;
    /**
     * The profile owner's code from the launching intent, sent with every getData request.
     */
    private String userCode;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered before any data loads, so a publish broadcast can close the
        // page at any time until onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_personcenter);
        registReceiver();   // 注册广播
        initializedStubView();
        listView = (CommonListView) findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        listView.setOnScollListener(this);
        // userCode must be read before the first getData call, because the request is built with
        // it.
        userCode = getIntent().getStringExtra("userCode");
        type = getIntent().getStringExtra("type");
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        // The first request starts with sportPageNumber equal to 1 and an empty category. Its
        // response also builds the header.
        getData(sportPageNumber, "");
        // This model gets the activity as its social listener, so actions on moment rows come back
        // through onSocialization.
        OtherCenterUserInfoListModel otherCenterUserInfoListModel = new OtherCenterUserInfoListModel();
        otherCenterUserInfoListModel.setOnSocializationListener(this);
        adapterModel.add(otherCenterUserInfoListModel);
        adapterModel.add(new OtherCenterAnswerListModel());
        // Both adapters must exist before a response reaches compareDataSet or bindList2Adapte.
        // Each adapter wraps its own list, and that list is later filled in place.
        sportAdapter = new BaseGroupPaginAdapter<PersonHomeBean>(this, dataSetOfSport, adapterModel) {

            // Returns the per-row type key that obtainSportTabViewData and obtainAnswerTabViewData
            // stamp on each bean.
            @Override
            public String getTypeByPosition(List<PersonHomeBean> data, int position) {
                return data.get(position).getContentTye();
            }
        };
        answerAdapter = new BaseGroupPaginAdapter<PersonHomeBean>(this, dataSetOfAnswer, adapterModel) {

            @Override
            public String getTypeByPosition(List<PersonHomeBean> data, int position) {
                return data.get(position).getContentTye();
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown. The null guard in unregistReceiver makes a second
        // call do nothing.
        unregistReceiver(); //解注册
        super.onDestroy();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page of the current tab only while that tab's next-page flag from the
        // last response is true. For example, if the first moments page came back with nextflag
        // true, sportPageNumber is already 2 and page 2 is requested. Otherwise the load-more
        // indicator is stopped and a no-data toast is shown.
        if (currentType == 100) {
            if (userContentTabInfoNextflag) {
                getData(sportPageNumber, "contentTab");
            } else {
                // Without this call the list's load-more footer would stay in its loading state,
                // because no request is made.
                listView.onLoadMoreComplete();
                Toast.makeText(PersonActivity.this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
            }
        } else if (currentType == 101) {
            if (userQuestionTabInfoBeanNextflag) {
                getData(answerPageNumber, "questionTab");
            } else {
                listView.onLoadMoreComplete();
                Toast.makeText(PersonActivity.this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets only the current tab's counter to 1. With page 1, the next response
        // clears that tab's list and rebinds its adapter instead of appending.
        if (currentType == 100) {
            sportPageNumber = 1;
            getData(sportPageNumber, "contentTab");
        } else if (currentType == 101) {
            answerPageNumber = 1;
            getData(answerPageNumber, "questionTab");
        }
    }

    /**
     * 获取数据
     *
     * @param pageNum  页码
     * @param category 分类
     */
    private void getData(final int pageNum, String category) {
        // With no network, both indicators are stopped so neither spinner stays on screen, and the
        // no-network layout is shown. No request is made, so the page counters stay unchanged.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);
            // pageNum is sent to the server as is. Counters are only advanced in onSuccess, after
            // a response reports more data.
            Manager.getInstance().getPersonHomeInfo(pageNum, userCode, category, new SimpleCallback() {
                @Override
                public void onSuccess(String result) {
                    // Both indicators are stopped whichever one started the request, before
                    // parsing, so a null or failed result still ends them.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    // If parsing yields null, nothing else happens, and the lists and header keep
                    // their previous state.
                    personHomeResult = JsonParseUtils.json2Obj(result, PersonHomeResult.class);
                    if (personHomeResult != null) {
                        if (personHomeResult.getStatus() == 1) {
                            boolean sportNoDataToastShown = false;
                            // Each successful response replaces answerUserInfo, so the follow and
                            // answer-status checks below read the latest server values.
                            answerUserInfo = personHomeResult.getAnswerUserInfo();
                            // The header must be built before liveStatus and the two inspection
                            // calls, because they use views that exist only once the header has
                            // been inflated (fl_live, becomeTalent, person_answer_contianer).
                            if (!flag) {
                                obtainHeadViewData();   //创建头部
                            }
                            inspectionAnswerStatus();      //状态控制
                            liveStatus();     // 直播间状态判断
                            inspectionAttendFlagStatus();  // 关注/取消关注
                            UserContentTabInfoBean userContentTabInfo = personHomeResult.getUserContentTabInfo();
                            obtainSportTabViewData(answerUserInfo, userContentTabInfo);  //运动时刻/分享
                            UserQuestionTabInfoBean userQuestionTabInfoBean = personHomeResult.getUserQuestionTabInfo();
                            obtainAnswerTabViewData(answerUserInfo, userQuestionTabInfoBean);   //回答
                            // Runs after both lists are filled but before either page counter is
                            // bumped. On a first or refresh load the counter is still 1, so the
                            // adapter is bound; on later pages it is greater than 1, so the
                            // adapter is only notified.
                            compareDataSet();
                            // The moments counter only advances when this response carried moment
                            // items and the server's next flag is true. An empty page leaves both
                            // the flag and the counter as they were.
                            if (userContentTabInfo != null && StringUtils.isNotEmpty(userContentTabInfo.getContentInfos())) {
                                userContentTabInfoNextflag = userContentTabInfo.isNextflag();
                                if (userContentTabInfoNextflag) {
                                    sportPageNumber++;
                                }
                            } else {
                                // Marks that the sport tab already showed the "no data" toast, so
                                // an empty answer tab in the same response does not show a second
                                // one. Neither toast appears for page 1, and each appears only
                                // while its tab is current.
                                if (pageNum != 1 && currentType == 100) {
                                    sportNoDataToastShown = true;
                                    Toast.makeText(PersonActivity.this, PersonActivity.this.getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The answers tab gets the same treatment from the same response, so
                            // one request can advance both counters.
                            if (userQuestionTabInfoBean != null && StringUtils.isNotEmpty(userQuestionTabInfoBean.getQuestionInfos())) {
                                userQuestionTabInfoBeanNextflag = userQuestionTabInfoBean.isNextflag();
                                if (userQuestionTabInfoBeanNextflag) {
                                    answerPageNumber++;
                                }
                            } else {
                                if (!sportNoDataToastShown) {
                                    if (pageNum != 1 && currentType == 101) {
                                        Toast.makeText(PersonActivity.this, getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } else {
                            // On a non-1 status, only a non-empty server error message is shown,
                            // and both lists stay as they were.
                            String error = personHomeResult.getError();
                            if (StringUtils.isNotEmpty(error)) {
                                Toast.makeText(PersonActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Network or server failure stops both indicators and shows a generic
                    // connection error, and the counters do not change.
                    listView.onRefreshComplete();
                    listView.onLoadMoreComplete();
                    Toast.makeText(PersonActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void compareDataSet() {
        // Chooses between a full rebind and a plain notify from the current tab's page counter.
        // Counter 1 means the list was just cleared and refilled, so the adapter is set again. Any
        // higher counter means rows were appended to a list the adapter already wraps.
        if (currentType == 100) {
            if (sportPageNumber != 1) {
                sportAdapter.notifyDataSetChanged();
            } else {
                bindList2Adapte(dataSetOfSport);
            }
        } else if (currentType == 101) {
            if (answerPageNumber != 1) {
                answerAdapter.notifyDataSetChanged();
            } else {
                bindList2Adapte(dataSetOfAnswer);
            }
        }
    }

    /**
     * Turns each question item into a row bean with the answers-tab type key, the owner's user
     * info and the given answer-user info. If there are none and the answers tab is current, it
     * shows the no-data layout. A null tab object changes nothing.
     */
    private void obtainAnswerTabViewData(CenterAnswerUserInfo answerUserInfo, UserQuestionTabInfoBean userQuestionTabInfoBean) {
        if (userQuestionTabInfoBean != null) {
            List<QuestionInfosBean> questionInfosBeen = userQuestionTabInfoBean.getQuestionInfos();
            if (StringUtils.isNotEmpty(questionInfosBeen)) {
                // Page 1, after the first load or a refresh, replaces the answers list; any other
                // page appends to it.
                if (answerPageNumber == 1) {
                    dataSetOfAnswer.clear();
                }
                for (QuestionInfosBean item : questionInfosBeen) {
                    PersonHomeBean item3 = new PersonHomeBean();
                    item3.setUserInfo(personHomeResult.getUserInfo());
                    item3.setContentTye("345678");
                    item3.setQuestionInfos(item);
                    item3.setAnswerUserInfo(answerUserInfo);
                    dataSetOfAnswer.add(item3);
                }
                // Only the current tab may hide the shared no-data layout.
                if (currentType == 101) {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else if (currentType == 101) {
                inspectionNoDataStatus();
            }
        }
    }

    /**
     * Builds moment rows the same way as obtainAnswerTabViewData, with the moments-tab type key.
     * Unlike the answers tab, it hides the no-data layout whichever tab is current, and calls
     * inspectionNoDataStatus when empty; that call itself does nothing for a tab other than 100 or
     * 101.
     */
    private void obtainSportTabViewData(CenterAnswerUserInfo answerUserInfo, UserContentTabInfoBean userContentTabInfo) {
        if (userContentTabInfo != null) {
            List<ContentInfosBean> contentInfos = userContentTabInfo.getContentInfos();
            if (StringUtils.isNotEmpty(contentInfos)) {
                // The adapter draws from this list: page 1 refills it, later pages are appended.
                // The answer tab, handled after this one, only touches the no-data layout while
                // it is the current tab.
                if (sportPageNumber == 1) {
                    dataSetOfSport.clear();
                }
                // Each row bean also carries the owner's user info from the same response.
                for (ContentInfosBean item : contentInfos) {
                    PersonHomeBean item2 = new PersonHomeBean();
                    item2.setUserInfo(personHomeResult.getUserInfo());
                    item2.setContentTye("234567");
                    item2.setContentInfos(item);
                    item2.setAnswerUserInfo(answerUserInfo);
                    dataSetOfSport.add(item2);
                }
                noDataLayout.setVisibility(View.GONE);
            } else {
                inspectionNoDataStatus();
            }
        }
    }

    /**
     * 检查无数据的状态
     */
    private void inspectionNoDataStatus() {
        // Fills the shared no-data layout for the current tab. The moments tab shows a publish
        // button that opens the category screen, and the answers tab hides that button.
        // requestLayout asks the list to lay out again around the changed layout.
        if (currentType == 100) {
            noDataLayout.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataTips.setText("目前Wo还没有发布时刻");
            no_data_to_publish.setVisibility(View.VISIBLE);
            no_data_to_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(PersonActivity.this, CategorySportActivity.class);
                    startActivity(it);
                }
            });
            if (listView != null) {
                listView.requestLayout();
            }
        } else if (currentType == 101) {
            // The answers tab reuses the same layout with its own tip text.
            noDataLayout.setVisibility(View.VISIBLE);
            noDataImage.setVisibility(View.GONE);
            noDataTips.setText(getString(R.string.person_no_data_tips_of_other_answer));
            no_data_to_publish.setVisibility(View.GONE);
            if (listView != null) {
                listView.requestLayout();
            }
        }
    }

    /**
     * 获得头部对象
     */
    private void obtainHeadViewData() {
        // Builds the header once, from the first successful response. It reads fields of
        // answerUserInfo directly, so that response must carry an answer-user object.
        item1 = new PersonHomeBean();
        item1.setContentTye("123456");
        item1.setAnswerUserInfo(answerUserInfo);
        // Inflated without a parent and later added with addHeaderView. The views kept from it
        // (fl_live, tv_live, becomeTalent, person_answer_contianer) are what the later status
        // checks update.
        final View convertView = inflater.inflate(R.layout.activity_center_other_userinfo, null);
        fl_live = (FrameLayout) convertView.findViewById(R.id.fl_live);
        tv_live = (TextView) convertView.findViewById(R.id.tv_live);
        int resId;
        // The avatar URL is captured once here. The share, enlarge-avatar and ask handlers all use
        // this value, even after later responses arrive.
        final String aboutHead = answerUserInfo.getAboutHead();
        // The title bar starts transparent over the header, and onScoll switches it to white with
        // the nickname once the header scrolls away.
        resId = getResources().getColor(android.R.color.transparent);
        titleBar.setTitleBackgroundColor(resId);
        titleBar.with(this).
                setBack(R.drawable.person_center_back).
                setRightImageResource(R.drawable.person_center_share, false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The share title is the nickname alone, or "nickname,title" when a title
                        // is present. The avatar URL is the share image when it is non-empty, and
                        // the launcher icon is used otherwise.
                        if (answerUserInfo != null) {
                            String title;
                            if (StringUtils.isNotEmpty(answerUserInfo.getTitle())) {
                                title = answerUserInfo.getNickName() + "," + answerUserInfo.getTitle();
                            } else {
                                title = answerUserInfo.getNickName();
                            }
                            String shareUrl = "http://api.example/webjars/answer/personal_app.html?userCode=" + answerUserInfo.getUserCode();
                            if (StringUtils.isNotEmpty(aboutHead)) {
                                shareContent(aboutHead, title, "精彩内容与你分享",shareUrl);
                            } else {
                                shareContent(R.mipmap.ic_launcher, title, "精彩内容与你分享",shareUrl);
                            }
                        }
                    }
                });
        // Stored for onScoll, which shows it in the title bar once the list is scrolled down.
        title = answerUserInfo.getNickName();
        ImageView personbackground = ViewHolder.get(convertView, R.id.person_background);
        // The cover image and the follow and fan counts come from the response's user info. If it
        // is null, the cover is not loaded and both counts show 0.
        CenterUserInfo userInfo = personHomeResult.getUserInfo();
        if (userInfo != null) {
            ImageLoaderUtil.LoadImage(PersonActivity.this, userInfo.getAboutCover(), R.drawable.header_expert_icon, personbackground);
        }
        CircleImageView personAvatar = (CircleImageView) convertView.findViewById(R.id.person_avatar);
        // 加载头像
        ImageLoaderUtil.LoadImage(PersonActivity.this, aboutHead, R.drawable.header_expert_icon, personAvatar);
        // 点击头像放大
        personAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonActivity.this, LargeAvatarActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("path", aboutHead);
                intent.putExtra("come", true);
                startActivity(intent);
            }
        });
        ImageView personExpertImage = ViewHolder.get(convertView, R.id.person_expert_image);
        // Only two specific type codes show a badge, each with its own image. An empty or
        // unmatched type hides the badge.
        String type = answerUserInfo.getType();
        if (StringUtils.isNotEmpty(type)) {
            if ("dzsd4107100310010002".equals(type)) {   //专家
                personExpertImage.setVisibility(View.VISIBLE);
                personExpertImage.setImageResource(R.drawable.common_large_authentication);
            } else if ("dzsd4107100310010003".equals(type)) {   //企业
                personExpertImage.setVisibility(View.VISIBLE);
                personExpertImage.setImageResource(R.drawable.icon_qiyebig);
            } else {
                personExpertImage.setVisibility(View.GONE);
            }
        } else {
            personExpertImage.setVisibility(View.GONE);
        }
        TextView attendNum = ViewHolder.get(convertView, R.id.attend_num);
        if (userInfo != null) {
            attendNum.setText(userInfo.getAttendNum() + "");
        } else {
            attendNum.setText("0");
        }
        TextView fansNum = ViewHolder.get(convertView, R.id.fans_num);
        if (userInfo != null) {
            fansNum.setText(userInfo.getFansNum() + "");
        } else {
            fansNum.setText("0");
        }
        TextView personaNick = ViewHolder.get(convertView, R.id.persona_nick);
        personaNick.setText(answerUserInfo.getNickName());
        TextView personDescribe = ViewHolder.get(convertView, R.id.person_describe);
        personDescribe.setText(answerUserInfo.getTitle());

        // 关注/取消关注
        becomeTalent = ViewHolder.get(convertView, R.id.tv_become_talent);
        // This final local holds the profile owner's code for the touch handler and the
        // own-profile checks below.
        final String userCode = answerUserInfo.getUserCode();
        // A touch listener is only called while the view is enabled. Only the release of a tap
        // acts, and disabling the view then ignores any repeat touch for 300 ms; without this,
        // one tap would send several follow requests. Returning true consumes the event, so no
        // click is dispatched.
        becomeTalent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return true;
                }
                MobclickAgent.onEvent(PersonActivity.this, "101201");   //用户关注点击率
                // When logged in, the follow request is sent through attention. Otherwise the
                // login screen opens, and the button is still disabled for 300 ms.
                if (Manager.getInstance().isLogin()) {
                    view.setEnabled(false);
                    attention(becomeTalent, userCode);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            becomeTalent.setEnabled(true);
                        }
                    }, 300);
                } else {
                    view.setEnabled(false);
                    Intent intent = new Intent(PersonActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            becomeTalent.setEnabled(true);
                        }
                    }, 300);
                }
                return true;
            }
        });
        // 隐藏自己关注按钮
        if (StringUtils.isNotEmpty(userCode) && userCode.equals(Manager.getInstance().getUserCode())) {
            // Hidden when the profile is the logged-in user's own. inspectionAttendFlagStatus only
            // restyles a visible button, so the hidden button stays untouched.
            becomeTalent.setVisibility(View.GONE);
        }
        // 关注/取消关注
        inspectionAttendFlagStatus();
        // 回答提问状态
        person_answer_contianer = (LinearLayout) ViewHolder.get(convertView, R.id.person_answer_contianer);
        // The header's ability text and the answer-container visibility are set once here, and
        // inspectionAnswerStatus runs again on every later response.
        TextView personAnswerDescribe = ViewHolder.get(convertView, R.id.person_answer_describe);
        personAnswerDescribe.setText(answerUserInfo.getAbility() + "");
        inspectionAnswerStatus();
        TextView person_sport = ViewHolder.get(convertView, R.id.person_sport);
        TextView person_answer = ViewHolder.get(convertView, R.id.person_answer);
        TextView view1 = ViewHolder.get(convertView, R.id.person_count);
        // The header opens with the moments tab highlighted and underlined, matching the initial
        // currentType of 100.
        person_sport.setTextColor(getResources().getColor(R.color.common_answer_text)); //更改运动时刻状态
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables uses the bounds already set on the drawable, which is why setBounds
        // must run first.
        person_sport.setCompoundDrawables(null, null, null, drawable);
        // Both tab buttons pass the same header bean, so switching tabs uses the answer-user info
        // captured when the header was built.
        person_sport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(convertView, 100, item1);
            }
        });

        person_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(convertView, 101, item1);
            }
        });

        // 开启/关闭提问
        TextView person_answer_ask = (TextView) ViewHolder.get(convertView, R.id.person_answer_ask);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout on the user's own
        // profile.
        if (StringUtils.isNotEmpty(userCode) && userCode.equals(Manager.getInstance().getUserCode())) {
            person_answer_ask.setVisibility(View.INVISIBLE);
        }
        person_answer_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A logged-in user gets the ask screen, filled with the owner's avatar, name,
                // ability, follow flag and code. A logged-out user is sent to login instead.
                if (Manager.getInstance().isLogin()) {
                    MobclickAgent.onEvent(PersonActivity.this, "101203");   //用户提问点击率
                    intent = new Intent(PersonActivity.this, AskActivity.class);
                    // packaging data
                    intent.putExtra("headurl", aboutHead);
                    intent.putExtra("name", answerUserInfo.getNickName());
                    intent.putExtra("title", answerUserInfo.getAbility());
                    intent.putExtra("is_love", answerUserInfo.getAttendFlag());
                    intent.putExtra("userCode", answerUserInfo.getUserCode());
                } else {
                    intent = new Intent(PersonActivity.this, LoginActivity.class);
                }
                startActivity(intent);
            }
        });
        // Added only once, because flag becomes true on the next line and getData then skips this
        // method.
        listView.addHeaderView(convertView);
        flag = true;
    }

    /**
     * 关注/取消关注状态的检测
     */
    private void inspectionAttendFlagStatus() {
        // A flag of "1" shows the followed style, and any other non-empty value shows the follow
        // style. An empty flag leaves the button as it is.
        String attendFlag = answerUserInfo.getAttendFlag();
        if (StringUtils.isNotEmpty(attendFlag)) {
            if (attendFlag.equals("1")) {
                if (becomeTalent.getVisibility() == View.VISIBLE) {
                    becomeTalent.setText("已关注");
                    becomeTalent.setTextColor(Color.WHITE);
                    becomeTalent.setBackgroundResource(R.drawable.btn_center_orange);
                }
            } else {
                if (becomeTalent.getVisibility() == View.VISIBLE) {
                    becomeTalent.setText("+关注");
                    becomeTalent.setTextColor(Color.WHITE);
                    becomeTalent.setBackgroundResource(R.drawable.btn_center_white);
                }
            }
        }
    }

    /**
     * 检查回答按钮状态
     */
    private void inspectionAnswerStatus() {
        // One specific status code hides the answer container, and any other non-empty status
        // shows it. An empty status leaves the container as it was.
        String status = answerUserInfo.getStatus();
        if (StringUtils.isNotEmpty(status)) {
            if ("dzsd4699100110010002".equals(status)) {
                person_answer_contianer.setVisibility(View.GONE);
            } else {
                person_answer_contianer.setVisibility(View.VISIBLE);
            }
        }
    }

    private void liveStatus() {
        // The banner appears only when the result says the user is live and gives a live code. It
        // is then filled by the follow-up request in liveInfo. Otherwise the banner is hidden and
        // its click listener removed, so a stale room cannot be opened.
        if (StringUtils.isNotEmpty(personHomeResult)) {
            boolean status = personHomeResult.isLiveing();
            if (status) {
                if (StringUtils.isNotEmpty(personHomeResult.getLiveCode())) {
                    liveInfo(personHomeResult.getLiveCode());
                } else {
                    fl_live.setVisibility(View.GONE);
                    fl_live.setOnClickListener(null);
                }
            } else {
                fl_live.setVisibility(View.GONE);
                fl_live.setOnClickListener(null);
            }
        }
    }

    /**
     * Restyles the tab buttons for the chosen type and then switches the list through
     * onPersonDataSetChange. A null bean or a type other than 100 and 101 changes nothing.
     */
    protected final void switchFragment(final View convertView, int type, PersonHomeBean item) {
        TextView person_sport = (TextView) ViewHolder.get(convertView, R.id.person_sport);
        TextView person_answer = (TextView) ViewHolder.get(convertView, R.id.person_answer);
        TextView person_count = (TextView) ViewHolder.get(convertView, R.id.person_count);
        // A fresh drawable is made on each switch and needs explicit bounds before
        // setCompoundDrawables can draw it.
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (item != null) {
            CenterAnswerUserInfo answerUserInfo = item.getAnswerUserInfo();
            switch (type) {
                case 100:
                    person_sport.setTextColor(getResources().getColor(R.color.common_answer_text));
                    person_answer.setTextColor(getResources().getColor(R.color.center_sport_color));
                    person_count.setVisibility(View.GONE);
                    person_sport.setCompoundDrawables(null, null, null, drawable);
                    person_answer.setCompoundDrawables(null, null, null, null);
                    onPersonDataSetChange(type, item);   //回调
                    break;
                case 101:
                    person_sport.setTextColor(getResources().getColor(R.color.center_sport_color));
                    person_answer.setTextColor(getResources().getColor(R.color.common_answer_text));
                    // The answer-count line uses the bean's answer count, or 0 without answer-user
                    // info. The check below then hides it again when the answers list is empty.
                    person_count.setVisibility(View.VISIBLE);
                    if (answerUserInfo != null) {
                        person_count.setText("回答了" + answerUserInfo.getAnswerCount() + "个问题");
                    } else {
                        person_count.setText("回答了" + 0 + "个问题");
                    }
                    if (StringUtils.isNotEmpty(dataSetOfAnswer)) {
                        person_count.setVisibility(View.VISIBLE);
                    } else {
                        person_count.setVisibility(View.GONE);
                    }
                    person_sport.setCompoundDrawables(null, null, null, null);
                    person_answer.setCompoundDrawables(null, null, null, drawable);
                    onPersonDataSetChange(type, item);   //回调
                    break;
            }
        }
    }

    /**
     * 关注和取消关注
     */
    private void attention(final TextView view, String userCode) {
        // The current label decides the request. "+关注" sends flag 1 (follow), and any other text
        // sends 0 (unfollow). For example, a tap on "已关注" sends 0, and on success the label
        // changes back to "+关注".
        final String value = view.getText().toString().toString();
        int flag;
        if ("+关注".equals(value)) {
            flag = 1;
        } else {
            flag = 0;
        }
        Manager.getInstance().attention(flag, userCode, new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // Decides from the label read before the request, not from the label now shown.
                // The local flag is set first so inspectionAttendFlagStatus restores the same
                // state after the next response, and the view change is posted to the view's
                // thread.
                if ("+关注".equals(value)) {
                    answerUserInfo.setAttendFlag("1");
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(PersonActivity.this, "101201");
                            view.setText("已关注");
                            view.setTextColor(Color.WHITE);
                            view.setBackgroundResource(R.drawable.btn_center_orange);
                        }
                    });
                } else {
                    answerUserInfo.setAttendFlag("0");
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            MobclickAgent.onEvent(PersonActivity.this, "101202");
                            view.setText("+关注");
                            view.setTextColor(Color.WHITE);
                            view.setBackgroundResource(R.drawable.btn_center_white);
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(PersonActivity.this, "关注失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the room for the given live code with a progress dialog shown. On success the banner
     * shows the room title and opens the room on click. A null parse or a network error hides the
     * dialog and shows a failure toast, and the banner stays as it was.
     */
    private void liveInfo(final String contentCode) {
        showProgressDialog();
        Manager.getInstance().getLiveInfo(contentCode, new SimpleCallback() {

            @Override
            public void onSuccess(String result) {
                dimissProgressDialog();
                liveInfoResponse = JsonParseUtils.json2Obj(result, LiveInfoResponse.class);
                if (liveInfoResponse != null) {
                    fl_live.setVisibility(View.VISIBLE);
                    tv_live.setText("正在直播： " + liveInfoResponse.getDetail().getTitle());
                    fl_live.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EnterLiveRoom.enterLiveRoom(PersonActivity.this, liveInfoResponse);
                        }
                    });
                } else {
                    Toast.makeText(PersonActivity.this, "获取房间信息失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dimissProgressDialog();
                Toast.makeText(PersonActivity.this, "获取房间信息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 绑定数据适配器
     */
    private void bindList2Adapte(List<PersonHomeBean> data) {
        // Picks the adapter from currentType, not from the argument; each adapter already wraps
        // its own list. Calling setAdapter again replaces the list's adapter and redraws it from
        // that adapter's list.
        if (currentType == 100) {
            listView.setAdapter(sportAdapter);
        } else if (currentType == 101) {
            listView.setAdapter(answerAdapter);
        }
    }

    @Override
    public void onPersonDataSetChange(int type, PersonHomeBean item) {
        // Stores the tab before rebinding, so later refresh, load-more and response handling act
        // on the new tab.
        currentType = type;
        notifyDataSetChanged(currentType);
    }

    /**
     * 根据类型通知
     */
    protected final void notifyDataSetChanged(int type) {
        // Rebinds the given tab's adapter from data it already holds, without a request. An empty
        // list shows that tab's no-data layout, and a non-empty one hides it. Types other than 100
        // and 101 do nothing.
        int actionType = type;
        if (actionType >= 0) {
            if (actionType == 100) {
                bindList2Adapte(dataSetOfSport);
                if (!StringUtils.isNotEmpty(dataSetOfSport)) {
                    inspectionNoDataStatus();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            } else if (actionType == 101) {
                bindList2Adapte(dataSetOfAnswer);
                if (!StringUtils.isNotEmpty(dataSetOfAnswer)) {
                    inspectionNoDataStatus();
                } else {
                    noDataLayout.setVisibility(View.GONE);
                }
            }
        }
    }


    @Deprecated
    public synchronized void removeOfSafe(List<PersonHomeBean> dataSet) {
        Iterator<PersonHomeBean> iterator = dataSet.iterator();
        while (iterator.hasNext()) {
            PersonHomeBean bean = iterator.next();
            iterator.remove();
        }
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

    @Override
    public void onSocialization(int type, BaseBean item) {
        // Only these two social action codes redraw the moments list. The data is not reloaded, so
        // any change to the shown beans must already be in place.
        if (type == 2001 || type == 2002) {
            if (sportAdapter != null) {
                sportAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 注册广播
     */
    protected final void registReceiver() {
        // The null check keeps a second call from registering a second receiver. unregistReceiver
        // clears the field again, so the pair can be repeated.
        if (sportReceiver == null) {
            sportReceiver = new SportReceiver();
            IntentFilter filter = new IntentFilter();
            // 广播的优先级
            filter.setPriority(300);
            // 运动圈发表成功
            filter.addAction("SPORT_MOMENT_PUBLISHED_EVENT");
            // Registered as a dynamic receiver, which lives until unregisterReceiver in onDestroy.
            registerReceiver(sportReceiver, filter);
        }
    }

    /**
     * 解注册广播
     */
    protected final void unregistReceiver() {
        if (sportReceiver != null) {
            // Clearing the field lets a later registReceiver register again and stops a second
            // unregister call.
            unregisterReceiver(sportReceiver);
            sportReceiver = null;
        }
    }

    @Override
    public void onScoll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int resId;
        if (firstVisibleItem > 1 || getScrollY() > 1000) {
            resId = getResources().getColor(android.R.color.white);
            titleBar.setTitleBackgroundColor(resId);
            titleBar.setTitle(title);
        } else {
            resId = getResources().getColor(android.R.color.transparent);
            titleBar.setTitleBackgroundColor(resId);
            titleBar.setTitle("");
        }
    }

    public int getScrollY() {
        // Estimates scroll distance from the first visible child alone, which assumes rows above
        // it have the same height. For example, position 2 with a 300 px child whose top is -50
        // gives 50 + 600 = 650. With no children it returns 0.
        View c = listView.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * 发表运动圈成功
     */
    class SportReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with the publish action closes this page, and other actions are
            // ignored.
            String action = intent.getAction();
            if ("SPORT_MOMENT_PUBLISHED_EVENT".equals(action)) {
                finish();
            }
        }

    }
}
