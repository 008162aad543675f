/*
 * Builds a recommendation page with a top banner, scenic spots, three food slots, hotels and a
 * horizontal row of books. loadData sends three independent GET requests whose callbacks may
 * return in any order. Each callback clears and refills a list that initListeners already wrapped
 * in an adapter, then notifies that adapter if it exists. Because the list instances are never
 * reassigned, the adapters and the position-based click handlers read the same data. Data loads
 * only when refresh is called; initData does nothing.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.FoodDetailActivity;
import com.mitaro.greenroad.activity.HotelDetailActivity;
import com.mitaro.greenroad.activity.HotelSearchActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;
import com.mitaro.greenroad.activity.TreatSearchActivity;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.RecommendBookListBean;
import com.mitaro.greenroad.bean.RecommendListBean;
import com.mitaro.greenroad.bean.RecommendTopBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;
import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment {

    /**
     * Views are injected by ButterKnife from fragment_recommend. Each of the three food slots has
     * an image, name, price, distance and container, filled by index in showTreats. Only slot one
     * also has the star bar and the two recommendation labels.
     */
    @BindView(R.id.ll_no_data)
    LinearLayout vLlNoData;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_treat_img_1)
    ImageView ivTreatImg1;
    @BindView(R.id.starBar)
    StarView starBar;
    @BindView(R.id.tv_treat_name_1)
    TextView tvTreatName1;
    @BindView(R.id.tv_treat_money_1)
    TextView tvTreatMoney1;
    @BindView(R.id.tv_treat_recommend_1)
    TextView tvTreatRecommend1;
    @BindView(R.id.tv_treat_recommend_2)
    TextView tvTreatRecommend2;
    @BindView(R.id.tv_treat_adder_1)
    TextView tvTreatAdder1;
    @BindView(R.id.iv_treat_img_2)
    ImageView ivTreatImg2;
    @BindView(R.id.tv_treat_name_2)
    TextView tvTreatName2;
    @BindView(R.id.tv_treat_money_2)
    TextView tvTreatMoney2;
    @BindView(R.id.tv_treat_adder_2)
    TextView tvTreatAdder2;
    @BindView(R.id.iv_treat_img_3)
    ImageView ivTreatImg3;
    @BindView(R.id.tv_treat_name_3)
    TextView tvTreatName3;
    @BindView(R.id.tv_treat_money_3)
    TextView tvTreatMoney3;
    @BindView(R.id.tv_treat_adder_3)
    TextView tvTreatAdder3;
    @BindView(R.id.lv_recommend_scenic_spots)
    NoScrollListView lvRecommendScenicSpots;
    @BindView(R.id.lv_recommend_hotel)
    NoScrollListView lvRecommendHotel;
    @BindView(R.id.rv_recommend_book)
    RecyclerView rvRecommendBook;
    @BindView(R.id.ll_treat_view_1)
    LinearLayout llTreatView1;
    @BindView(R.id.ll_treat_view_2)
    LinearLayout llTreatView2;
    @BindView(R.id.ll_treat_view_3)
    LinearLayout llTreatView3;
    @BindView(R.id.tv_no_data_message)
    TextView tvNoDataMessage;

    /**
     * Each adapter wraps the list declared beside it, so these lists must be cleared and refilled
     * in place rather than replaced, or the adapters would keep showing stale data.
     */
    private BaseListAdapter<RecommendListBean.ScenicBean> scenicAdapter;
    private List<RecommendListBean.ScenicBean> scenicList = new ArrayList<>();

    private BaseListAdapter<RecommendListBean.HotelBean> hotelAdapter;
    /**
     * Has no adapter; showTreats copies its first three entries into the fixed food views by hand.
     */
    private List<RecommendListBean.MeishiBean> meishiList = new ArrayList<>();
    private List<RecommendListBean.HotelBean> hotelList = new ArrayList<>();
    /**
     * Backs the horizontal book row; bookList is the same list the click handler indexes by
     * position.
     */
    private LoadMoreAdapter<RecommendBookListBean.DataBean> bookAdapter;
    private List<RecommendBookListBean.DataBean> bookList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    /**
     * Left empty; adapters, layout managers and click listeners are all set up in initListeners.
     */
    @Override
    protected void initViews() {


    }

    /**
     * Left empty, so nothing is fetched until refresh is called.
     */
    @Override
    protected void initData() {
    }

    /**
     * Safe to call repeatedly, because every callback clears its list before adding, so a second
     * call replaces the content instead of appending to it.
     */
    public void refresh() {
        loadData();
    }

    private void loadData() {
        String userid = "";
        // A logged-in user is identified by the stored mobile value. A guest gets the guest id, or
        // an empty string if that lookup throws, so the request is still sent either way.
        if (PreferenceHelper.getInstance().getBoolean("login")) {
            userid = PreferenceHelper.getInstance().getString("mobile");
        } else {
            try {
                userid = GreenRoadUtils.getGuestUserId();
            } catch (Exception e) {
                userid = "";
            }
        }
        // Location is sent as longitude first, then latitude, joined by a comma.
        GetRequestBuilder parmBuilder = (GetRequestBuilder) RequestFactory.newGet(getContext(), UrlConstants.recommendNewListUrl)
                .addParam("userId", userid)
                .addParam("location", App.mlongitude + "," + App.mlatitude);

        parmBuilder.execute(RecommendListBean.class, new ResponseListener<RecommendListBean>() {
            @Override
            public void onResponse(Response<RecommendListBean> response) {
                // This endpoint signals success with code 0, unlike the banner endpoint, which
                // uses 100. Any other code is ignored here without a toast, and the lists keep
                // their previous contents.
                if (response.get().getCode() == 0) {

                    //景点
                    scenicList.clear();
                    scenicList.addAll(response.get().getData().getScenic());
                    if (scenicAdapter != null) {
                        scenicAdapter.notifyDataSetChanged();
                    }

                    //餐饮
                    meishiList.clear();
                    meishiList.addAll(response.get().getData().getMeishi());
                    // Called after meishiList is refilled because showTreats reads that list
                    // directly rather than through an adapter.
                    showTreats();

                    //住宿
                    hotelList.clear();
                    // The hotel array may be absent. In that case the list stays empty after the
                    // clear above, and the adapter shows no rows.
                    if (response.get().getData().getHotel() != null) {
                        hotelList.addAll(response.get().getData().getHotel());
                    }
                    if (hotelAdapter != null) {
                        hotelAdapter.notifyDataSetChanged();
                    }


                }

            }
        });

        //书籍
        String url = UrlConstants.userBannerUrl + "?" + PreferenceHelper.getInstance().getString("visitorId");
        // The visitor id is appended right after "?" as a bare value rather than as a key=value
        // pair. This request builds its URL by hand instead of using addParam.
        RequestFactory.newGet(getContext(), url).execute(RecommendBookListBean.class, new ResponseListener<RecommendBookListBean>() {
            @Override
            public void onResponse(Response<RecommendBookListBean> response) {
                // The literal comes first, so a null result string simply fails the check instead
                // of throwing.
                if ("success".equals(response.get().getResult())) {
                    bookList.clear();
                    bookList.addAll(response.get().getDataX());
                    if (bookAdapter!=null){
                        bookAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        //信息
        GetRequestBuilder getRequestBuilder = (GetRequestBuilder) RequestFactory.newGet(getContext(), UrlConstants.datuUrl)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"));

        // Only the first element of the returned data is shown as the banner.
        getRequestBuilder.execute(RecommendTopBean.class, new ResponseListener<RecommendTopBean>() {
            @Override
            public void onResponse(Response<RecommendTopBean> response) {
                // Success here is code 100. For any other code the server message is shown as a
                // toast.
                if (response.get().getCode() == 100) {

                    // When the data is null or empty, the previous banner stays on screen
                    // untouched.
                    if (response.get().getData() != null && response.get().getData().size() > 0) {
                        RecommendTopBean.DataBean banner = response.get().getData().get(0);
                        showTopBanner(banner);
                    }

                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        // Scenic rows show image, name, content and a distance label. A distance above 1000 is
        // divided by 1000 and formatted to two decimals with "km"; exactly 1000 or less takes the
        // metre branch and is shown unconverted with "m".
        scenicAdapter = new BaseListAdapter<RecommendListBean.ScenicBean>(getContext(), scenicList, R.layout.item_recommend_type_scenic) {
            @Override
            public void convert(ViewHolderHelper helper, RecommendListBean.ScenicBean scenicBean, int postion) {

                GlideImageHelper.loadImage(getContext(), scenicBean.getImg(), (ImageView) helper.getView(R.id.img5));
                helper.setText2(R.id.title5, scenicBean.getName());
                helper.setText2(R.id.time5, scenicBean.getContent());
                String mile = "";
                if (scenicBean.getDistance() > 1000) {
                    mile = "距您" + GreenRoadUtils.formatDecimal(scenicBean.getDistance() / 1000, 2) + "km";
                } else {
                    mile = "距您" + scenicBean.getDistance() + "m";
                }
                helper.setText2(R.id.btn_sign, mile);
            }

        };
        // The position maps straight into scenicList because the adapter wraps that same list. The
        // detail screen receives the id under "infoId".
        lvRecommendScenicSpots.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("infoId", scenicList.get(position).getObjId());
                bundle.putString("pagename", scenicList.get(position).getName());
                openActivityWithBundle(bundle, ScenicDetailNewActivity.class);
            }
        });
        lvRecommendScenicSpots.setAdapter(scenicAdapter);
        //住宿
        hotelAdapter = new BaseListAdapter<RecommendListBean.HotelBean>(getContext(), hotelList, R.layout.item_recommend_type_hotel) {
            @Override
            public void convert(ViewHolderHelper helper, RecommendListBean.HotelBean hotelBean, int postion) {

                GlideImageHelper.loadImage(getContext(), hotelBean.getImg(), (ImageView) helper.getView(R.id.img5));
                helper.setText2(R.id.title5, hotelBean.getName());
                // The lowest price is wrapped between "¥" and "起".
                helper.setText2(R.id.sign5, "¥" + hotelBean.getLowestPrice() + "起");
                helper.setText2(R.id.time5, hotelBean.getAddress());
                String mile = "";

                // Same distance rule as the scenic rows: strictly above 1000 switches to
                // kilometres.
                if (hotelBean.getDistance() > 1000) {
                    mile = "距您" + GreenRoadUtils.formatDecimal(hotelBean.getDistance() / 1000, 2) + "km";
                } else {
                    mile = "距您" + hotelBean.getDistance() + "m";
                }
                helper.setText2(R.id.btn_sign, mile);
            }

        };
        lvRecommendHotel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Hotels pass their id under "issueid", not "infoId" as scenic spots do, so each
                // detail screen gets the key it reads.
                bundle.putString("issueid", hotelList.get(position).getObjId());
                bundle.putString("pagename", hotelList.get(position).getName());
                openActivityWithBundle(bundle, HotelDetailActivity.class);
            }
        });
        lvRecommendHotel.setAdapter(hotelAdapter);

        // Books scroll horizontally; the decoration below gives every item a 10-pixel right gap,
        // the last one included.
        rvRecommendBook.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        rvRecommendBook.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = 10;

            }
        });
        // Each book cell shows only the cover image and name.
        bookAdapter = new LoadMoreAdapter<RecommendBookListBean.DataBean>(R.layout.item_recommend_type_book,bookList) {
            @Override
            protected void convert(BaseViewHolder holder, RecommendBookListBean.DataBean item) {
                GlideImageHelper.loadImage(getContext(),item.getCover(),(ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name,item.getName());
            }
        };

        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opening a book requires the login check to pass. If it fails, nothing else in
                // this handler runs: no detail screen opens and no history entry is saved.
                if (LoginChecker.getInstance().checkLogin(getContext(), "RuningManage_")) {
                    RecommendBookListBean.DataBean rBook = bookList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", rBook.getBook_id());
                    openActivityWithBundle(bundle, BookDetailActivity.class);
                    // Records the same "8" value that the more-books button saves.
                    GreenRoadUtils.saveSearchHistory("8");
                }
            }
        });

        rvRecommendBook.setAdapter(bookAdapter);
    }

    @Override
    protected String getPageName() {
        return "推荐";
    }


    /**
     * The food and hotel buttons open their search screens with no extras. The scenic button
     * passes type 0 and a title to the generic list screen.
     */
    @OnClick({R.id.ll_more_scenic_spot, R.id.ll_more_food, R.id.ll_more_hotel, R.id.ll_more_book})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_more_scenic_spot:
                bundle.putInt("infotypeid", 0);
                bundle.putString("infotypetitle", "景点");
                openActivityWithBundle(bundle, CommonAmuseActivity.class);
                break;
            case R.id.ll_more_food:
                openActivity(TreatSearchActivity.class);
                break;
            case R.id.ll_more_hotel:
                openActivity(HotelSearchActivity.class);
                break;
            case R.id.ll_more_book:
                // Starts the main screen of the book module with a "position" extra of 2, and
                // records the same history value as a book tap.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("position", 2);
                getActivity().startActivity(intent);
                GreenRoadUtils.saveSearchHistory("8");
                break;
        }
    }

    /**
     * Fills the banner from one entry. The address line is hidden when the content is empty, and
     * the time line is hidden when the start time is empty.
     */
    private void showTopBanner(final RecommendTopBean.DataBean banner) {

        String img = banner.getInfoimage();
        GlideImageHelper.loadImage(getContext(), banner.getInfoimage(), ivImg);
        tvContent.setText(banner.getTitle());

        if (!TextUtils.isEmpty(banner.getContent())) {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(banner.getContent());
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(banner.getStarttime())) {
            tvTime.setVisibility(View.VISIBLE);
            // The start-time check uses getStarttime, but the text shown comes from the display
            // fields. A non-empty end that differs from the start gives "start~end"; otherwise
            // only the start is shown.
            String starttime = banner.getDisplayTime();
            String endtime = banner.getDisplayEndtime();
            if (!TextUtils.isEmpty(endtime) && !endtime.equals(starttime)) {
                tvTime.setText(starttime + "~" + endtime);
            } else {
                tvTime.setText(starttime);
            }
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // The listener is replaced each time a banner is shown, so it always acts on the latest
        // banner. Type 3 opens the event detail and type 5 opens the strategy detail with type
        // "0". Any other type does nothing.
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (banner.getType() == 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", String.valueOf(banner.getInfoid()));
                    openActivityWithBundle(bundle, EventDetailActivity.class);
                } else if (banner.getType() == 5) {
                    Bundle bundle = new Bundle();
                    bundle.putString("infoId", String.valueOf(banner.getInfoid()));
                    bundle.putString("type", "0");
                    openActivityWithBundle(bundle, StrategyDetailActivity.class);

                }
            }
        });
    }


    /**
     * Iterates the whole list but only fills indices 0 to 2, so extra entries are ignored. With
     * fewer than three entries, the unused slots keep whatever text, images and listeners a
     * previous load gave them.
     */
    private void showTreats() {
        for (int i = 0; i < meishiList.size(); i++) {
            final RecommendListBean.MeishiBean bean = meishiList.get(i);

            if (i == 0) {
                // Loads the image into slot one with a 250 ms cross-fade, bound to the host
                // activity.
                com.bumptech.glide.Glide.with(getActivity()).load(bean.getImg()).crossFade(250).into(ivTreatImg1);
                tvTreatName1.setText(bean.getName());
                // Star and average price arrive as strings. A value that cannot be parsed throws
                // NumberFormatException out of the response callback.
                float star = Float.parseFloat(bean.getStar());
                starBar.setStarMark(star);
                double avgPrice = Double.parseDouble(bean.getAvgPrice());
                // The cast truncates toward zero, so an average price of "58.9" is shown as
                // "¥58/人".
                tvTreatMoney1.setText("¥" + (int) avgPrice + "/人");
                // Both recommendation labels are set only when at least two recommendations exist;
                // otherwise they keep their earlier text.
                if (bean.getRecommends() != null && bean.getRecommends().size() >= 2) {
                    tvTreatRecommend1.setText(bean.getRecommends().get(0));
                    tvTreatRecommend2.setText(bean.getRecommends().get(1));
                }
                String mile = "";
                if (bean.getDistance() > 1000) {
                    mile = "距您" + GreenRoadUtils.formatDecimal(bean.getDistance() / 1000, 2) + "km";
                } else {
                    mile = "距您" + bean.getDistance() + "m";
                }
                tvTreatAdder1.setText(mile);

                // bean is final per iteration, so each slot's click opens the entry it displays,
                // not the last one in the loop.
                llTreatView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFoodDetail(bean);
                    }
                });
            } else if (i == 1) {
                com.bumptech.glide.Glide.with(getActivity()).load(bean.getImg()).crossFade(250).into(ivTreatImg2);
                tvTreatName2.setText(bean.getName());

                // Slots two and three skip the star bar and recommendation labels but share the
                // same price truncation and distance rule.
                double avgPrice = Double.parseDouble(bean.getAvgPrice());
                tvTreatMoney2.setText("¥" + (int) avgPrice + "/人");
                String mile = "";
                if (bean.getDistance() > 1000) {
                    mile = "距您" + GreenRoadUtils.formatDecimal(bean.getDistance() / 1000, 2) + "km";
                } else {
                    mile = "距您" + bean.getDistance() + "m";
                }
                tvTreatAdder2.setText(mile);

                llTreatView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFoodDetail(bean);
                    }
                });
            } else if (i == 2) {
                com.bumptech.glide.Glide.with(getActivity()).load(bean.getImg()).crossFade(250).into(ivTreatImg3);
                tvTreatName3.setText(bean.getName());
                double avgPrice = Double.parseDouble(bean.getAvgPrice());
                tvTreatMoney3.setText("¥" + (int) avgPrice + "/人");
                String mile = "";
                if (bean.getDistance() > 1000) {
                    mile = "距您" + GreenRoadUtils.formatDecimal(bean.getDistance() / 1000, 2) + "km";
                } else {
                    mile = "距您" + bean.getDistance() + "m";
                }
                tvTreatAdder3.setText(mile);
                llTreatView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openFoodDetail(bean);
                    }
                });
            }

        }


    }

    /**
     * Passes the id under "issueid" with the name as "pagename", matching the key layout the hotel
     * rows use.
     */
    private void openFoodDetail(RecommendListBean.MeishiBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("issueid", bean.getObjId());
        bundle.putString("pagename", bean.getName());
        openActivityWithBundle(bundle, FoodDetailActivity.class);
    }
}
