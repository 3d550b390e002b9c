/*
 * Fragment pager adapter over a list that callers extend or shorten through its methods; each
 * change calls notifyDataSetChanged.
 */
package com.velmevex.cmfb.dalink.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public PagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments missing from the list report POSITION_NONE, so the pager drops removed pages
        // on notifyDataSetChanged instead of keeping them. Others report their current index.
        int index = fragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void removeLastFragment() {
        // Needs at least one fragment: with an empty list the index is -1 and remove throws
        // IndexOutOfBoundsException.
        fragments.remove(fragments.size() - 1);
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }
}
