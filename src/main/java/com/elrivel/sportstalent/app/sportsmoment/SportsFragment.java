/*
 * Hosts a square page and an attention page in a ViewPager whose page index equals the tab type.
 * Taps on either tab label and swipes between pages both end in switchFragment, which restyles the
 * two labels and selects the page. The root view is inflated and bound once in onCreate and handed
 * back from every onCreateView. A broadcast receiver registered in onCreate is unregistered in
 * onDestroy.
 */
package com.elrivel.sportstalent.app.sportsmoment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elrivel.sportstalent.adapter.BaseFragmentStatePagerAdapter;
import com.elrivel.sportstalent.app.R;
import com.elrivel.sportstalent.app.base.BaseCommonFragment;

import java.util.ArrayList;
import java.util.List;

public class SportsFragment extends BaseCommonFragment {
    @BindView(R.id.viewPager) ViewPager viewPager;
    @BindView(R.id.square) TextView square;
    @BindView(R.id.attention) TextView attention;

    public static final int TYPE_SQUARE = 0;
    /**
     * Type values double as page indexes, 0 for square and 1 for attention, matching the order in
     * which fragmentContainer is filled.
     */
    public static final int TYPE_ATTENTION = TYPE_SQUARE + 1;

    /**
     * Index of the last page reported by the page-change listener.
     */
    protected int currentIndex;
    protected List<BaseCommonFragment> fragmentContainer = new ArrayList<>();
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent in onCreate rather than in onCreateView, so the same view and
        // its bindings outlive repeated view creation.
        decorateView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sports, null);
        unbinder = ButterKnife.bind(this, decorateView);
        initializedStubView();
        initializedViewPager();
        initializedNotifyReceiver();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getSupportFragmentManager().saveFragmentInstanceState(SportsFragment.this);
        // The kept view may still be attached to the container from an earlier onCreateView, and
        // Android refuses to add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) decorateView.getParent();
        if (parent != null) parent.removeView(decorateView);
        return decorateView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Pairs with the registration made in initializedNotifyReceiver, which onCreate calls.
        getActivity().unregisterReceiver(notifyReceiver);
    }

    protected NotifyReceiver notifyReceiver;

    class NotifyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("SPORT_MOMENT_REFRESH_EVENT".equals(intent.getAction())) {
            }
        }
    }

    protected void notifyDataSetChanged() {

    }

    protected void initializedNotifyReceiver() {
        notifyReceiver = new NotifyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SPORT_MOMENT_REFRESH_EVENT");
        getActivity().registerReceiver(notifyReceiver, intentFilter);
    }

    private void initializedViewPager() {
        fragmentContainer.add(new SportsFragmentOfSquare());
        fragmentContainer.add(new SportsFragmentOfAttention());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewPager.setAdapter(new BaseFragmentStatePagerAdapter<BaseCommonFragment>(getChildFragmentManager(), fragmentContainer));
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // A limit of 2 covers both pages, so neither page is torn down while the other is shown.
        viewPager.setOffscreenPageLimit(2);
        switchFragment(TYPE_SQUARE);
    }

    protected final void switchFragment(int type) {
        Drawable drawable = getResources().getDrawable(R.drawable.common_slide_bottom_icon);
        // setCompoundDrawables draws using the drawable's bounds. Without bounds set to its
        // minimum size, the underline indicator would have zero size and not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The chosen tab gets the answer text color and the underline; the other gets the plain
        // color and no drawable. An unknown type changes nothing.
        switch (type) {
            case TYPE_SQUARE:
                square.setTextColor(getResources().getColor(R.color.common_answer_text));
                attention.setTextColor(getResources().getColor(R.color.center_sport_color));
                square.setCompoundDrawables(null, null, null, drawable);
                attention.setCompoundDrawables(null, null, null, null);
                viewPager.setCurrentItem(TYPE_SQUARE);
                break;
            case TYPE_ATTENTION:
                square.setTextColor(getResources().getColor(R.color.center_sport_color));
                attention.setTextColor(getResources().getColor(R.color.common_answer_text));
                square.setCompoundDrawables(null, null, null, null);
                attention.setCompoundDrawables(null, null, null, drawable);
                viewPager.setCurrentItem(TYPE_ATTENTION);
                break;
        }
    }

    @OnClick({R.id.square, R.id.attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.square:
                switchFragment(TYPE_SQUARE);
                break;
            case R.id.attention:
                switchFragment(TYPE_ATTENTION);
                break;
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            // A swipe restyles the tabs through the same method. The pager is already on that
            // page, so its setCurrentItem call leaves the page as it is.
            switchFragment(currentIndex);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
