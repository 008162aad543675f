/*
 * Shows the user's collected scenic spots in a checkable list, totals the visit time and cost of
 * the checked ones, and lets the user delete them or request a route through them. onCreateView
 * builds the widgets, attaches the adapter and copies the static collect list into the shown list.
 * The adapter reports each checkbox change through itemCheckedChanged, so getCount refreshes the
 * totals and the choose-all box. Deleting goes through a confirmation dialog and removes each
 * checked spot from preferences, the shown list and the collect list together. Route planning
 * sends the checked ids through FragmentTask, and doAsyncTask parses the reply and opens the map
 * activity.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.AMapActivity;
import com.jalnorex.greenwayguide.domain.adapter.ViewSpotListAdapter;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.ViewSpot;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.domain.util.SPUtils;
import com.jalnorex.greenwayguide.domain.util.TimeUtil;
import com.jalnorex.greenwayguide.domain.util.ToMapUtil;
import com.jalnorex.greenwayguide.domain.util.Utils;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zmap.map.wms.WmsMapView;

import java.util.ArrayList;
import java.util.List;

public class ViewSpotFragment extends FragmentBaseV4 implements View.OnClickListener, ViewSpotListAdapter.OnItemChangeListener {
    private Context m_Context;
    private View m_contentView;
    private RadioButton m_rbDelete, m_rbGo;
    private TextView m_timeCount, m_costCount;
    private ListView m_listView;
    private List<ViewSpot> m_viewSpotList = new ArrayList<>();
    private ViewSpotListAdapter m_listAdapter;
    /**
     * Static, so it is shared by every instance. Read it through getCollectList, which creates it
     * on first use. loadDatas copies from it, and removeItem removes from it at the same index as
     * from the shown list.
     */
    public static List<ViewSpot> m_collectList;
    private CheckBox m_cbChooseAll;
    /**
     * Static and set by newInstance before the fragment is constructed, so every instance shares
     * the last map view passed in.
     */
    private static WmsMapView m_wmsMapView;
    private RelativeLayout m_countRl;
    /**
     * True when every spot counts as checked. The choose-all click flips it, getCount recomputes
     * it, and loadDatas first restores it from preferences.
     */
    public boolean m_checkBoxState = false;

    public static ViewSpotFragment newInstance(WmsMapView wmsMapView) {
        m_wmsMapView = wmsMapView;
        return new ViewSpotFragment();
    }

    /**
     * Never returns null: an empty list is created and kept on the first call.
     */
    public static List<ViewSpot> getCollectList() {
        if (m_collectList == null) {
            m_collectList = new ArrayList<>();
            return m_collectList;
        } else {
            return m_collectList;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateView inflates with this context, so onCreate must run first.
        m_Context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m_contentView = LayoutInflater.from(m_Context).inflate(R.layout.fragment_viewspot, container, false);
        // The order matters: initAdapter needs m_listView from initWidget, and loadDatas notifies
        // the adapter and uses m_cbChooseAll.
        initWidget();
        initAdapter();
        loadDatas();
        return m_contentView;
    }

    private void loadDatas() {
        m_checkBoxState = (boolean) SPUtils.get(m_Context, "viewspotstate", false);
        m_viewSpotList.clear();
        // addAll copies references, so the shown list holds the same ViewSpot objects as the
        // collect list, and checking one here marks it there too.
        m_viewSpotList.addAll(ViewSpotFragment.getCollectList());
        m_listAdapter.notifyDataSetChanged();
        // After loading, every spot starts unchecked and the choose-all box is cleared.
        if (!ValueUtil.isEmpty(m_viewSpotList)) {
            m_cbChooseAll.setChecked(false);
            int viewSpots = m_viewSpotList.size();
            for (int i=0;i<viewSpots;i++) {
                m_viewSpotList.get(i).setIsChecked(false);
            }
        }
    }

    private void initAdapter() {
        m_listAdapter = new ViewSpotListAdapter(m_Context, m_viewSpotList, this);
        m_listView.setAdapter(m_listAdapter);
    }

    private void initWidget() {
        m_listView = (ListView) m_contentView.findViewById(R.id.list_viewspot);
        m_cbChooseAll = (CheckBox) (m_contentView.findViewById(R.id.rb_choose_all));
        m_rbDelete = (RadioButton) m_contentView.findViewById(R.id.rb_delete);
        m_rbGo = (RadioButton) m_contentView.findViewById(R.id.rb_go);
        m_timeCount = (TextView) m_contentView.findViewById(R.id.tv_timecount);
        m_costCount = (TextView) m_contentView.findViewById(R.id.tv_costcount);
        m_countRl=(RelativeLayout)m_contentView.findViewById(R.id.count_rel);
        m_costCount.setVisibility(View.INVISIBLE);
        m_timeCount.setVisibility(View.INVISIBLE);
        m_cbChooseAll.setOnClickListener(this);
        m_rbDelete.setOnClickListener(this);
        m_rbGo.setOnClickListener(this);
        // With nothing collected, the count bar is removed from the layout.
        if (m_collectList == null || m_collectList.size() == 0) {
            m_countRl.setVisibility(View.GONE);
        }
    }

    /**
     * Sums consume and visitTime over the checked spots only. Example: three spots, two checked
     * with costs 30 and 50 and times 60 and 90, gives cost 80 and time 150, and since 2 is not 3
     * the choose-all box is cleared. An empty list gives 0 == 0, so the box is checked.
     */
    private void getCount() {
        int size = 0;
        int cost = 0;
        int visitTime = 0;

        for (int i = 0; i < m_viewSpotList.size(); i++) {
            ViewSpot spot = m_viewSpotList.get(i);
            if (spot.getIsChecked()) {
                cost = cost + spot.getConsume();
                visitTime = visitTime + spot.getVisitTime();
                size++;
            }
        }
        if (size == m_viewSpotList.size()) {
            m_checkBoxState = true;
            m_cbChooseAll.setChecked(true);
        } else {
            m_checkBoxState = false;
            m_cbChooseAll.setChecked(false);
        }
        // TimeUtil turns the total visitTime into hour and minute parts, which are joined into one
        // label.
        String time = "预计时间:" + TimeUtil.getHour(visitTime) + TimeUtil.getMinute(visitTime);
        m_timeCount.setText(time);
        m_costCount.setText("预计费用:" + cost + "元");
    }

    @Override
    public void itemCheckedChanged() {
        getCount();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.rb_delete) {
            removeChoose();
        } else if (viewId == R.id.rb_go) {
            doPlanRoute();
        } else if (viewId == R.id.rb_choose_all) { //CheckBox 全选或全不选
            // With no spots, the box is forced back to unchecked and a toast explains why.
            if (m_viewSpotList.size() == 0) {
                m_checkBoxState = false;
                Toast.makeText(m_Context, "您还没有收藏任何的景点!", Toast.LENGTH_SHORT).show();
                m_cbChooseAll.setChecked(m_checkBoxState);
            } else {
                // Which way to toggle comes from m_checkBoxState, not from the box's own checked
                // state. The box is then set to the inverse of what it currently shows.
                if (m_checkBoxState) {
                    for (int i = 0; i < m_viewSpotList.size(); i++) {
                        m_viewSpotList.get(i).setIsChecked(false);
                    }
                    m_checkBoxState = false;
                } else {
                    for (int i = 0; i < m_viewSpotList.size(); i++) {
                        m_viewSpotList.get(i).setIsChecked(true);
                    }
                    m_checkBoxState = true;
                }
                boolean bb = m_cbChooseAll.isChecked() ? false : true;
                m_cbChooseAll.setChecked(bb);
                m_listAdapter.notifyDataSetChanged();
                getCount();
            }
        } else if (viewId == R.id.rb_gos) {
            doClickRBGosView(v);

        } else if (viewId == R.id.ll_detail) {
        	// The row position comes from where the clicked view sits in the list, and that index
        	// is then used in m_collectList. An id of 0 only shows a toast.
        	int position = m_listView.getPositionForView(v);
            long scenicInfoId = m_collectList.get(position).getGl();
            if (scenicInfoId == 0){
                showToast("敬请期待！");
            }else{
        	    Intent intent=new Intent();
	            intent.setClassName(m_Context, "com.mitaro.greenroad.activity.ScenicDetailNewActivity");
	            intent.putExtra("infoId", String.valueOf(scenicInfoId));
	            m_Context.startActivity(intent);
            }

        } else if (viewId == R.id.tv_detail) {
        	// Handled the same way as the ll_detail click, here for the detail text inside a row.
        	int position = m_listView.getPositionForView(v);
            long scenicInfoId = m_collectList.get(position).getGl();
            if (scenicInfoId == 0){
                showToast("敬请期待！");
            }else{
        	    Intent intent=new Intent();
	            intent.setClassName(m_Context, "com.mitaro.greenroad.activity.ScenicDetailNewActivity");
	            intent.putExtra("infoId", String.valueOf(scenicInfoId));
	            m_Context.startActivity(intent);
            }
        }
    }

    private void doPlanRoute() {
        if (m_viewSpotList.size() == 0) {
            Toast.makeText(m_Context, "您当前还没有收藏任何的景点！", Toast.LENGTH_SHORT).show();
        } else {
            // Joins the ids of the checked spots with commas. Example: ids 4 and 9 give "4,9,",
            // and the trailing comma is cut at lastIndexOf to give "4,9".
            StringBuffer buffer = new StringBuffer();
            int endSize = 0;
            for (int i = 0; i < m_viewSpotList.size(); i++) {
                ViewSpot spot = m_viewSpotList.get(i);
                if (spot.getIsChecked()) {
                    buffer.append(spot.getId()).append(",");
                    endSize++;
                }
            }
            if (endSize == 0) {
                Toast.makeText(m_Context, "您当前还没有选中任何的景点！", Toast.LENGTH_SHORT).show();
            } else {
                String endString = buffer.toString();
                endString = endString.substring(0, endString.lastIndexOf(","));
                // The same service id selects the URL and tags the request, and the reply comes
                // back through doAsyncTask.
                String url = CxApplication.getServiceCfg().getServiceUrl("12000002");
                String data = "start=0.0,0.0&end=" + endString;
                FragmentHttpReqParam reqParam = new FragmentHttpReqParam(this, "12000002", url, data);
                new FragmentTask().execute(reqParam);
            }
        }
    }

    /**
     * The checked count only chooses the dialog message. Confirming always calls removeItem, which
     * shows its own toast when nothing is checked.
     */
    private void removeChoose() {
        int removeSize = 0;
        for (int i = 0; i < m_viewSpotList.size(); i++) {
            if (m_viewSpotList.get(i).getIsChecked()) {
                removeSize++;
            }
        }
        String message = removeSize == 0 ? "请选择一个或多个景点，再删除！" : "您确认要删除所选景点吗？";
        new AlertDialog.Builder(m_Context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem();
                        dialog.dismiss();
                        // Once the last spot is gone, the count bar slides down by its own height
                        // over 300 ms.
                        if (m_viewSpotList.size() == 0) {
                            int distance = m_countRl.getHeight();
                            ObjectAnimator animator = ObjectAnimator.ofFloat(m_countRl, "translationY", 0, distance);
                            animator.setDuration(300);
                            animator.start();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    private void removeItem() {
        int removeSize = 0;
        for (int i = 0; i < m_viewSpotList.size(); i++) {
            if (m_viewSpotList.get(i).getIsChecked()) {
                // Drops the preference stored under the spot's id as a string.
                SPUtils.remove(m_Context, m_viewSpotList.get(i).getId() + "");
                m_viewSpotList.remove(i);

                //同时从收藏列表中移除该景点
                ViewSpotFragment.getCollectList().remove(i);
                // Removal shifts the next element into index i, so the index steps back to recheck
                // it.
                i--;
                removeSize++;
            }
        }
        if (removeSize == 0) {
            Toast.makeText(m_Context, "您还没有选中任何的景点！", Toast.LENGTH_SHORT).show();
        } else {
            // getCount checks the box when the list becomes empty (0 == 0), so setChecked(false)
            // afterwards sets it back to unchecked.
            getCount();
            m_listAdapter.notifyDataSetChanged();
            m_cbChooseAll.setChecked(false);
            Toast.makeText(m_Context, "所选景点已删除!", Toast.LENGTH_SHORT).show();
        }

    }

    private ArrayList<ArrayList<RouteInfo>> m_routeInfoList;
    private double[] m_coors;

    @Override
    public void doAsyncTask(String id, String result, String data) {
        if (m_routeInfoList == null) {
            m_routeInfoList = new ArrayList<>();
        } else {
            m_routeInfoList.clear();
        }
        // The list created or cleared just above is replaced by the parser's result.
        m_routeInfoList = JsonRouteParse.paraseRoute(result);
        if (m_routeInfoList.size() > 0) {
            AMapActivity.actionStart(m_Context, LocationType.ROUTE, m_routeInfoList, 131072);
        }
    }

    /**
     * Looks up the clicked row's spot in Utils.listSpot by id and shows a guide popup for the
     * first match. Nothing happens when listSpot is empty or no id matches.
     */
    private void doClickRBGosView(View view) {
        List<CXPntAtt> listSpot = Utils.listSpot;
        if (!ValueUtil.isListEmpty(listSpot)) {
            int position = m_listView.getPositionForView(view);
            ListAdapter adapter = m_listView.getAdapter();
            ViewSpot spot = (ViewSpot) adapter.getItem(position);
            int spotId = spot.getId();
            int size = listSpot.size();
            for (int i = 0; i < size; i++) {
                CXPntAtt att = listSpot.get(i);

                if (spotId == att.getId()) {
                    ToMapUtil toMapUtil = new ToMapUtil();
                    // Sets the name on the shared CXPntAtt object: its note if there is one,
                    // otherwise a fixed fallback label.
                    if (!TextUtils.isEmpty(att.getNote())){
                        att.setName(att.getNote());
                    }else{
                        att.setName("目的地");
                    }
                    toMapUtil.showPopupguideWindow(att, getActivity(),view, null);
                    break;
                }
            }
        }
    }
    /**
     * Empty messages are ignored. The toast's view is cast to LinearLayout so it can get a custom
     * background and its first child's padding can be cleared.
     */
    public void showToast(String msg) {
        if (!ValueUtil.isEmpty(msg)) {
            Toast toast = Toast.makeText(m_Context, msg, Toast.LENGTH_SHORT);
            LinearLayout linearLayout = (LinearLayout) toast.getView();
            linearLayout.setBackgroundResource(R.drawable.bg_toast);

            linearLayout.getChildAt(0).setPadding(0, 0, 0, 0);
            toast.show();
        }
    }
}
