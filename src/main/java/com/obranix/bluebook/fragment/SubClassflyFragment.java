/*
 * Shows the user's subscribed categories as tabs, each with its own book list, and offers a grid
 * of recommended categories to subscribe to when there are none. onViewCreated reads user_id,
 * wires the views and requests type 2 data. getData stores the bean in mData, and onTabSelected
 * and the submit handler both read it later. Submit posts the selected category ids straight to
 * the server with OkHttpUtils and reloads when the reply has code 0. Book taps and both edit
 * buttons start activities with REQUEST_CODE, so an OK result also reloads.
 */
package com.obranix.bluebook.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.activity.ClassflyEditActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.adapter.GridRecycleAdapter;
import com.obranix.bluebook.adapter.OnRItemClickListener;
import com.obranix.bluebook.adapter.SubRecycle2Adapter;
import com.obranix.bluebook.bean.SubClassflyListBean;
import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.present.SubClassflyPresent;
import com.obranix.bluebook.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SubClassflyFragment extends XFragment<SubClassflyPresent> implements TabLayout
        .OnTabSelectedListener, View.OnClickListener, OnRItemClickListener {

    private RecyclerView recyclerView_bottom;
    private TabLayout tabLayout;
    private RecyclerView recyclerView_content;
    private GridRecycleAdapter gridRecycleAdapter;
    private SubRecycle2Adapter subAdapter;
    private static final int REQUEST_CODE = 0x0088;

    private View content, empty;

    private TextView btn_submit, btn_more;
    private TextView btn_su_more;

    /**
     * Holds the last bean given to getData, null included. Tab selection indexes mData.data and
     * submit reads mData.tjdata.
     */
    private SubClassflyListBean mData;
    private int type;
    private String user_id;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * In a pager this is called when the page becomes visible, which may be before onViewCreated,
     * so subAdapter is checked for null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && subAdapter != null)
            subAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        user_id = getActivity().getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id",
                "");
        // type 2 goes with every getSubClassfly call and is also sent as the literal "2" in
        // addSubscribe.
        type =2;



        content = view.findViewById(R.id.content);
        empty = view.findViewById(R.id.empty);

        btn_submit = (TextView) view.findViewById(R.id.btn_submit);

        btn_su_more = (TextView)view.findViewById(R.id.btn_su_more);
        btn_more = (TextView) view.findViewById(R.id.btn_more);
        btn_submit.setOnClickListener(this);
        btn_more.setOnClickListener(this);
        btn_su_more.setOnClickListener(this);

        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        recyclerView_content = (RecyclerView) view.findViewById(R.id.recyclerView_content);


        recyclerView_bottom = (RecyclerView) view.findViewById(R.id.recyclerView_bottom);

        tabLayout.addOnTabSelectedListener(this);

        subAdapter = new SubRecycle2Adapter(getContext());
        subAdapter.setListener(this);
        recyclerView_content.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView_content.setItemAnimator(new DefaultItemAnimator());
        recyclerView_content.setAdapter(subAdapter);

        gridRecycleAdapter = new GridRecycleAdapter(getContext());
        recyclerView_bottom.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView_bottom.setItemAnimator(new DefaultItemAnimator());
        recyclerView_bottom.setAdapter(gridRecycleAdapter);
        // The submit button is marked selected while at least one category is picked
        gridRecycleAdapter.setClickListener(new OnRItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The scan stops at the first selected item. If the grid has no data, the button
                // keeps its current state.
                List<SexTypeBean.DataBean> data = gridRecycleAdapter.getData();
                if (data != null && !data.isEmpty()) {
                    boolean selected = false;
                    for (SexTypeBean.DataBean bean : data) {
                        if (bean.selected) {
                            selected = true;
                            break;
                        }
                    }
                    btn_submit.setSelected(selected);
                }

            }
        });


        // The first load runs after the tab listener and both adapters are set up.
        getP().getSubClassfly(user_id,type);
    }


    @Override
    public int getLayoutId() {
        return R.layout.sub_classfly;
    }

    @Override
    public SubClassflyPresent newP() {
        return new SubClassflyPresent();
    }


    public void getData(SubClassflyListBean bean) {
        mData = bean;
        if (bean != null && bean.data != null && !bean.data.isEmpty()) {
            empty.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            // Old tabs are removed so a reload does not duplicate them. One tab is added per
            // category, in order, so tab i matches mData.data.get(i).
            if (tabLayout.getTabCount() > 0)
                tabLayout.removeAllTabs();
            for (SubClassflyListBean.DataBean dataBean : bean.data)
                tabLayout.addTab(tabLayout.newTab().setText(dataBean.category_name));

            // Shows the first category's books directly; the non-empty check above makes index 0
            // valid here.
            subAdapter.setData(this.mData.data.get(0).book);
        } else {
            empty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            // With no subscriptions, the recommended categories fill the grid. If tjdata is null
            // or empty, the grid keeps its previous items.
            if (bean != null && bean.tjdata != null && !bean.tjdata.isEmpty()) {
                gridRecycleAdapter.setData(bean.tjdata);
            }
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position is used as the index into mData.data, which relies on the tabs being
        // added in the same order as the data.
        subAdapter.setData(mData.data.get(tab.getPosition()).book);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(getContext(), BookDetailActivity.class);
        // subAdapter holds the selected tab's books, so position refers to that tab's list.
        intent.putExtra("book_id", subAdapter.getItem(position).book_id);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getP().getSubClassfly(user_id, type);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Builds a comma-separated id list from the selected recommendations; for example,
                // ids 3 and 7 give "3,7," and the trailing comma is cut to "3,7".
                StringBuffer buffer2 = new StringBuffer();
                // This check guards only the loop, so a null mData or tjdata leaves the buffer
                // empty and shows the toast.
                if (mData != null && mData.tjdata != null)
                for (SexTypeBean.DataBean bean:mData.tjdata ){
                    if(bean.selected){
                        buffer2.append(bean.category_id + ",");
                    }
                }
                // Nothing selected means no request is sent.
                if(buffer2.length() <= 0){
                    ToastUtils.showToast("请选择分类");
                }else {
                    buffer2.deleteCharAt(buffer2.length() - 1);
                    Log.e("Xc===","xc==ids=" + buffer2.toString());
                    addSubscribe(buffer2.toString());
                }
                break;
            case R.id.btn_more:
                // Both edit buttons use the same request code, so an OK result from either one
                // reloads the tabs.
                startActivityForResult(new Intent(getContext(), ClassflyEditActivity.class), REQUEST_CODE);
                break;
            case R.id.btn_su_more:
                startActivityForResult(new Intent(getContext(), ClassflyEditActivity.class), REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    private void addSubscribe(String ids) {
        // Sends user_id, type "2" and the joined ids as form parameters.
        com.zhy.http.okhttp.OkHttpUtils.post().url(Api.server("http://api.example/novel/index.php//subscribe/userAddSubscribe"))
                .addParams("user_id", user_id).addParams("type", "2").addParams("ids", ids).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request shows only the exception message; the data stays as it was.
                ToastUtils.showToast(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("xc-book", "xc-book_aadsubscribe=" + response + ",\nid =" + id);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // optInt returns 0 when "code" is missing, so a JSON reply without a code also
                    // triggers a reload. The server's msg is shown in both cases.
                    if (object.optInt("code") == 0) {
                        getP().getSubClassfly(user_id, type);
                    }
                    ToastUtils.showToast(object.optString("msg"));
                } catch (JSONException e) {
                    // A reply that is not valid JSON shows a fixed error toast and does not
                    // reload.
                    ToastUtils.showToast("服务器出错");
                    e.printStackTrace();
                }
            }
        });
    }
}
