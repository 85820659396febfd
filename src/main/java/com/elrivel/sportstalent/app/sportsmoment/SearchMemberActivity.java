/*
 * Searches members by keyword with paging and lets the user pick one through a confirmation
 * dialog. A search key press with a filtered keyword of at least two characters resets page to 1
 * and calls getData. Page 1 builds a fresh adapter, and later pages are appended through
 * onLoadMore while the server reports a next page. Before results are shown, selection flags held
 * in DataSetUtils are copied onto new and displayed items by user code. Confirming the dialog for
 * a tapped member marks and adds it, sends a broadcast and finishes the screen.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.LiveMemberOfDaShangBean;
import com.elrivel.sportstalent.app.bean.SeachMemberResults;
import com.elrivel.sportstalent.app.live.interfaces.CallbackItem;
import com.elrivel.sportstalent.app.live.views.LiveSelectActivity;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SelectDashangMemberModel;
import com.elrivel.sportstalent.app.utils.DataSetUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.dialog.LiveDialog;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 搜索会员
 */
public class SearchMemberActivity extends LiveSelectActivity implements CommonListView.OnLoadMoreListener, CallbackItem {


    private EditText et_search_label;
    private Button btn_cancel_search_label;
    private CommonListView common_listview;
    private BaseGroupPaginAdapter<LiveMemberOfDaShangBean> mAdapter;
    /**
     * Next page number to request. It is reset to 1 by each new search and advanced only after a
     * successful reply that reports another page.
     */
    private int page = 1;
    /**
     * Next-page flag from the last successful reply; onLoadMore fetches only while it is true.
     */
    boolean isNextFlag;
    /**
     * Last accepted search text, reused for every page of the same search.
     */
    private String keyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_member);
        // The inherited stub view setup runs after the layout is set and before init.
        initializedStubView();
        init();
    }

    private void init() {
        et_search_label = (EditText) findViewById(R.id.et_search_label);
        btn_cancel_search_label = (Button) findViewById(R.id.btn_cancel_search_label);
        common_listview = (CommonListView) findViewById(R.id.common_listview);

        //标签输入监听器
        et_search_label.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search or send action, or to an Enter key event when
                // one is delivered.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    // Acts on the action whether or not a KeyEvent comes with it.
                    String nicheng = et_search_label.getText().toString();
                    String str = stringFilter(nicheng.toString());
                    if (!nicheng.equals(str)) {
                        Toast.makeText(SearchMemberActivity.this, "仅支持中英文数字！", Toast.LENGTH_SHORT).show();
                    } else if (et_search_label.getText().toString().length() < 2) {
                        Toast.makeText(SearchMemberActivity.this, "最少2个字符！", Toast.LENGTH_SHORT).show();
                    } else {
                        hideKeyboard(et_search_label);
                        keyword = nicheng;
                        // Resetting to page 1 makes getData rebuild the adapter instead of
                        // appending to the previous search's results.
                        page = 1;
                        getData(String.valueOf(page));
                    }
                }
                // Returning false leaves the editor's default action handling in place after the
                // search starts.
                return false;
            }


        });


        btn_cancel_search_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(et_search_label);
                finish();
            }
        });


    }


    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * num is the page number as text. Without a network it stops the load-more indicator, shows
     * the no-network layout and sends no request.
     */
    private void getData(String num) {
        if (!hasNetwork()) {
            if (common_listview != null) {
                common_listview.onLoadMoreComplete();
            }
            noNetworkLayout.setVisibility(View.VISIBLE);
        } else {
            noNetworkLayout.setVisibility(View.GONE);

            Manager.getInstance().getSearchAttendList(keyword, num, new SimpleCallback() {

                @Override
                public void onSuccess(String result) {
                    LogUtil.i(TAG, "result=" + result);
                    if (result != null) {
                        SeachMemberResults mCenterAttendResults = JsonParseUtils.json2Obj(result, SeachMemberResults.class);

                        List<LiveMemberOfDaShangBean> attendList = mCenterAttendResults != null ? mCenterAttendResults.getSeachUserInfos() : null;

                        //将带缓存中的数据与最新获取的数据保持同步
                        DataSetUtils dataSetUtils = new DataSetUtils(null);
                        List<LiveMemberOfDaShangBean> cachedDataSet = dataSetUtils.getDataSet();

                        if (StringUtils.isNotEmpty(attendList))
                            synchronizeDataSet(cachedDataSet, attendList);

                        if (StringUtils.isNotEmpty(mAdapter)) {
                            List<LiveMemberOfDaShangBean> adapterData = mAdapter.getData();
                            if (StringUtils.isNotEmpty(adapterData))
                                synchronizeDataSet(cachedDataSet, adapterData);

                        }


                        // The status is compared as the string "1". A null parse result takes the
                        // else branch, which shows a toast only when an error string exists.
                        if (mCenterAttendResults != null && mCenterAttendResults.getStatus().equals("1")) {


                            // For example, the first search runs with page 1 and builds the
                            // adapter. If the next flag is true, page becomes 2, so the next
                            // onLoadMore requests "2" and those items are appended with addData.
                            if (page != 1) {
                                mAdapter.addData(mCenterAttendResults.getSeachUserInfos());

                            } else {
                                bindList2Adapte(mCenterAttendResults.getSeachUserInfos());

                            }
                            isNextFlag = mCenterAttendResults.isNextPageFlag();
                            if (isNextFlag)
                                page++;
                        } else {
                            String error = mCenterAttendResults != null ? mCenterAttendResults.getError() : null;
                            if (StringUtils.isNotEmpty(error))
                                Toast.makeText(SearchMemberActivity.this, error, Toast.LENGTH_SHORT).show();
                        }

                    }
                    // Both indicators are reset after any reply, including a null or failed
                    // status, so the list never stays stuck loading.
                    common_listview.onRefreshComplete();
                    common_listview.onLoadMoreComplete();
                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    common_listview.onRefreshComplete();
                    common_listview.onLoadMoreComplete();
                    Toast.makeText(SearchMemberActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    /**
     * Replaces any previous adapter with a new one over data, and sets up the list for automatic
     * load-more without pull-to-refresh, using noDataLayout as the empty view.
     */
    private void bindList2Adapte(List<LiveMemberOfDaShangBean> data) {
        common_listview.setOnLoadListener(this);
        common_listview.setCanLoadMore(true);
        common_listview.setCanRefresh(false);
        common_listview.setAutoLoadMore(true);
        common_listview.setEmptyView(noDataLayout);

        if (noDataTips != null) {
            noDataTips.setText("没有数据哦~");
        }
        List<AdapterGroupModel<LiveMemberOfDaShangBean>> adapterModel = new ArrayList<>();
        SelectDashangMemberModel selectDashangMemberModel = new SelectDashangMemberModel();
        selectDashangMemberModel.setCallbackItem(this);
        adapterModel.add(selectDashangMemberModel);

        mAdapter = new BaseGroupPaginAdapter<LiveMemberOfDaShangBean>(this, data, adapterModel) {
            @Override
            public String getTypeByPosition(List<LiveMemberOfDaShangBean> data, int position) {
                // A constant type key sends every row to the single SelectDashangMemberModel.
                return "22222";
            }
        };
        common_listview.setAdapter(mAdapter);
    }


    /**
     * Called by CommonListView as the user reaches the end of the list. When the last reply
     * reported no further page, it only ends the loading state and tells the user.
     */
    @Override
    public void onLoadMore() {
        //加载更多
        if (isNextFlag) {
            getData(String.valueOf(page));
        } else {
            common_listview.onLoadMoreComplete();
            Toast.makeText(SearchMemberActivity.this, getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After the base handling, a non-null list triggers a manual pull-to-refresh.
     */
    @Override
    protected void noData() {
        super.noData();
        if (common_listview != null) {
            common_listview.pull2RefreshManually();
        }
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        if (common_listview != null) {
            common_listview.pull2RefreshManually();
        }
    }

    @Override
    public void onCallbackItem(final LiveMemberOfDaShangBean item) {
        if (item != null) {
            // A new dialog is created for each tap so that it holds the tapped item.
            liveDialog = null;
            if (liveDialog == null) {
                liveDialog = new LiveDialog(this, R.style.dialog_tips);
                liveDialog.builder().setType(LiveDialog.Type.SELECTED).setContent(item).setOnClickListener(new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
                        switch (which) {
                            case -1:
                                item.setSelected(true);
                                // The dialog's current content is stored on the item before
                                // addItem receives it.
                                item.setFencheng(liveDialog.getContent());
                                addItem(item);

                                // Announces the completed pick to any receiver registered for this
                                // action, then the dialog and screen close.
                                Intent finishedintent = new Intent("DASHANG_FINISHED_EVENT");
                                sendBroadcast(finishedintent);

                                liveDialog.dismiss();
                                finish();
                                break;
                            case -2:
                                liveDialog.dismiss();
                                break;
                        }
                    }
                }).create();

            }
            liveDialog.show();
        }
    }



    /**
     * 将带点缓存中的数据与最新获取的数据保持同步
     */
    protected final void synchronizeDataSet(List<LiveMemberOfDaShangBean> cachedDataSet, List<LiveMemberOfDaShangBean> remoteDataSet) {

        // For each cached item, the selected flag is copied onto every remote item with an equal
        // user code; nothing happens when either list is empty. For example, cached [A selected]
        // and remote [A, B] leave remote A selected and B unchanged. If several cached items share
        // a code, the last one wins.
        if (StringUtils.isNotEmpty(cachedDataSet) &&
                StringUtils.isNotEmpty(remoteDataSet)) {

            for (LiveMemberOfDaShangBean cachedNext : cachedDataSet) {
                for (LiveMemberOfDaShangBean remoteNext : remoteDataSet) {
                    if (cachedNext.getUserCode().equals(remoteNext.getUserCode())) {
                        remoteNext.setSelected(cachedNext.isSelected());
                    }
                }
            }
        }
    }


}
