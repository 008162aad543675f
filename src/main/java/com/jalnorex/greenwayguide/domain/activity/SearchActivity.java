/*
 * Displays a list of point results handed over by actionStart and reports the one the user picks.
 * The static list set in actionStart feeds both the header, which shows how many results there
 * are, and the adapter created on the first refresh. Picking a row posts the selected item on the
 * default EventBus and closes the screen, so a subscriber elsewhere receives the choice.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.activity.baseactivity.FunctionActivity;
import com.jalnorex.greenwayguide.domain.adapter.SearchAdapter;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import org.greenrobot.eventbus.EventBus;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.List;

/**
 * Description : SearchActivity<p>
 * Remark : 搜索<p>
 */
public class SearchActivity extends FunctionActivity implements AdapterView.OnItemClickListener {
    
	/**
	 * Static and set in actionStart before the activity starts. createListViewHeaderView calls
	 * size() on it.
	 */
	private static List<CXPntAtt> m_list;
	
	private ListView m_listView;
	public static void actionStart(Context context, List<CXPntAtt> list){
		m_list = list;
		context.startActivity(new Intent(context, SearchActivity.class));
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}
	
	@Override
	protected void initView(){
        hideProgressBar();//如果有进度条
	    setTitle("搜索结果");
	    m_listView = (ListView)findViewById(R.id.lv_result);
	    createListViewHeaderView();
	}
	
	@Override
	protected void initData() {
		notifyDataSetChanged();
	}
	
	@Override
	protected void initListener() {
		m_listView.setOnItemClickListener(this);
	}

	/**
     * 动态生成listview 的 headerview
     */
	protected void createListViewHeaderView() {
		// 填充布局
        View headView = LayoutInflater.from(this)
                .inflate(R.layout.search_head_view, null, false);
        // 在头部显示搜索结果数量
        TextView headText = (TextView) headView
                .findViewById(R.id.head_view_text);
        int padding = LayoutUtil.dpToPi(this, 3);
		// Font sizes are dp values converted to pixels with the same LayoutUtil helper used for
		// the padding.
		String sizeLittle = String.valueOf(LayoutUtil.dpToPi(this, 12));
		String sizeBig = String.valueOf(LayoutUtil.dpToPi(this, 18));
        headText.setText(Html.fromHtml("<font size ='" + sizeLittle + "'color='blank'>共搜索到</font>"
    			+ "<font size = '" + sizeBig + "'color='#2e6bfe'> " + m_list.size() + " </font>"
    			+ "<font size ='" + sizeLittle + "'color='blank'>条记录</font>"));
        headText.setGravity(Gravity.CENTER_HORIZONTAL);
        headText.setPadding(0, padding, 0, padding);
        // The header is added to the list, so position 0 is the header and result rows start at
        // position 1.
        m_listView.addHeaderView(headView);
	}
	
	private void notifyDataSetChanged(){
		ListAdapter listAdapter = m_listView.getAdapter();
    	// The first call creates a SearchAdapter over m_list. Later calls only notify the existing
    	// adapter.
    	if (listAdapter == null) {
			SearchAdapter adapter = new SearchAdapter(this,m_list);
			m_listView.setAdapter(adapter);
		}else{
			BaseAdapter adapter = (BaseAdapter)listAdapter;
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItem goes through the ListView's adapter, which accounts for the header. A header
		// added with addHeaderView(View) carries no data, so tapping it yields null and is ignored
		// below.
		CXPntAtt selectGuideType = (CXPntAtt)m_listView.getAdapter().getItem(position);
		if (selectGuideType == null) {
			return;
		}
		EventBus.getDefault().post(selectGuideType);
		finish();
	}
}
