package com.mitaro.greenroad.suspend;

import android.support.v4.app.Fragment;

import com.mitaro.greenroad.fragment.EventFragment;
import com.mitaro.greenroad.fragment.HomeRouteFragment;
import com.mitaro.greenroad.fragment.RecommendFragment;

import java.util.HashMap;
import java.util.Map;

public class FragmentFactory {

	/**
	 * The static cache outlives any adapter, so a cached fragment is reused only while it is still
	 * added to its activity; otherwise the position is built again.
	 */
	private static Map<Integer, Fragment> fragmentCache = new HashMap<Integer, Fragment>(); 
	
	public static Fragment create(int position) {
		Fragment fragment = fragmentCache.get(position);
		if (fragment == null || !fragment.isAdded()) {
			fragment = null;
			// Positions outside 0 to 2 return null and are not cached.
			if (position == 0) {
				fragment = new RecommendFragment();
			} else if (position == 1) {
				fragment = new EventFragment();
			} else if (position == 2) {
				fragment = new HomeRouteFragment();
			}
			
			//caching
			if (fragment != null) {
				fragmentCache.put(position, fragment);
			}
		}
		
		return fragment;
	}
	
	/**
	 * Returns null until create has built that position.
	 */
	public static Fragment getCached(int position) {
		return fragmentCache.get(position);
	}
	
}
