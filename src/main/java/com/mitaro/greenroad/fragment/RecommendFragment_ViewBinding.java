/*
 * Binds views from a recommendation fragment's inflated layout into the fragment's fields and
 * wires four "more" rows to its onViewClicked handler. The constructor looks up every view by id
 * and fails at once if any is missing or has the wrong type. It also keeps the four clickable
 * views in private fields so unbind can detach their listeners later. unbind must run once, after
 * binding: it nulls every field it set, removes the listeners and clears target, so a second call
 * throws.
 */
package com.mitaro.greenroad.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.view.NoScrollListView;
import com.obranix.bluebook.view.StarView;

public class RecommendFragment_ViewBinding<T extends RecommendFragment> implements Unbinder {
    /**
     * The fragment being bound. It is non-null from construction until unbind, and its null state
     * is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener installed on it; the same holds for the
     * three fields below.
     */
    private View moreScenicSpotView;

    private View moreFoodView;

    private View moreHotelView;

    private View moreBookView;

    @UiThread
    public RecommendFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is absent or the
        // view is not of the given class. A layout change that drops or retypes any of these views
        // therefore fails here at bind time, not later as a null or cast error.
        target.vLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'vLlNoData'", LinearLayout.class);
        target.lvRecommendScenicSpots = Utils.findRequiredViewAsType(source, R.id.lv_recommend_scenic_spots, "field 'lvRecommendScenicSpots'", NoScrollListView.class);
        target.lvRecommendHotel = Utils.findRequiredViewAsType(source, R.id.lv_recommend_hotel, "field 'lvRecommendHotel'", NoScrollListView.class);
        target.rvRecommendBook = Utils.findRequiredViewAsType(source, R.id.rv_recommend_book, "field 'rvRecommendBook'", RecyclerView.class);
        target.ivTreatImg1 = Utils.findRequiredViewAsType(source, R.id.iv_treat_img_1, "field 'ivTreatImg1'", ImageView.class);
        target.tvTreatName1 = Utils.findRequiredViewAsType(source, R.id.tv_treat_name_1, "field 'tvTreatName1'", TextView.class);
        // starBar is cast to StarView, a view class from another package, so the layout must
        // declare that class or a subclass for the cast to succeed.
        target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarView.class);
        target.tvTreatMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_treat_money_1, "field 'tvTreatMoney1'", TextView.class);
        target.tvTreatRecommend1 = Utils.findRequiredViewAsType(source, R.id.tv_treat_recommend_1, "field 'tvTreatRecommend1'", TextView.class);
        target.tvTreatRecommend2 = Utils.findRequiredViewAsType(source, R.id.tv_treat_recommend_2, "field 'tvTreatRecommend2'", TextView.class);
        target.tvTreatAdder1 = Utils.findRequiredViewAsType(source, R.id.tv_treat_adder_1, "field 'tvTreatAdder1'", TextView.class);
        target.ivTreatImg2 = Utils.findRequiredViewAsType(source, R.id.iv_treat_img_2, "field 'ivTreatImg2'", ImageView.class);
        target.tvTreatName2 = Utils.findRequiredViewAsType(source, R.id.tv_treat_name_2, "field 'tvTreatName2'", TextView.class);
        target.tvTreatMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_treat_money_2, "field 'tvTreatMoney2'", TextView.class);
        target.tvTreatAdder2 = Utils.findRequiredViewAsType(source, R.id.tv_treat_adder_2, "field 'tvTreatAdder2'", TextView.class);
        target.ivTreatImg3 = Utils.findRequiredViewAsType(source, R.id.iv_treat_img_3, "field 'ivTreatImg3'", ImageView.class);
        target.tvTreatName3 = Utils.findRequiredViewAsType(source, R.id.tv_treat_name_3, "field 'tvTreatName3'", TextView.class);
        target.tvTreatMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_treat_money_3, "field 'tvTreatMoney3'", TextView.class);
        target.tvTreatAdder3 = Utils.findRequiredViewAsType(source, R.id.tv_treat_adder_3, "field 'tvTreatAdder3'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.llTreatView1 = Utils.findRequiredViewAsType(source, R.id.ll_treat_view_1, "field 'llTreatView1'", LinearLayout.class);
        target.llTreatView2 = Utils.findRequiredViewAsType(source, R.id.ll_treat_view_2, "field 'llTreatView2'", LinearLayout.class);
        target.llTreatView3 = Utils.findRequiredViewAsType(source, R.id.ll_treat_view_3, "field 'llTreatView3'", LinearLayout.class);
        target.tvNoDataMessage = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tvNoDataMessage'", TextView.class);
        // All four "more" rows call the same onViewClicked(View), so the fragment must tell them
        // apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.ll_more_scenic_spot, "method 'onViewClicked'");
        moreScenicSpotView = view;
        // DebouncingOnClickListener suppresses repeat clicks in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_food, "method 'onViewClicked'");
        moreFoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_hotel, "method 'onViewClicked'");
        moreHotelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_more_book, "method 'onViewClicked'");
        moreBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Throwing here turns a double unbind into an
        // explicit error instead of a NullPointerException on the listener fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling each field drops the fragment's references to views of the destroyed layout, so
        // they can be collected while the fragment instance itself lives on.
        target.vLlNoData = null;
        target.lvRecommendScenicSpots = null;
        target.lvRecommendHotel = null;
        target.rvRecommendBook = null;
        target.ivTreatImg1 = null;
        target.tvTreatName1 = null;
        target.starBar = null;
        target.tvTreatMoney1 = null;
        target.tvTreatRecommend1 = null;
        target.tvTreatRecommend2 = null;
        target.tvTreatAdder1 = null;
        target.ivTreatImg2 = null;
        target.tvTreatName2 = null;
        target.tvTreatMoney2 = null;
        target.tvTreatAdder2 = null;
        target.ivTreatImg3 = null;
        target.tvTreatName3 = null;
        target.tvTreatMoney3 = null;
        target.tvTreatAdder3 = null;
        target.ivImg = null;
        target.tvContent = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.llTreatView1 = null;
        target.llTreatView2 = null;
        target.llTreatView3 = null;
        target.tvNoDataMessage = null;

        // Each anonymous listener captures target, so the listeners are removed before the
        // references are dropped; left attached, they would keep the fragment reachable from the
        // views.
        moreScenicSpotView.setOnClickListener(null);
        moreScenicSpotView = null;
        moreFoodView.setOnClickListener(null);
        moreFoodView = null;
        moreHotelView.setOnClickListener(null);
        moreHotelView = null;
        moreBookView.setOnClickListener(null);
        moreBookView = null;

        // Cleared last so the guard at the top catches any later call.
        this.target = null;
    }
}
