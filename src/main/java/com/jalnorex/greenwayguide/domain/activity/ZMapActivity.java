/*
 * Shows routes on a map that keeps the screen on. launch and launchForResult store a map mode and
 * route lists in static fields, which every instance shares, and then start the activity. Its
 * onCreate or onNewIntent passes that data to the map fragment declared in the layout. Callers
 * must set these fields through those methods before the activity reads them.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.jalnorex.common.activity.BaseActivity;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.MapMode;
import com.jalnorex.greenwayguide.domain.entity.RoutePoint;
import com.jalnorex.greenwayguide.domain.fragment.ZMapFragment;

import java.util.ArrayList;

public class ZMapActivity extends BaseActivity {

	private static MapMode mode = MapMode.NULL;
	private static ArrayList<ArrayList<RoutePoint>> routes;

	public static void launch(Context context, MapMode mode, ArrayList<ArrayList<RoutePoint>> routes, int intentFlags) {
		ZMapActivity.mode = mode;
		ZMapActivity.routes = routes;
		Intent intent = new Intent(context, ZMapActivity.class);
		intent.addFlags(intentFlags);
		context.startActivity(intent);
	}

    /**
     * The context must be a BaseActivity, since it is cast to one, and the result comes back with
     * request code 0.
     */
    public static void launchForResult(Context context, MapMode mode, ArrayList<ArrayList<RoutePoint>> routes, int intentFlags) {
        ZMapActivity.mode = mode;
        ZMapActivity.routes = routes;
        Intent intent = new Intent(context, ZMapActivity.class);
        intent.addFlags(intentFlags);
        ((BaseActivity)context).startActivityForResult(intent, 0);
    }

	private ZMapFragment mapFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_zmap);

		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		mapFragment = (ZMapFragment) getFragmentManager().findFragmentById(R.id.fragment_zmap);

		refreshRoute();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Storing the new intent lets getIntent return it, and the routes are reloaded before the
		// fragment is asked to show them.
		setIntent(intent);

		refreshRoute();
		mapFragment.showPendingRoute();
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTaskRoot = isTaskRoot();

		// A back press is consumed here. If this activity is the root of its task, the main map
		// opens before this screen closes.
		if ((keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)) {
			// 作为任务根时返回主地图界面
			if (isTaskRoot) {
				
				ZMapMainActivity.launch(this);
			}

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
		
		// Swaps in the empty layout and drops the keep-screen-on flag added in onCreate.
		setContentView(R.layout.activity_zmap_null);
		getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	private void refreshRoute() {
		// Any non-NULL mode reaches the fragment as ROUTE. The outer list is new but shares its
		// inner route lists, so editing one route still changes the stored data.
		if (mode != MapMode.NULL) {
			
			ArrayList<ArrayList<RoutePoint>> r = new ArrayList<ArrayList<RoutePoint>>();
			for (int i=0; i<routes.size(); i++) {
				r.add(routes.get(i));
			}
			
			mapFragment.setRoutes(MapMode.ROUTE, r);
		}
	}
}
