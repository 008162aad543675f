/*
 * Shows a titled web page with details for one view spot. actionStart stores the spot id and title
 * in static fields, which initWidget reads to set the title and build the page address. The
 * WebView keeps link navigation inside itself and has JavaScript, wide viewport and zoom controls
 * turned on. Both back controls finish the activity.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;

public class ViewSpotDetailActivity extends AppCompatActivity implements OnClickListener {
	
	/**
	 * Static. actionStart sets it just before startActivity, and initWidget concatenates it into
	 * the page address.
	 */
	private static long m_lViewSpotId;
	private static String m_title;
	private WebView m_webView;
	private TextView m_titleTv;
	private RadioButton m_backBtn;
	private RelativeLayout m_backRl;
	
	public static void actionStart(Context context, long lViewSpotId, String title)
	{
		m_lViewSpotId = lViewSpotId;
		m_title = title;
		context.startActivity(new Intent(context, ViewSpotDetailActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_spot_detail);
		// 状态栏和导航栏半透明
		Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); 
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		initWidget();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initWidget()
	{
		m_webView = (WebView)findViewById(R.id.viewspot_detail_web);
		m_titleTv = (TextView)findViewById(R.id.viewspot_detail_title);
		m_backBtn = (RadioButton)findViewById(R.id.viewspot_detail_back);
		m_backRl = (RelativeLayout)findViewById(R.id.view_back_rl);
		m_titleTv.setText(m_title);
		m_backBtn.setOnClickListener(this);
		m_backRl.setOnClickListener(this);
		// The id goes between the fixed path and ".jhtml?", so id 42 gives a path ending in
		// ".do42.jhtml?".
		String sInfoUrl = "http://203.0.113.10/dhldweb/jdxq/interface/xiangqing/getShouCangState.do"+m_lViewSpotId+".jhtml?";
		m_webView.loadUrl(sInfoUrl);
		m_webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView load each clicked link itself instead of
				// handing it to another app.
				return false;
			}
		});
		WebSettings webSetting = m_webView.getSettings();
        webSetting.setJavaScriptEnabled(true); // 设置支持javascript脚本
        webSetting.setUseWideViewPort(true); // 设置此属性，可任意比例缩放
        webSetting.setBuiltInZoomControls(true); // 设置显示缩放按钮
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.viewspot_detail_back)
		{
			finish();
		}else if(view.getId() == R.id.view_back_rl)
		{
			finish();
		}
	}

}
