/*
 * Shows CXPntAtt search results in listitem_speech rows: the nearby name, the address and the
 * phone, each in its own text view. Row creation and view lookup go through the
 * ListViewBaseAdapter helpers getItemView and getView(view, id).
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.adapter.baseadapter.ListViewBaseAdapter;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.List;

public class SearchAdapter extends ListViewBaseAdapter<CXPntAtt>{

	public SearchAdapter(Activity activity, List<CXPntAtt> data) {
		super(activity, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = getItemView(convertView, R.layout.listitem_speech, parent);
		TextView tvName = (TextView)getView(view, R.id.tv_name);
		TextView tvInfo = (TextView)getView(view, R.id.tv_info);
		TextView tvPhone = (TextView)getView(view, R.id.tv_phone);
		
		CXPntAtt pnt = getItem(position);
		tvName.setText(pnt.getNameAround());
		// String concatenation turns a null address or phone into the text "null" after its label.
		tvInfo.setText("地址:"+pnt.getAddressAround());
		tvPhone.setText("电话:"+pnt.getTel());
		return view;
	}

}
