/*
 * Shows a restaurant's details (photo, name, stars, price per person, ratings, category, address,
 * distance and user comments) with call, navigate and collect actions. initViews reads the issue
 * id and page name from the intent, then starts loadDetail and loadCollectState. loadDetail posts
 * the issue along with tracking fields. On code 0 it fills the views, stores the location for
 * navigation and refreshes the comment list through commentAdapter. Collect state is read only for
 * logged-in users, and toggleCollect changes it or sends a logged-out user to LoginActivity.
 */
package com.mitaro.greenroad.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.FoodDetailBean;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.manager.PhoneManager;
import com.mitaro.greenroad.util.AnalyticsTracker;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 美食信息详情
 */
public class FoodDetailActivity extends BaseActivity {
	@BindView(R.id.back)
	RelativeLayout vBack;
	@BindView(R.id.header_title)
	TextView vHeaderTitle;
	@BindView(R.id.top_btn_collect)
	ImageView top_btn_collect;
	@BindView(R.id.btn_navigate)
	View btn_navigate;
	@BindView(R.id.food_iv_img)
	ImageView vFoodIvImg;
	@BindView(R.id.food_iv_phone)
	ImageView vFoodIvPhone;
	@BindView(R.id.food_tv_name)
	TextView vFoodTvName;
	@BindView(R.id.starBar)
	StarView vStarBar;
	@BindView(R.id.tv_consume)
	TextView tvConsume;
	@BindView(R.id.food_tv_evaluate)
	TextView vFoodTvEvaluate;
	@BindView(R.id.food_tv_category)
	TextView vFoodTvCategory;
	@BindView(R.id.food_tv_address)
	TextView vFoodTvAddress;
	@BindView(R.id.food_tv_distance)
	TextView vFoodTvDistance;
	@BindView(R.id.detail_lv)
	NoScrollListView vDetailLv;
	@BindView(R.id.ll_detail_view)
	LinearLayout llDetailView;
	@BindView(R.id.main_view)
	LinearLayout vMainView;

	String title = "美食详情";
	/**
	 * Set from the "issueid" extra. It is sent as issue in the detail request and as infoId in
	 * both collect requests.
	 */
	String issueId = "";
	private String pageName = "";
    /**
     * convert overwrites this for every comment row, so it holds the username of the last row
     * drawn.
     */
    private String lastCommenter = "";
    /**
     * Backing list for commentAdapter. loadDetail clears and refills it, then notifies the
     * adapter.
     */
    private List<FoodDetailBean.DataBean.UserCommentListBean> comments = new ArrayList<>();
    /**
     * Cleared and refilled with the recommended dish items on each load that returns code 0.
     */
    private List<FoodDetailBean.DataBean.RecommendJsonBean.DishItemBean> dishes = new ArrayList<>();
    private BaseListAdapter<FoodDetailBean.DataBean.UserCommentListBean> commentAdapter;

