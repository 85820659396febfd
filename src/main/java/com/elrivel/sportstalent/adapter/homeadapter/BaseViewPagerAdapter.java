package com.elrivel.sportstalent.adapter.homeadapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages over a list of ready-made views. With more than one view the pages run on without end,
 * page n showing view n % size, so a banner can keep scrolling forward; this needs at least three
 * views, since each page's neighbours must be other views (callers double a list of two).
 */
public class BaseViewPagerAdapter extends PagerAdapter {

    private List<View> views;
    private Context context;

    public BaseViewPagerAdapter(List<View> views, Context context) {
        this.views = views;
        this.context = context;
    }

    @Override
    public int getCount() {
        return views.size() > 1 ? Integer.MAX_VALUE : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
