/*
 * Shows the listened questions in a paged, pull-to-refresh list with a count header. onCreate
 * binds views, wires the list callbacks and requests page 1. getData fetches one page through
 * Manager; its callback rebuilds the adapter for page 1 or appends later pages, then stores
 * nextFlag and advances the pagination field. onRefresh goes back to page 1, and onLoadMore
 * fetches only while nextFlag is true.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.askanswer.AskAnswerHomePageActivity;
import com.elrivel.sportstalent.app.base.BaseShareActivity;
import com.elrivel.sportstalent.app.bean.CenterMyAnswerResult;
import com.elrivel.sportstalent.app.bean.QuestionInfosBean;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.CenterListenListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;
import com.elrivel.sportstalent.widget.TitleBar;
import com.elrivel.sportstalent.widget.listView.CommonListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我听
 */

public class MyListenActivity extends BaseShareActivity implements CommonListView.OnRefreshListener, CommonListView.OnLoadMoreListener {
	@BindView(R.id.titleBar)
	TitleBar titleBar;

	private Unbinder unbinder;
	@BindView(R.id.listView)
    CommonListView listView;
	private TextView textView;
	protected BaseGroupPaginAdapter<QuestionInfosBean> mAdapter;

	/**
	 * Holds page 1 only: it is cleared and refilled on each first-page load and given to a new
	 * adapter, while later pages go to the adapter through addData.
	 */
	protected List<QuestionInfosBean> dataSet = new ArrayList<>();//真是存储的数据

	private String type;
	private String userCode;
	/**
	 * Page size sent with every request.
	 */
	private int pageNum = 10;
	/**
	 * Next page to request: it starts at 1, onRefresh resets it to 1, and it goes up only after a
	 * successful response whose nextFlag is true, e.g. from 1 to 2 after the first page.
	 */
	private int pagination = 1;
	/**
	 * Copied from the last successful response; it is false until then, so onLoadMore before any
	 * success only ends loading and shows the no-more toast.
	 */
	private boolean nextFlag; // 分页的标识

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.elrivel.sportstalent.app.R.layout.common_layout_listview);
        unbinder = ButterKnife.bind(this);
		titleBar.with(this).setTitle("我听");

		initializedStubView();
	
		listView.setOnRefreshListener(this);
		listView.setOnLoadListener(this);
		listView.setCanLoadMore(true);
		listView.setCanRefresh(true);
		listView.setAutoLoadMore(true);
		listView.setEmptyView(noDataLayout);
		if (null != noDataTips) {
			noDataTips.setText(getString(R.string.person_no_data_tips_of_my_listen));
			noData();
		}
			getData(pagination);
		//顶部头
		View headerViewContentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.item_my_list_top, null);
		textView = (TextView) headerViewContentView.findViewById(R.id.tv_num);
		listView.addHeaderView(headerViewContentView);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	protected void noData() {
		super.noData();
		// Adds a button to the empty state that opens the ask-answer home page.
		no_data_to_publish.setVisibility(View.VISIBLE);
		no_data_to_publish.setText("去听一个");
		no_data_to_publish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MyListenActivity.this, AskAnswerHomePageActivity.class));
			}
		});
	}

	@Override
	protected void noNetwork() {
		super.noNetwork();
		if (null != listView) {
			listView.pull2RefreshManually();
		}
	}

	@Override
	public void onLoadMore() {
		// When the last response reported more pages, the stored next page is fetched; otherwise
		// loading stops and the user is told this is the last page.
		if (nextFlag) {
			getData(pagination);
		} else {
			//已经是最后一页！
			listView.onLoadMoreComplete();
			Toast.makeText(MyListenActivity.this, getResources().getString(R.string.listview_no_data), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onRefresh() {
		pagination = 1;
		getData(pagination);
	}

	/**
	 * The parameter hides the field: it picks reset versus append in the callback, while the field
	 * is what gets incremented.
	 */
	private void getData(final int pagination) {
		// When offline, both loading indicators are stopped so the list does not keep spinning,
		// and the no-network layout is shown.
		if (!hasNetwork()) {
			if (null != listView) {
				listView.onRefreshComplete();
				listView.onLoadMoreComplete();
			}
			noNetworkLayout.setVisibility(View.VISIBLE);
		} else {
			noNetworkLayout.setVisibility(View.GONE);

				Manager.getInstance().getMyListenInfo(pageNum, pagination, new SimpleCallback() {
					@Override
					public void onSuccess(String result) {
						// unbind in onDestroy sets listView to null, so a response that arrives
						// after destruction is dropped here.
						if (listView == null) {
							return;
						}
						listView.onRefreshComplete();
						listView.onLoadMoreComplete();
						CenterMyAnswerResult centerMyAnswerResult = JsonParseUtils.json2Obj(result, CenterMyAnswerResult.class);
						if (centerMyAnswerResult != null) {

							if (centerMyAnswerResult.getStatus() == 1) {
								List<QuestionInfosBean> questionInfos = centerMyAnswerResult.getQuestionInfos();
								if (pagination != 1) {
									mAdapter.addData(questionInfos);
								} else { //重置数据
									dataSet.clear();
									dataSet.addAll(questionInfos);
									// Page 1 builds a new adapter, and the header shows the total
									// (e.g. a total of 5 gives 听问5个); the header is hidden when
									// the page is empty.
									bindList2Adapte(dataSet);
									if (questionInfos.size() > 0) {
										textView.setVisibility(View.VISIBLE);
										textView.setText("听问" + centerMyAnswerResult.getTotal() + "个");
									} else {
										textView.setVisibility(View.GONE);
									}
								}
								// E.g. after page 2 with nextFlag true the field becomes 3; when
								// it is false the field stays and load-more stops fetching.
								nextFlag = centerMyAnswerResult.isNextFlag();
								if (nextFlag) {
									MyListenActivity.this.pagination++;
								}
							} else {
								// Any status other than 1 shows the server's error text if it is
								// non-empty.
								String error = centerMyAnswerResult.getError();
								if (StringUtils.isNotEmpty(error)) {
									Toast.makeText(MyListenActivity.this, error, Toast.LENGTH_SHORT).show();
								}
							}
						}
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						if (listView == null) {
							return;
						}
						textView.setVisibility(View.GONE);
						listView.onRefreshComplete();
						listView.onLoadMoreComplete();
						Toast.makeText(MyListenActivity.this, getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
					}
				});
		}
	}

	/**
	 * Wraps the data in an adapter with one CenterListenListModel; every position reports the same
	 * constant type key.
	 */
	private void bindList2Adapte(List<QuestionInfosBean> data) {
		List<AdapterGroupModel<QuestionInfosBean>> adapterModel = new ArrayList<>();
		adapterModel.add(new CenterListenListModel());
		mAdapter = new BaseGroupPaginAdapter<QuestionInfosBean>(this, data, adapterModel) {
			@Override
			public String getTypeByPosition(List<QuestionInfosBean> data, int position) {
				return "222222";
			}
		};
		listView.setAdapter(mAdapter);
	}
}
