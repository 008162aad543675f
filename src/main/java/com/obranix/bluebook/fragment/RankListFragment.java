/*
 * Shows the ranking tab: a header with the saved avatar, a title and a search icon, and three rows
 * of book covers for the most-clicked, most-collected and best-rated rankings. initData binds the
 * views, reads the user id and avatar from the "user" preferences and asks RankListPresent for the
 * ranking home data. Loaded builds one cover view for each book in each of the three lists and
 * appends it to its row; tapping a cover opens BookDetailActivity for that book. The three "more"
 * links each open DetailRankActivity with a type of "1", "2" or "3" and a matching title.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.bumptech.glide.Glide;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.activity.rank.DetailRankActivity;
import com.obranix.bluebook.bean.rank.RankHomeBean;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.present.ranklist.RankListPresent;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankListFragment extends XFragment<RankListPresent> implements View.OnClickListener {
    CircleImageView topImg;
    TextView topTitle;
    TextView topRightTxt;
    ImageView topRightImg;
    LinearLayout clickRankLinear;
    LinearLayout collectRankLinear;
    LinearLayout highOpinionRankLinear;
    TextView moreClick;
    TextView more_collection;
    TextView more_highOpinion;

    private String user_id;
    private String book_id;
    private String avatar;

    @Override
    public void initData(Bundle savedInstanceState) {
        topImg = (CircleImageView) getView().findViewById(R.id.top_img);
        topTitle = (TextView) getView().findViewById(R.id.top_title);
        topRightTxt = (TextView) getView().findViewById(R.id.top_right_txt);
        topRightImg = (ImageView) getView().findViewById(R.id.top_right_img);
        clickRankLinear = (LinearLayout) getView().findViewById(R.id.clickRank_linear);
        collectRankLinear = (LinearLayout) getView().findViewById(R.id.collectRank_linear);
        highOpinionRankLinear = (LinearLayout) getView().findViewById(R.id.highOpinionRank_linear);
        moreClick = (TextView) getView().findViewById(R.id.more_click);
        more_collection = (TextView) getView().findViewById(R.id.more_collection);
        more_highOpinion = (TextView) getView().findViewById(R.id.more_highOpinion);

        moreClick.setOnClickListener(this);
        more_collection.setOnClickListener(this);
        more_highOpinion.setOnClickListener(this);
        topRightImg.setOnClickListener(this);
        topImg.setOnClickListener(this);

        // Missing preferences give empty strings, and an empty avatar shows the bundled image
        // instead of loading one from the network.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        avatar = sharedPreferences.getString("avatar", "");
        if (avatar.equals("")) {
            topImg.setImageResource(R.mipmap.avatar2);
        } else {
            ILFactory.getLoader().loadNet(topImg, avatar, null);
        }
        topTitle.setText("排行榜");
        topRightImg.setVisibility(View.VISIBLE);
        topRightTxt.setVisibility(View.GONE);
        getP().getRankHomeList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_list;
    }

    /**
     * Opens BookDetailActivity with the book id as its only extra. Every cover built in Loaded
     * calls this with its own book.
     */
    public void Jump(String book_id) {
        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("book_id", book_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public RankListPresent newP() {
        return new RankListPresent();
    }

    public void Loaded(RankHomeBean rankHomeBean) {
        // One params object serves every cover in all three rows: wrap-content width, parent
        // height and weight 3, so any spare width in a row is split evenly between its covers.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 3;
        // A null or empty list adds nothing and leaves its row unchanged. Every call appends
        // views, because the rows are not cleared here.
        if (rankHomeBean.getClicks() != null && rankHomeBean.getClicks().size() > 0) {
            for (int i = 0; i < rankHomeBean.getClicks().size(); i++) {
                // The view is inflated without a parent, so the layout attributes on its XML root
                // are not applied; the params passed to addView set its size instead.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.book_cover, null);
                final ImageView bookCover = (ImageView) view.findViewById(R.id.book_cover);
                TextView bookName = (TextView) view.findViewById(R.id.book_name);
                // Declared final so the click listener can capture this book; each listener keeps
                // its own bean rather than the loop index.
                final RankHomeBean.ClicksBean bean = rankHomeBean.getClicks().get(i);
                // Glide.with(this) ties the request to this fragment's lifecycle. The default book
                // image is shown while the cover loads and again if loading fails.
                Glide.with(this).load(bean.getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(bookCover);
                bookName.setText(bean.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Jump(bean.getBook_id());
                    }
                });
                clickRankLinear.addView(view, params);
            }
        }
        // Same steps as the clicks loop, but for the collection ranking, using FavsBean and the
        // collection row.
        if (rankHomeBean.getFavs() != null && rankHomeBean.getFavs().size() > 0) {
            for (int i = 0; i < rankHomeBean.getFavs().size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.book_cover, null);
                final ImageView bookCover = (ImageView) view.findViewById(R.id.book_cover);
                TextView bookName = (TextView) view.findViewById(R.id.book_name);
                final RankHomeBean.FavsBean bean = rankHomeBean.getFavs().get(i);
                Glide.with(this).load(bean.getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(bookCover);
                bookName.setText(bean.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Jump(bean.getBook_id());
                    }
                });
                collectRankLinear.addView(view, params);
            }
        }
        // Same steps again for the score ranking and its row.
        if (rankHomeBean.getScores() != null && rankHomeBean.getScores().size() > 0) {
            for (int i = 0; i < rankHomeBean.getScores().size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.book_cover, null);
                final ImageView bookCover = (ImageView) view.findViewById(R.id.book_cover);
                TextView bookName = (TextView) view.findViewById(R.id.book_name);
                final RankHomeBean.ScoresBean bean = rankHomeBean.getScores().get(i);
                Glide.with(this).load(bean.getCover()).placeholder(R.mipmap.default_book).error(R.mipmap.default_book).into(bookCover);
                bookName.setText(bean.getName());
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Jump(bean.getBook_id());
                    }
                });
                highOpinionRankLinear.addView(view, params);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right_img:
                startActivity(new Intent(getActivity(), BookSearchActivity.class));
                break;
            case R.id.top_img:
                // The avatar does not open anything here; it only posts a DrawerlayoutOpenEvent on
                // the shared bus.
                BusProvider.getBus().post(new DrawerlayoutOpenEvent());
                break;
            // The braces limit intent and bundle to this case. All cases share one scope and the
            // next case declares the same names; the last case uses intent2 and bundle2 instead.
            case R.id.more_click: {
                Intent intent = new Intent(getActivity(), DetailRankActivity.class);
                Bundle bundle = new Bundle();
                // Type "1" goes with the click-ranking title; the other two links send "2" and "3"
                // with their own titles.
                bundle.putString("type", "1");
                bundle.putString("title", "点击最多");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);

            }
            break;
            case R.id.more_collection:
                Intent intent = new Intent(getActivity(), DetailRankActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                bundle.putString("title", "收藏最多");
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case R.id.more_highOpinion:
                Intent intent2 = new Intent(getActivity(), DetailRankActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "3");
                bundle2.putString("title", "评分最高");
                intent2.putExtras(bundle2);
                getActivity().startActivity(intent2);
                break;
        }
    }
}
