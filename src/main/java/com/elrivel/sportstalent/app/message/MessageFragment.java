/*
 * Shows the user's recent-message summary as a one-row list inside a fragment. The view is
 * inflated once in onCreate and returned by onCreateView. getData runs on every onResume and on
 * refresh and load-more. Offline, getData binds a placeholder row; otherwise it asks Manager for
 * the summary. Status 1 replaces the row and passes the bean to HomeActivity, 801 sends the user
 * to login, and any other status shows the server error.
 */
package com.elrivel.sportstalent.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.MessageRecentBean;
import com.elrivel.sportstalent.app.bean.MsgNumInfoBean;
import com.elrivel.sportstalent.app.homepage.HomeActivity;
import com.elrivel.sportstalent.app.login.LoginActivity;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MessageModel;
import com.elrivel.sportstalent.app.utils.AppUtils;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseCommonFragment implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {
    private CommonListView listView;
    private TitleBar titleBar;
    private BaseGroupPaginAdapter<MessageRecentBean> mAdapter;

    private int page = 1;
    /**
     * Holds at most one bean, the latest summary or the offline placeholder, because it is cleared
     * before each add.
     */
    private ArrayList<MessageRecentBean> data = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView, so the same view and list are reused each
        // time the fragment's view is recreated.
        decorateView = View.inflate(getActivity(), R.layout.fragment_message, null);
        titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);
        titleBar.with(getActivity()).setTitle(getString(R.string.message_title));
        listView = (CommonListView) decorateView.findViewById(R.id.listView);
        listView.setOnRefreshListener(this);
        listView.setOnLoadListener(this);
        listView.setCanLoadMore(true);
        listView.setCanRefresh(true);
        listView.setAutoLoadMore(true);
        initializedStubView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return decorateView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the summary is fetched again whenever the fragment comes
        // back into view.
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * A new adapter is created for every bind, even though data is the same list object each time.
     */
    private void bindList2Adapte(List<MessageRecentBean> data) {
        List<AdapterGroupModel<MessageRecentBean>> adapterModel = new ArrayList<>();
        adapterModel.add(new MessageModel());
        mAdapter = new BaseGroupPaginAdapter<MessageRecentBean>(getActivity(), data, adapterModel) {
            @Override
            public String getTypeByPosition(List<MessageRecentBean> data, int position) {
                return "777777";
            }
        };
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMore() {
        // There is no paging: load-more refetches the whole summary. The spinner is closed right
        // after the request starts rather than when the reply arrives.
        getData();
        listView.onLoadMoreComplete();
    }

    @Override
    public void onRefresh() {
        getData();
        // As with onLoadMore, the indicator stops right after the request starts; the callback
        // stops it again when the reply comes.
        if(listView != null){
            listView.onRefreshComplete();
        }
    }

    // 获取消息列表信息
    private void getData() {
        if (!hasNetwork()) {
            // Offline, a bean with an empty message-count list is bound so the list still shows
            // its one row, and a hosting BaseActivity is told through onUnavailable.
            if(listView != null){
                listView.onRefreshComplete();
                listView.onLoadMoreComplete();
                data.clear();
                MessageRecentBean messageRecentBean = new MessageRecentBean();
                ArrayList<MsgNumInfoBean> msgNumInfos = new ArrayList<>();
                messageRecentBean.setMsgNumInfos(msgNumInfos);
                data.add(messageRecentBean);
                bindList2Adapte(data);
                if(getActivity() != null && getActivity() instanceof BaseActivity){
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.onUnavailable();
                }
            }
            // The no-network layout is kept hidden; only its tip text is set.
            noNetworkLayout.setVisibility(View.GONE);
            noNetworkTips.setText(getString(R.string.common_no_network_tips));
            return;
        } else {
            AppUtils.getWindowWidth(getActivity());
            noNetworkLayout.setVisibility(View.GONE);
        }

        Manager.getInstance().getRecentMessage(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                // The indicators stop before the isAdded check, so they close even after detach;
                // everything after needs an attached activity.
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                if (!isAdded()) {
                    return;
                }
                MessageRecentBean messageRecentBean = JsonParseUtils.json2Obj(result, MessageRecentBean.class);
                if (messageRecentBean != null) {
                    if (messageRecentBean.getStatus() == 1) {
                        // The host gets the fresh summary only when it is a HomeActivity.
                        if (getActivity() instanceof HomeActivity) {
                            ((HomeActivity) getActivity()).inspectionUnreadMessage(messageRecentBean);
                        }
                        data.clear();
                        data.add(messageRecentBean);
                        bindList2Adapte(data);
                    }else if(messageRecentBean.getStatus()==801){
                        String error = messageRecentBean.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        }
                        Intent intent=new Intent(getActivity(),LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    } else {
                        String error = messageRecentBean.getError();
                        if (StringUtils.isNotEmpty(error)) {
                            Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                listView.onLoadMoreComplete();
                listView.onRefreshComplete();
                // The toast needs an attached activity, so it is skipped after detach.
                if(isAdded()){
                    Toast.makeText(getActivity(), getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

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
}
