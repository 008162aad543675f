/*
 * Lets the user edit which preference entries appear in their personal list, using three 5-column
 * grids: the user's current picks ("mine"), a "new" grid built from locally stored ids, and the
 * full hot list. loadPreferences fetches the mine and hot lists from the server.
 * updateRecommendList then rebuilds the new grid from the ids read by loadSelectedIds, marking
 * entries that are already picked. A tap in any grid moves an entry into or out of the mine grid,
 * and toggleBean keeps the other grids' marks in step. Leaving edit mode sends the mine grid's
 * ids, in grid order, to the server through saveSelection, and a successful save flags
 * resultIntent so the caller can refresh.
 */
package com.mitaro.greenroad.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.common.EditPreferenceAdapter;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.EditPreferenceBean;
import com.mitaro.greenroad.event.Events;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.drag.DragTouchCallback;
import com.yanzhenjie.nohttp.rest.Response;
import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑更多偏好
 */
public class EditPreferenceActivity extends BaseActivity implements View.OnClickListener, EditPreferenceAdapter.OnItemBtnClickListener {

    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.back)
    View btnBack;
    @BindView(R.id.tv_skip)
    TextView btn_edit;
    @BindView(R.id.list_mine)
    RecyclerView mineRecycleView;
    @BindView(R.id.list_new)
    RecyclerView newRecycleView;
    @BindView(R.id.list_all)
    RecyclerView allRecycleView;

    @BindView(R.id.layout_new)
    View layout_new;
    /**
     * One adapter per grid; the boolean passed at construction is true only for the mine adapter.
     */
    private EditPreferenceAdapter mineAdapter;
    private EditPreferenceAdapter newAdapter;
    private EditPreferenceAdapter allAdapter;
    /**
     * Drag helper bound to the mine grid; long-press dragging is on only while edit mode is on, so
     * picks can be reordered only then.
     */
    private DragTouchCallback dragCallback;

    /**
     * Ids parsed from the JSON string array stored under KEY_PREFERENCE_IDS; null until a
     * non-empty value is found, and a later empty value leaves the previous list in place.
     */
    private ArrayList<String> selectedIds;
    /**
     * Returned to the caller on each back exit; it gains isRefresh=true only after a save that the
     * server answered with code 100.
     */
    private Intent resultIntent = new Intent();

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, EditPreferenceActivity.class);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the hot adapter already holds entries, the server is not asked again and only the new
        // grid is rebuilt; otherwise both lists are fetched.
        List<EditPreferenceBean> hotlist = allAdapter.getData();
        List<EditPreferenceBean> prelist = mineAdapter.getData();
        // Read again on every resume, so a change to the stored ids since the last resume shows up
        // in the new grid.
        loadSelectedIds();
        if (hotlist != null && hotlist.size() > 0)
            updateRecommendList(hotlist, prelist);
        else
            loadPreferences();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_preference;
    }

    @Override
    protected void initViews() {
        btn_edit.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        headerTitle.setText(getPageName());
        btn_edit.setVisibility(View.VISIBLE);
        btn_edit.setText("编辑");

        mineAdapter = new EditPreferenceAdapter(this, true);
        mineRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        mineRecycleView.setAdapter(mineAdapter);
        mineRecycleView.setItemAnimator(new DefaultItemAnimator());
        mineAdapter.setOnItemBtnClickListener(this);
        mineRecycleView.setNestedScrollingEnabled(false);
        dragCallback = new DragTouchCallback(mineAdapter);
        new ItemTouchHelper(dragCallback).attachToRecyclerView(mineRecycleView);
        // Dragging stays off until setTranslucentStatus(true) turns edit mode on.
        dragCallback.setLongPressDragEnabled(false);

        newAdapter = new EditPreferenceAdapter(this, false);
        newRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        newRecycleView.setAdapter(newAdapter);
        newRecycleView.setItemAnimator(new DefaultItemAnimator());
        newAdapter.setOnItemBtnClickListener(this);
        newRecycleView.setNestedScrollingEnabled(false);

        allAdapter = new EditPreferenceAdapter(this, false);
        allRecycleView.setLayoutManager(new GridLayoutManager(this, 5));
        allRecycleView.setAdapter(allAdapter);
        allRecycleView.setItemAnimator(new DefaultItemAnimator());
        allAdapter.setOnItemBtnClickListener(this);
        allRecycleView.setNestedScrollingEnabled(false);
        loadSelectedIds();
    }

    /**
     * A stored value such as ["3","7"] becomes a list of two strings, which buildSelectedBeans
     * parses to ints; with nothing stored, selectedIds keeps its current value.
     */
    private void loadSelectedIds() {
        String json = PreferenceHelper.getInstance().getString(PreferenceHelper.KEY_PREFERENCE_IDS);
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        if (json != null && !json.equals("")) {
            selectedIds = gson.fromJson(json, type);
        }
    }

    @Override
    protected void initData() {
    }

    private void loadPreferences() {
        String visitorId = PreferenceHelper.getInstance().getString("visitorId");
        // Fetching and saving both need the visitorId; without one the user gets a log-in toast
        // and the grids keep whatever they held.
        if (visitorId == null || visitorId.equals("")) {
            ToastUtil.showToast(hostActivity, "请登录后重试");
            return;
        }
        // The visitorId is appended directly as a query value, so gengduoFindUrl must already end
        // with "?" or "&".
        final String url = UrlConstants.gengduoFindUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId");
        RequestFactory.newGet(this, url).setAllowCache(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    Log.e("xc---", "xc==" + response.get());
                    JSONObject jsonObject = new JSONObject(response.get());
                    int code = jsonObject.optInt("code");
                    // Code 100 marks success; any other code shows the server's message and leaves
                    // the adapters untouched.
                    if (code == 100) {
                        JSONObject json_data = jsonObject.getJSONObject("data");
                        List<EditPreferenceBean> mineList = new ArrayList<>();
                        List<EditPreferenceBean> hotlist = new ArrayList<>();
                        Gson gson = new Gson();

                        // list1 holds the user's current picks, tagged type 0; a missing array
                        // gives an empty list rather than an error.
                        JSONArray ja_list1 = json_data.optJSONArray("list1");
                        for (int i = 0; ja_list1 != null && i < ja_list1.length(); i++) {
                            EditPreferenceBean editPreferenceBean = gson.fromJson(ja_list1.getString(i), new TypeToken<EditPreferenceBean>() {
                            }.getType());

                            editPreferenceBean.type = 0;
                            mineList.add(editPreferenceBean);
                        }

                        // list3 is the full hot list, tagged type 2; an entry whose fuhao is "-1"
                        // starts out marked selected.
                        JSONArray ja_list3 = json_data.optJSONArray("list3");
                        for (int i = 0; ja_list3 != null && i < ja_list3.length(); i++) {
                            EditPreferenceBean editPreferenceBean = gson.fromJson(ja_list3.getString(i), new TypeToken<EditPreferenceBean>() {
                            }.getType());

                            editPreferenceBean.type = 2;
                            if (editPreferenceBean.fuhao != null && editPreferenceBean.fuhao.equals("-1"))
                                editPreferenceBean.selected = true;
                            hotlist.add(editPreferenceBean);
                        }

                        Log.e("xc---", "xc==" + "mineList=" + mineList);

                        // Both adapters are filled before the new grid is built, so the hot list
                        // passed on is the one now shown in the all grid.
                        mineAdapter.setData(mineList);
                        allAdapter.setData(hotlist);

                        updateRecommendList(hotlist, mineList);
                    } else {
                        ToastUtil.showToast(hostActivity, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the body is not valid JSON or the data object is missing; the
                    // adapters keep their old content.
                    ToastUtil.showToast(hostActivity, "数据错误，请重试");
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                super.onFailed(what, response);
            }
        });
    }

    private void updateRecommendList(List<EditPreferenceBean> hotlist,List<EditPreferenceBean> currentlist) {
        // Null when no ids are stored and empty when none of them matches the hot list; in both
        // cases the new section is hidden.
        List<EditPreferenceBean> preferenceBeans = buildSelectedBeans(hotlist, selectedIds);

        if (preferenceBeans != null && preferenceBeans.size() > 0) {
            if (currentlist!=null) {
                for (int i = 0; i < preferenceBeans.size(); i++) {
                    for (int j = 0; j < currentlist.size(); j++) {
                        // An entry whose id is also in the current mine list is marked selected;
                        // for example, stored ids 3 and 7 with mine holding 7 give a new grid
                        // where only 7 is marked.
                        if (currentlist.get(j).id == preferenceBeans.get(i).id) {
                            preferenceBeans.get(i).selected = true;
                        }
                    }
                }
            }
            layout_new.setVisibility(View.VISIBLE);
            newAdapter.setData(preferenceBeans);
        } else {
            layout_new.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected String getPageName() {
        return "更多";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Unlike the back key, the header back button finishes straight away even in edit
                // mode, without calling saveSelection.
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case R.id.tv_skip:
                // The button's selected state holds the current mode, so each tap flips it.
                setTranslucentStatus(!btn_edit.isSelected());
                break;
            default:
                break;
        }
    }

    /**
     * 是否处于编辑状态
     */
    private void setTranslucentStatus(boolean isEditMode) {
        // Entering edit mode only enables dragging and relabels the button "Done". Leaving it
        // relabels the button "Edit", disables dragging and saves the mine grid to the server.
        if (isEditMode) {
            btn_edit.setText("完成");
            dragCallback.setLongPressDragEnabled(true);
        } else {
            btn_edit.setText("编辑");
            dragCallback.setLongPressDragEnabled(false);
            //更新首页偏好应用
            saveSelection();
        }
        btn_edit.setSelected(isEditMode);
        mineAdapter.setEditMode(isEditMode);
        newAdapter.setEditMode(isEditMode);
        allAdapter.setEditMode(isEditMode);
    }

    /**
     * For a tap from the mine grid, this method itself only toggles the entry in the new and all
     * grids. For a tap in either of the other grids, a selected entry leaves mine and an
     * unselected one joins it, and then both of those grids flip their mark.
     */
    @Override
    public void onItemBtnClick(int position, EditPreferenceBean editPreferenceBean, boolean fromMine) {
        int mInfoType = editPreferenceBean.type;
        if (fromMine) {
            newAdapter.toggleBean(editPreferenceBean);
            allAdapter.toggleBean(editPreferenceBean);
        } else {
            if (editPreferenceBean.selected) {
                mineAdapter.removeItem(editPreferenceBean);
            } else {
                // The mine grid holds at most 7 entries: with 7 already there, an add is refused
                // with a toast, and the return also skips the toggles below, so no marks change.
                if (mineAdapter.getItemCount() >= 7) {
                    ToastUtil.showToast(this, "最多只能添加7个应用");
                    return;
                }
                mineAdapter.addItem(editPreferenceBean);
            }
            allAdapter.toggleBean(editPreferenceBean);
            newAdapter.toggleBean(editPreferenceBean);
        }
    }

    /**
     * Copies each hot-list entry whose id matches a stored id into a fresh bean of type 1 carrying
     * only id, image URL and name, so the new grid shares no objects or selected flags with the
     * all grid. Output follows the stored id order: ids ["7","3"] give the bean for 7 and then the
     * bean for 3.
     */
    private List<EditPreferenceBean> buildSelectedBeans(List<EditPreferenceBean> recommendList, List<String> selectedIds) {
        List<EditPreferenceBean> preferenceBeans = null;
        if (selectedIds != null && selectedIds.size() > 0) {
            preferenceBeans = new ArrayList<>();
            for (String selectedId : selectedIds) {
                // Stored ids are strings; each is parsed to an int to compare with bean.id.
                int id = Integer.valueOf(selectedId);
                for (EditPreferenceBean bean : recommendList) {
                    if (id == bean.id) {
                        EditPreferenceBean preferenceBean = new EditPreferenceBean();
                        preferenceBean.type = 1;
                        preferenceBean.id = bean.id;
                        preferenceBean.imgurl = bean.imgurl;
                        preferenceBean.name = bean.name;
                        preferenceBeans.add(preferenceBean);
                    }
                }
            }
        }
        return preferenceBeans;
    }

    /**
     * Nothing is sent while the mine adapter's data is null.
     */
    private void saveSelection() {
        List<EditPreferenceBean> preferenceList = mineAdapter.getData();

        StringBuffer dataStr = new StringBuffer();
        if (preferenceList != null) {
            for (EditPreferenceBean bean : preferenceList) {
                // Joins the ids in the mine grid's current order: ids 3, 7 and 12 build "3,7,12,"
                // and the trailing comma is then removed, giving "3,7,12". With an empty grid the
                // string stays empty and an empty data value is sent.
                dataStr.append(bean.id + ",");
            }
            if (dataStr.length() > 0) {
                dataStr.deleteCharAt(dataStr.lastIndexOf(","));
            }

            String visitorId = PreferenceHelper.getInstance().getString("visitorId");
            if (visitorId == null || visitorId.equals("")) {
                ToastUtil.showToast(hostActivity, "请登录后重试");
                return;
            }
            // Here the "?" is added explicitly, unlike the fetch URL.
            String url = UrlConstants.tianjiaUrl + "?visitorId=" + PreferenceHelper.getInstance().getString("visitorId") + "&data=" + dataStr.toString();
            RequestFactory.newGet(hostActivity, url).execute(new StringResponseListener() {
                @Override
                public void onResponse(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());
                        int code = jsonObject.optInt("code");
                        // Success posts PreferenceChangedEvent on the default EventBus and marks
                        // resultIntent for refresh; a failure only shows a toast, and the grid
                        // stays as edited.
                        if (code == 100) {
                            EventBus.getDefault().post(new Events.PreferenceChangedEvent());
                            resultIntent.putExtra("isRefresh", true);
                        } else {
                            ToastUtil.showToast(hostActivity, "操作失败，请重试");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.showToast(hostActivity, "操作失败，请重试");
                    }
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In edit mode the back key leaves edit mode instead, which triggers the save, and
            // consumes the event; a second press then returns resultIntent and finishes.
            if (btn_edit.isSelected()) {
                setTranslucentStatus(false);
                return true;
            } else {
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
