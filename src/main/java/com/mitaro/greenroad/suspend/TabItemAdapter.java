/*
 * Supplies one cell per tab title. Each cell is a new inflation of item_order3, widened to an
 * equal share of the screen. The selected cell gets dark bold text and a visible underline; the
 * others get lighter, normal text and a hidden line. setSelectedIndex stores the position and
 * triggers a redraw of every cell.
 */
package com.mitaro.greenroad.suspend;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaro.greenroad.R;

public class TabItemAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Same titles in the same order as TabPagerAdapter, so tab i matches page i.
	 */
	private String[] titles = { "推荐", "活动", "路线" };
	private int itemWidth = 0;
	
	private int selectedIndex = 0;
	
	/**
	 * A value outside 0..2 matches no position, so no cell appears selected.
	 */
	public void setSelectedIndex(int position) {
		selectedIndex = position;
		this.notifyDataSetChanged();
	}
	
	public TabItemAdapter(Context context) {
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Each item carries no data object; callers must work from the position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = null;
		// convertView is not used, so every call inflates a new cell.
		view = View.inflate(context, R.layout.item_order3, null);
		final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
			
		// Integer division: a 1080 px display gives 360 per cell, and a 1000 px display gives 333,
		// leaving 1 px unused.
		itemWidth = wm.getDefaultDisplay().getWidth() / titles.length;
		
		// Zero only when the display is narrower than the number of titles; the layout's own width
		// is then kept.
		if (itemWidth > 0) {
			view.findViewById(R.id.order_listview_container)
				.getLayoutParams().width = itemWidth;
		}
		
		TextView txtName = (TextView) view.findViewById(R.id.order_listview_txtName);
        ImageView imgIcon = (ImageView) view.findViewById(R.id.order_listview_icon);

        View line = view.findViewById(R.id.line);
        txtName.setText(titles[position]);
        
        if (position == selectedIndex) {
        	// #333333 marks the selected tab and #666666 the rest; bold and line visibility must
        	// both be reset because each cell is styled on its own.
        	txtName.setTextColor(Color.parseColor("#333333"));
	        //加粗 
		    txtName.getPaint().setFakeBoldText(true);
		    line.setVisibility(View.VISIBLE);
        }else {
		    txtName.setTextColor(Color.parseColor("#666666"));
			//加粗  
			txtName.getPaint().setFakeBoldText(false);
			line.setVisibility(View.INVISIBLE);
        }
        
        return view;
	}
}
