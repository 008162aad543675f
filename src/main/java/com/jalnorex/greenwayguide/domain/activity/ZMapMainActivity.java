/*
 * Opens the main map, optionally with a mode, a point selection, a GeoPoint and a subtitle that
 * launchWithState stores in static fields before starting it. onCreate and onNewIntent read these
 * fields and push them to the fragment declared in the layout. Plain launch leaves the fields
 * unchanged, so the state from the last launchWithState call still applies. Until that first call
 * the mode is NULL and nothing is pushed.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnorex.common.activity.BaseActivity;
import com.jalnorex.common.model.PointSelection;
import com.jalnorex.map.core.geometry.GeoPoint;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.MapMode;
import com.jalnorex.greenwayguide.domain.fragment.ZMapMainFragment;

public class ZMapMainActivity  extends BaseActivity {
	
	private static MapMode mapMode = MapMode.NULL;
	private static PointSelection selection = new PointSelection();
	private static GeoPoint options = new GeoPoint();
	private static String subtitle;
	
	public static void launch(Context context) {
		
		Intent intent = new Intent(context, ZMapMainActivity.class);
		context.startActivity(intent);
	}
	
	public static void launchWithState(Context context, MapMode mode, PointSelection selection,
									   GeoPoint options, String subtitle, int intentFlags) {
		ZMapMainActivity.mapMode = mode;
		ZMapMainActivity.selection = selection;
		ZMapMainActivity.options = options;
		ZMapMainActivity.subtitle = subtitle;
		
		Intent intent = new Intent(context, ZMapMainActivity.class);
		intent.addFlags(intentFlags);
		context.startActivity(intent);
	}
	
	private ZMapMainFragment mainFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_zmapmain);
		
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		mainFragment = (ZMapMainFragment) getFragmentManager().findFragmentById(R.id.fragment_zmapmain);
		
		refreshContent();
	}
	
	private void refreshContent() {
			
		// With mode NULL the fragment is left untouched. A non-empty selection sends the full
		// target, while an empty one sends only the mode.
		if (mapMode != MapMode.NULL) {
			
			if (selection.size()>0) {
				mainFragment.setMapTarget(mapMode, selection, options, subtitle);
			}
			else {
				mainFragment.setMapState(mapMode);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The newer intent is stored first, then the state is pushed and applyMapState makes the
		// fragment act on it.
		setIntent(intent);

		refreshContent();
		mainFragment.applyMapState();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back closes this screen on the press itself and consumes the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Swaps in the empty layout while the activity is being destroyed.
		setContentView(R.layout.activity_zmap_null);
	}
}
