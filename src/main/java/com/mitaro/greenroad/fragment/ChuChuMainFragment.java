/*
 * Shows the guide's main page: a header with the back button hidden, a vertically scrolling list
 * of seven preset questions, and a talk button. Tapping a question opens ChuChuTalkActivity with
 * that question under the "tip" key, while the talk button opens the same activity with no extras.
 * A one-time layout listener sizes the list to seven rows once its first row is measured. A tip
 * pointing at the talk button is shown only on the first visit.
 */
package com.mitaro.greenroad.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.ChuChuTalkActivity;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.VerticalScrolledListview;
import com.mitaro.greenroad.view.tips.TipBuilder;

import java.util.ArrayList;
import java.util.List;

public class ChuChuMainFragment extends BaseFragment {
	@BindView(R.id.header_title)
	TextView headerTitle;
	@BindView(R.id.back)
	RelativeLayout back;
	@BindView(R.id.lv)
	VerticalScrolledListview verticalScrolledListview;
	@BindView(R.id.ll_bar)
	LinearLayout llBar;
	@BindView(R.id.btn_talk)
	Button btnTalk;
	
	/**
	 * Used both as the header text and as the page name returned by getPageName.
	 */
	private String title = "导游楚楚";
	
	@Override
	protected int getLayoutId() {
		return R.layout.aaa_chu_chu_main;
	}

	@Override
	protected void initViews() {
		back.setVisibility(View.GONE);
		headerTitle.setText(title);

		// Final so the click listener can read it; the position passed to onItemClick indexes this
		// list in insertion order.
		final List<String> items = new ArrayList<>();
		items.add("今天天气如何");
		items.add("附近有什么好玩的");
		items.add("附近有哪些美食");
		items.add("附近有什么景点");
		items.add("湖心岛人多吗");
		items.add("附近有哪些酒店");
		items.add("哪人多");
		verticalScrolledListview.setData(items);
		verticalScrolledListview.setOnItemClickListener(new VerticalScrolledListview.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				Bundle bundle = new Bundle();
				bundle.putString("tip", items.get(position));
				openActivityWithBundle(bundle, ChuChuTalkActivity.class);
			}
		});

		verticalScrolledListview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
									   int oldLeft, int oldTop, int oldRight, int oldBottom) {
				// Size the list to show all seven rows once the first row is measured
				int height = verticalScrolledListview.getChildAt(0).getHeight();
				// With a first row 40 px tall the list gets 280 px, enough for all seven preset
				// items; the bar below is then set to 25 px high.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height * 7);
				verticalScrolledListview.setLayoutParams(layoutParams);
				// Removed inside the callback so the resize runs once; setLayoutParams asks for
				// another layout pass, which would otherwise call this listener again.
				verticalScrolledListview.removeOnLayoutChangeListener(this);
				llBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 25));
			}
		});
		
		showGuideTip();
	}

	// Shows the guide tip only once; the flag is kept in preferences
	private void showGuideTip() {
		String KEY = "tips_1";
		boolean result = PreferenceHelper.getInstance().getBoolean(KEY);
		if(!result) {
			new TipBuilder(getActivity())
					.setTarget(btnTalk)
					.setTitle("你的楚楚在这里哦~")
					.setTitleColor(Color.WHITE)
					.setTitleSize(30)
					.setDelay(0)
					.setBackgroundColor(Color.parseColor("#000000")) //背景色
					.setBackgroundAlpha(200)
					.setButtonText("我知道了")
					.build()
					.show(getActivity());
			// The flag is written right after show is called, whatever the user then does with the
			// tip, so it never appears a second time.
			PreferenceHelper.getInstance().putBoolean(KEY, true);
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected String getPageName() {
		return title;
	}

	@OnClick(R.id.btn_talk)
	public void onViewClicked() {
		openActivity(ChuChuTalkActivity.class);
	}
}
