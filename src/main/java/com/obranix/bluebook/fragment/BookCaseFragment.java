/*
 * Shows the user's bookshelf as a three-column paged grid fetched through BookCasePresent, with
 * user_id and avatar read once from "user" shared preferences in initData. Fetched pages come back
 * through Loaded, which fills the adapter and sets the recycler's paging. The top bar opens a
 * drawer via the bus, closes the activity, or leaves delete mode, and adapter delete taps pass
 * through deleteBooks to the presenter. A BookCaseRefreshEvent subscription reloads the first page
 * until onDestroyView releases it.
 */
package com.obranix.bluebook.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.BooCaseAdapter;
import com.obranix.bluebook.bean.booklist.BookListBean;
import com.obranix.bluebook.event.BookCaseRefreshEvent;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.event.ShowDeleteEvent;
import com.obranix.bluebook.present.bookcase.BookCasePresent;
import com.obranix.bluebook.view.LoadMoreFooterView;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.functions.Action1;

import java.util.List;

public class BookCaseFragment extends XFragment<BookCasePresent> implements View.OnClickListener, BooCaseAdapter.OnItemDeleteListener {


    CircleImageView topImg;
    TextView topTitle;
    TextView topRightTxt;
    ImageView topRightImg;
    XRecyclerContentLayout bookcaseXrecy;
    private BooCaseAdapter adapter;

    /**
     * Stays 0 in the shown code, so the initial load and bus-triggered reloads always fetch the
     * first page.
     */
    private int page = 0;

    private XRecyclerView xRecyclerView;

    private String user_id;
    private String avatar;

    private Subscription refreshSubscription;

    /**
     * Pull-to-refresh fetches page 0, which Loaded uses to replace the grid; load-more fetches the
     * page number the recycler supplies, which Loaded appends.
     */
    XRecyclerView.OnRefreshAndLoadMoreListener loadListListener = new XRecyclerView.OnRefreshAndLoadMoreListener() {
        @Override
        public void onRefresh() {
            getP().getBookList(user_id, 0);
        }

        @Override
        public void onLoadMore(int pageNo) {
            getP().getBookList(user_id, pageNo);
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {

        topImg = getView().findViewById(R.id.top_img);
        topTitle = getView().findViewById(R.id.top_title);
        topRightTxt = getView().findViewById(R.id.top_right_txt);
        topRightImg = getView().findViewById(R.id.top_right_img);

        bookcaseXrecy = getView().findViewById(R.id.bookcase_Xrecy);

        topImg.setOnClickListener(this);
        topRightTxt.setOnClickListener(this);
        topRightImg.setOnClickListener(this);

        xRecyclerView= bookcaseXrecy.getRecyclerView();

        // Both values default to an empty string when absent; an empty avatar keeps the default
        // image, and user_id is sent to the presenter unchanged.
        SharedPreferences userSp1 = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE);
        user_id = userSp1.getString("user_id", "");
        avatar = userSp1.getString("avatar","");


        getP().getBookList(user_id,page);
        adapter = new BooCaseAdapter(getActivity());
        adapter.setDeleteListener(this);
        topImg.setImageResource(R.mipmap.avatar2);
        topTitle.setText("书架");
        // Starts outside delete mode: the Done text is hidden and the right image is shown, the
        // same state setFinish(false) produces.
        topRightTxt.setVisibility(View.GONE);
        topRightTxt.setText("完成");
        topRightImg.setVisibility(View.VISIBLE);

        bookcaseXrecy.onRefresh();
        if(avatar.equals("")){
            topImg.setImageResource(R.mipmap.avatar2);
        }else{
            cn.droidlover.xdroidmvp.imageloader.ILFactory.getLoader().loadNet(topImg,avatar,null);
        }


        xRecyclerView.setOnRefreshAndLoadMoreListener(loadListListener);

        xRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.loadMoreFooterView(new LoadMoreFooterView(context));

        // Replaces the fragment-level listener set on this view earlier, so onClick never receives
        // top_right_txt. Tapping Done leaves delete mode by hiding check boxes, clearing the
        // long-press flag, posting ShowDeleteEvent(false) and redrawing.
        topRightTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.setShowCheckBox(false);
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new ShowDeleteEvent(false));
                adapter.setisLong(false);
                adapter.notifyDataSetChanged();
            }
        });

        // Kept so onDestroyView can unsubscribe. Each refresh event requests page 0 and redraws
        // the data the adapter already holds; the new page replaces it only when Loaded is called.
        refreshSubscription = cn.droidlover.xdroidmvp.event.BusProvider.getBus().toObservable(BookCaseRefreshEvent.class).subscribe(new Action1<BookCaseRefreshEvent>() {
            @Override
            public void call(BookCaseRefreshEvent bookCaseRefreshEvent) {
                getP().getBookList(user_id,page);
                adapter.notifyDataSetChanged();
            }
        });

    }


    /**
     * Swaps the top-right control: true shows the Done text for delete mode, and false restores
     * the image.
     */
    public void setFinish(boolean isFinish){
        if(isFinish){
            topRightTxt.setVisibility(View.VISIBLE);
            topRightImg.setVisibility(View.GONE);
        }else{
            topRightImg.setVisibility(View.VISIBLE);
            topRightTxt.setVisibility(View.GONE);
        }
    }



    /**
     * Valid positions run from 0 to size-1. On a 5-book shelf, position 5 or -1 shows the
     * choose-a-book toast instead of sending changeBookCase with that book's id.
     */
    public void deleteBooks(int position){
        List<BookListBean.DataBean> list = adapter.getData();
        if (position < list.size()&&position>=0){
            getP().changeBookCase(user_id,list.get(position).getBook_id());
        }else{
            Toast.makeText(getContext(),"请选择要删除的书籍",Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Page 0 replaces the adapter data and any other page appends to it. Fewer than 10 results
     * mark pageNo as the last page; 10 or more set the total to pageNo+1 so load-more can
     * continue. For example, page 2 with 10 books gives setPage(2, 3).
     */
    public void Loaded(BookListBean bean, int pageNo) {
        if (pageNo == 0) {
            adapter.setData(bean.getData());
        } else {
            adapter.addData(bean.getData());
        }

        if (bean.getData().size() < 10) {
            xRecyclerView.setPage(pageNo,pageNo);
        } else {
            xRecyclerView.setPage(pageNo, pageNo + 1);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before super stops refresh events from reaching a fragment whose views are
        // gone.
        if (refreshSubscription != null && !refreshSubscription.isUnsubscribed()) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = null;
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_book_case;
    }

    @Override
    public BookCasePresent newP() {
        return new BookCasePresent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.top_right_img:
                // Closes the hosting activity, not just this fragment.
                getActivity().finish();
                break;

            case R.id.top_img:
                cn.droidlover.xdroidmvp.event.BusProvider.getBus().post(new DrawerlayoutOpenEvent());
                break;
            default:
                break;
        }
    }

    /**
     * Adapter callback for a delete tap; deleteBooks does the bounds check.
     */
    @Override
    public void onDeleteClick(int position) {
        deleteBooks(position);
    }
}
