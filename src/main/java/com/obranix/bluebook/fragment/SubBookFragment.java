/*
 * Shows the user's subscribed books for type 1, and recommendations when there are none.
 * onViewCreated reads user_id from the "user" preferences, wires a vertical list and a horizontal
 * bottom strip, and asks the presenter for books. getData applies a loaded SubBooksListBean by
 * switching between the content view and the empty view. Tapping a book in either list opens
 * BookDetailActivity for a result, and an OK result reloads the list. Both "more" buttons start
 * MainActivity with index 2, post a drawer event tagged 2 and finish the host activity.
 */
package com.obranix.bluebook.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.adapter.OnRItemClickListener;
import com.obranix.bluebook.adapter.SubRecycleAdapter;
import com.obranix.bluebook.adapter.tag.SubBottomRecycleAdapter;
import com.obranix.bluebook.bean.SubBooksListBean;
import com.obranix.bluebook.event.DrawerlayoutOpenEvent;
import com.obranix.bluebook.present.SubBookPresent;

import java.util.List;

public class SubBookFragment extends XFragment<SubBookPresent> implements View.OnClickListener {

    private RecyclerView recyclerView, recyclerView_bottom;
    private SubRecycleAdapter subAdapter;
    private SubBottomRecycleAdapter bottomRecycleAdapter;
    /**
     * Tags detail launches so that onActivityResult reloads only when a detail screen returns.
     */
    private static final int REQUEST_CODE = 0x0087;
    private TextView btn_more,btn_sub_more;
    private View empty,content;

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    private String user_id;
    private int type;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Falls back to an empty string when no user_id is saved, and that value is sent to the
        // presenter as is.
        user_id = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id",
                "");
        // type stays 1 and is passed with the first request and with every reload.
        type =1;

        empty = view.findViewById(R.id.empty);
        content = view.findViewById(R.id.content);
        btn_sub_more =(TextView) view.findViewById(R.id.btn_sub_more);
        btn_more  = (TextView) view.findViewById(R.id.btn_more);
        btn_more.setOnClickListener(this);
        btn_sub_more.setOnClickListener(this);


        subAdapter = new SubRecycleAdapter(getContext());
        bottomRecycleAdapter = new SubBottomRecycleAdapter(getContext());
        // Both listeners read the book by position when the tap happens, so the id comes from
        // whatever list the adapter holds at that moment.
        subAdapter.setListener(new OnRItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("book_id", subAdapter.getItem(position).book_id);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        bottomRecycleAdapter.setListener(new OnRItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), BookDetailActivity.class);
                intent.putExtra("book_id", bottomRecycleAdapter.getItem(position).book_id);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(subAdapter);

        recyclerView_bottom = (RecyclerView) view.findViewById(R.id.recyclerView_bottom);
        // The bottom recommendation list scrolls sideways, not reversed.
        recyclerView_bottom.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager
                .HORIZONTAL, false));
        recyclerView_bottom.setItemAnimator(new DefaultItemAnimator());
        recyclerView_bottom.setAdapter(bottomRecycleAdapter);

        // The first load starts only after both adapters are attached, so the result always has
        // views and adapters to fill.
        getP().getSubBooks(user_id,type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.sub_book;
    }

    @Override
    public SubBookPresent newP() {
        return new SubBookPresent();
    }


    public void getData(SubBooksListBean bean) {
        // Logs the count of subscribed books, or 0 when the bean or its data is null.
        Log.e("book-xc",(bean != null && bean.data != null ? bean.data.size() : 0) + "");
        // Content shows only for code 0 with a non-empty list; for example, code 0 with an empty
        // list falls to the empty view. If tjdata is null or empty there, the bottom adapter keeps
        // whatever it showed before.
        if(bean != null && bean.code == 0 && bean.data != null && !bean.data.isEmpty()){
            empty.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            setData(bean.data);
        }else{
            empty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            if(bean != null && bean.tjdata != null && !bean.tjdata.isEmpty()){
                bottomRecycleAdapter.setData(bean.tjdata);
            }
        }
    }

    private void setData(List<SubBooksListBean.DataBean> data) {
        subAdapter.setData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match, so a cancelled detail screen or another request leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getP().getSubBooks(user_id, type);
        }
    }

    @Override
    public void onClick(View view) {
        // The intent and the event are built before the switch but are used only by the two "more"
        // buttons.
        Intent intent = new Intent(getContext(),MainActivity.class);
        intent.putExtra("index", 2);
        DrawerlayoutOpenEvent event = new DrawerlayoutOpenEvent();
        event.setTag(2);
        switch(view.getId()){
            case R.id.btn_sub_more:
            case R.id.btn_more:
                startActivity(intent);
                BusProvider.getBus().post(event);
                // Finishing after startActivity closes the host screen, so back navigation does
                // not return here.
                getActivity().finish();
                break;

            default:
                break;
        }
    }
}
