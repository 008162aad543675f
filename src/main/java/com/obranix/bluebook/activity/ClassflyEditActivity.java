/*
 * Edits the user's subscribed categories, shown as two three-column grids: "mine" and "all".
 * Tapping a "mine" cell removes it, and tapping an "all" cell adds it to "mine". Either change
 * marks the submit button as selected, which serves as the "has changes" flag. The presenter loads
 * both lists for the stored user_id, and getClassflyData fills the grids when the response code is
 * 0. Submit posts the comma-joined category ids of "mine". A success code sets RESULT_OK and
 * finishes, and the server's message is always toasted.
 */
package com.obranix.bluebook.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.obranix.bluebook.net.Api;
import com.obranix.bluebook.R;
import com.obranix.bluebook.adapter.GridEditRecycleAdapter;
import com.obranix.bluebook.adapter.OnRItemClickListener;
import com.obranix.bluebook.bean.ClassflyBean;
import com.obranix.bluebook.bean.SubClassflyListBean;
import com.obranix.bluebook.bean.classify.SexTypeBean;
import com.obranix.bluebook.present.ClassEditPresent;
import com.obranix.bluebook.utils.ToastUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassflyEditActivity extends XActivity<ClassEditPresent> implements View.OnClickListener {
    private TextView title;
    private TextView right_txt;
    private RecyclerView recyclerView_mine;
    private RecyclerView recyclerView_all;
    private GridEditRecycleAdapter mineAdapter;
    private GridEditRecycleAdapter allAdapter;
    private TextView btn_submit;
    /**
     * Read from the "user" preferences in initData, "" when absent; it is sent with both the load
     * and the submit.
     */
    private String user_id;
    private List<SexTypeBean.DataBean> mimeData;
    private List<SexTypeBean.DataBean> allData;

    @Override
    public void initData(Bundle savedInstanceState) {
        right_txt = (TextView) findViewById(R.id.right_txt);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        title = (TextView) findViewById(R.id.title);
        title.setText("全部频道");
        right_txt.setText("");
        right_txt.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        recyclerView_mine = (RecyclerView) findViewById(R.id.recyclerView_mine);
        recyclerView_all = (RecyclerView) findViewById(R.id.recyclerView_all);
        recyclerView_all.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_all.setItemAnimator(new DefaultItemAnimator());
        recyclerView_mine.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView_mine.setItemAnimator(new DefaultItemAnimator());
        mineAdapter = new GridEditRecycleAdapter(this);
        allAdapter = new GridEditRecycleAdapter(this);
        // The two grids share one adapter class and differ only in this selected flag.
        mineAdapter.setSelected(true);
        allAdapter.setSelected(false);
        recyclerView_all.setAdapter(allAdapter);
        recyclerView_mine.setAdapter(mineAdapter);
        mineAdapter.setListener(new OnRItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mineAdapter.removeItem(position);
                // The selected state is the change marker that onClick checks before allowing a
                // submit.
                btn_submit.setSelected(true);
            }
        });
        allAdapter.setListener(new OnRItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SubClassflyListBean.TuijianBean itemBean = allAdapter.getItem(position);
                // Copies the tapped "all" item into "mine"; the "all" grid itself is left
                // unchanged.
                mineAdapter.addItem(itemBean);
                btn_submit.setSelected(true);
            }
        });
        user_id = getSharedPreferences("user", MODE_PRIVATE).getString("user_id", "");
        getP().getFeMaleTypes(user_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.classify_edit_layout;
    }


    @Override
    public ClassEditPresent newP() {
        return new ClassEditPresent();
    }

    public void getClassflyData(ClassflyBean classflyBean) {
        // Any non-zero code leaves both grids as they were.
        if (classflyBean.code == 0) {
            mineAdapter.setData(classflyBean.data.subscribeList);
            allAdapter.setData(classflyBean.data.cateList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right_txt:
                finish();
                break;
            case R.id.btn_submit:
                // Without an add or remove since opening, submit only shows a prompt.
                if (btn_submit.isSelected()) {
                    doSub();
                } else {
                    ToastUtils.showToast("请操作后重试");
                }
                break;
        }
    }

    /**
     * Joins the "mine" category ids: ids 3, 7 and 12 give "3,7,12". A null or empty list sends "",
     * which submits an empty subscription.
     */
    private void doSub() {
        List<SubClassflyListBean.TuijianBean> mData = mineAdapter.getmData();
        String ids = "";
        if (mData != null && !mData.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (SubClassflyListBean.TuijianBean b : mData) {
                buffer.append(b.category_id).append(",");
            }
            if (buffer.length() > 0) {
                // Drops the trailing comma the loop leaves after the last id.
                buffer.deleteCharAt(buffer.length() - 1);
            }
            ids = buffer.toString();
        }
        com.zhy.http.okhttp.OkHttpUtils
                .post()
                .url(Api.server("http://api.example/novel/index.php//subscribe/updateSubscribeManageList"))
                .addParams("user_id", user_id)
                .addParams("ids", ids)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast("网络出错，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("xc-book", "xc-book_aad" + "subscribe=" + response + "," + "\nid =" + id);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optInt yields 0 when "code" is absent, so such a response counts as
                            // success as well.
                            if (jsonObject.optInt("code") == 0) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            // The message is shown on both success and failure, after finish() has
                            // been called in the success case.
                            ToastUtils.showToast(jsonObject.optString("msg"));
                        } catch (JSONException e) {
                            // A body that isn't valid JSON ends up here.
                            ToastUtils.showToast("服务器出错");
                            e.printStackTrace();
                        }
                    }
                });
    }
}
