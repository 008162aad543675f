/*
 * Pager adapter for the three tabs, with titles matching TabItemAdapter. Page creation goes to
 * FragmentFactory, which returns its cached fragment for a position while that fragment is still
 * added.
 */
package com.mitaro.greenroad.suspend;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter {

	private String[] titles = { "推荐", "活动", "路线" };

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0–2 map to three fragment types; any other position returns null from the
		// factory.
		return FragmentFactory.create(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public int getCount() {
		return titles.length;
	}
}
