/*
 * Binds QuickSearchVal results to theme_route_list_item rows and highlights the search key inside
 * each name. getView reuses rows through a ViewHolder kept as the row's tag. It picks which detail
 * views to show from getMinnor and passes the name through addChild, which returns HTML with each
 * match of the key wrapped in a red font tag. The public key field is read at bind time, so a new
 * value affects only rows bound afterwards.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.QuickSearchVal;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.ArrayList;
import java.util.List;

public class QuickSearchAdapter extends BaseAdapter{
	private Context m_Context;
	private List<QuickSearchVal> m_listContent;
	private LayoutInflater m_Container; 
	public String key;
	
	public QuickSearchAdapter(Context context,List<QuickSearchVal> content,String key){
		m_Context=context;
		m_listContent=content;
		this.key=key;
	}

	@Override
	public int getCount() {
		return m_listContent.size();
	}

	@Override
	public Object getItem(int position) {
		return m_listContent.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder=null;
		// A new row builds its ViewHolder, which stores itself as the view's tag; a recycled row
		// gets it back from the tag, so every view state set below must be set again for each
		// item.
		if(convertView==null){
			convertView=LayoutInflater.from(m_Context).inflate(R.layout.theme_route_list_item, parent, false);
			mHolder=new ViewHolder(convertView);
		}else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		final QuickSearchVal curVal=m_listContent.get(position);
		//询问type:
		int minnor = curVal.getMinnor();
		// For minnor values other than 7, 5, 3, 9 and 6, the visit time, rating and cost views are
		// hidden and the name is centred. Otherwise they are shown and the name gets back the
		// gravity read from the layout, which undoes the centring on a recycled row.
		if(minnor!=7 && minnor!=5 && minnor!=3 && minnor!=9 && minnor!=6){
			mHolder.m_itemConsume.setVisibility(View.GONE);
			mHolder.m_ratBar.setVisibility(View.GONE);
			mHolder.m_itemVisitTime.setVisibility(View.GONE);
			mHolder.m_itemName.setGravity(Gravity.CENTER);
		}else{
			String complexID =String.valueOf(LayoutUtil.dpToPi(m_Context, 12));
			String price="<font size ='"+complexID+"'color='#f56700'>￥</font>"+ curVal.getMoney()+
					"<font size = '"+complexID+"'color='#999999'>/人</font>";
			String visitTime = "预计游览时间："+curVal.getTimes()+"分钟";			
			mHolder.m_itemConsume.setVisibility(View.VISIBLE);
			mHolder.m_ratBar.setVisibility(View.VISIBLE);
			mHolder.m_itemVisitTime.setVisibility(View.VISIBLE);
			mHolder.m_itemName.setGravity(mHolder.m_nameGravity);
			mHolder.m_itemConsume.setText(Html.fromHtml( price ));
			mHolder.m_itemVisitTime.setText(visitTime);
			mHolder.m_ratBar.setProgress(curVal.getStars());
			mHolder.m_itemName.setText(curVal.getName());
		}
        StringBuffer buffer=new StringBuffer("");
        List<String> list= new ArrayList<String>();
        // An empty or null key shows the plain name; otherwise a fresh list and buffer are built
        // for each row, because addChild changes both. This check also keeps an empty string out
        // of addChild.
        if(TextUtils.isEmpty(key)){
        	mHolder.m_itemName.setText(curVal.getName());
        }else{
        	list.add(key);
        	StringBuffer str =addChild(curVal.getName(), list, buffer);
        	mHolder.m_itemName.setText(Html.fromHtml(str.toString()));
        }
        String imageUrl = "http://gis.parkguide.example:8088/gisdh/uploadfile/viewspot/"+curVal.getId()+"/01.jpg";
        // Whichever branch ran above, the cost view ends hidden here, and the type text view is
        // shown with getsType on every row.
        mHolder.m_itemConsume.setVisibility(View.GONE);
        mHolder.m_itemImage.setTag(imageUrl);
        mHolder.m_textView.setVisibility(View.VISIBLE);
        mHolder.m_textView.setText(curVal.getsType());
        ImageUtils.rect(m_Context,imageUrl, mHolder.m_itemImage);
        return convertView;
	}
	
	class ViewHolder{
		ImageView m_itemImage;//商圈展示图片
		TextView m_itemName;//商圈名称
		TextView m_itemVisitTime;//预计游览时间
		TextView m_itemConsume;//平均消费
		TextView m_textView;
		RatingBar m_ratBar;//评价五星
		/**
		 * The name view's gravity as inflated, read before getView ever changes it, so it can be
		 * restored on reuse.
		 */
		int m_nameGravity;
		
		public ViewHolder(View mView){
			mView.setTag(this);
			m_itemImage = (ImageView) mView.findViewById(R.id.themeRoute_item_image);
			m_itemName = (TextView) mView.findViewById(R.id.themeRoute_item_name);
			m_nameGravity = m_itemName.getGravity();
			m_itemConsume = (TextView) mView.findViewById(R.id.themeRoute_item_cost);
			m_itemVisitTime = (TextView) mView.findViewById(R.id.themeRoute_item_visitTime);
			m_textView=(TextView) mView.findViewById(R.id.tv_text);
			m_ratBar = (RatingBar) mView.findViewById(R.id.themeRoute_item_ratbar);
			m_itemConsume.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Appends orignStr to buffer, wraps matches of the strings in list in font tags, and returns
	 * the same buffer. Each call drops the strings not found, takes the earliest match, appends
	 * the text before it and the tagged match, then recurses on the rest. For example, "West Lake
	 * Lake" with ["Lake"] appends "West ", tagged "Lake", " ", tagged "Lake", and finally "" once
	 * the list is empty. list is changed in place.
	 */
	public StringBuffer addChild(String orignStr,List<String> list,StringBuffer buffer){
		int index_str=orignStr.length();//首次的默认值,代表不包含查询子串，即直接为抛出的字符串
		String prStr="";//指代整体距离最小的子串
		// Walking from the end lets remove(i) drop a string without shifting the indexes still to
		// be visited.
		for(int i=list.size()-1;i>=0;i--){//倒序移除元素
			 String temp=list.get(i);
			 int idx=orignStr.indexOf(temp); 
			 if(idx==-1){//移除
				 list.remove(i);
			 }else{
				 // Strict < keeps the first string found on equal indexes; because the scan runs
				 // backwards, that is the one later in the list.
				 if(idx<index_str){
					 index_str=idx;
					 prStr=temp;
				 }
			 }
		 }
		if(index_str==orignStr.length()){//无包含查询子串，直接拼接
			buffer.append(orignStr);
		}else{
			// An empty string in list would match at index 0 with length 0, so str3 would equal
			// orignStr and the recursion would never shrink; only non-empty strings may be passed.
			String str1=orignStr.substring(0, index_str);
			buffer.append(str1);
			String str2 =orignStr.substring(index_str,index_str+prStr.length());
			buffer.append("<font color='#FF0000'>"+str2+"</font>");
			// Strings removed above stay out for the rest, since str3 is a suffix of orignStr and
			// cannot contain them.
			String str3=orignStr.substring(index_str+prStr.length(),orignStr.length());//要求递归查找
			addChild(str3, list, buffer);
		}
		return buffer;
	}
}
