/*
 * Shows the visitor's footprint history as a list grouped by day. initViews wires a
 * MovementAdapter into the RecyclerView, and initListeners starts a fetch for the stored
 * visitorId. The fetch flattens each day into a header row followed by its record rows. Tapping a
 * record opens MoventMapLocActivity for a result; when that screen returns RESULT_OK, which
 * deleteRecord there does after a successful delete, the list is fetched again so removed records
 * disappear.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.MovementAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.MovementBeanContent;
import com.mitaro.greenroad.bean.MovementBeanHead;
import com.mitaro.greenroad.bean.MoventBaseBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.obranix.bluebook.adapter.OnRItemClickListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 历史足迹列表
 */

public class MovementLocusListActivity extends BaseActivity implements OnRItemClickListener {

    /**
     * Request code that ties the map screen's result back to this list in onActivityResult; any
     * other request code is ignored there.
     */
    private static final int  REQUEST_CODE = 0x56;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;
    @BindView(R.id.header_title)
    TextView header_title;
    @BindView(R.id.share)
    View share;
    /**
     * Holds the flattened header-and-record rows; the fetch callback replaces them and onItemClick
     * reads them back by the adapter position it receives.
     */
    private MovementAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.movenent_list;
    }

    @Override
    protected void initViews() {
        header_title.setText("历史足迹");
        share.setVisibility(View.GONE);
        // The activity acts as both the adapter's context and its row click listener, so taps
        // arrive in onItemClick below.
        adapter = new MovementAdapter(this);
        adapter.setOnItemClickListener(this);
        recycle_view.setLayoutManager(new LinearLayoutManager(this));
        recycle_view.setItemAnimator(new DefaultItemAnimator());
        recycle_view.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // The first fetch is started from this hook rather than from initData, which is left
        // empty; rows appear only once the response is parsed.
        loadMovementList();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    private void loadMovementList() {
        // The visitorId read from preferences is appended unencoded as the only query parameter.
        String url = UrlConstants.footprintGetUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId");
        RequestFactory.newGet(this, url)
                .showLoading(true)
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        try {
                            Log.e("xc-result", "xc-result====" + response.get());
                            JSONObject jsonObject = new JSONObject(response.get());
                            int code = jsonObject.getInt("code");
                            // Any code other than 200 shows a retry toast and returns before the
                            // adapter is touched, so the rows already shown stay as they were.
                            if (code != 200) {
                                ToastUtil.showToast(MovementLocusListActivity.this, "出现错误，请重试");
                                return;
                            }
                            // Each element of data is one group: its time becomes a header row,
                            // then every entry of its list becomes a record row. For example data
                            // [{time:A, list:[x,y]}, {time:B, list:[z]}] gives five rows: A, x, y,
                            // B, z.
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            List<MoventBaseBean> beans = new ArrayList<>();
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject object = dataArray.getJSONObject(i);
                                MovementBeanHead beanHead = new MovementBeanHead();
                                beanHead.name = object.getString("time");
                                // Type 0 marks a header row and type 1 marks a record row, which
                                // is how the adapter can tell the two kinds apart.
                                beanHead.type = 0;
                                beans.add(beanHead);
                                JSONArray itemArray = object.getJSONArray("list");
                                for (int j = 0; j < itemArray.length(); j++) {
                                    // Each list entry is taken back as JSON text and mapped by
                                    // Gson onto MovementBeanContent, so its keys must match that
                                    // class's fields.
                                    MovementBeanContent beanItem = new Gson().fromJson(itemArray.getString(j), MovementBeanContent.class);
                                    beanItem.type = 1;
                                    beans.add(beanItem);
                                }
                            }
                            // The whole row list is replaced at once; nothing from an earlier
                            // fetch is kept.
                            adapter.setItems(beans);
                        } catch (Exception e) {
                            // A missing key or malformed JSON lands here; the error is only
                            // printed and the rows shown before stay unchanged.
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onItemClick(int position) {
        MoventBaseBean bean = adapter.getItem(position);
        // Header rows ignore taps; only record rows open the map screen.
        if (bean instanceof MovementBeanContent) {
            Intent intent = MoventMapLocActivity.createIntent(this, (MovementBeanContent) bean);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reload only when the map screen reported success for this request; a plain back press
        // finishes it without a result, so the list stays as it is.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            loadMovementList();
        }
    }
}
