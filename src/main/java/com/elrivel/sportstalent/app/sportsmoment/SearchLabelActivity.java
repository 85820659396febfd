/*
 * Lets the user search for a sport label and return the chosen one to the calling screen. Each
 * edit whose text passes stringFilter and has at least two characters posts a search. The reply
 * refills the shared SportLableList, which the adapter shows through a row model that holds the
 * click listener built in init. Tapping a row that has a code returns it at once. Tapping a row
 * without a code posts a create request and returns the label the server sends back. Either way
 * the label goes back under SPORT_TAG with RESULT_OK.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.elrivel.sportstalent.adapter.homeadapter.AdapterGroupModel;
import com.elrivel.sportstalent.adapter.homeadapter.BaseGroupPaginAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.bean.CreatLabelRequest;
import com.elrivel.sportstalent.app.bean.CreatLabelReslut;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.bean.SportLableResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.model.SearchLabelListModel;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.app.utils.StringUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 搜索标签
 */
public class SearchLabelActivity extends BaseActivity {


    /**
     * Extra key for the selected SportLableList that goes back to the caller through setResult
     * before finish.
     */
    public final static String SPORT_TAG = "sport_tag_result";

    //标签的获取
    private ArrayList<SportLableList> SportLableList;
    /**
     * Created lazily by the first successful search and bound to the same SportLableList instance,
     * so later searches only need notifyDataSetChanged.
     */
    private BaseGroupPaginAdapter<SportLableList> mAdapter;
    /**
     * Row model that receives the onclick listener; it is the only model in the adapter.
     */
    private SearchLabelListModel searchmodel;
    /**
     * Shared row click handler, built in init before any search can complete, because
     * bindList2Adapte hands it to the row model.
     */
    private View.OnClickListener onclick;
    private EditText et_search_label;
    private Button btn_cancel_search_label;
    private ListView common_listview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_label);
        // init runs after setContentView because every findViewById in it needs the inflated
        // layout.
        init();
    }

    private void init() {
        et_search_label = (EditText) findViewById(R.id.et_search_label);
        btn_cancel_search_label = (Button) findViewById(R.id.btn_cancel_search_label);
        common_listview = (ListView) findViewById(R.id.common_listview);
        // The list must exist before the first search reply, since searchtData clears and refills
        // this instance rather than replacing it.
        SportLableList = new ArrayList<>();

        //标签输入监听器
        et_search_label.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The typed text is compared with its filtered form, so any removed character
                // blocks the search. For example, "ab!" filters to "ab" and only shows the toast,
                // "a" does nothing, and "跑步" (two characters) starts a search.
                String nicheng = et_search_label.getText().toString();
                String str = stringFilter(nicheng.toString());
                if (!nicheng.equals(str)) {
                    Toast.makeText(SearchLabelActivity.this, "仅支持中英文数字！", Toast.LENGTH_SHORT).show();
                }else
                if (et_search_label.getText().toString().length() >= 2) {
                    searchtData(et_search_label.getText().toString());
                }
            }
        });


        btn_cancel_search_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the keyboard and finishes without a result, so the caller sees a
                // cancelled result.
                hideKeyboard(et_search_label);
                finish();
            }
        });

        onclick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(et_search_label);
                // The row view's tag is read as its Integer position in SportLableList.
                int position = (Integer) v.getTag();
                SportLableList sportlable = SearchLabelActivity.this.SportLableList.get(position);
                // A row with a code is an existing label and is returned directly. A row without a
                // code is the placeholder that searchtData adds for an unmatched name, so tapping
                // it asks the server to create the label.
                if (StringUtils.isNotEmpty(sportlable.getCode())) {
                    sportlable.setIs_check(true);
                    //添加标签 返回操作
                    Intent intent = new Intent();
                    //还回结果
                    intent.putExtra(SPORT_TAG, sportlable);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    getData(sportlable.getName());
                }

            }
        };
    }


    public String stringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }


    /**
     * Posts a create-label request for the name. Status 1 returns the created label and closes the
     * screen. Status 801 shows the server's error text. Any other status, or a reply that does not
     * parse, shows a generic failure toast. A null reply does nothing.
     */
    private void getData(String name) {
        CreatLabelRequest mBaseRequest = new CreatLabelRequest();


        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("YOUR_API_KEY");
        // The request carries the key and the current user's token from Manager next to the name.
        mKeyInfo.setToken(Manager.getInstance().getUserToken());

        mBaseRequest.setZoo(mKeyInfo);
        mBaseRequest.setName(name);

        Gson g = new Gson();
        String gstring = g.toJson(mBaseRequest);
        LogUtil.i(TAG, "name=" + name);

        RequestParams params = new RequestParams(ServiceConfig.SPORT_CREAT_LABEL_SERVICE);
        params.addHeader("content-type", "application/json");
        // The whole request is serialized by Gson and sent as one JSON body parameter named
        // "input".
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result=" + result);
                if (result != null) {
                    CreatLabelReslut mSportLableResult = JsonParseUtils.json2Obj(result, CreatLabelReslut.class);
                    if (mSportLableResult != null && mSportLableResult.getStatus() == 1) {

                        SportLableList sportLableList = mSportLableResult.getLabel();
                        // Marked as checked just like an existing label, so the caller gets the
                        // same shape from both paths.
                        sportLableList.setIs_check(true);

                        //添加标签 返回操作
                        Intent intent = new Intent();
                        //还回结果
                        intent.putExtra(SPORT_TAG, sportLableList);
                        setResult(RESULT_OK, intent);
                        finish();

                    } else if (mSportLableResult != null && mSportLableResult.getStatus() == 801) {
                        Toast.makeText(SearchLabelActivity.this, mSportLableResult.getError(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A transport failure only shows a toast; the screen stays open so the user can
                // try again.
                Toast.makeText(SearchLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }


        });
    }


    /**
     * Posts a search for the name and, on status 1, replaces the list contents with the returned
     * labels before refreshing the adapter. Status 801 and other failures only show toasts. A null
     * reply leaves the list unchanged.
     */
    private void searchtData(final String name) {
        CreatLabelRequest mBaseRequest = new CreatLabelRequest();


        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("YOUR_API_KEY");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());

        mBaseRequest.setZoo(mKeyInfo);
        mBaseRequest.setName(name);

        Gson g = new Gson();
        String gstring = g.toJson(mBaseRequest);
        LogUtil.i(TAG, "name=" + name);

        RequestParams params = new RequestParams(ServiceConfig.SPORT_SEARCH_LABEL_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result=" + result);

                if (result != null) {
                    SportLableResult mSportLableResult = JsonParseUtils.json2Obj(result, SportLableResult.class);
                    if (mSportLableResult != null && mSportLableResult.getStatus() == 1) {
                        List<SportLableList> sportLableList = mSportLableResult.getLabels();
                        // The list is cleared and refilled in place because the adapter holds this
                        // exact instance.
                        SearchLabelActivity.this.SportLableList.clear();
                        SearchLabelActivity.this.SportLableList.addAll(sportLableList);

                        // With no matches, one placeholder row carrying only the typed name is
                        // added. For example, searching "飞盘" with no match shows a single "飞盘"
                        // row, and tapping it goes to getData to create that label.
                        if (SearchLabelActivity.this.SportLableList.size() == 0) {
                            SportLableList sport = new SportLableList();
                            sport.setName(name);
                            SearchLabelActivity.this.SportLableList.add(sport);
                        }
                        bindList2Adapte();

                    } else if (mSportLableResult != null && mSportLableResult.getStatus() == 801) {
                        Toast.makeText(SearchLabelActivity.this, mSportLableResult.getError(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SearchLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SearchLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * The first call builds the adapter around the field list and attaches it to the ListView.
     * Later calls only notify, which works because searchtData mutates the same list.
     */
    private void bindList2Adapte() {
        if (mAdapter == null) {
            List<AdapterGroupModel<SportLableList>> adapterModel = new ArrayList<>();
            searchmodel = new SearchLabelListModel();
            searchmodel.setOnClickListener(onclick);
            adapterModel.add(searchmodel);

            mAdapter = new BaseGroupPaginAdapter<SportLableList>(this, SportLableList, adapterModel) {
                @Override
                public String getTypeByPosition(List<SportLableList> data, int position) {
                    // Every position reports the same type key, so the single SearchLabelListModel
                    // renders all rows.
                    return "8888";
                }

            };
            common_listview.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }


}
