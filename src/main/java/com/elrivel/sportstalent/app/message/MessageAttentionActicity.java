/*
 * Shows the user's attention messages as a paged pull-to-refresh list. onCreate requests page 1.
 * On status 1, getData either builds the adapter (page 1) or appends to it, then stores the
 * server's next-page flag and advances page when more exist. onRefresh resets page to 1, and
 * onLoadMore only fetches while the last reply reported more pages. page and isNextFlag are the
 * state these callbacks share.
 */
package com.elrivel.sportstalent.app.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.MessageAttentionList;
import com.elrivel.sportstalent.app.bean.MessageAttentionReslult;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MessageAttentionModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Class MessageAttentionActicity
 * @Description 关注信息
 */
public class MessageAttentionActicity extends Activity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {
    private CommonListView listView;
    private LinearLayout linear_back;
    private static final String TAG = "MessageAttentionActicity";
    /**
     * Next page to request, starting at 1; advanced only when the server reports more pages, and
     * reset to 1 by onRefresh.
     */
    private int page = 1;
    private BaseGroupPaginAdapter<MessageAttentionList> mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_attention);
        listView = (CommonListView) this.findViewById(R.id.listview_homelist);
        linear_back = (LinearLayout) this.findViewById(R.id.linear_back);
        linear_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        getData(String.valueOf(page));
    }
    /**
     * The page number is sent as a string. Both complete calls run before parsing, so the list
     * indicators stop even when the body is unparseable or reports an error; a null parse result
     * is dropped without notice.
     */
    private void getData(final String num){

        Manager.getInstance().getMessageAttendList(num,new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result=" + result);
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                MessageAttentionReslult messageAttentionReslult = JsonParseUtils.json2Obj(result, MessageAttentionReslult.class);
                if (messageAttentionReslult != null) {
                    if (messageAttentionReslult.getStatus() == 1) {
                        // page still holds the number just requested: 1 rebuilds the adapter, any
                        // later page appends to it.
                        if (page != 1) {
                            mAdapter.addData(messageAttentionReslult.getMsgAttendInfos());
                        } else {
                            bindList2Adapte(messageAttentionReslult.getMsgAttendInfos());
                        }
                        // Example: page 1 replies nextflag true, so page becomes 2 and the next
                        // onLoadMore asks for "2"; if that reply says false, page stays 2.
                        isNextFlag = messageAttentionReslult.isNextflag();
                        if (isNextFlag) {
                            page = page+1;

                        }

                    } else {
                        String error = messageAttentionReslult.getError();
                        // The server's error text is shown only when it is non-empty.
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(MessageAttentionActicity.this, error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                Toast.makeText(MessageAttentionActicity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Runs on each successful page-1 load and replaces the adapter. The refresh and load-more
     * listeners are attached only here, so neither gesture does anything until a first page has
     * loaded.
     */
    private void bindList2Adapte(List<MessageAttentionList> data){
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        List<AdapterGroupModel<MessageAttentionList>> adapterModel = new ArrayList<>();
        adapterModel.add(new MessageAttentionModel());
        mAdapter = new BaseGroupPaginAdapter<MessageAttentionList>(MessageAttentionActicity.this,data,adapterModel) {
            @Override
            public String getTypeByPosition(List<MessageAttentionList> data, int position) {
                // Every position reports the same constant type string; the adapter is given one
                // group model, MessageAttentionModel.
                return "666666";
            }
        };
        listView.setAdapter(mAdapter);
    }
    boolean isNextFlag;
    @Override
    public void onLoadMore() {
        // Without more pages, the load-more spinner is closed here and a no-data toast is shown
        // instead of a request.
        if (isNextFlag) {
            getData(String.valueOf(page));
        }else{
            listView.onLoadMoreComplete();
            Toast.makeText(this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData(String.valueOf(page));
    }
}
