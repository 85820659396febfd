/*
 * Serves a list of fragments as ViewPager pages in list order, keeping the caller's list rather
 * than a copy. FragmentStatePagerAdapter saves and drops pages that are off screen, and getItem
 * returns the list's own fragment when a page is rebuilt.
 */
package com.elrivel.sportstalent.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * One page per fragment of the given list, in list order.
 */
public class BaseFragmentStatePagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private List<T> fragments;

    public BaseFragmentStatePagerAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