	LayoutInflater inflater;
	/**
	 * Two values taken from the detail reply: index 0 is used as longitude and index 1 as
	 * latitude, both for the distance and for navigation. It is set only by a load that returns
	 * code 0.
	 */
	private List<Double> locations;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_food_detail;
	}

	@Override
	protected void initViews() {
		issueId = getIntent().getStringExtra("issueid");
        pageName = getIntent().getStringExtra("pagename");
        // The collect button is shown to every visitor. Tapping it while logged out opens the
        // login screen.
        top_btn_collect.setVisibility(View.VISIBLE);
		inflater = LayoutInflater.from(this);
		loadDetail();
		loadCollectState();
	}

	@Override
	protected void initData() {
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		vHeaderTitle.setText(title);
	}

	@Override
	protected void initListeners() {
		// The adapter wraps the comments list itself, so loadDetail only has to refill that list
		// and call notifyDataSetChanged.
		commentAdapter = new BaseListAdapter<FoodDetailBean.DataBean.UserCommentListBean>(FoodDetailActivity.this, comments, R.layout.item_food_detail) {

			@Override
			public void convert(ViewHolderHelper viewHolderHelper, FoodDetailBean.DataBean.UserCommentListBean commentBean, int position) {
				viewHolderHelper.setText2(R.id.tv_nick, commentBean.getUsername());
				viewHolderHelper.setText2(R.id.tv_look, "");
				viewHolderHelper.setText2(R.id.tv_content, commentBean.getContext());
				StarView starBar = viewHolderHelper.getView(R.id.starBar);
				// The score arrives as a string and is parsed to a float for the star bar, so
				// "4.5" gives 4.5 stars. A non-numeric score throws NumberFormatException.
				starBar.setStarMark(Float.parseFloat(commentBean.getScore()));
				lastCommenter = commentBean.getUsername();
			}
		};

		vDetailLv.setAdapter(commentAdapter);
	}


	@Override
	protected String getPageName() {
		return pageName;
	}

	private void loadDetail() {
        // distinct_id comes from the stored visitor id, and properties comes from
        // AnalyticsTracker. time is the current epoch milliseconds, and location is sent as
        // "longitude,latitude" from App's current position.
        PostRequestBuilder request = (PostRequestBuilder) RequestFactory.newPost(FoodDetailActivity.this, UrlConstants.recommendDetailUrl)
                .addParam("distinct_id", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("time", String.valueOf(System.currentTimeMillis()))
                .addParam("issue", issueId)
                .addParam("location", String.valueOf(App.mlongitude) + "," + String.valueOf(App.mlatitude))
                .addParam("type", "MeishiDetail")
                .addParam("properties", AnalyticsTracker.buildProperties(FoodDetailActivity.this))
                .setAllowCache(true);
        // The reply is parsed into FoodDetailBean. Only code 0 updates the screen, and only then
        // does the main view become visible.
        request.execute(FoodDetailBean.class, new ResponseListener<FoodDetailBean>() {
            @Override
            public void onResponse(final Response<FoodDetailBean> foodDetailBean) {
                FoodDetailBean bean = (FoodDetailBean) foodDetailBean.get();
                int ret = bean.getCode();
                if (ret == 0) {//解析数据
                    locations = bean.getData().getLocation();
                    vMainView.setVisibility(View.VISIBLE);
                    com.bumptech.glide.Glide.with(FoodDetailActivity.this).load(bean.getData().getPic()).crossFade(250)
                            .into(vFoodIvImg);
                    vFoodTvName.setText(bean.getData().getName());
                    vStarBar.setStarMark(Float.valueOf(bean.getData().getStar()));
                    // avg_price arrives as text, and the cast to int drops the fraction, so "58.9"
                    // is shown as "¥58/人".
                    double consume = Double.parseDouble(bean.getData().getAvg_price());

                    tvConsume.setText("¥"+ (int) consume + "/人");
                    vFoodTvEvaluate.setText("口味:" +bean.getData().getTaste()+ "环境:"+bean.getData().getEnv()+"服务:"+bean.getData().getServe());
                    vFoodTvCategory.setText(bean.getData().getType());
                    vFoodTvAddress.setText(bean.getData().getAddress());
                    // The distance is measured from App's current position to the restaurant.
                    // Location index 0 is longitude and index 1 is latitude, the same order that
                    // navigation uses.
                    vFoodTvDistance.setText("距您" + GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, bean.getData().getLocation().get(0), bean.getData().getLocation().get(1)));
                    comments.clear();
                    dishes.clear();
                    comments.addAll(bean.getData().getUserCommentList());
                    // An empty comment list hides the whole comment section, and nothing here
                    // shows it again.
                    if (comments.size() <= 0){
                        llDetailView.setVisibility(View.GONE);
                    }
                    dishes.addAll(bean.getData().getRecommendJson().getDishItem());
                    commentAdapter.notifyDataSetChanged();
                    // This listener is set only after a load with code 0, and it reads the phone
                    // number from that reply when tapped. An empty number shows a toast instead of
                    // the call dialog.
                    vFoodIvPhone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String phone = ((FoodDetailBean)foodDetailBean.get()).getData().getTel();
                            if (TextUtils.isEmpty(phone)) {
                                ToastUtil.showToast(hostActivity, "没填写电话号码");
                            } else {
                                showCallDialog(phone);
                            }
                        }
                    });

                }
            }
        });
	}

	/**
	 * Shows the number in a custom layout. OK dials it through PhoneManager and closes the dialog,
	 * and Cancel only closes the dialog.
	 */
	private void showCallDialog(final String phone) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		View view = inflater.inflate(R.layout.dialog_call, null, false);
		((TextView)view.findViewById(R.id.text_call)).setText(phone);
		dialog.setView(view);
		view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PhoneManager.getInstance().dial(phone);
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Grid adapter over image URLs that loads each one through Glide with a 250 ms cross-fade. Row
	 * views are reused through an ImageViewHolder kept in the view's tag.
	 */
	class ImageGridAdapter extends BaseAdapter {
		private Context context = null;
		private List<String> images;

		public ImageGridAdapter(Context context, List<String> images) {
			this.context = context;
			this.images = images;
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the URL.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageViewHolder viewHolder = null;
			// A new row is inflated only when no recycled view is passed in. Otherwise the holder
			// stored in the recycled view's tag supplies the ImageView.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_food_detail_grid, null);
				viewHolder = new ImageViewHolder();
				viewHolder.setImageView((ImageView) convertView.findViewById(R.id.img));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ImageViewHolder) convertView.getTag();
			}

			com.bumptech.glide.Glide.with(FoodDetailActivity.this).load(images.get(position)).crossFade(250).into(viewHolder.getImageView());

			return convertView;
		}

		private class ImageViewHolder {
			private ImageView imageView;

			public ImageView getImageView() {
				return imageView;
			}

			public void setImageView(ImageView imageView) {
				this.imageView = imageView;
			}

		}

	}

	/**
	 * Runs only when the "login" preference is true. It selects the collect button when the reply
	 * has code 100 and shoucangState "1". It never clears the selection, and a reply that is not
	 * JSON is only logged.
	 */
	public void loadCollectState() {

        if (PreferenceHelper.getInstance().getBoolean("login")) {
            // infotypeId is sent as 1 in both collect requests in this class.
            String url = UrlConstants.shouCangStateUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId") + "&infoId=" + issueId + "&infotypeId=" + "1";
            RequestFactory.newGet(FoodDetailActivity.this, url).setAllowCache(false).execute(new StringResponseListener() {
                @Override
                public void onResponse(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.get());
                        if (object.optInt("code") == 100) {
                            if (object.optString("shoucangState").equals("1")) {
                                top_btn_collect.setSelected(true);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }


	}

	@OnClick({R.id.btn_navigate, R.id.top_btn_collect}) public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_navigate:
				//导航
				CXPntAtt att = new CXPntAtt();
				List<Double> coor = new ArrayList<>();
				// Uses the location from the last load that returned code 0, with index 0 as
				// longitude and index 1 as latitude.
				coor.add(locations.get(0));
				coor.add(locations.get(1));
				att.setCoor(coor);
				MapNavigator navigator = new MapNavigator();
				att.setLatitude(locations.get(1));
				att.setLongitude(locations.get(0));
				// The trimmed restaurant name is used as the destination label, and 目的地 is used
				// when the name is empty.
				if(!TextUtils.isEmpty(vFoodTvName.getText().toString().trim())) {
					att.setName(vFoodTvName.getText().toString().trim());
				} else {
					att.setName("目的地");
				}
				navigator.showNavigationPopup(att, this, view);
				break;
			case R.id.top_btn_collect:
                // toggleCollect sends the request. For a logged-in user the button is also flipped
                // right away, and the reply later sets it from shoucangStete.
                toggleCollect();
                if (PreferenceHelper.getInstance().getBoolean("login")) {
                    top_btn_collect.setSelected(top_btn_collect.isSelected() ? false : true);
                }
                break;
					default:
						break;
		}
	}

	private void toggleCollect() {
        if (!PreferenceHelper.getInstance().getBoolean("login")) {
            startActivity(new Intent(hostActivity, LoginActivity.class));
        } else {
            String url = UrlConstants.xiangqingShoucangUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId") + "&infoId=" + issueId + "&infotypeId=" + "1";
            RequestFactory.newGet(hostActivity, url).setAllowCache(true).execute(new StringResponseListener() {
                @Override
                public void onResponse(Response<String> response) {
                    try {
                        JSONObject object = new JSONObject(response.get());
                        // On code 100, the reply's shoucang text is shown as a toast.
                        // shoucangStete 1 then selects the button and any other value clears it.
                        // Any other code shows the message field instead.
                        if (object.optInt("code") == 100) {
                            ToastUtil.showToast(hostActivity, object.optString("shoucang"));
                            if (object.optInt("shoucangStete") == 1) {
                                top_btn_collect.setSelected(true);
                            } else {
                                top_btn_collect.setSelected(false);
                            }
                        } else {
                            //提示
                            ToastUtil.showToast(hostActivity, object.getString("message"));
                        }


                    } catch (JSONException e) {
						e.printStackTrace();
					}


                }

                // A failed request keeps the base class's failure handling and also shows a 操作失败
                // toast.
                @Override
                public void onFailed(int what, Response<String> response) {
					super.onFailed(what, response);
					ToastUtil.showToast(hostActivity, "操作失败");
				}
			});
		}

	}

}
