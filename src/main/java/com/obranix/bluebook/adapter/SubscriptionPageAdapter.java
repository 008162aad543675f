/*
 * Two-page pager whose first page lists subscriptions by book and second by category. The page
 * titles come from the titles array.
 */
package com.obranix.bluebook.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.obranix.bluebook.fragment.SubBookFragment;
import com.obranix.bluebook.fragment.SubClassflyFragment;

public class SubscriptionPageAdapter extends FragmentPagerAdapter {

    private String[] titles = new String[]{"图书名称", "书刊分类"};
    public SubscriptionPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the category fragment. FragmentPagerAdapter only calls
        // this when no fragment exists yet for that position.
        return position == 0 ? new SubBookFragment() : new SubClassflyFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count follows the titles array, so adding a page needs a new title and a new
        // branch in getItem.
        return titles.length;
    }
}
