/*
 * Lets the user pick up to ten sport labels from three tag clouds and returns the picks to the
 * caller. The selected cloud keeps a placeholder entry at its end, and tapping it opens the label
 * search screen. A tap on a label in the last-used, recommended or selected cloud goes through
 * refreshLabel. refreshLabel flips the check mark on every entry with the same code and adds that
 * label to the selected list or removes it. Recommended labels are fetched once the views are set
 * up, and labels passed in by the caller are applied when that request ends. On save, the picks
 * are moved to the front of the stored last-used list, and the list without the placeholder
 * becomes the result.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.bean.BaseRequest;
import com.elrivel.sportstalent.app.bean.KeyInfo;
import com.elrivel.sportstalent.app.bean.SportLableList;
import com.elrivel.sportstalent.app.bean.SportLableResult;
import com.elrivel.sportstalent.app.config.ServiceConfig;
import com.elrivel.sportstalent.app.log.LogUtil;
import com.elrivel.sportstalent.app.login.Manager;
import com.elrivel.sportstalent.app.sharedpreferences.MyPreferences;
import com.elrivel.sportstalent.app.tagcloud.TagBaseAdapter;
import com.elrivel.sportstalent.app.tagcloud.TagCloudLayout;
import com.elrivel.sportstalent.app.utils.JsonParseUtils;
import com.elrivel.sportstalent.http.xutils.common.Callback;
import com.elrivel.sportstalent.http.xutils.http.RequestParams;
import com.elrivel.sportstalent.http.xutils.x;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SportLabelActivity extends Activity {
    private static final String TAG = "SportLabelActivity";
    /**
     * Extra key used both for the labels the caller passes in to be preselected and for the list
     * returned on save.
     */
    public static final String SPORT_TAG = "sport_tag";
    /**
     * Request code for the label search screen; onActivityResult reads a result only when it
     * carries this code.
     */
    public static final int SPORT_ADD = 34868;
    // 返回
    private LinearLayout linear_return;
    private TextView save;
    private TagCloudLayout tcl_add;
    private TagBaseAdapter mAdapter_add;
    /**
     * Selected labels shown in the top cloud. After onCreate its last element is the placeholder,
     * so loops over real labels stop at size minus one, and the ten-label limit is reached at
     * eleven entries.
     */
    private List<SportLableList> labelContainer_add = new ArrayList<SportLableList>();
    private TagCloudLayout tcl_last;
    private TagBaseAdapter mAdapter_last;
    /**
     * Last-used labels read from preferences in onCreate. It must be set before refreshLabel or
     * saveLastLabel runs, since both loop over it.
     */
    private List<SportLableList> labelContainer_last;
    private TagCloudLayout tcl_tuijian;
    private TagBaseAdapter mAdapter_tuijian;
    /**
     * Recommended labels; stays empty until the getData request succeeds.
     */
    private List<SportLableList> labelContainer_tuijian = new ArrayList<SportLableList>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hobby);
        // 返回
        linear_return = (LinearLayout) findViewById(R.id.linear_return);
        linear_return.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 保存
        save = (TextView) findViewById(R.id.tv_save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SportLabelActivity.this, "102601");
                saveLastLabel();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The placeholder is dropped only here, after saveLastLabel has used the list, so
                // the result holds just real labels. saveLastLabel has already cleared their check
                // flags.
                int last_index = labelContainer_add.size() - 1;
                labelContainer_add.remove(last_index);
                bundle.putParcelableArrayList(SPORT_TAG,
                        (ArrayList<? extends Parcelable>) labelContainer_add);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // 添加的标签
        tcl_add = (TagCloudLayout) findViewById(R.id.tcl_add);
        // Placeholder with only a name. It stays last in the selected list, so a tap on the last
        // position opens the search.
        SportLableList sportla = new SportLableList();
        sportla.setName("添加标签");
        labelContainer_add.add(sportla);
        mAdapter_add = new TagBaseAdapter(SportLabelActivity.this, labelContainer_add);
        mAdapter_add.setIs_can_del(true);
        tcl_add.setAdapter(mAdapter_add);
        tcl_add.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The last position is the placeholder, which opens the search unless ten labels
                // are already chosen. Any other position is a selected, normally checked label, so
                // refreshLabel unchecks and removes it.
                if (position == labelContainer_add.size() - 1) {
                    if (!is_outof10label()) {
                        Intent intent = new Intent(SportLabelActivity.this,
                                SearchLabelActivity.class);
                        startActivityForResult(intent, SPORT_ADD);
                    }

                } else {
                    SportLableList lableList = labelContainer_add.get(position);
                    refreshLabel(lableList);
                }
            }
        });
        // 推荐
        tcl_tuijian = (TagCloudLayout) findViewById(R.id.tcl_tuijian);
        mAdapter_tuijian = new TagBaseAdapter(SportLabelActivity.this, labelContainer_tuijian);
        tcl_tuijian.setAdapter(mAdapter_tuijian);
        tcl_tuijian.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                SportLableList lableList = (SportLableList) labelContainer_tuijian.get(position);
                refreshLabel(lableList);
            }
        });
        // 上一次所选
        tcl_last = (TagCloudLayout) findViewById(R.id.tcl_last);
        labelContainer_last = MyPreferences.getLastLabel(SportLabelActivity.this);
        if (labelContainer_last.size() == 0) {
            findViewById(R.id.tv_tabel_last).setVisibility(View.GONE);
        }
        mAdapter_last = new TagBaseAdapter(SportLabelActivity.this, labelContainer_last);
        tcl_last.setAdapter(mAdapter_last);
        tcl_last.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                SportLableList lableList = (SportLableList) labelContainer_last.get(position);
                refreshLabel(lableList);
            }
        });
        // 获取数据
        getData();
    }

    // 只允许选择10个运动标签
    private boolean is_outof10label() {
        boolean is_out = false;
        // Size includes the placeholder. For example, 11 entries mean ten real labels, so the
        // toast shows and true is returned.
        if (labelContainer_add.size() > 10) {
            Toast.makeText(SportLabelActivity.this, "最多选择10个标签", Toast.LENGTH_SHORT).show();
            is_out = true;
        }
        return is_out;
    }

    // 获取数据
    private void getData() {
        // The request body holds a key and the current user's token, serialized by Gson and posted
        // as the JSON form field named input.
        BaseRequest mBaseRequest = new BaseRequest();
        KeyInfo mKeyInfo = new KeyInfo();
        mKeyInfo.setKey("tesetkey");
        mKeyInfo.setToken(Manager.getInstance().getUserToken());
        mBaseRequest.setZoo(mKeyInfo);
        Gson g = new Gson();
        String gstring = g.toJson(mBaseRequest);
        RequestParams params = new RequestParams(ServiceConfig.SPORT_LABEL_SERVICE);
        params.addHeader("content-type", "application/json");
        params.addBodyParameter("input", gstring, "application/json");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i(TAG, "result=" + result);
                // A null body is ignored without any message.
                if (result != null) {
                    SportLableResult mSportLableResult = JsonParseUtils.json2Obj(result,
                            SportLableResult.class);
                    // Status 1 replaces the recommended list and hides its heading if no labels
                    // came back. Status 801 shows the server's error text, and any other status or
                    // a null parse result shows a generic failure toast.
                    if ((mSportLableResult != null) && (mSportLableResult.getStatus() == 1)) {
                        labelContainer_tuijian.clear();
                        labelContainer_tuijian.addAll(mSportLableResult.getLabels());
                        if (labelContainer_tuijian.size() == 0) {
                            findViewById(R.id.tv_tabel_tuijian).setVisibility(View.GONE);
                        }
                        mAdapter_tuijian.notifyDataSetChanged();
                    } else if (mSportLableResult != null && mSportLableResult.getStatus() == 801) {
                        Toast.makeText(SportLabelActivity.this, mSportLableResult.getError(),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SportLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(SportLabelActivity.this, "获取数据失败!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Incoming selections are applied once the request has ended: after a success the
                // recommended list is filled, so refreshLabel can match their codes there and mark
                // those entries; after a failure they are still matched in the last-used labels.
                Intent intent = getIntent();
                if (intent != null) {
                    List<SportLableList> labelContainer = intent
                            .getParcelableArrayListExtra(SPORT_TAG);
                    if (labelContainer != null && labelContainer.size() > 0) {
                        for (SportLableList sportLableList : labelContainer) {
                            refreshLabel(sportLableList);
                        }
                    }
                }
            }
        });
    }

    /*
     * 刷新标签 1 刷新上一标签 2 刷新推荐标签 3 刷新添加的标签
     */
    private void refreshLabel(SportLableList sportLableList) {
        // is_check is the state before the tap: true means the label is being deselected, false
        // means it is being selected. Selecting is refused once ten labels are chosen. Matching is
        // by code, so an object from the selected list or from the caller still reaches the
        // entries in the other two lists.
        boolean is_have = false;
        boolean is_check = sportLableList.is_check();
        if (is_check) {

        } else {
            if (is_outof10label()) {
                return;
            }
        }
        // Each last-used entry with the same code has its flag flipped. On deselect it is removed
        // from the selected list; on select it is inserted at the front unless that code is
        // already selected. Example: B sits unchecked in both lists, so this loop checks and adds
        // the last-used B. The next loop checks the recommended B, but is_contains finds B, so B
        // is added once.
        for (int i = 0; i < labelContainer_last.size(); i++) {
            SportLableList sportLableList_ = labelContainer_last.get(i);
            if (sportLableList_.getCode().equals(sportLableList.getCode())) {
                is_have = true;
                sportLableList_.setIs_check(!is_check);
                mAdapter_last.notifyDataSetChanged();
                if (is_check) {
                    labelContainer_add.remove(sportLableList_);
                    mAdapter_add.notifyDataSetChanged();
                } else {
                    if (is_contains(sportLableList)) {
                    } else {
                        if (!is_outof10label()) {
                            labelContainer_add.add(0, sportLableList_);
                            mAdapter_add.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // The recommended list gets the same handling. This runs after the last-used loop, so
        // is_contains sees anything that loop added.
        for (int i = 0; i < labelContainer_tuijian.size(); i++) {
            SportLableList sportLableList_ = labelContainer_tuijian.get(i);
            if (sportLableList_.getCode().equals(sportLableList.getCode())) {
                is_have = true;
                sportLableList_.setIs_check(!is_check);
                mAdapter_tuijian.notifyDataSetChanged();
                if (is_check) {
                    labelContainer_add.remove(sportLableList_);
                    mAdapter_add.notifyDataSetChanged();
                } else {
                    if (is_contains(sportLableList)) {
                    } else {
                        if (!is_outof10label()) {
                            labelContainer_add.add(0, sportLableList_);
                            mAdapter_add.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
        // 放之前已存在的运动标签
        if (!is_have) {
            if (is_check) {
                labelContainer_add.remove(sportLableList);
                mAdapter_add.notifyDataSetChanged();
            } else {
                // 如果与标签没有改动，则不加入
            }
        }
    }

    // 判断添加的数组里是否有相同的标签
    private boolean is_contains(SportLableList sportLableList) {
        boolean result = false;
        // Needs at least one real label besides the placeholder. The loop stops before the last
        // index, so the placeholder is never compared.
        if (labelContainer_add.size() >= 2) {
            for (int i = 0; i < labelContainer_add.size() - 1; i++) {
                SportLableList sportLableList_ = labelContainer_add.get(i);
                if (sportLableList_.getCode().equals(sportLableList.getCode())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    // 保存上一次标签
    private void saveLastLabel() {
        // Does nothing when only the placeholder is present. Each selected label, in order,
        // replaces any entry with its code and is inserted at its own index, then the list is cut
        // back to ten. Example: last [A,B,C] and selected [B,D,placeholder]. B moves, giving
        // [B,A,C]. D goes in at index 1, giving [B,D,A,C], which is stored.
        if (labelContainer_add.size() > 1) {
            for (int i = 0; i < labelContainer_add.size() - 1; i++) {
                SportLableList sportLableList_add = labelContainer_add.get(i);
                for (int j = 0; j < labelContainer_last.size(); j++) {
                    SportLableList sportLableList_last = labelContainer_last.get(j);
                    if (sportLableList_add.getCode().equals(sportLableList_last.getCode())) {
                        labelContainer_last.remove(j);
                        break;
                    }
                }
                // Cleared so that stored last-used entries load unchecked. These same objects form
                // the result, so they leave the screen unchecked as well.
                sportLableList_add.setIs_check(false);
                labelContainer_last.add(i, sportLableList_add);
                if (labelContainer_last.size() > 10) {
                    labelContainer_last.remove(10);
                }
            }
            MyPreferences.setLastLabel(SportLabelActivity.this, labelContainer_last);
        }
    }

    // 添加标签
    private void addLabel(SportLableList sportLableList_add_) {
        boolean is_have = false;
        // A search result is skipped if a real label already has its code; otherwise it is checked
        // and inserted just before the placeholder. The ten-label limit was already checked before
        // the search was opened.
        if (labelContainer_add.size() > 0) {
            for (int i = 0; i < labelContainer_add.size() - 1; i++) {
                SportLableList sportLableList_add = labelContainer_add.get(i);
                if (sportLableList_add.getCode().equals(sportLableList_add_.getCode())) {
                    is_have = true;
                    break;
                }
            }
            if (!is_have) {
                sportLableList_add_.setIs_check(true);
                labelContainer_add.add(labelContainer_add.size() - 1, sportLableList_add_);
                mAdapter_add.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for SPORT_ADD is read; its label arrives in the
        // sport_tag_result extra.
        if (resultCode == Activity.RESULT_OK && requestCode == SPORT_ADD) {
            SportLableList itemTagBean = data.getParcelableExtra("sport_tag_result");
            addLabel(itemTagBean);
        }
    }
}
