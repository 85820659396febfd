/*
 * Shows search results in three swipeable pages under a row of three tab labels and a search box.
 * onCreate binds the views, builds the pager, wires the search box and reads the selected keyword
 * from the launching intent into searchValue. switchFragment keeps the tab styling and the pager
 * page in step, whether the change comes from a swipe or a tab tap. The keyboard's search action
 * hides the keyboard and sends a SEARCH_EVENT broadcast, while getSearch and getSearchValue expose
 * the box and the launching keyword to other code.
 */
package com.elrivel.sportstalent.app.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.BaseFragmentStatePagerAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.bean.SeKeyWordRecomm;
import com.elrivel.sportstalent.app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    private Unbinder unbinder;

    @BindView(R.id.search_cancel)
    TextView searchCancel;

    @BindView(R.id.item_one)
    TextView itemOne;

    @BindView(R.id.item_two)
    TextView itemTwo;

    @BindView(R.id.item_three)
    TextView itemThree;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.search)
    EditText search;


    /**
     * Last page index reported by the pager; set only in onPageSelected.
     */
    protected int currentIndex;

    /**
     * Order matters: indexes 0, 1 and 2 must match TYPE_COMPETITION, TYPE_VIDEO and TYPE_USER and
     * the three tab labels.
     */
    protected List<BaseCommonFragment> fragmentContainer = new ArrayList<>();

    private static final String KEY_TYPE = "type";
    private static final String KEY_ITEM = "item";
    private static final String KEY_RECENT = "recent";
    private static final String KEY_HOT = "hot";

    /**
     * Page indexes used by switchFragment; any other value leaves the tabs and the pager
     * unchanged.
     */
    public static final int TYPE_COMPETITION = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_USER = 2;


    /**
     * Title of the keyword passed in the item extra; it stays null unless that extra passes the
     * StringUtils.isNotEmpty check.
     */
    protected String searchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        unbinder = ButterKnife.bind(this);
        // The pager is built before the listeners below, and it already selects the first page.
        initializedViewPager();
        search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the keyboard.
                if (!hasFocus)
                    hideKeyboard(v);
            }
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean ret = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(textView);
                    // The broadcast carries no extras, so the query text is not in it; getSearch
                    // exposes the box that holds it.
                    Intent intent = new Intent("SEARCH_EVENT");
                    sendBroadcast(intent);
                    ret = true;
                }
                return ret;
            }
        });
        // getParcelableExtra returns null when the launcher passed no item.
        SeKeyWordRecomm item = getIntent().getParcelableExtra(KEY_ITEM);
        if (StringUtils.isNotEmpty(item))
            searchValue = item.getTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields and click listeners after the base teardown.
        unbinder.unbind();

    }

    private void initializedViewPager() {
        fragmentContainer.add(new MatchFragment());
        fragmentContainer.add(new VideoFragment());
        fragmentContainer.add(new UserFragment());
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter<>(this.getSupportFragmentManager(), fragmentContainer));
        // Swipes update currentIndex and restyle the tabs through MyOnPageChangeListener.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers every other page from any position, so none of the three fragments
        // is torn down while off screen.
        viewPager.setOffscreenPageLimit(3);
        // Starts on the first page with its tab highlighted.
        switchFragment(0);
    }

    /**
     * 滑动监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int index) {
            // Example: swiping to the video page gives index 1, which colours item_two, moves the
            // underline under it and keeps the pager on page 1.
            currentIndex = index;
            switchFragment(currentIndex);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    protected final void switchFragment(int type) {
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        // 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Each case gives the selected tab the highlight colour and the bottom underline, resets
        // the other two tabs, then moves the pager to the matching page.
        switch (type) {
            case TYPE_COMPETITION:
                itemOne.setTextColor(getResources().getColor(R.color.common_answer_text));
                itemTwo.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemThree.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemOne.setCompoundDrawables(null, null, null, drawable);
                itemTwo.setCompoundDrawables(null, null, null, null);
                itemThree.setCompoundDrawables(null, null, null, null);
                viewPager.setCurrentItem(0);
                break;
            case TYPE_VIDEO:
                itemOne.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemTwo.setTextColor(getResources().getColor(R.color.common_answer_text));
                itemThree.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemOne.setCompoundDrawables(null, null, null, null);
                itemTwo.setCompoundDrawables(null, null, null, drawable);
                itemThree.setCompoundDrawables(null, null, null, null);
                viewPager.setCurrentItem(1);
                break;
            case TYPE_USER:
                itemOne.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemTwo.setTextColor(getResources().getColor(R.color.common_sport_nick));
                itemThree.setTextColor(getResources().getColor(R.color.common_answer_text));
                itemOne.setCompoundDrawables(null, null, null, null);
                itemTwo.setCompoundDrawables(null, null, null, null);
                itemThree.setCompoundDrawables(null, null, null, drawable);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @OnClick({R.id.search_cancel, R.id.item_one, R.id.item_two, R.id.item_three})
    public void onClick(View view) {
        // Tab taps go through switchFragment, so the colours and the pager move together; when the
        // page actually changes, the pager also calls onPageSelected.
        switch (view.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            case R.id.item_one:
                switchFragment(0);
                break;
            case R.id.item_two:
                switchFragment(1);
                break;
            case R.id.item_three:
                switchFragment(2);
                break;
        }
    }

    /**
     * Gives other code access to the live search box, whose text is not sent with SEARCH_EVENT.
     */
    public EditText getSearch() {
        return search;
    }

    /**
     * Null until onCreate finds an item extra that passes its check.
     */
    public String getSearchValue() {
        return searchValue;
    }

    protected void notifyDataSetChanged(){

    }
}
