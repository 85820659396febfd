/*
 * Shows the personal tab as a list with a single row drawn by one CenterUserInfoModel. The view is
 * inflated once in onCreate and reused, and onCreateView detaches it from any old parent before
 * returning it. On each resume, and each time the fragment is shown again, load either binds an
 * empty user info when logged out or fetches all user info, caches it in Manager and binds it.
 * bind builds a fresh adapter every time, while showMessageBadge sets a flag on the shared model
 * so the flag survives rebinds.
 */
package com.elrivel.sportstalent.app.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.CenterAllUserInfoResult;
import com.elrivel.sportstalent.app.bean.CenterUserInfo;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterUserInfoModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心页签: 一行 CenterUserInfoModel, 登录后显示 ALL_USER_INFO_SERVICE 的用户信息, 未登录显示空信息
 */
public class PersonCenterFragment extends BaseCommonFragment {

    private CommonListView listView;
    private BaseGroupPaginAdapter<CenterAllUserInfoResult> adapter;
    private final CenterUserInfoModel centerUserInfoModel = new CenterUserInfoModel();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here rather than in onCreateView so the same view outlives view recreation;
        // with a null root, layout params come from the container it is later added to.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.common_fragment, null);
        initializedStubView();
        TitleBar titleBar = (TitleBar) decorateView.findViewById(R.id.titleBar);
        titleBar.with(getActivity()).setTitle("我的").hideBack();
        listView = (CommonListView) decorateView.findViewById(R.id.listView);
        // Paging and pull-to-refresh are off because the list only ever holds one item.
        listView.setCanLoadMore(false);
        listView.setCanRefresh(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reused view may still be attached to the previous container, and adding a view that
        // already has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) {
            parent.removeView(decorateView);
        }
        return decorateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a login or logout made elsewhere shows on return.
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by hide and show does not call onResume, so loading also happens when the
        // fragment becomes visible again.
        if (!hidden) {
            load();
        }
    }

    void showMessageBadge(boolean show) {
        // Kept on the model, which every rebuilt adapter reuses, so the flag still holds when bind
        // runs later.
        centerUserInfoModel.setIs_show(show);
        // adapter is null until the first bind; a badge set before then appears when that bind
        // draws the row.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void load() {
        if (!Manager.getInstance().isLogin()) {
            // Logged out: an empty CenterUserInfo keeps the row drawable without any request.
            CenterAllUserInfoResult empty = new CenterAllUserInfoResult();
            empty.setUserInfo(new CenterUserInfo());
            bind(empty);
            return;
        }
        Manager.getInstance().getAllUserInfo(new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                CenterAllUserInfoResult info = JsonParseUtils.json2Obj(result, CenterAllUserInfoResult.class);
                // isAdded guards against the callback arriving after the fragment has left its
                // activity; results that fail to parse or lack user info are dropped without
                // notice.
                if (info != null && info.getUserInfo() != null && isAdded()) {
                    // Updates Manager's cached user and answer user before the row is drawn from
                    // the same result.
                    Manager.getInstance().setUserInfo(info.getUserInfo());
                    Manager.getInstance().setAnswerUserInfo(info.getAnswerUserInfo());
                    bind(info);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same guard, since getActivity and getString need the fragment to be attached.
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void bind(CenterAllUserInfoResult info) {
        List<CenterAllUserInfoResult> data = new ArrayList<>();
        data.add(info);
        List<AdapterGroupModel<CenterAllUserInfoResult>> models = new ArrayList<>();
        models.add(centerUserInfoModel);
        // Every position maps to the one model's id, so each row is drawn by centerUserInfoModel.
        adapter = new BaseGroupPaginAdapter<CenterAllUserInfoResult>(getActivity(), data, models) {
            @Override
            public String getTypeByPosition(List<CenterAllUserInfoResult> data, int position) {
                return centerUserInfoModel.getGroupModelID();
            }
        };
        listView.setAdapter(adapter);
    }
}
