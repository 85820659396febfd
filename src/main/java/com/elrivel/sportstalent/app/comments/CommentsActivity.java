/*
 * Lists the comments on one content item in pages and lets a logged-in user post a new top-level
 * comment. Loading runs through getData, which posts a page request and either rebuilds the
 * adapter for page 1 or appends to it for later pages. The server's next flag decides whether
 * load-more may fetch again, and refresh resets the page counter to 1. A successful post refreshes
 * the list, may send a broadcast, saves a count in shared preferences and sets an activity result
 * with the new comment count. The back control also sets a result, built from the rows loaded at
 * that moment.
 */
package com.elrivel.sportstalent.app.comments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.BaseBean;
import com.elrivel.sportstalent.app.bean.CommentList;
import com.elrivel.sportstalent.app.bean.CommentListItem;
import com.elrivel.sportstalent.app.bean.CommentListRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.PostCommentResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CommentListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommentsActivity extends BaseActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener, OnDataSetChanged {
    private static final String TAG = "CommentsActivity";
    private CommonListView listView;
    private Button submit;
    private EditText edit_text;
    private InputMethodManager input;
    private String contentCode;
    private String aboutHead;
    private String parentCode = "";
    private BaseGroupPaginAdapter<CommentListItem> mAdapter;
    /**
     * Next page number to request; it starts at 1, is reset by onRefresh and moves forward only
     * when the server reports more pages.
     */
    private int page = 1;
    private LinearLayout linear_back;
    /**
     * Server's flag for whether another page exists; until the first successful response it is
     * false, so load-more only shows the no-data toast.
     */
    boolean isNextFlag;
    /**
     * Optional source tag from the intent; "sport" picks the analytics event and broadcast action,
     * and a missing or empty value skips the broadcast.
     */
    private String activityType;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        initInput();
        initializedStubView();
        // Preferences file named after the package plus "comment"; the post callback writes the
        // last commented content code and count here.
        sharedPreferences = CommentsActivity.this.getSharedPreferences(getPackageName() + "comment", MODE_PRIVATE);
        contentCode = getIntent().getStringExtra("contentCode");
        aboutHead = getIntent().getStringExtra("aboutHead");
        activityType = getIntent().getStringExtra("activityType");
        listView = (CommonListView) findViewById(R.id.listview_homelist);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        edit_text = (EditText) findViewById(R.id.edit_text);
        edit_text.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftKeyboard(CommentsActivity.this, edit_text);

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });
        submit = (Button) findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The analytics event fires on every tap, before sendText checks login or
                // content. The broadcast goes out only once the post succeeds.
                if (StringUtils.isNotEmpty(activityType)) {
                    // A non-empty type other than "sport" fires no analytics event at all.
                    if ("sport".equals(activityType)) {
                        MobclickAgent.onEvent(CommentsActivity.this, "101309");
                    }
                } else {
                    MobclickAgent.onEvent(CommentsActivity.this, "101401");
                }

                sendText();
            }
        });
        linear_back = (LinearLayout) findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The count is the number of rows loaded so far, not a server total. This result
                // replaces any result set earlier by a successful post, including its contentCode
                // extra.
                if (mAdapter != null && mAdapter.getData() != null) {
                    int commentNum = mAdapter.getData().size();
                    intent.putExtra("commentNumber", commentNum);
                }
                CommentsActivity.this.setResult(RESULT_OK, intent);
                CommentsActivity.this.finish();
            }
        });
        // The first page is requested directly here; onResume also starts a manual pull-to-refresh
        // on the list.
        getData(String.valueOf(page));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, including returns from the login screen that
        // sendText opens.
        if (listView != null)
            listView.pull2RefreshManually();
    }

    private void initInput() {
        input = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideSoftKeyboard(Context context, EditText editText) {
        input.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftKeyboard(Context context, EditText editText) {
        input.showSoftInput(editText, 0);
    }

    public void sendText() {
        // A user who is not logged in is sent to LoginActivity, and the typed text stays in the
        // field.
        if (Manager.getInstance().isLogin()) {
            String content;
            if (edit_text.getText() != null) {
                content = edit_text.getText().toString();
                if (content != null && !"".equals(content.trim())) {
                    CommentManager.getInstance().sendChatMessage(null, content, contentCode, commentCallback);

                    // The field is cleared as soon as the request is sent, before the result is
                    // known, so after a failed post the text is already gone.
                    edit_text.setText("");
                } else {
                    Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            }

        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    private void bindList2Adapte(List<CommentListItem> data) {
        List<AdapterGroupModel<CommentListItem>> adapterModel = new ArrayList<AdapterGroupModel<CommentListItem>>();
        CommentListModel commentListModel = new CommentListModel();
        commentListModel.setOnDataSetChanged(this);
        // The single group model gets this activity as its change listener, so item changes end up
        // in onDataSetChanged.
        adapterModel.add(commentListModel);
        // noDataLayout and noDataTips come from BaseActivity; the list shows that layout when the
        // adapter is empty.
        listView.setEmptyView(noDataLayout);
        if (noDataTips != null)
            noDataTips.setText(getString(R.string.person_no_data_tips_of_comment));
        // A new adapter replaces the old one on every first-page load, so a refresh discards
        // earlier pages instead of merging with them.
        mAdapter = new BaseGroupPaginAdapter<CommentListItem>(this, data, adapterModel) {

            /**
             * 所有条目使用同一种类型
             */
            @Override
            public String getTypeByPosition(List<CommentListItem> data,
                                            int position) {
                // Every row reports the same type, so the adapter never tells rows apart by
                // position.
                return "7777";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        MobclickAgent.onEvent(this, "101405");
        // isNextFlag holds the value from the last successful response; when it is false the
        // spinner stops at once and a no-data toast shows.
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(CommentsActivity.this, this.getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        MobclickAgent.onEvent(this, "101404");
        // Resetting the counter makes getData treat the response as page "1" and rebuild the
        // adapter.
        page = 1;
        getData(String.valueOf(page));

    }

    private void getData(final String num) {

        // Without a network both indicators are stopped so the list does not stay in a loading
        // state, and the no-network layout is shown instead.
        if (!hasNetwork()) {
            if (listView != null) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            noNetworkLayout.setVisibility(View.GONE);
        }

        CommentListRequest mCommentListRequest = new CommentListRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mCommentListRequest.setContentCode(contentCode);
        // The page number is sent as a string, matching the comparison with "1" in the response
        // handler.
        mCommentListRequest.setPagination(num);
        mCommentListRequest.setZoo(mKeyInfo);
        Gson g = new Gson();
        String gstring = g.toJson(mCommentListRequest);
        RequestParams params = new RequestParams(ServiceConfig.COMMENT_LIST_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params,
                new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        LogUtil.i(TAG, "result=" + result);
                        if (result != null) {
                            CommentList mCommentList = JsonParseUtils.json2Obj(result, CommentList.class);
                            if (mCommentList != null && mCommentList.getContentRemarkInfo() != null)
                                Log.i(TAG, " 几个=" + mCommentList.getContentRemarkInfo().size());
                            // Status "1" is the only success value; other statuses and a null
                            // parse result leave page, flag and adapter unchanged.
                            if (mCommentList != null && mCommentList.getStatus().equals("1")) {
                                isNextFlag = mCommentList.isNextflag();
                                // num is the page this request asked for, captured in the closure,
                                // so rebuilding or appending follows the request rather than the
                                // current value of page.
                                if (!"1".equals(num)) {
                                    mAdapter.addData(mCommentList.getContentRemarkInfo());
                                } else {
                                    bindList2Adapte(mCommentList.getContentRemarkInfo());
                                }
                                LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
                                // Example: a response to page "2" with nextflag true sets page to
                                // 3; with nextflag false page stays 2 and onLoadMore stops
                                // fetching.
                                if (isNextFlag)
                                    page = Integer.parseInt(num) + 1;
                            } else {
                                Toast.makeText(CommentsActivity.this, "没有数据了!", Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Both indicators are stopped on every successful response, including
                        // non-"1" statuses and null bodies, whether refresh or load-more started
                        // it.
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        listView.onRefreshComplete();
                        listView.onLoadMoreComplete();
                        Toast.makeText(CommentsActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }

                });
    }

    @Override
    protected void noData() {
        // After the base class handles the no-data state, a manual refresh tries the load again.
        super.noData();
        if (listView != null)
            listView.pull2RefreshManually();
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        // After the base class handles the no-network state, a manual refresh tries the load
        // again.
        if (listView != null)
            listView.pull2RefreshManually();
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        if (noNetworkLayout != null) {
            // Puts the no-network layout above the list and gives it focus so that it is visible
            // and reachable.
            noNetworkLayout.bringToFront();
            noNetworkLayout.requestFocus();
        }
    }

    /**
     * 评论提交
     */
    protected CommentCallback commentCallback = new CommentCallback() {
        @Override
        public void onResult(String result) {
            if (result != null) {
                PostCommentResult mPostCommentResult = JsonParseUtils.json2Obj(result, PostCommentResult.class);
                if (mPostCommentResult != null && mPostCommentResult.getStatus().equals("1")) {
                    // Starts a reload of the list to show the new comment; the count below is
                    // still taken from the rows now in the adapter.
                    listView.pull2RefreshManually();
                    Toast.makeText(CommentsActivity.this, "发布评论成功!", Toast.LENGTH_SHORT).show();
                    if (StringUtils.isNotEmpty(activityType)) {
                        // Any non-empty type other than "sport" sends the NONE_EVENT action.
                        sendBroadcast(new Intent("sport".equals(activityType) ? "PUBLISHED_COMMENT_EVENT" : "NONE_EVENT"));
                    }

                    Intent intent = new Intent();
                    SharedPreferences.Editor edit = sharedPreferences.edit();

                    if (mAdapter != null && mAdapter.getData() != null) {
                        // Loaded rows plus one for the new comment, e.g. 10 loaded rows give 11;
                        // it counts loaded pages only, not the server total.
                        int size = mAdapter.getData().size() + 1;
                        intent.putExtra("contentCode", contentCode);
                        intent.putExtra("commentNumber", size);

                        // The count is saved only when an adapter exists, but the content code
                        // below is saved either way.
                        edit.putInt("comment_number", size);
                    }
                    edit.putString("comment", contentCode);
                    // commit writes synchronously, so both values are stored before the result is
                    // set.
                    edit.commit();

                    setResult(RESULT_OK, intent);// onDestroy()里setResult将无效
                } else {
                    Toast.makeText(CommentsActivity.this, "发布评论失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(CommentsActivity.this, "发布评论失败!", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public void onDataSetChanged(int position, BaseBean item) {
        // Position and item are not used; the whole list redraws on any change that
        // CommentListModel reports.
        mAdapter.notifyDataSetChanged();
    }
}
