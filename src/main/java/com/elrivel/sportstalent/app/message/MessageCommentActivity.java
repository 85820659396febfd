/*
 * Lists the comments of one content item and lets a logged-in user post a new one. onCreate reads
 * contentCode from the intent, wires the list, input box and buttons, then loads page 1. getData
 * posts a JSON request with the page number and user token; on status "1" it rebuilds or extends
 * the adapter and advances page while the server reports more pages. Posting goes through
 * CommentManager, and a successful post starts a manual pull-to-refresh. Going back returns the
 * number of loaded comments to the caller.
 */
package com.elrivel.sportstalent.app.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.elrivel.sportstalent.app.comments.CommentCallback;
import com.elrivel.sportstalent.app.comments.CommentManager;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MessageCommentListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.elrivel.sportstalent.widget.listView.OnDataSetChanged;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class MessageCommentActivity
 * @Description 评论列表
 */
public class MessageCommentActivity extends BaseActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener, MessageCommentListModel.OnMessageCommentClick, OnDataSetChanged {
    private CommonListView listView;
    private BaseGroupPaginAdapter<CommentListItem> mAdapter;
    private List<AdapterGroupModel<CommentListItem>> adapterModel;
    private FrameLayout action_frame_layout;
    private LinearLayout linear_back;
    private String parentCode="";
    /**
     * Identifies the commented content; passed with every new comment in sendText.
     */
    private String contentCode;
    private String aboutHead;
    private InputMethodManager input;
    private EditText edit_text;
    private Button submit;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_comments);
        initInput();
        contentCode = getIntent().getStringExtra("contentCode");
        aboutHead = getIntent().getStringExtra("aboutHead");
        action_frame_layout = (FrameLayout) this.findViewById(R.id.action_frame_layout);
        listView = (CommonListView) this.findViewById(R.id.listview_homelist);
        // Listeners are attached here, before the first load, so refresh and load-more gestures
        // work from the start.
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        adapterModel = new ArrayList<>();
        // The single row model reports comment clicks to onCommentClick and item changes to
        // onDataSetChanged, both implemented below.
        MessageCommentListModel messageCommentListModel = new MessageCommentListModel();
        messageCommentListModel.setOnMessageCommentClick(this);
        messageCommentListModel.setOnDataSetChanged(this);
        adapterModel.add(messageCommentListModel);
        edit_text = (EditText) this.findViewById(R.id.edit_text);
        edit_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                showSoftKeyboard(MessageCommentActivity.this, edit_text);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual.
                return false;
            }
        });
        submit = (Button) this.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendText();
            }
        });
        linear_back = (LinearLayout) this.findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result is set only when an adapter exists and its data passes
                // StringUtils.isNotEmpty. The number is the count of loaded comments, e.g. 20
                // after two pages of 10, not a server total.
                if (mAdapter!=null&&StringUtils.isNotEmpty(mAdapter.getData())) {
                    int size = mAdapter.getData().size();
                    intent.putExtra("commentNumber", size);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
        // Runs before the first getData, which reads noNetworkLayout.
        initializedStubView();

        getData(String.valueOf(page));
    }

    /**
     * 初始化输入法
     */
    private void initInput() {
         input = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 动态隐藏软键盘
     */
    public void hideSoftKeyboard(Context context, EditText edittext_content){
        input.hideSoftInputFromWindow(edittext_content.getWindowToken(), 0);
    }

    /**
     * 动态显示软键盘
     */
    public void showSoftKeyboard(Context context, EditText edittext_content){
        // Flag 0 asks for the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
        input.showSoftInput(edittext_content, 0);
    }

    /**
     * 发送文字消息
     */
    public void sendText(){
        // Logged-out users are sent to LoginActivity and nothing is posted; the typed text stays
        // in the box.
        if(Manager.getInstance().isLogin()){
            String content = null;
            if(edit_text.getText() != null){
                content =edit_text.getText().toString();
            }
            // Text that is empty after trimming is rejected with a prompt; otherwise the untrimmed
            // text is sent.
            if(content == null || "".equals(content.trim())){
                Toast.makeText(MessageCommentActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
            }else{
                // The first argument is null. The box is cleared right after the request starts,
                // before commentCallback learns whether the post succeeded.
                CommentManager.getInstance().sendChatMessage(null, content, contentCode, commentCallback);
                edit_text.setText("");
            }
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Called for each successful page-1 load. It builds a new adapter over that page, so a refresh
     * replaces the old rows, and the empty view shows the no-data tip when the page has no items.
     */
    private void bindList2Adapte(List<CommentListItem> data) {
        listView.setEmptyView(noDataLayout);
        if(noDataTips != null){
            noDataTips.setText(getString(R.string.common_no_data_tips));
        }
        mAdapter = new BaseGroupPaginAdapter<CommentListItem>(this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<CommentListItem> data, int position) {
                return "7777";
            }
        };
        listView.setAdapter(mAdapter);
    }
    boolean isNextFlag;

    @Override
    public void onLoadMore() {
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            listView.onLoadMoreComplete();
            Toast.makeText(MessageCommentActivity.this, getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(String.valueOf(page));
    }

    private void getData(final String num) {
        // Offline, both indicators stop and the no-network layout is shown without sending. page
        // is left unchanged, so a later refresh or load-more asks for the same page.
        if (!hasNetwork()) {
            if(listView != null){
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
        // The request wraps a fixed key string and the current user token with the page number.
        // Gson turns it into JSON, sent as the "input" body parameter.
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mCommentListRequest.setPagination(num);
        mCommentListRequest.setZoo(mKeyInfo);
        //通过json parse请求参数
        Gson g = new Gson();
        String gstring = g.toJson(mCommentListRequest);
        // 请求体含用户token，日志只记录页码
        LogUtil.i(TAG, "pagination=" + num);
        RequestParams params = new RequestParams(ServiceConfig.CENTER_REMARK_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new com.elrivel.sportstalent.http.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (result != null) {
                    CommentList mCommentList = JsonParseUtils.json2Obj(result, CommentList.class);
                    // Status is compared as the string "1". A parse failure or any other status
                    // shows the no-more-data toast and leaves page and isNextFlag unchanged.
                    if (mCommentList != null && mCommentList.getStatus().equals("1")) {
                        isNextFlag = mCommentList.isNextflag();
                        // page is still the number just requested: 1 rebuilds the adapter, higher
                        // numbers append.
                        if (page != 1) {
                            mAdapter.addData(mCommentList.getContentRemarkInfo());
                        } else {
                            bindList2Adapte(mCommentList.getContentRemarkInfo());
                        }
                        LogUtil.i(TAG, "isNextFlag=" + isNextFlag);
                        // Example: a reply to page 2 with nextflag true moves page to 3; with
                        // false it stays 2, and onLoadMore then declines to fetch.
                        if (isNextFlag) {
                            page = page + 1;

                        }
                    } else {
                        Toast.makeText(MessageCommentActivity.this, "没有数据了!", Toast.LENGTH_SHORT).show();
                    }
                }
                // The indicators stop after the data is applied, and also when result is null.
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                Toast.makeText(MessageCommentActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(com.elrivel.sportstalent.http.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onCommentClick(View view, CommentListItem item, boolean flag) {
        // flag decides whether the comment action area is shown or hidden.
        if (flag) {
            action_frame_layout.setVisibility(View.VISIBLE);
        } else {
            action_frame_layout.setVisibility(View.GONE);
        }
    }
    /**
     * Receives the outcome of sendText. On status "1" it starts a manual pull-to-refresh of the
     * list and hides the action area; a null result does nothing.
     */
    protected CommentCallback commentCallback = new CommentCallback() {

        @Override
        public void onResult(String result) {
            if (result != null) {
                PostCommentResult mPostCommentResult = JsonParseUtils.json2Obj(result, PostCommentResult.class);
                if (mPostCommentResult != null && mPostCommentResult.getStatus().equals("1")) {
                    listView.pull2RefreshManually();
                    Toast.makeText(MessageCommentActivity.this, "发布评论成功!", Toast.LENGTH_SHORT).show();
                    action_frame_layout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(MessageCommentActivity.this, "发布评论失败!", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(MessageCommentActivity.this, "发布评论失败!", Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * noData and noNetwork both run the base handling, then start a manual pull-to-refresh if the
     * list exists.
     */
    @Override
    protected void noData() {
        super.noData();
        if(listView != null){
            listView.pull2RefreshManually();
        }
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        if(listView != null){
            listView.pull2RefreshManually();
        }
    }

    @Override
    public void onDataSetChanged(int position, BaseBean item) {
        // A row-model change only needs the existing adapter redrawn, not a reload.
        mAdapter.notifyDataSetChanged();
    }
}
