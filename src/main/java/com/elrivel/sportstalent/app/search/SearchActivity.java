/*
 * Provides the search entry screen: a query box, a tag cloud of past searches kept as JSON in this
 * activity's private preferences, and a tag cloud of recommended keywords fetched from the server
 * through Manager. onCreate binds the views, loads the saved history into recentDataSet, then
 * requests recommendations. Submitting a query moves it to the front of the history, saves the
 * history and opens SearchResultActivity. Tapping any tag opens the same screen, and the type
 * extra records whether the tag came from the history or from the recommendations.
 */
package com.elrivel.sportstalent.app.search;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.CommonAdapter;
import com.elrivel.sportstalent.adapter.homeadapter.ViewHolder;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.ApiKeyWordRecommResult;
import com.elrivel.sportstalent.app.bean.SeKeyWordRecomm;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.tagcloud.TagCloudLayout;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.SimpleCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy, which clears the bound
     * view fields and click listeners.
     */
    private Unbinder unbinder;

    //region 界面控件
    @BindView(R.id.search)
    EditText search;

    @BindView(R.id.search_cancel)
    TextView searchCancel;

    @BindView(R.id.search_recent_clear)
    TextView searchRecentClear;

    @BindView(R.id.search_recent_container)
    TagCloudLayout searchRecentContainer;

    @BindView(R.id.search_of_recent_container)
    LinearLayout searchOfRecentContainer;

    @BindView(R.id.search_mass_container)
    TagCloudLayout searchMassContainer;

    /**
     * Wraps recentDataSet itself, so edits to that list appear once notifyDataSetChanged is called
     * on this adapter.
     */
    protected SearchAdapter recentSearchAdapter;

    /**
     * Final so the adapter keeps pointing at the same list; it is cleared and refilled, never
     * replaced. Index 0 holds the most recent search.
     */
    protected final List<SeKeyWordRecomm> recentDataSet = new ArrayList<>();

    /**
     * Null until the first successful recommendation response, and replaced by a new adapter on
     * each later one.
     */
    protected SearchAdapter recommendSearchAdapter;

    /**
     * KEY_ITEM matches the extra name SearchResultActivity reads, and KEY_RECENT serves both as a
     * type value and as the preference key for the saved history.
     */
    private static final String KEY_TYPE = "type";
    private static final String KEY_ITEM = "item";
    private static final String KEY_RECENT = "recent";
    private static final String KEY_HOT = "hot";
    //endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must happen before any view field is used below.
        unbinder = ButterKnife.bind(this);
        initializedStubView();
        // Assigned before obtainRecentData runs, since that method and search both read it.
        // getPreferences uses a file private to this activity class.
        sharedPreferences = getPreferences(Context.MODE_PRIVATE);
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean ret = false;
                // Only the keyboard's search action with non-empty text starts a search; returning
                // false otherwise leaves other actions to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && StringUtils.isNotEmpty(v.getText().toString())) {
                    search(v.getText());
                    ret = true;
                }
                return ret;
            }
        });
        // The history comes from local storage at once; the recommendation request follows and
        // fills the second cloud when its callback arrives.
        obtainRecentData();
        obtainData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the view fields; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void noNetwork() {
        super.noNetwork();
        // Both the no-network and the no-data cases retry the recommendation request through
        // refresh.
        refresh();
    }

    @Override
    protected void noData() {
        super.noData();
        refresh();
    }

    /**
     * Only recommendations are reloaded; the saved history is not reread.
     */
    protected void refresh() {
        obtainData();
    }

    /**
     * 搜索
     */
    protected void search(CharSequence text) {
        // Example: with history [b, a, c], the query a removes the old a and inserts the new one
        // at the front, giving [a, b, c], so no title is listed twice.
        SeKeyWordRecomm item = new SeKeyWordRecomm();
        item.setTitle(text.toString());
        Iterator<SeKeyWordRecomm> iterator = recentDataSet.iterator();
        while (iterator.hasNext()) {
            SeKeyWordRecomm tempNode = iterator.next();
            // Null entries are skipped, and titles are compared exactly, so entries that differ in
            // case or spacing stay separate.
            if (tempNode != null && tempNode.getTitle().equals(text.toString())) {
                iterator.remove();
            }
        }
        recentDataSet.add(0, item);
        recentSearchAdapter.notifyDataSetChanged();
        searchOfRecentContainer.setVisibility(View.VISIBLE);
        // The whole list is rewritten as one JSON string under the recent key, and commit writes
        // it synchronously before the result screen opens.
        String val = JsonParseUtils.obj2Json(recentDataSet);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_RECENT, val);
        editor.commit();
        Intent intent = new Intent(this, SearchResultActivity.class);
        // SINGLE_TOP reuses a SearchResultActivity already at the top of the task instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_TYPE, KEY_RECENT);
        intent.putExtra(KEY_ITEM, item);
        startActivity(intent);
    }

    private SharedPreferences sharedPreferences;

    @OnClick({R.id.search_cancel, R.id.search_recent_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_recent_clear:
                // editor.clear removes every entry in this activity's preference file; the only
                // key this class writes there is the history.
                recentDataSet.clear();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
                searchOfRecentContainer.setVisibility(View.GONE);
                break;
            case R.id.search_cancel:
                finish();
                break;
        }
    }

    /**
     * 获取最近的搜索记录
     */
    private void obtainRecentData() {
        // Null when nothing has been saved yet; the history cloud is hidden unless the parsed list
        // passes StringUtils.isNotEmpty.
        String val = sharedPreferences.getString(KEY_RECENT, null);
        List<SeKeyWordRecomm> l = JsonParseUtils.parseJsonToList(val, SeKeyWordRecomm.class);
        if (StringUtils.isNotEmpty(l)) {
            searchOfRecentContainer.setVisibility(View.VISIBLE);
            recentDataSet.clear();
            recentDataSet.addAll(l);
        } else {
            searchOfRecentContainer.setVisibility(View.GONE);
        }
        // The adapter is built even when the history is empty, so search can later add to the list
        // and notify it.
        recentSearchAdapter = new SearchAdapter(SearchActivity.this, recentDataSet);
        searchRecentContainer.setAdapter(recentSearchAdapter);
        searchRecentContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {

            @Override
            public void itemClick(int position) {
                // Tapping a history tag opens the results directly, without moving that tag to the
                // front or saving the history.
                SeKeyWordRecomm item = recentSearchAdapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(KEY_TYPE, KEY_RECENT);
                intent.putExtra(KEY_ITEM, item);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取关键字推荐
     */
    private void obtainData() {
        // Without a network the placeholder layout is shown and no request is made; refresh
        // retries later.
        if (!hasNetwork()) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        SimpleCallback callback = new SimpleCallback() {
            @Override
            public void onSuccess(String result) {
                ApiKeyWordRecommResult mySignListResult = JsonParseUtils.json2Obj(result, ApiKeyWordRecommResult.class);
                // Status 1 means success here; any other status shows the server's error text if
                // it has one, and a null parse result changes nothing.
                if (mySignListResult != null) {
                    if (1 == mySignListResult.getStatus()) {
                        List<SeKeyWordRecomm> list = mySignListResult.getLabels();
                        bindList2Adapter(list);
                        return;
                    } else {
                        String errMsg = mySignListResult.getError();
                        if (StringUtils.isNotEmpty(errMsg)) {
                            Toast.makeText(SearchActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Transport failures show a generic connection error toast, and the recommendation
                // cloud keeps whatever it showed before.
                Toast.makeText(SearchActivity.this, SearchActivity.this.getString(R.string.common_connected_error), Toast.LENGTH_SHORT).show();
            }
        };
        Manager.getInstance().getSearchKeywordRecommend(callback);
    }

    private void bindList2Adapter(List<SeKeyWordRecomm> list) {
        // The listener reads the field, so it always uses the adapter created by the latest
        // response.
        recommendSearchAdapter = new SearchAdapter(SearchActivity.this, list);
        searchMassContainer.setAdapter(recommendSearchAdapter);
        searchMassContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {

            @Override
            public void itemClick(int position) {
                SeKeyWordRecomm item = recommendSearchAdapter.getItem(position);
                Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // KEY_HOT marks the tag as a recommendation, unlike the KEY_RECENT used for
                // history tags and typed queries.
                intent.putExtra(KEY_TYPE, KEY_HOT);
                intent.putExtra(KEY_ITEM, item);
                startActivity(intent);
            }
        });
    }

    /**
     * 搜索数据适配器
     */
    class SearchAdapter extends CommonAdapter<SeKeyWordRecomm> {

        public SearchAdapter(Context context, List<SeKeyWordRecomm> l) {
            super(context, l);
        }

        /**
         * Leaves the data list to CommonAdapter's own constructor.
         */
        public SearchAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            // Reuses the recycled view when one is given; otherwise it inflates the tag layout
            // without a parent.
            if (v == null) {
                v = inflater.inflate(R.layout.tagview, null);
            }
            Button tag_btn = ViewHolder.get(v, R.id.tag_btn);
            SeKeyWordRecomm item = getItem(position);
            tag_btn.setText(item.getTitle());
            return v;
        }
    }
}
