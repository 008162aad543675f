/*
 * Binds ThemeRouteInfo entries to theme_route_list_item rows that show only a picture and the
 * route name. The picture is a bundled raw resource chosen by the entry id and decoded with
 * BitmapFactory on every bind. The cost, visit time and rating views of the layout are hidden each
 * time. Rows are reused through a ViewHolder stored as the view's tag.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.List;

public class ThemeRouteListAdapter extends BaseAdapter{
	private Context m_context;
	private List<ThemeRouteInfo> m_themeRouteInfo;

	public ThemeRouteListAdapter(Context m_Context, List<ThemeRouteInfo> m_listThemeRoute) {
		super();
		this.m_context = m_Context;
		this.m_themeRouteInfo = m_listThemeRoute;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView index the list without this check;
		// with a count of zero the list asks for no rows.
		int count=0;
		if(m_themeRouteInfo==null){
			count=0;
		}else{
			count=m_themeRouteInfo.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return m_themeRouteInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder=null;
		if(convertView==null){
			// Passing parent with false applies the XML root's layout parameters for the list
			// without attaching the row; the list adds it itself.
			convertView=LayoutInflater.from(m_context).inflate(R.layout.theme_route_list_item, parent, false);
			mHolder=new ViewHolder(convertView);
		}else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		ThemeRouteInfo curThemeRoute=m_themeRouteInfo.get(position);
		
		//加载图片
		int id= curThemeRoute.getId();
		// Only ids 2 to 5 have bundled images. For any other id the image view is cleared, so
		// a reused row does not keep the picture of its previous item.
		if(id==2){
			mHolder.m_itemImage.setImageBitmap(BitmapFactory.decodeResource(m_context.getResources(), R.raw.theme_route_humanecology));
		}else if (id==3){
			mHolder.m_itemImage.setImageBitmap(BitmapFactory.decodeResource(m_context.getResources(), R.raw.theme_route_child));
		}else if (id==4){
			mHolder.m_itemImage.setImageBitmap(BitmapFactory.decodeResource(m_context.getResources(), R.raw.theme_route_suburbs));
		}else if (id==5){
			mHolder.m_itemImage.setImageBitmap(BitmapFactory.decodeResource(m_context.getResources(), R.raw.theme_route_recreation));
		}else {
			mHolder.m_itemImage.setImageDrawable(null);
		}
		
		String complexID =String.valueOf(LayoutUtil.dpToPi(m_context, 12));
		String price="<font size ='"+complexID+"'color='#f56700'>￥"+ curThemeRoute.getMoney()+"</font>"+
				"<font size = '"+complexID+"'color='#999999'>/人</font>";
		// The layout holds cost, visit time and rating views that theme rows do not show, so they
		// are hidden on every bind, including on recycled rows.
		mHolder.m_itemConsume.setVisibility(View.GONE);
		mHolder.m_itemVisitTime.setVisibility(View.GONE);
		mHolder.m_vgRatBar.setVisibility(View.GONE);
		mHolder.m_itemName.setText(curThemeRoute.getName());
		mHolder.m_vgName.setGravity(Gravity.CENTER_VERTICAL);
		return convertView;
	}

	class ViewHolder{
		ImageView m_itemImage;//商圈展示图片
		/**
		 * The LinearLayout groups around the name and the rating; getView hides the rating group
		 * as a whole and sets gravity on the name group.
		 */
		LinearLayout m_vgName,m_vgRatBar;
		TextView m_itemName;//商圈名称
		TextView m_itemVisitTime;//预计游览时间
		TextView m_itemConsume;//平均消费
		RatingBar m_ratBar;//评价五星
		
		public ViewHolder(View mView){
			// Storing the holder as the tag is what lets getView recover it from a recycled
			// convertView.
			mView.setTag(this);
			m_itemImage = (ImageView) mView.findViewById(R.id.themeRoute_item_image);
			m_vgName = (LinearLayout) mView.findViewById(R.id.viewspot_list_namell);
			m_itemName = (TextView) mView.findViewById(R.id.themeRoute_item_name);
			m_vgRatBar = (LinearLayout) mView.findViewById(R.id.viewspot_list_ratll);
			m_ratBar = (RatingBar) mView.findViewById(R.id.themeRoute_item_ratbar);
			m_itemConsume = (TextView) mView.findViewById(R.id.themeRoute_item_cost);
			m_itemVisitTime = (TextView) mView.findViewById(R.id.themeRoute_item_visitTime);
		}
	}
}
