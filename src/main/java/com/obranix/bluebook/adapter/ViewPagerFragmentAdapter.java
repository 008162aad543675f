/*
 * Holds the fragments and their titles as two lists matched by position. setList replaces both
 * lists and notifies the pager, and the pager asks getItem only for a position it has not yet made
 * a fragment for.
 */
package com.obranix.bluebook.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pages of fragments with their titles. */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<String>();

    public ViewPagerFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists are kept as given, not copied, and before the first call both are empty, so the
     * count is 0.
     */
    public void setList(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When there are fewer titles than fragments, the extra pages get a null title instead of
        // an index error.
        return position < titles.size() ? titles.get(position) : null;
    }
}
