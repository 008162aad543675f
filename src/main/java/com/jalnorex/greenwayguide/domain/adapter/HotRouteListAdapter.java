/*
 * Feeds a list view with one row per theme route from the list handed to the constructor, which is
 * kept by reference. A row layout is inflated only when no recycled view is offered, and its child
 * views are looked up once into a ViewHolder stored as the row's tag. Each getView call then
 * rebinds the name, area type, price markup and an image address built from the route id, and
 * passes that address to ImageUtils to fill the image view.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.util.List;

public class HotRouteListAdapter extends BaseAdapter {

	private List<ThemeRouteInfo> m_hotRouteList;
	private Context m_context;

	public HotRouteListAdapter(Context context,
			List<ThemeRouteInfo> hotRouteList) {
		m_context = context;
		m_hotRouteList = hotRouteList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem and getView are not reached through the
		// count.
		return m_hotRouteList == null ? 0 : m_hotRouteList.size();
	}

	@Override
	public Object getItem(int position) {
		return m_hotRouteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int positon, View view, ViewGroup vg) {
		
		ViewHolder holder;

		if (view == null) {
			view = LayoutInflater.from(m_context).inflate(R.layout.route_list_item, null);
			holder = new ViewHolder(view);
		} else {
			// A recycled row always carries a holder, because the ViewHolder constructor tags its
			// view with itself.
			holder = (ViewHolder) view.getTag();
		}
		ThemeRouteInfo themeRoute = m_hotRouteList.get(positon);
		float dpi = 16.0F;
		// The 16 dp size is converted through LayoutUtil and turned into text for the font size
		// attributes below.
		String dpiStr = String.valueOf(LayoutUtil.dpToPi(m_context, dpi));
		String priceText = "<font size ='" + dpiStr + "'" + "color='#f56700'>"
				+ "......." + themeRoute.getMoney() + "</font>"
				+ "<font size = '" + dpiStr + "'" + "color='blank'>" + "/人"
				+ "</font>";

		// The address ends with the route id and a fixed file name; for example, id 42 gives a
		// path ending in route/42/01.jpg.
		String imageUrl = "http://gis.greenway.example:8088/gisdh/uploadfile/route/" + themeRoute.getId() + "/01.jpg";
		
		// The tag records which address this image view was last bound to.
		holder.m_itemImage.setTag(imageUrl);
		holder.m_itemName.setText(themeRoute.getName());
		holder.m_itemType.setText(themeRoute.getAreaType());
		holder.m_itemPrice.setText(Html.fromHtml(priceText));
		ImageUtils.rect(m_context, imageUrl, holder.m_itemImage);
		return view;
	}

	class ViewHolder {
		ImageView m_itemImage;
		TextView m_itemName;
		TextView m_itemType;
		TextView m_itemPrice;
		RatingBar m_itemRatingbar;
		ImageView m_itemRecommand;
		RelativeLayout m_itemSegLl;

		/**
		 * The holder tags the view before the lookups, and it hides the segment layout and the
		 * price view once, when the row is first created.
		 */
		public ViewHolder(View view) {
			view.setTag(this);
			m_itemImage = (ImageView) view.findViewById(R.id.route_item_image);
			m_itemName = (TextView) view.findViewById(R.id.route_item_name);
			m_itemType = (TextView) view.findViewById(R.id.route_item_type);
			m_itemPrice = (TextView) view.findViewById(R.id.route_item_price);
			m_itemRatingbar = (RatingBar) view
					.findViewById(R.id.route_item_ratbar);
			m_itemRecommand = (ImageView) view
					.findViewById(R.id.iv_recommend);
			m_itemSegLl = (RelativeLayout) view
					.findViewById(R.id.route_segs_ll);
			m_itemSegLl.setVisibility(View.GONE);
			m_itemPrice.setVisibility(View.GONE);

		}
	}
}
