/*
 * Switches between two route lists, hot routes and theme routes, inside one frame, driven by a
 * radio group. initFragment reuses fragments the FragmentManager already holds under their
 * class-name tags, or creates new ones, and always starts on the hot-route list. switchFragment
 * keeps both fragments alive by hiding the current one and then adding or showing the target.
 * m_currentFragment records which one is visible.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.fragment.HotRouteFragment;
import com.jalnorex.greenwayguide.domain.fragment.ThemeRouteFragment;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.activity.FragmentBaseV4;

public class ThemeRouteActivity extends ActivityBase implements OnClickListener {
	
	private Button m_backBtn;
	private RadioGroup m_rbGroup;
	private FrameLayout m_frameLyaout;
	private RelativeLayout m_backRl;
	/**
	 * Null until the first switch, unless initFragment finds the theme fragment already added.
	 */
	FragmentBaseV4 m_currentFragment;
	FragmentManager m_fragmentManager;
	HotRouteFragment m_hotRouteFragment;
	ThemeRouteFragment m_themeRouteFragment;
	
	public static void actionStart(Context context)
	{
		context.startActivity(new Intent(context, ThemeRouteActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme_route);
		// 状态栏和导航栏半透明
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		initWidget();
		initFragment();
		initListener();
	}
	
	private void initListener()
	{
		m_backBtn.setOnClickListener(this);
		m_backRl.setOnClickListener(this);
		m_rbGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.theme_rb_hotRoute)
				{
					switchFragment(m_hotRouteFragment);
				} else if (checkedId == R.id.theme_rb_themeRoute)
				{
					switchFragment(m_themeRouteFragment);
				}
			}
		});
	}
	
	private void initFragment()
	{
		m_fragmentManager = getSupportFragmentManager();
		// The lookup tag is the class name, matching the tag switchFragment uses when adding. A
		// fragment the manager has restored is therefore reused instead of duplicated.
		m_hotRouteFragment = (HotRouteFragment) m_fragmentManager.findFragmentByTag(HotRouteFragment.class.getName());
		if (null == m_hotRouteFragment)
		{
			m_hotRouteFragment = HotRouteFragment.newInstance();
		}
		m_themeRouteFragment = (ThemeRouteFragment) m_fragmentManager.findFragmentByTag(ThemeRouteFragment.class.getName());
		if (null == m_themeRouteFragment)
		{
			m_themeRouteFragment = ThemeRouteFragment.newInstance();
		}
		// Marking an already-added theme fragment as current lets the switch below hide it before
		// showing the hot list.
		if (m_themeRouteFragment.isAdded())
		{
			m_currentFragment = m_themeRouteFragment;
		}
		switchFragment(m_hotRouteFragment);
	}
	
	private void switchFragment(FragmentBaseV4 fragment)
	{
		FragmentTransaction transaction = m_fragmentManager.beginTransaction();
		// Hiding instead of removing keeps the outgoing fragment, and its state, for the next
		// switch.
		if (null != m_currentFragment && m_currentFragment.isAdded())
		{
			transaction.hide(m_currentFragment);
		}
		if (!fragment.isAdded())
		{
			transaction.add(R.id.theme_frame, fragment, fragment.getClass().getName());
		} else
		{
			transaction.show(fragment);
		}
		m_currentFragment = fragment;
		// Allowing state loss means the commit does not throw if the activity state has already
		// been saved.
		transaction.commitAllowingStateLoss();
	}
	
	private void initWidget()
	{
		m_backBtn = (Button)findViewById(R.id.theme_btn_back);
		m_rbGroup = (RadioGroup)findViewById(R.id.theme_radio_group);
		m_frameLyaout = (FrameLayout)findViewById(R.id.theme_frame);
		m_backRl = (RelativeLayout)findViewById(R.id.theme_back_rl);
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.theme_btn_back)
		{
			finish();
		} else if (viewId == R.id.theme_back_rl)
		{
			finish();
		}
	}

}
