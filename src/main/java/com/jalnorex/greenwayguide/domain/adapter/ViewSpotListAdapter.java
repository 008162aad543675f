/*
 * Shows ViewSpot entries as checkable viewspot_list_item rows with name, visit time, rating and
 * picture; a price is set, but its view stays hidden. Tapping a row's checkbox flips the isChecked
 * flag on the list entry itself and then calls OnItemChangeListener.itemCheckedChanged. The owner
 * therefore reads the checked state from the shared list. Rows are reused through a ViewHolder
 * kept in the view's tag.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.ViewSpot;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.List;

public class ViewSpotListAdapter extends BaseAdapter{
	private Context m_Context;
	private List<ViewSpot> m_listSenicSpot;
	/**
	 * Receives itemCheckedChanged after each checkbox tap; it is stored as given to the
	 * constructor.
	 */
	private OnItemChangeListener m_itemChangeListener;

	public ViewSpotListAdapter(Context m_Context, List<ViewSpot> m_listSenicSpot,OnItemChangeListener mListener) {
		super();
		this.m_Context = m_Context;
		this.m_listSenicSpot = m_listSenicSpot;
		this.m_itemChangeListener=mListener;
	}

	@Override
	public int getCount() {
		return m_listSenicSpot==null?0:m_listSenicSpot.size();
	}

	@Override
	public Object getItem(int position) {
		return m_listSenicSpot.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(m_Context).inflate(R.layout.viewspot_list_item, parent, false);
			mHolder=new ViewHolder(convertView);
		}else {
			mHolder=(ViewHolder) convertView.getTag();
		}
		final ViewSpot curViewSpot=m_listSenicSpot.get(position);
		String complexID =String.valueOf(LayoutUtil.dpToPi(m_Context, 12));
		String price="<font size ='"+complexID+"'color='#f56700'>￥"+ curViewSpot.getConsume()+"</font>"+
				"<font size = '"+complexID+"'color='#999999'>/人</font>";
		mHolder.m_itemName.setText(curViewSpot.getName());
		mHolder.m_itemVisitTime.setText("预计游览时间："+curViewSpot.getVisitTime()+"分钟");
		mHolder.m_itemConsume.setText(Html.fromHtml( price ));
		
        String imageUrl = curViewSpot.getImageUrl();
		mHolder.m_itemImage.setTag(imageUrl);
		mHolder.m_ratBar.setProgress(curViewSpot.getRatStar());
		mHolder.m_checkBox.setTag(position);
		ImageUtils.rect(m_Context, imageUrl, mHolder.m_itemImage);
		
		// A new listener replaces the previous one on every bind, so the captured position always
		// matches the item the row now shows. It flips the entry's flag in the list rather than
		// reading the checkbox state.
		mHolder.m_checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v.getId()==R.id.viewspot_item_check){
					if(!m_listSenicSpot.get(position).getIsChecked()){
						m_listSenicSpot.get(position).setIsChecked(true);
					}else{
						m_listSenicSpot.get(position).setIsChecked(false);
					}
					m_itemChangeListener.itemCheckedChanged();
				}
			}
		});
		// Only a click listener is registered, so restoring the state with setChecked here does
		// not call itemCheckedChanged.
		mHolder.m_checkBox.setChecked(curViewSpot.getIsChecked());
		return convertView;
	}
	
	class ViewHolder{
		CheckBox m_checkBox;
		ImageView m_itemImage;//景区展示图片
		TextView m_itemName;//景区名称
		TextView m_itemVisitTime;//景区预计游览时间
		TextView m_itemConsume;//景区人均消费
		RatingBar m_ratBar;//评价五星
		
		public ViewHolder(View mView){
			mView.setTag(this);
			m_checkBox = (CheckBox) mView.findViewById(R.id.viewspot_item_check);
			m_itemImage = (ImageView) mView.findViewById(R.id.viewspot_item_image);
			m_itemName = (TextView) mView.findViewById(R.id.viewSpot_item_name);
			m_itemConsume = (TextView) mView.findViewById(R.id.viewspot_item_cost);
			m_itemVisitTime = (TextView) mView.findViewById(R.id.viewspot_item_visitTime);
			m_ratBar = (RatingBar) mView.findViewById(R.id.viewspot_item_ratbar);
			m_itemConsume.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Implemented by the adapter's owner. The callback carries no position, so the owner reads the
	 * isChecked flags from the list it passed in.
	 */
	public interface OnItemChangeListener{
		public void itemCheckedChanged();
	}
}
