/*
 * Runs a place search screen that returns the chosen name to the screen that started it. Typing
 * sends a name lookup for each change and shows the matches, dropping responses whose text no
 * longer matches the input. On start it loads saved history from preferences and requests hot
 * searches and nearby recommendations for the device location, showing each as a tag row only when
 * it has entries. Every pick, whether a history, hot or recommended tag, a result row or the
 * keyboard search key, ends in returnResult, which sets the name as the result and finishes.
 * Result taps and keyboard searches also move their title to the front of the saved history.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.LoadMoreAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.SerchBean;
import com.mitaro.greenroad.bean.SerchHistoryBean;
import com.mitaro.greenroad.bean.SerchRecommendBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索
 */
public class SerchNewActivity extends BaseActivity {

    /**
     * Returned unchanged by getPageName.
     */
    private String title = "搜索";
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_serch)
    RecyclerView rvSerch;
    @BindView(R.id.ll_serch_list_view)
    LinearLayout llSerchListView;
    @BindView(R.id.tv_serch_error)
    TextView tvSerchError;
    @BindView(R.id.flowLayout_history)
    TagFlowLayout flowLayoutHistory;
    @BindView(R.id.ll_serch_history)
    LinearLayout llSerchHistory;
    @BindView(R.id.flowLayout_hot)
    TagFlowLayout flowLayoutHot;
    @BindView(R.id.ll_serch_hot)
    LinearLayout llSerchHot;
    @BindView(R.id.flowlayout_recommend)
    TagFlowLayout flowlayoutRecommend;
    @BindView(R.id.ll_serch_recommend)
    LinearLayout llSerchRecommend;
    @BindView(R.id.header_title)
    TextView headerTitle;
    /**
     * Matches for the current input; a non-empty successful response replaces its contents in
     * place, and clearSearch empties it.
     */
    private List<SerchBean> resultList = new ArrayList<>();
    private LoadMoreAdapter<SerchBean> resultAdapter;
    /**
     * Newest-first history, each title held once; initViews replaces this instance with the list
     * parsed from preferences.
     */
    private List<SerchHistoryBean> historyList = new ArrayList<>(); //历史记录列表
    /**
     * Hot and recommended tags are only ever appended, from the one loadRecommend call made in
     * initViews.
     */
    private List<SerchRecommendBean.DataBean.RmssBean> hotList = new ArrayList<>(); //热门搜索
    private List<SerchRecommendBean.DataBean.ZbtjBean> recommendList = new ArrayList<>(); //景区推荐

    @Override
    protected int getLayoutId() {
        return R.layout.activity_serch_new;
    }

    @Override
    protected void initViews() {
        headerTitle.setText("景点");
        // An empty stored string, which the clear button writes, keeps the empty list created with
        // the field.
        String historyStr = PreferenceHelper.getInstance().getString(PreferenceHelper.HISTORY_KEY);
        if (!TextUtils.isEmpty(historyStr)) {
            historyList = GsonUtils.fromJsonList(historyStr, new TypeToken<ArrayList<SerchHistoryBean>>() {
            }.getType());
        }

        //设置搜索历史
        if (historyList.size() > 0) {
            llSerchHistory.setVisibility(View.VISIBLE);
            flowLayoutHistory.setAdapter(new TagAdapter<SerchHistoryBean>(historyList) {
                @Override
                public View getView(FlowLayout parent, int position, SerchHistoryBean s) {
                    TextView tv = (TextView) LayoutInflater.from(hostActivity).inflate(R.layout.flow_layout_text,
                            flowLayoutHistory, false);
                    tv.setText(s.getTitle());
                    return tv;
                }

                @Override
                public void onSelected(int i, View view) {
                    super.onSelected(i, view);
                    // Returns the title without reordering the saved history.
                    returnResult(historyList.get(i).getTitle());
                }
            });
        }

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a request, so typing "abc" sends three; clearing the text hides
                // the delete icon and the result list without a request.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchByName(s.toString());
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                    llSerchListView.setVisibility(View.GONE);
                }
            }
        });

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Non-empty text is saved with id "0" and the text is returned even when empty;
                // returning false leaves the key event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(input.getText().toString())) {
                        saveHistory(new SerchHistoryBean("0", input.getText().toString()));
                    }
                    returnResult(input.getText().toString());
                }
                return false;
            }
        });


        //装载推荐热门搜索和景区推荐
        loadRecommend();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        rvSerch.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvSerch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Puts 3 pixels below each row as spacing.
                outRect.bottom = 3;
            }
        });
        resultAdapter = new LoadMoreAdapter<SerchBean>(R.layout.list_serch_item, resultList) {
            @Override
            protected void convert(BaseViewHolder holder, SerchBean item) {
                holder.setText(R.id.tv_name, item.getTitle());
            }
        };
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A result tap saves the item's infoid with its title before returning the title.
                SerchHistoryBean historyBean = new SerchHistoryBean(resultList.get(position).getInfoid(),
                        resultList.get(position).getTitle());
                saveHistory(historyBean);
                returnResult(resultList.get(position).getTitle());
            }
        });
        rvSerch.setAdapter(resultAdapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }

    //保存历史记录
    private void saveHistory(SerchHistoryBean historyBean) {
        // Finds an entry with the same title, removes it and inserts the new entry at the front,
        // so titles stay unique and newest first; saving b into [a, b, c] gives [b, a, c].
        boolean isExist = false;
        int i;
        for (i = 0; i < historyList.size(); i++) {
            if (historyList.get(i).getTitle().equals(historyBean.getTitle())) {
                isExist = true;
                break;
            }
        }
        if (isExist) {
            historyList.remove(i);
        }
        historyList.add(0, historyBean);

        // The whole list is written as JSON on every save, on the calling thread.
        PreferenceHelper.getInstance().putString(PreferenceHelper.HISTORY_KEY, GsonUtils.toJson(historyList));
    }

    @OnClick({R.id.back, R.id.tv_clear, R.id.tv_cancel, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_clear:
                historyList.clear();
                // Clears the list in memory and stores an empty string, which initViews reads as
                // no history.
                PreferenceHelper.getInstance().putString(PreferenceHelper.HISTORY_KEY, "");
                llSerchHistory.setVisibility(View.GONE);
                break;
            case R.id.iv_delete:
                clearSearch();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    //清空搜索框
    private void clearSearch() {
        // Setting empty text also fires afterTextChanged, which hides the list and the delete icon
        // before the results are cleared.
        input.setText("");
        resultList.clear();
        resultAdapter.notifyDataSetChanged();
        llSerchListView.setVisibility(View.GONE);
        tvSerchError.setVisibility(View.GONE);
    }

    //根据名字字母搜索
    private void searchByName(final String s) {
        GetRequestBuilder request = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.appSearchUrl)
                .addParam("name", s);
        request.execute(SerchBean.class, new ResponseListener<SerchBean>() {
                    @Override
                    public void onResponse(Response<SerchBean> response) {
                        // Drops a stale response: if the input changed after the request, it is
                        // ignored, so a late answer for "a" cannot replace results for "ab".
                        if (!s.equals(input.getText().toString())) {
                            return;
                        }
                        if (response.get().getCode() == 0) {
                            // An empty result shows the error text but leaves resultList and the
                            // list container as they were.
                            if (response.get().getData().size() > 0) {
                                llSerchListView.setVisibility(View.VISIBLE);
                                resultList.clear();
                                resultList.addAll(response.get().getData());
                                resultAdapter.notifyDataSetChanged();
                                tvSerchError.setVisibility(View.GONE);
                            } else {
                                tvSerchError.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A nonzero code hides the result list but leaves the error text's
                            // state unchanged.
                            llSerchListView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {

                    }
                });
    }

    //装载热门搜索
    private void loadRecommend() {
        GetRequestBuilder request = (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.searchRecommendUrl)
                .addParam("location", App.mlongitude + "," + App.mlatitude);
        request.execute(SerchRecommendBean.class, new ResponseListener<SerchRecommendBean>() {
                    @Override
                    public void onResponse(Response<SerchRecommendBean> response) {
                        // This endpoint signals success with code 100, not the 0 checked by the
                        // name search; any other code leaves both sections as the layout set them.
                        if (response.get().getCode() == 100) {
                            // Appending here relies on loadRecommend running once; a second
                            // successful call would show every tag twice.
                            hotList.addAll(response.get().getData().getRmss());
                            recommendList.addAll(response.get().getData().getZbtj());
                            if (hotList.size() > 0) {
                                llSerchHot.setVisibility(View.VISIBLE);
                                flowLayoutHot.setAdapter(new TagAdapter<SerchRecommendBean.DataBean.RmssBean>(hotList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, SerchRecommendBean.DataBean.RmssBean s) {
                                        TextView tv = (TextView) LayoutInflater.from(hostActivity).inflate(R.layout.flow_layout_text,
                                                flowLayoutHot, false);
                                        tv.setText(s.getTitle());
                                        return tv;
                                    }

                                    @Override
                                    public void onSelected(int i, View view) {
                                        super.onSelected(i, view);
                                        returnResult(hotList.get(i).getTitle());
                                    }
                                });
                            } else {
                                llSerchHot.setVisibility(View.GONE);
                            }

                            if (recommendList.size() > 0) {
                                llSerchRecommend.setVisibility(View.VISIBLE);
                                flowlayoutRecommend.setAdapter(new TagAdapter<SerchRecommendBean.DataBean.ZbtjBean>(recommendList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, SerchRecommendBean.DataBean.ZbtjBean s) {
                                        TextView tv = (TextView) LayoutInflater.from(hostActivity).inflate(R.layout.flow_layout_text,
                                                flowlayoutRecommend, false);
                                        tv.setText(s.getTitle());
                                        return tv;
                                    }

                                    @Override
                                    public void onSelected(int i, View view) {
                                        super.onSelected(i, view);
                                        returnResult(recommendList.get(i).getTitle());
                                    }
                                });
                            } else {
                                llSerchRecommend.setVisibility(View.GONE);
                            }
                        }

                    }
                });
    }

    /**
     * Every selection path ends here: the name goes back in the "name" extra with result code 0,
     * and the screen closes.
     */
    private void returnResult(String s) {
        Intent intent = new Intent();
        intent.putExtra("name", s);
        setResult(0, intent);
        finish();
    }
}
