/*
 * Shows the user's sign-ups as a paged, pull-to-refresh list. onCreate wires up the list and
 * triggers a manual pull. onRefresh resets pagination to 1 and fetches that page; onLoadMore
 * fetches the next page only while the server reports that one exists. A first-page response
 * replaces the adapter and a later page is appended to it; pagination then advances if another
 * page follows. The no-network and no-data hooks both re-run the same refresh.
 */
package com.elrivel.sportstalent.app.signup;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.MySignInfo;
import com.elrivel.sportstalent.app.bean.MySignListResult;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MySignInfoModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

public class MySignUpActivity extends BaseActivity implements CommonListView.OnRefreshListener,
    CommonListView.OnLoadMoreListener {
  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.listView)
  CommonListView listView;
  /** index from 1 */
  private int pagination = 1;
  private BaseGroupPaginAdapter<MySignInfo> adapter;
  /**
   * The server's last answer on whether more pages follow; it gates onLoadMore. It stays false
   * until the first successful response.
   */
  boolean isNextPageFlag;
  private Unbinder unbinder;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_sign_up);
    unbinder = ButterKnife.bind(this);
    titleBar.with(this).setTitle("我的报名");
    initializedStubView();
    listView.setOnRefreshListener(MySignUpActivity.this);
    listView.setOnLoadListener(MySignUpActivity.this);
    listView.setCanLoadMore(true);
    listView.setCanRefresh(true);
    listView.setAutoLoadMore(true);
    // setOverScrollMode exists only from API 9, so the check skips it on older releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
    // Triggers the list's manual pull-to-refresh for the initial load.
    refresh();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Unbinding sets listView to null, which is why the request callbacks check it before use.
    unbinder.unbind();
  }

  private void obtainData(final int page) {
    // With no network, both list indicators are stopped and the no-network layout is shown. No
    // request is sent and pagination is unchanged.
    if (!hasNetwork()) {
      if (null != listView) {
        listView.onRefreshComplete();
        listView.onLoadMoreComplete();
      }
      noNetworkLayout.setVisibility(View.VISIBLE);
    } else {
      noNetworkLayout.setVisibility(View.GONE);
      Manager.getInstance().getSignUpList(page, new SimpleCallback() {

        @Override public void onSuccess(String result) {
          if (null == listView) {
            return;
          }
          listView.onRefreshComplete();
          listView.onLoadMoreComplete();
          MySignListResult mySignListResult =
              JsonParseUtils.json2Obj(result, MySignListResult.class);
          if (null != mySignListResult) {
            if (1 == mySignListResult.getStatus()) {
              // This reads the field, not the page argument: page 1 rebuilds the adapter and any
              // later page appends. Example: page 1 succeeds with more pages, so pagination
              // becomes 2, and the next onLoadMore requests page 2 and appends it.
              if (pagination != 1) {
                adapter.addData(mySignListResult.getMySignInfos());
              } else {
                bindList2Adapte(mySignListResult.getMySignInfos());
              }
              isNextPageFlag = mySignListResult.isNextPageFlag();
              // pagination advances only when another page exists, so it always names the page to
              // fetch next.
              if (isNextPageFlag) {
                pagination++;
              }
            } else {
              // A status other than 1 shows the server's error text, if any, and leaves the
              // current rows as they are.
              String error = mySignListResult.getError();
              if (StringUtils.isNotEmpty(error)) {
                Toast.makeText(MySignUpActivity.this, error, Toast.LENGTH_SHORT).show();
              }
            }
          }
        }

        @Override public void onError(Throwable ex, boolean isOnCallback) {
          if (null == listView) {
            return;
          }
          listView.onRefreshComplete();
          listView.onLoadMoreComplete();
          // A failure stops both indicators and shows a generic connection message. pagination is
          // not changed, so a retry requests the same page.
          Toast.makeText(MySignUpActivity.this,
              MySignUpActivity.this.getString(R.string.common_connected_error), Toast.LENGTH_SHORT)
              .show();
        }
      });
    }
  }

  /**
   * Both BaseActivity hooks restart loading through refresh, which leads back to page 1.
   */
  @Override protected void noNetwork() {
    super.noNetwork();
    refresh();
  }

  @Override protected void noData() {
    super.noData();
    refresh();
  }

  protected void refresh() {
    if (listView != null) listView.pull2RefreshManually();
  }

  @Override public void onRefresh() {
    // Resetting to 1 here also makes the next successful response rebuild the adapter instead of
    // appending.
    pagination = 1;
    obtainData(pagination);
  }

  @Override public void onLoadMore() {
    if (isNextPageFlag) {
      obtainData(pagination);
    } else {
      // No further page: stop the loading indicator and tell the user there is no more data.
      listView.onLoadMoreComplete();
      Toast.makeText(this, getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * 更新列表
   *
   * @param data
   */
  protected void bindList2Adapte(List<MySignInfo> data) {
    // A new adapter is created on each first-page load, replacing the old one. It has a single
    // group model, and every position reports the same fixed type key.
    listView.setEmptyView(noDataLayout);
    if (null != noDataTips) {
      noDataTips.setText(getString(R.string.common_no_data_tips));
    }
    List<AdapterGroupModel<MySignInfo>> adapterModel = new ArrayList<>();
    MySignInfoModel mySignInfosModel = new MySignInfoModel();
    adapterModel.add(mySignInfosModel);
    adapter = new BaseGroupPaginAdapter<MySignInfo>(MySignUpActivity.this, data,
        adapterModel) {
      @Override public String getTypeByPosition(List<MySignInfo> data, int position) {
        return "123456";
      }
    };
    listView.setAdapter(adapter);
  }
}
