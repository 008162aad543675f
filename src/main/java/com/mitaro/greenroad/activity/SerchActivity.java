/*
 * Runs a keyword search screen that keeps a short search history in preferences and shows paged
 * results. On start, initViews reads the stored keyword JSON, removes repeats newest-first and
 * keeps five for the hint list. A search-button tap puts the keyword at the front of that list,
 * writes the history on an io thread, and posts a page-1 keyword search whose results replace
 * searchList. Tapping a result row opens a detail screen chosen by its channel name. The list's
 * load-more instead asks for the next page of a typed search, which appends to typeSearchList and
 * steps pageNo back when a request fails.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.information.result.SearchListBean;
import com.mitaro.greenroad.bean.information.result.TypeSearchListBean;
import com.mitaro.greenroad.bean.information.result.TypeSearchListModel;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.model.KeyWordModel;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GsonUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.widget.MoreListView;
import com.yanzhenjie.nohttp.rest.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class SerchActivity extends BaseActivity {

	@BindView(R.id.back)
	RelativeLayout vBack;
	@BindView(R.id.input)
	EditText         vInput;
	@BindView(R.id.btn_search)
	TextView         vBtnSearch;
	@BindView(R.id.list)
	MoreListView     vList;
	@BindView(R.id.hint)
	TextView         vHint;
	@BindView(R.id.list_hint)
	ListView         vListHint;
	@BindView(R.id.view)
	View             vView;

	/**
	 * Returned unchanged by getPageName.
	 */
	private String		                  title            = "搜索";
	/**
	 * Sent as the "type" parameter of every typed-search request.
	 */
	private String                        type;
	/**
	 * Keyword-search results: each successful searchKeyWord response clears and refills it, and
	 * searchListAdapter reads it in place.
	 */
	private List<SearchListBean>          searchList       = new ArrayList<>();
	private BaseListAdapter<SearchListBean>          searchListAdapter;
	/**
	 * Typed-search results handed to vList through setData: a refresh response replaces its
	 * contents and a load-more response appends to them.
	 */
	private List<TypeSearchListModel>     typeSearchList   = new ArrayList<>();
	private BaseListAdapter<TypeSearchListModel> mSerchActivityPostsListAdapter;
	/**
	 * Current typed-search page: load-more increments it before the request, and a failure or
	 * nonzero code decrements it, so it tracks the last page that loaded.
	 */
	private int                           pageNo           = 1;
	/**
	 * Newest-first history shown by hintAdapter; initViews caps it at five entries, but a search
	 * tap prepends without trimming, so it can grow longer during one session.
	 */
	private List<KeyWordModel>            keyWordList      = new ArrayList<>();
	private BaseListAdapter<KeyWordModel> hintAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected void initViews() {

		// The list starts flagged as last with its footer hidden; only a typed-search response
		// with isNext true makes the footer visible again.
		vList.setData(typeSearchList);
		vList.setLast(true);
		vList.footerView.setVisibility(View.GONE);

		// Stored value is a JSON array of objects with a keyWord field, oldest first, as written
		// by the search tap.
		String hintJosn = PreferenceHelper.getInstance().getString("key_word");
		if (!TextUtils.isEmpty(hintJosn)) {
			try {
				JSONArray jsonArray = new JSONArray(hintJosn);
				Set<String> str = new HashSet<>();
				// Walking from the end reads newest first, and the set skips any keyword already
				// seen, so each keeps its most recent position; stored [a, b, a, c] gives [c, a,
				// b].
				for (int i = jsonArray.length() - 1; i >= 0; i--) {
					if (!str.contains(jsonArray.optJSONObject(i).getString("keyWord"))) {
						str.add(jsonArray.optJSONObject(i).getString("keyWord"));
						keyWordList.add(new KeyWordModel(jsonArray.optJSONObject(i).getString("keyWord")));
					}
				}
				// Removing from the tail down to index 5 keeps the five newest entries and leaves
				// the lower indices valid while removing; seven entries lose indexes 6 and 5.
				if (keyWordList.size() > 5) {
					for (int i = keyWordList.size() - 1; i >= 5; i--) {
						keyWordList.remove(i);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	protected void initData() {
		vBtnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Surrounding spaces are trimmed, so input of only spaces counts as empty: a toast
				// shows and neither history nor search runs.
				final String keyword = vInput.getText().toString().trim();
				if (TextUtils.isEmpty(keyword)) {
					showToastText("请输入搜索内容");
				} else {
					// An equal earlier entry is not removed, so the hint list can show a repeat
					// until the next initViews removes it.
					keyWordList.add(0, new KeyWordModel(keyword));
					hintAdapter.notifyDataSetChanged();
					// A snapshot is taken on the main thread so the io thread reverses its own
					// copy and never touches the list the adapter is reading.
					final List<KeyWordModel> history = new ArrayList<>(keyWordList);
					// The observable only completes and never emits, so the Action1 below is never
					// called; subscribing just starts the preference write on Schedulers.io().
					Observable.create(new Observable.OnSubscribe<List<KeyWordModel>>() {
						@Override
						public void call(Subscriber<? super List<KeyWordModel>> subscriber) {

							// history is a newest-first copy of keyWordList, taken on the main
							// thread with the new keyword at its front. Reversing it restores
							// stored order, so the appended keyword is last, matching how
							// initViews reads it.
							Collections.reverse(history);
							PreferenceHelper.getInstance().putString("key_word", GsonUtils.toJson(history));
							subscriber.onCompleted();
						}
						// 后台执行异步操作,添加关键字到本地
					}).subscribeOn(Schedulers.io())
							// 执行完在UI更新
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Action1<List<KeyWordModel>>() {
								@Override
								public void call(List<KeyWordModel> integers) {
								}
							});

					// The search starts at once and does not wait for the history write to finish.
					searchKeyWord(keyword);
				}
			}
		});
		vList.setOnloadMoreListener(new MoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
					// Load-more asks for the next page of the typed-search list with refresh false, so
					// the results are appended to typeSearchList.
					pageNo += 1;
					// Issues the typed-search request, reading the keyword from the input and the
					// already-incremented pageNo.
					setTranslucentStatus(false);
			}
		});
		vListHint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tapped history entry is searched directly: the input text and the history
				// order stay as they were.
				KeyWordModel item = (KeyWordModel) hintAdapter.getItem(position);
				searchKeyWord(item.getKeyWord());
			}
		});
		vBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initListeners() {
		// The adapter wraps keyWordList itself, so the in-place changes made elsewhere show after
		// notifyDataSetChanged.
		hintAdapter = new BaseListAdapter<KeyWordModel>(this, keyWordList, R.layout.item_serch_key_word) {
			@Override
			public void convert(ViewHolderHelper helper, KeyWordModel item, int position) {
				helper.setText2(R.id.title, item.getKeyWord());
			}
		};
		vListHint.setAdapter(hintAdapter);
		hintAdapter.notifyDataSetChanged();

		// 搜索
		searchListAdapter = new BaseListAdapter<SearchListBean>(hostActivity, searchList, R.layout.activity_item_search_child) {
			@Override
			public void convert(ViewHolderHelper helper, final SearchListBean viewData, int position) {
				helper.setText2(R.id.title, viewData.getListData().get(0).getTitle());
				helper.setText2(R.id.time, viewData.getListData().get(0).getCreateTime());
				ImageView imageView = helper.getView(R.id.img);
				// The logo is a path relative to the main base URL; an empty logo hides the image
				// instead of loading a placeholder.
				if (TextUtils.isEmpty(viewData.getListData().get(0).getLogo())) {
					imageView.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.VISIBLE);
					GlideImageHelper.loadImageWithPlaceholder(context, UrlConstants.getMainBaseUrl() + viewData.getListData().get(0).getLogo(), imageView, GlideImageHelper.placeholder260x180);
				}
				helper.getView(R.id.rl).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The channel name picks the detail screen and the strategy screen also
						// gets type "0"; any other channel leaves intent null, so the tap does
						// nothing.
						Intent intent = null;
						if ("景点".equals(viewData.getListData().get(0).getChannelName())) {
							intent = new Intent(context, ScenicDetailNewActivity.class);
							intent.putExtra("infoId", viewData.getListData().get(0).getId() + "");
							intent.putExtra("pagename", viewData.getListData().get(0).getTitle());
						} else if ("活动".equals(viewData.getListData().get(0).getChannelName())) {
							intent = new Intent(context, EventDetailActivity.class);
							intent.putExtra("infoId", viewData.getListData().get(0).getId() + "");
							intent.putExtra("pagename", viewData.getListData().get(0).getTitle());
						} else if ("攻略".equals(viewData.getListData().get(0).getChannelName())) {
							intent = new Intent(context, StrategyDetailActivity.class);
							intent.putExtra("infoId", viewData.getListData().get(0).getId() + "");
							intent.putExtra("type", "0");
							intent.putExtra("pagename", viewData.getListData().get(0).getTitle());
						}
						if (intent != null) {
							startActivity(intent);
						}
					}
				});
			}
		};
		// vList first shows keyword results through this adapter even though setData was given
		// typeSearchList; a refreshed typed search switches it to the typed adapter.
		vList.setAdapter(searchListAdapter);
		searchListAdapter.notifyDataSetChanged();

		// 类别查询
		mSerchActivityPostsListAdapter = new BaseListAdapter<TypeSearchListModel>(hostActivity, typeSearchList, R.layout.activity_item_search_child) {
			@Override
			public void convert(ViewHolderHelper helper, TypeSearchListModel item, int position) {
				helper.setText2(R.id.title, item.getInfoTitle());
				GlideImageHelper.loadImageWithPlaceholder(context, UrlConstants.getMainBaseUrl() + item.getInfoImage(), (ImageView) helper.getView(R.id.img), GlideImageHelper.placeholder260x180);
			}
		};
	}

	@Override
	protected String getPageName() {
		return title;
	}

	private void searchKeyWord(String s){
		// Always page 1 with page size 10 and caching on, so keyword results are never paged
		// further.
		PostRequestBuilder search =  (PostRequestBuilder) RequestFactory.newPost(SerchActivity.this, UrlConstants.searchListUrl).addParam("keyWord", s);
		search.addParam("pageNo", 1 + "").addParam("pageSize", 10 + "");
		((PostRequestBuilder) search.setAllowCache(true)).execute(SearchListBean.class, new ResponseListener<SearchListBean>() {
			@Override
			public void onResponse(Response<SearchListBean> response) {
				// The hint list hides on any response, including a nonzero code that leaves the
				// old results in place.
				vListHint.setVisibility(View.GONE);
				if (response.get().getCode() == 0) {
					searchList.clear();
					searchList.addAll(response.get().getData());
					searchListAdapter.notifyDataSetChanged();
					// The count is the size of this one page, so it is at most 10.
					vHint.setText("为您找到附近" + response.get().getData().size() + "条结果");
					vHint.setVisibility(View.VISIBLE);
					if (searchList.size() == 0) {
						showToastText("搜索结果为空");
					}
				}
			}
		});
	}

	private void setTranslucentStatus(final boolean refresh) {
		// The keyword is read when the request is built, so a load-more after editing the input
		// queries the new text.
		PostRequestBuilder requestBuilder = (PostRequestBuilder) RequestFactory.newPost(SerchActivity.this, UrlConstants.typeSearchListUrl).addParam("keyWord", vInput.getText().toString().trim());
		requestBuilder.addParam("type", type);
		requestBuilder.addParam("pageNo", String.valueOf(pageNo));
		((PostRequestBuilder) requestBuilder.setAllowCache(refresh)).execute(TypeSearchListBean.class, new ResponseListener<TypeSearchListBean>() {
			@Override
			public void onResponse(Response<TypeSearchListBean> response) {
				// The list's loading flag is cleared on every response, whatever the code.
				vList.setLoad(false);
				if (response.get().getCode() == 0) {
					// A refresh rebinds vList to typeSearchList and the typed adapter before
					// replacing the rows; a load-more only appends.
					if (refresh) {
						vList.setData(typeSearchList);
						vList.setAdapter(mSerchActivityPostsListAdapter);
						typeSearchList.clear();
						typeSearchList.addAll(response.get().getData().getInfoList());
					} else {
						typeSearchList.addAll(response.get().getData().getInfoList());
					}
					// When isNext is false the list is marked last and the footer hidden; when
					// true the footer shows but the last flag is not cleared here.
					if (!response.get().getData().isNext()) {
						vList.setLast(true);
						vList.footerView.setVisibility(View.GONE);
					} else {
						vList.footerView.setVisibility(View.VISIBLE);
					}
					mSerchActivityPostsListAdapter.notifyDataSetChanged();
				} else {
					// Rolls back the load-more increment so the next attempt asks for the same
					// page; pageNo 2 goes to 3 for the request and back to 2 on a nonzero code.
					if (!refresh) {
						pageNo -= 1;
					}
				}
			}

			@Override
			public void onFailed(int what, Response response) {
				super.onFailed(what, response);
				vList.setLoad(false);
				// Same rollback on a transport failure; a refresh never changed pageNo, so it is
				// left alone.
				if (!refresh) {
					pageNo -= 1;
				}
			}
		});
	}

}
