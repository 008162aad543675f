/*
 * Shows feedback records in two fixed tabs backed by a ViewPager. initViews attaches
 * FeedBackPagerAdapter to the pager and then links the tab bar to it, so the tab titles come from
 * the adapter's getPageTitle. Position 0 is the sent tab and position 1 the replied tab, and each
 * is a FeedBackListFragment built with that index.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.fragment.FeedBackListFragment;

/**
 * 反馈记录
 */
public class FeedBackListActivity extends BaseActivity
{

	@BindView(R.id.header_title)
	TextView header_title;
	@BindView(R.id.tabs)
	TabLayout tabs;
	@BindView(R.id.viewpager)
	ViewPager viewpager;

	public static Intent createIntent(Context context) {
		Intent go = new Intent(context, FeedBackListActivity.class);
		return go;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.feed_back_layout;
	}

	@Override
	protected void initViews() {
		header_title.setText("反馈记录");

		tabs.setTabMode(TabLayout.MODE_FIXED);
		viewpager.setAdapter(new FeedBackPagerAdapter(getSupportFragmentManager()));
		// setupWithViewPager runs after setAdapter, so the tabs are built from the adapter's two
		// pages and their titles.
		tabs.setupWithViewPager(viewpager);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initListeners()
	{

	}

	@OnClick({R.id.back}) public void onClick(View view) {
		switch (view.getId()){
			case  R.id.back:
				finish();
				break;
		}
	}

	@Override
	protected String getPageName()
	{
		return "反馈记录";
	}

	/**
	 * The pager has two pages, and each position equals the argument passed to
	 * FeedBackListFragment.newInstance. getItem, getCount and getPageTitle must agree on this
	 * count of two.
	 */
	class FeedBackPagerAdapter extends FragmentPagerAdapter {

		public FeedBackPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Any position other than 0 gets newInstance(1). Only 0 and 1 occur, because getCount
			// returns 2.
			return (position == 0) ? FeedBackListFragment.newInstance(0) : FeedBackListFragment.newInstance(1);
		}

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return (position == 0) ?"已发送":"已回复";
		}
	}
}
