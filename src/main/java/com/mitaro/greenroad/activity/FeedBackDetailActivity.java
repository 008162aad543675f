/*
 * Shows one feedback entry with its question and, when it has been replied to, the answer, and
 * lets the user delete it. initViews reads the id and type extras that createIntent sets and uses
 * them to choose which answer views are visible. initListeners then fetches the entry by id and
 * type and fills the views when the reply has code 0. The delete button opens a confirm dialog
 * whose positive button sends the delete request. A reply with code 100 returns RESULT_OK to the
 * caller and closes the screen.
 */
package com.mitaro.greenroad.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.FeedBackDetailBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈单详情
 * 
 */
public class FeedBackDetailActivity extends BaseActivity
{

	@BindView(R.id.header_title)
	TextView header_title;
	@BindView(R.id.id_ques_head)
	TextView id_ques_head;
	@BindView(R.id.id_ques_content)
	TextView id_ques_content;
	@BindView(R.id.tv_skip)
	TextView tv_skip;
	@BindView(R.id.id_ans_head)
	TextView id_ans_head;
	@BindView(R.id.id_ans_content)
	TextView id_ans_content;
	@BindView(R.id.no_ans)
	TextView no_ans;

	/**
	 * Entry id from the "id" extra, or 0 when the extra is missing. It is sent as guestbookId in
	 * both the fetch request and the delete request.
	 */
	private int guestbookId;
	/**
	 * With a value of 0, only the no-answer text is shown. Any other value shows the answer views,
	 * and only 1 also shows the delete button and fills the answer text from the reply.
	 */
	private int feedbackType;

	/**
	 * Builds the intent whose "id" and "type" extras initViews reads back, so the keys here and
	 * there must stay the same.
	 */
	public static Intent createIntent(Context context, int id,int type) {
		Intent go = new Intent(context, FeedBackDetailActivity.class);
		go.putExtra("id", id);
		go.putExtra("type", type);
		return go;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.feed_back_detail;
	}

	@Override
	protected void initViews() {
		guestbookId = getIntent().getIntExtra("id", 0);
		feedbackType= getIntent().getIntExtra("type", 0);
		if (feedbackType==0){
			no_ans.setVisibility(View.VISIBLE);
			id_ans_content.setVisibility(View.GONE);
			id_ans_head.setVisibility(View.GONE);
		}else {
			no_ans.setVisibility(View.GONE);
			id_ans_content.setVisibility(View.VISIBLE);
			id_ans_head.setVisibility(View.VISIBLE);
		}
		// tv_skip is only ever made visible here and never hidden, so for any type other than 1 it
		// keeps its initial visibility.
		if (feedbackType==1){
			tv_skip.setVisibility(View.VISIBLE);
		}
		header_title.setText("反馈记录");
		// The skip view serves as the delete button, and onClick sends its taps to
		// showDeleteDialog.
		tv_skip.setText("删除");
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initListeners()
	{
		// The query carries both values. For example, a replied entry with id 12 sends
		// guestbookId=12&type=1.
		RequestFactory.newGet(FeedBackDetailActivity.this, UrlConstants.guestbookByIdUrl + "?guestbookId=" + guestbookId+"&type="+feedbackType).setAllowCache(true)
				.execute(new StringResponseListener()
		{

			@Override
			public void onResponse(Response<String> response)
			{
				Gson gson = new Gson();
				FeedBackDetailBean bean = gson.fromJson(response.get(), FeedBackDetailBean.class);
				// Only code 0 fills the views, and any other code leaves them as they are. The
				// reply and replyTime fields are read only when feedbackType is 1, which matches
				// the answer views shown in initViews.
				if (bean.getCode() == 0)
				{
					id_ques_head.setText(bean.getData().createTime+" 发布于");
					id_ques_content.setText(bean.getData().content);
					if (feedbackType==1){
						id_ans_head.setText(bean.getData().replyTime+" 发布于");
						id_ans_content.setText(bean.getData().reply);
					}
				}
			}
		});
	}

	@Override
	protected String getPageName() {
		return null;
	}

	@OnClick({R.id.back,  R.id.tv_skip}) public void onClick(View
			view) {
		switch (view.getId()){
			case  R.id.back:
				finish();
				break;
			case  R.id.tv_skip:
				showDeleteDialog();
				break;
		}
	}

	private void showDeleteDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确定要删除？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						deleteFeedback();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					// Cancel does nothing beyond closing the dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
	}

	private void deleteFeedback() {
		RequestFactory.newGet(FeedBackDetailActivity.this, UrlConstants.guestbookDeleteUrl + "?guestbookId=" + guestbookId).setAllowCache(true)
				.execute(new StringResponseListener()
		{
			@Override
			public void onResponse(Response<String> response){
				try {
					JSONObject json =  new JSONObject(response.get());
					// Code 100 marks a successful delete. RESULT_OK is set before finish so that
					// the calling screen receives it.
					if(json.optInt("code") == 100) {
						setResult(Activity.RESULT_OK);
						FeedBackDetailActivity.this.finish();
					}
					// The server's message is shown as a toast whether or not the delete
					// succeeded.
					ToastUtil.showToast(FeedBackDetailActivity.this,json.optString("message"));
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showToast(FeedBackDetailActivity.this, "删除失败");
				}
			}
		});
	}
}
