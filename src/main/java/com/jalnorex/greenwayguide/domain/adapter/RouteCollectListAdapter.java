/*
 * Fills route_list_item rows from RouteCollectInfo entries. Each row shows the route name, a visit
 * time, a picture loaded through ImageUtils.rect and a one-line HTML summary of the route's POI
 * names. Rows are reused through a ViewHolder kept in the view's tag. getCount treats a null list
 * as empty, while getItem and getView read the list directly.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.RouteCollectInfo;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.List;

public class RouteCollectListAdapter extends BaseAdapter{
	private Context m_context;
	private List<RouteCollectInfo> m_hotRouteList;
	


	public RouteCollectListAdapter(Context m_context, List<RouteCollectInfo> m_hotRouteList) {
		super();
		this.m_context = m_context;
		this.m_hotRouteList = m_hotRouteList;
	}

	@Override
	public int getCount() {
		return m_hotRouteList==null?0:m_hotRouteList.size();
	}

	@Override
	public Object getItem(int position) {
		return m_hotRouteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(m_context).inflate(R.layout.route_list_item, null);
			mHolder=new ViewHolder(convertView);
		}else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		RouteCollectInfo curInfo=m_hotRouteList.get(position);
         
        // The picture id is the last comma-separated part of getRoute, so "4,9,17" gives 17; a
        // non-numeric last part makes Integer.parseInt throw NumberFormatException.
        String[] curStrArr = curInfo.getRoute().split(",");
        int route= Integer.parseInt(curStrArr[curStrArr.length-1]);
        int times =curInfo.getTimes();//推荐路线时间查询
		//拼接热门路线中的商圈名称
		String imageUrl = "http://gis.parkguide.example:8088/gisdh/uploadfile/route/"+route+"/01.jpg";
		// POI names split on commas; an empty getPoiName gives a single empty name.
		String[] str = curInfo.getPoiName().split(",");
		String complexId =String.valueOf(LayoutUtil.dpToPi(m_context, 16));
		String split = "<font size = '"+complexId+"'color='#12000000'>"
				+ " 一 "
				+ "</font>";
		String commas = "<font size = '"+complexId+"'color='#000000'>"
				+ " ...... "
				+ "</font>";
		String viewSegs = "";
		// Summary by name count: one name alone; two as A 一 B; three as A 一 B 一 C; more than three
		// shows only the first three with the ellipsis before the third, so "A,B,C,D,E" gives A 一
		// B ...... C. With no names, viewSegs stays empty.
		if(str.length == 1){
			viewSegs="<font size ='"+complexId+"'color='#f56700'>"+str[0]+"</font>";
		}
		if(str.length >=2){
			String viewName1 = "<font size ='"+complexId+"'color='#f56700'>"+str[0]+"</font>";
			String viewName2 ="<font size ='"+complexId+"'color='#f56700'>"+str[1]+"</font>";
			
			viewSegs=viewName1+ split+viewName2;
			if(str.length == 3){
				String viewName3 = "<font size ='"+complexId+"'color='#f56700'>"+str[2]+"</font>";
				viewSegs=viewSegs+split+viewName3;
			}else if(str.length > 3){
				String viewName3 = "<font size ='"+complexId+"'color='#f56700'>"+str[2]+"</font>";
				viewSegs=viewSegs+commas+viewName3;
			}
		}
		// Every view this row shows is rewritten on each bind, so a recycled row keeps nothing
		// from its previous item.
		mHolder.m_itemSegs.setText(Html.fromHtml(viewSegs));
		mHolder.m_itemImage.setTag(imageUrl);
		mHolder.m_itemName.setText(curInfo.getName());
		mHolder.m_itemType.setText("预计游览时间： "+times+"分钟");
		ImageUtils.rect(m_context, imageUrl, mHolder.m_itemImage);
        
		return convertView;
	}

	class ViewHolder{
		ImageView m_itemImage;//热门线路预览图片
		ImageView m_recommandImage;//每日推荐
		TextView m_itemName;//热门路线名称
		TextView m_itemSegs;//标示热门路线项
		TextView m_itemType;//游览时间
		TextView m_itemPrice;//人均消费
		
		public ViewHolder(View mView){
			mView.setTag(this);
			m_itemImage = (ImageView) mView.findViewById(R.id.route_item_image);
			m_itemName = (TextView) mView.findViewById(R.id.route_item_name);
			m_itemType = (TextView) mView.findViewById(R.id.route_item_type);
			m_itemPrice = (TextView) mView.findViewById(R.id.route_item_price);
			m_recommandImage = (ImageView) mView.findViewById(R.id.iv_recommend);
			m_itemSegs = (TextView) mView.findViewById(R.id.route_segs);
			// Price and recommend views are hidden only here, at creation, and getView never shows
			// them. INVISIBLE keeps their space in the layout.
			m_itemPrice.setVisibility(View.INVISIBLE);
			m_recommandImage.setVisibility(View.INVISIBLE);
		}
	}
}
