/*
 * Shows a paged, pull-to-refresh list of praise messages loaded by POST from the praise list
 * service. onCreate wires the list's listeners and its single row model, then requests page 1.
 * getData checks the network first: it either shows the no-network layout or sends a JSON body
 * with the user token and the page number. A page-1 response rebuilds the adapter, and later pages
 * append to it. page and isNextFlag advance only when the server reports another page, and
 * requestSeq lets only the newest request's callback touch the list.
 */
package com.elrivel.sportstalent.app.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.MessageAttentionRequest;
import com.elrivel.sportstalent.app.bean.MessagePraiseList;
import com.elrivel.sportstalent.app.bean.MessagePraiseResults;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MessagePraiseModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MessageThumbupActivity extends BaseActivity implements
		CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

	/**
	 * Page number for the next request. onRefresh resets it to 1, and it is incremented after an
	 * accepted success that reports a next page, e.g. from 1 to 2 when the first page's nextflag
	 * is true.
	 */
	private int page = 1;

	private LinearLayout linear_back;
	private CommonListView listView;
	private BaseGroupPaginAdapter<MessagePraiseList> mAdapter;
	/**
	 * Set from the last accepted success; onLoadMore requests more only while it is true.
	 */
	boolean isNextFlag;
	/**
	 * Built once in onCreate and shared by every adapter that bindList2Adapte creates.
	 */
	private List<AdapterGroupModel<MessagePraiseList>> adapterModel;
	// Incremented for every request sent; only the latest request's response is applied.
	private int requestSeq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_message_thumb);
		listView = (CommonListView) findViewById(R.id.listview_homelist);
		// Listeners are attached before any data arrives, so refresh and load-more stay available
		// even if the first request fails.
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		adapterModel = new ArrayList<AdapterGroupModel<MessagePraiseList>>();
		adapterModel.add(new MessagePraiseModel());

		linear_back = (LinearLayout) findViewById(R.id.linear_back);
		linear_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Called before the first getData, which uses noNetworkLayout.
		initializedStubView();
		getData(String.valueOf(page));

	}

	// 拉取数据
	private void getData(String num) {
		// With no network, no request is sent. Both indicators are closed here, the no-network
		// layout is shown, and page and isNextFlag stay as they were.
		if (!hasNetwork()) {
			if(listView != null) {
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
			}
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);
			MessageAttentionRequest messageAttentionRequest = new MessageAttentionRequest();
			KeyInfo mKeyInfo = new KeyInfo();
			mKeyInfo.setKey("tesetkey");
			mKeyInfo.setToken(Manager.getInstance().getUserToken());
			messageAttentionRequest.setZoo(mKeyInfo);
			messageAttentionRequest.setPagination(num);
			Gson gson = new Gson();
			String gstring = gson.toJson(messageAttentionRequest);
			LogUtil.i(TAG, "gstring=" + gstring);
			RequestParams params = new RequestParams(
					ServiceConfig.MESSAGE_PRAISE_LIST_SERVICE);
			params.addHeader("content-type", "application/json");
			params.addBodyParameter("input", gstring, "application/json");
			// Stamp for this request; a callback whose stamp differs from requestSeq belongs to an
			// older request and is ignored.
			final int seq = ++requestSeq;
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onSuccess(String result) {
					// The log comes before the staleness check, so responses from superseded
					// requests are still logged.
					LogUtil.i(TAG, "result=" + result);
					if (seq != requestSeq) {
						return;
					}
					if (null != result) {
						MessagePraiseResults mMessagePraiseResults = JsonParseUtils
								.json2Obj(result, MessagePraiseResults.class);
						if (mMessagePraiseResults != null
								&& mMessagePraiseResults.getStatus().equals("1")) {
							// page is 1 only for the first load or after onRefresh, so the adapter
							// is rebuilt; other pages append to the adapter built earlier.
							if (page != 1) { // 非第一页，追加数据
								mAdapter.addData(mMessagePraiseResults
										.getMsgPraiseInfos());
							} else {
								bindList2Adapte(mMessagePraiseResults
										.getMsgPraiseInfos());
							}
							isNextFlag = mMessagePraiseResults.isNextflag();// 设置是否有下一页

							if (isNextFlag) {
								page++;// 下一页
							}
						} else {
							Toast.makeText(MessageThumbupActivity.this,
                                    "获取数据失败!", Toast.LENGTH_SHORT).show();
						}
					}
					// Runs after every accepted success, including a null result or a non-"1"
					// status, so the indicators never stay open after a reply.
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					if (seq != requestSeq) {
						return;
					}
					listView.onRefreshComplete();
					listView.onLoadMoreComplete();
					Toast.makeText(MessageThumbupActivity.this, "获取数据失败!",
							Toast.LENGTH_SHORT).show();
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

	private void bindList2Adapte(final List<MessagePraiseList> data) {
		// The empty view is set on each page-1 bind, so an empty first page shows noDataLayout
		// with the common no-data tip.
		listView.setEmptyView(noDataLayout);
		if (noDataTips != null)
			noDataTips.setText(getString(R.string.common_no_data_tips));
		mAdapter = new BaseGroupPaginAdapter<MessagePraiseList>(this, data,
				adapterModel) {
			// 重写这个方法区分样式
			@Override
			public String getTypeByPosition(List<MessagePraiseList> homedata,
					int position) {
				// The same type key is returned for every position, so the list has one row type.
				return "7777";
			}
		};
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onLoadMore() {
		// Without a next page nothing is requested, so the load-more indicator is closed here
		// because no callback will close it.
		if (isNextFlag) {
			getData(String.valueOf(page));
		} else {
			listView.onLoadMoreComplete();
			Toast.makeText(this, getString(R.string.listview_no_data),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 makes the next accepted response rebuild the adapter rather than append.
		page = 1;
		getData(String.valueOf(page));
	}

	@Override
	protected void noData() {
		// After the base handling, starts the list's manual pull-to-refresh; the null check covers
		// the time before onCreate has found listView.
		super.noData();
		if(listView != null) {
			listView.pull2RefreshManually();
		}
	}

	@Override
	protected void noNetwork() {
		// Same as noData: after the base handling, a manual pull-to-refresh restarts loading once
		// the list exists.
		super.noNetwork();
		if(listView != null) {
			listView.pull2RefreshManually();
		}
	}
}
