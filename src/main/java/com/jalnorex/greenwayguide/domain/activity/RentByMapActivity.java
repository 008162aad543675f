/*
 * Hosts a map-based rental screen whose content is a fragment declared in the layout. actionStart
 * stores a static minor code, and the activity pushes it into that fragment through setEntType,
 * both on creation and whenever an existing instance receives a new intent. Clicks go to the
 * fragment, and the back key simply finishes the activity.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.fragment.RentByMapFragment;
import com.jalnorex.zcommon.activity.ActivityBase;

public class RentByMapActivity extends ActivityBase {
	
	/**
	 * Shared by all instances. The one-argument actionStart leaves it unchanged, so it keeps "11"
	 * or whatever the last three-argument call stored.
	 */
	private static String m_sMinor = "11";
	
	private RentByMapFragment m_RentFragment;
	
	public static void actionStart(Context context)
	{
		context.startActivity(new Intent(context, RentByMapActivity.class));
	}
	
	public static void actionStart(Context context, String sMinor, int nFlags)
	{
		// Stored before startActivity so that onCreate or onNewIntent reads the new value.
		m_sMinor = sMinor;
		Intent intent = new Intent(context, RentByMapActivity.class);
		intent.addFlags(nFlags);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rentbymap);
		// 状态栏和导航栏半透明
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		// The fragment is declared in activity_rentbymap, so it can only be found after
		// setContentView above.
		m_RentFragment = (RentByMapFragment)getSupportFragmentManager().findFragmentById(R.id.fragment_rentbymap);
		m_RentFragment.setEntType(m_sMinor);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.setIntent(intent);
		
		// Needed when the flags given to actionStart bring an existing instance forward, because
		// onCreate does not run again then.
		this.m_RentFragment.setEntType(m_sMinor);
	}

	public void onClick(View view) {
		switch(view.getId())
		{
		default:
			m_RentFragment.onClick(view);
			break;
		}
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key press, so the framework's default back handling does not
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) 
        {
			RentByMapActivity.this.finish();
			return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		RentByMapActivity.this.finish();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		//用一个空的布局替换内容视图
		setContentView(R.layout.activity_zmap_null);
	}

}
