/*
 * Shows a paged, pull-to-refresh list of notices fetched by POST from one of two services, chosen
 * by the launching intent's "is_system" extra. onCreate asks for page 1. getData builds a JSON
 * body holding the user token and the page number, then posts it. Its callback binds a new adapter
 * for page 1 or appends to the existing adapter for later pages. The shared page and isNextFlag
 * fields advance only when the server reports another page, and requestSeq lets only the newest
 * request's callback change the list.
 */
package com.elrivel.sportstalent.app.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.MessageAttentionRequest;
import com.elrivel.sportstalent.app.bean.MessageNoticeList;
import com.elrivel.sportstalent.app.bean.MessageNoticeResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.MessageNoticeModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知页面
 */
public class MessageNoticeActivity extends BaseActivity implements
		CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {

	private static final String TAG = MessageNoticeActivity.class
			.getSimpleName();
	private CommonListView listView;
	/**
	 * Page number sent by the next request. onRefresh resets it to 1, and it is incremented only
	 * after an accepted success whose next flag is true. For example, page 1 loads with nextflag
	 * true, so page becomes 2 and the next load-more sends "2".
	 */
	private int page = 1;
	private BaseGroupPaginAdapter<MessageNoticeList> mAdapter;
	/**
	 * Next-page flag from the last accepted successful response; onLoadMore sends a request only
	 * while it is true.
	 */
	boolean isNextFlag;
	// Incremented for every request sent; only the latest request's response is applied.
	private int requestSeq;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
		setContentView(R.layout.activity_notice_activity);
		titleBar = (TitleBar)findViewById(R.id.titleBar);
		titleBar.with(this).setTitle("通知");
		listView = (CommonListView) findViewById(R.id.listview_homelist);
		listView = (CommonListView) findViewById(R.id.listview_homelist);
		// Refresh and load-more listeners are attached only in bindList2Adapte, so the list has no
		// gesture handling until a page-1 response succeeds.
		getData(String.valueOf(page));

	}

	// 拉取数据
	private void getData(String num) {

        MessageAttentionRequest mMessageAttentionRequest = new MessageAttentionRequest();
		KeyInfo mKeyInfo = new KeyInfo();
		mKeyInfo.setKey("tesetkey");
		mKeyInfo.setToken(Manager.getInstance().getUserToken());
		mMessageAttentionRequest.setPagination(num);
		mMessageAttentionRequest.setZoo(mKeyInfo);
		Gson g = new Gson();
		String gstring = g.toJson(mMessageAttentionRequest);
		LogUtil.i(TAG, "gstring=" + gstring);
		
		RequestParams params = null;
		Intent it = getIntent();
		// A true is_system extra selects the notice list service; false or absent selects the
		// ask/answer list service.
		if (it != null) {
			boolean is_system = it.getBooleanExtra("is_system", false);
			if (is_system) {
				params = new RequestParams(
						ServiceConfig.MESSAGE_NOTICE_LIST_SERVICE);
			} else {
				params = new RequestParams(
						ServiceConfig.MESSAGE_ASK_ANSWER_LIST_SERVICE);
			}
		}
        params.addHeader("content-type", "application/json");
		params.addBodyParameter("input", gstring, "application/json");
		// Each request gets a new stamp. If a slow page-2 response arrives after the user has
		// refreshed, its stamp no longer equals requestSeq, so it can neither append stale rows
		// nor move page.
		final int seq = ++requestSeq;
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(final String result) {
				if (seq != requestSeq) {
					return;
				}
				// Both indicators are closed before parsing because either a refresh or a
				// load-more may have started this request.
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				LogUtil.i(TAG, "result=" + result);
				if (null != result) {
					MessageNoticeResult mMessageNoticeResult = JsonParseUtils
							.json2Obj(result, MessageNoticeResult.class);
					if (mMessageNoticeResult != null
							&& mMessageNoticeResult.getStatus().equals("1")) {
						// page is still 1 only for the first load or after onRefresh, so the list
						// is rebuilt; otherwise rows go to the adapter created by an earlier
						// page-1 response.
						if (page != 1) { // 非第一页，追加数据
							mAdapter.addData(mMessageNoticeResult
									.getMsgNoticeInfos());
						} else {
							bindList2Adapte(mMessageNoticeResult
									.getMsgNoticeInfos());
						}
						isNextFlag = mMessageNoticeResult.isNextflag();// 设置是否有下一页

						if (isNextFlag) {
							page++;// 下一页
						}
					} else {
						Toast.makeText(MessageNoticeActivity.this, "获取数据失败!",
								Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				if (seq != requestSeq) {
					return;
				}
				listView.onLoadMoreComplete();
				listView.onRefreshComplete();
				Toast.makeText(MessageNoticeActivity.this, "获取数据失败!",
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

	/**
	 * Enables refresh, load-more and auto load-more, then wraps data in a new adapter with one
	 * group model. It runs for every page-1 response, so a refresh replaces the previous adapter
	 * and its rows.
	 */
	private void bindList2Adapte(final List<MessageNoticeList> data) {

		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);

		List<AdapterGroupModel<MessageNoticeList>> adapterModel = new ArrayList<AdapterGroupModel<MessageNoticeList>>();
		adapterModel.add(new MessageNoticeModel());

		mAdapter = new BaseGroupPaginAdapter<MessageNoticeList>(this, data,
				adapterModel) {

			@Override
			public String getTypeByPosition(List<MessageNoticeList> data,
					int position) {
				// The same type key is returned for every position, so the list has one row type.
				return "666666";
			}
		};
		listView.setAdapter(mAdapter);
	}

	@Override
	public void onLoadMore() {
		// No request is sent when there is no next page, so the load-more indicator must be closed
		// here because no callback will do it.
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
		// Resetting to 1 makes the response handler rebuild the adapter instead of appending.
		page = 1;
		getData(String.valueOf(page));
	}
}
