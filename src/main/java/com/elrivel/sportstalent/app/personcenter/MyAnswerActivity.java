/*
 * Two-tab screen showing questions waiting for the user's answer and questions already answered,
 * each tab a fragment in a ViewPager. Tab taps and pager swipes both end in switchFragment. That
 * method recolors the two labels, moves the underline drawable to the active one, logs an
 * analytics event and sets the pager page. The TYPE constants double as page indices, because
 * initializedViewPager adds WaitAnswerFragment at 0 and AllAnswerFragment at 1. onCreate builds
 * the pager before calling switchFragment, and the screen opens on the answered tab.
 */
package com.elrivel.sportstalent.app.personcenter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.BaseFragmentStatePagerAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;
import com.elrivel.sportstalent.app.base.BaseShareActivity;
import com.elrivel.sportstalent.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 我答的问题页面 </p>
 */
public class MyAnswerActivity extends BaseShareActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.all_answer)
    TextView allAnswer;
    @BindView(R.id.wait_answer)
    TextView waitAnswer;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Insertion order fixes the mapping: index 0 is the waiting list and index 1 the answered
     * list, matching the TYPE constants.
     */
    private List<BaseCommonFragment> fragmentContianer = new ArrayList<BaseCommonFragment>();
    private Unbinder unbinder;
    /**
     * Last position reported by the pager; written only in onPageSelected.
     */
    private int currentIndex;

    /**
     * 等待我回答的问题
     */
    public static final int TYPE_ANSWER_WAIT = 0;
    /**
     * 我的全部已回答的问题
     */
    public static final int TYPE_ANSWER_ALL = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        unbinder = ButterKnife.bind(this);
        titleBar.with(this).setTitle("我答");
        waitAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(TYPE_ANSWER_WAIT);
            }
        });
        allAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(TYPE_ANSWER_ALL);
            }
        });
        initializedViewPager();
        // Runs after the pager has its adapter, so setCurrentItem(1) can move it away from the
        // page 0 chosen during setup.
        switchFragment(TYPE_ANSWER_ALL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initializedViewPager() {
        fragmentContianer.add(new WaitAnswerFragment());
        fragmentContianer.add(new AllAnswerFragment());
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter<BaseCommonFragment>(getSupportFragmentManager(), fragmentContianer));
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(2);

    }

    protected final void switchFragment(int type) {
        // setCompoundDrawables draws using the drawable's bounds, so they are set to its minimum
        // size first; with empty bounds the underline would not appear.
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Values other than the two constants match no case and change nothing, not even the event
        // log.
        switch (type) {
            case TYPE_ANSWER_WAIT:
                MobclickAgent.onEvent(this,"103801");
                waitAnswer.setTextColor(getResources().getColor(R.color.common_answer_text));
                allAnswer.setTextColor(getResources().getColor(R.color.center_sport_color));

                waitAnswer.setCompoundDrawables(null, null, null, drawable);
                allAnswer.setCompoundDrawables(null, null, null, null);

                viewPager.setCurrentItem(0);
                break;
            case TYPE_ANSWER_ALL:
                MobclickAgent.onEvent(this,"103802");
                waitAnswer.setTextColor(getResources().getColor(R.color.center_sport_color));
                allAnswer.setTextColor(getResources().getColor(R.color.common_answer_text));

                waitAnswer.setCompoundDrawables(null, null, null, null);
                allAnswer.setCompoundDrawables(null, null, null, drawable);

                viewPager.setCurrentItem(1);
                break;
        }
    }


    /**
     * Keeps the tab labels in step when the user swipes; position is passed straight in as a type,
     * which relies on the index mapping of the fragment list.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            switchFragment(currentIndex);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

}
