/*
 * Lists the visitor's feedback records of one type through a presenter. newInstance stores the
 * type in the arguments. initViews reads that type, builds the adapter and list, and asks the
 * presenter to load feedback for the stored visitorId, and the presenter answers through
 * showFeedback. Tapping a row opens FeedBackDetailActivity for that record's id, and a RESULT_OK
 * coming back from it reloads the list.
 */
package com.mitaro.greenroad.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.FeedBackDetailActivity;
import com.mitaro.greenroad.adapter.common.FeedBackAdapter;
import com.mitaro.greenroad.base.MvpFragment;
import com.mitaro.greenroad.bean.FeedBackBean;
import com.mitaro.greenroad.contract.FeedbackContract;
import com.mitaro.greenroad.presenter.FeedbackPresenter;
import com.mitaro.greenroad.util.PreferenceHelper;

public class FeedBackListFragment extends MvpFragment<FeedbackContract.FeedbackView, FeedbackPresenter>
	implements FeedbackContract.FeedbackView{
	@BindView(R.id.recycle_view)
	RecyclerView recycle_view;

	/**
	 * Lets onActivityResult tell the detail screen's result apart from any other request routed
	 * through this fragment.
	 */
	private static final int REQUEST_CODE = 137;
	private FeedBackAdapter mAdapter;

	private int mType;

	public static FeedBackListFragment newInstance(int type) {
		FeedBackListFragment fragment = new FeedBackListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.feed_back_list_layout;
	}

	@Override
	protected void initViews() {

		// Reads the type stored by newInstance, so the fragment has to be created through it for
		// getArguments to hold a value.
		mType = getArguments().getInt("type");

		mAdapter = new FeedBackAdapter(getActivity(), mType);
		mAdapter.setOnItemClickListener(new FeedBackAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				startActivityForResult(FeedBackDetailActivity.createIntent(getContext(),
						mAdapter.getItem(position).id, mType), REQUEST_CODE);
			}
		});

		recycle_view.setLayoutManager(new LinearLayoutManager(getActivity()));
		recycle_view.setItemAnimator(new DefaultItemAnimator());
		recycle_view.setAdapter(mAdapter);

		presenter.loadFeedback(PreferenceHelper.getInstance().getString("visitorId"), mType);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListeners() {

	}

	@Override
	protected String getPageName() {
		return "反馈记录";
	}

	@Override
	public void showFeedback(FeedBackBean advicesBean) {
		// Only a code of 0 replaces the adapter's rows; any other code leaves the current list
		// unchanged and shows nothing.
		if (advicesBean.getCode() == 0) {
			mAdapter.setData(advicesBean.getData());
		}
	}

	@Override
	public void onFailure(int what) {

	}

	@Override
	public void showMessage(String message) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.e("Xc===", "xc===" + requestCode + ",iiii=" + resultCode);
		// Both checks are needed: a cancelled detail screen or another request code leaves the
		// list as it is.
		if (Activity.RESULT_OK == resultCode
				&& requestCode == REQUEST_CODE) {
			//刷新
			presenter.loadFeedback(PreferenceHelper.getInstance().getString("visitorId"), mType);
		}
	}
}
