/*
 * Shows the question-and-answer home screen as three swipeable tabs, backed by a ViewPager of
 * three fragments, with a cursor strip under the tab titles. Tab taps and page swipes both end in
 * imageMove, which highlights the selected title and moves the cursor by one third of the screen
 * width per tab. onCreate must bind the tab TextViews before InitImageView, because imageMove(0)
 * recolors them, and screenW must be measured before any cursor move.
 */
package com.elrivel.sportstalent.app.askanswer;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答首页
 */
public class AskAnswerHomePageActivity extends BaseActivity {
    // 内导航栏

    private TextView tv_ask_ans_tab_1;//热回答
    private TextView tv_ask_ans_tab_2;//最新
    private TextView tv_ask_ans_tab_3;//大咖专区
    private ViewPager vPager_ask_ans_content;//主界面容器
    private FrameLayout cursor;//进度条
    /**
     * Index of the selected page; onPageSelected updates it before calling imageMove.
     */
    private int currIndex = 0;
    /**
     * Screen width in pixels, read once in InitImageView; each tab slot is a third of it.
     */
    private int screenW;

    /**
     * The fragments are built once, in tab order, and served directly by MyPagerAdapter.
     */
    private List<Fragment> listViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_answer_homepage);
        //页面初始化
        InitTextView();
        InitImageView();
        InitViewPager();

    }

    /**
     * 辅助导航栏
     */
    private void InitTextView() {
        tv_ask_ans_tab_1 = (TextView) findViewById(R.id.tv_ask_ans_tab_1);
        tv_ask_ans_tab_2 = (TextView) findViewById(R.id.tv_ask_ans_tab_2);
        tv_ask_ans_tab_3 = (TextView) findViewById(R.id.tv_ask_ans_tab_3);
        tv_ask_ans_tab_1.setOnClickListener(new MyOnClickListener(0));
        tv_ask_ans_tab_2.setOnClickListener(new MyOnClickListener(1));
        tv_ask_ans_tab_3.setOnClickListener(new MyOnClickListener(2));
        findViewById(R.id.linear_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 进度条
     */
    private void InitImageView() {
        cursor = (FrameLayout) findViewById(R.id.view_ask_ans_bot);
        //获取分辨率宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenW = dm.widthPixels;
        // Called while currIndex is 0, so the cursor starts at offset 0 and the first tab is
        // highlighted.
        imageMove(0);

    }

    /**
     * <p/>
     * 主导航栏
     */

    private void InitViewPager() {
        vPager_ask_ans_content = (ViewPager) findViewById(R.id.vPager_ask_ans_content);
        listViews = new ArrayList<Fragment>();
        listViews.add(new HotAnswerFragment());
        listViews.add(new LastAnswerFragment());
        listViews.add(new RichAnswerFragment());
        vPager_ask_ans_content.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vPager_ask_ans_content.setCurrentItem(0);
        vPager_ask_ans_content.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 3 covers both other pages, so none of the three fragments is torn down when
        // switching tabs.
        vPager_ask_ans_content.setOffscreenPageLimit(3);
    }


    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instances, so position must be 0 to 2.
            return listViews.get(position);
        }

        @Override
        public int getCount() {
            return listViews.size();
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // currIndex is set first, so inside imageMove the start and end offsets are equal. For
            // position 2 on a 1080 px screen, both are 720, so the cursor is placed there without
            // sliding.
            currIndex = position;
            imageMove(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // Changing the page fires onPageSelected, which recolors the tabs and moves the
            // cursor; each tab index records its own analytics event.
            vPager_ask_ans_content.setCurrentItem(index);
            if (index == 0) {
                MobclickAgent.onEvent(AskAnswerHomePageActivity.this, "104401");
            } else if (index == 1) {
                MobclickAgent.onEvent(AskAnswerHomePageActivity.this, "104405");
            } else {
                MobclickAgent.onEvent(AskAnswerHomePageActivity.this, "104409");
            }
        }
    }

    private void imageMove(int moveToTab) {
        // 先初始化所有的文本颜色
        tv_ask_ans_tab_1.setTextColor(Color.rgb(170, 170, 170));
        tv_ask_ans_tab_2.setTextColor(Color.rgb(170, 170, 170));
        tv_ask_ans_tab_3.setTextColor(Color.rgb(170, 170, 170));

        if (moveToTab == 0) {
            tv_ask_ans_tab_1.setTextColor(Color.rgb(249, 150, 83));
        } else if (moveToTab == 1) {
            tv_ask_ans_tab_2.setTextColor(Color.rgb(249, 150, 83));
        } else {
            tv_ask_ans_tab_3.setTextColor(Color.rgb(249, 150, 83));
        }
        // Offsets use integer division. With a width of 1080, each slot is 360, so tab 1 is at 360
        // and tab 2 at 720.
        int startPosition = currIndex * (screenW / 3);
        int movetoPosition = moveToTab * (screenW / 3);
        TranslateAnimation translateAnimation = new TranslateAnimation(startPosition, movetoPosition, 0, 0);
        // fillAfter keeps the cursor drawn at the end offset; TranslateAnimation does not move the
        // view's layout position.
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(300);
        cursor.startAnimation(translateAnimation);

    }
}
