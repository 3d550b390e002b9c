/*
 * Serves pages from a caller-supplied fragment list: each position is a list index and the page
 * count is the list size.
 */
package com.velmevex.cmfb.music.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter backed by a list of fragments.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference rather than copied, so changes to the caller's list reach the pager
     * directly.
     */
    private ArrayList<Fragment> fragments;

    public PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
