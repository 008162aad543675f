/*
 * Lists hot theme routes and opens a tapped route on the map. onCreate creates the empty route
 * list. onCreateView inflates the layout, finds the views, binds an adapter to that same list and
 * starts one HTTP request through FragmentTask. The response arrives in doAsyncTask, which parses
 * it and refills the shared list in place before notifying the adapter. A tapped row passes that
 * route's segment lists to AMapActivity.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.AMapActivity;
import com.jalnorex.greenwayguide.domain.adapter.HotRouteListAdapter;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;

import java.util.ArrayList;
import java.util.List;

public class HotRouteFragment extends FragmentBaseV4
{
    private View m_contentView;
    private Context m_context;

    /**
     * This list is also held by m_listAdapter, so it is cleared and refilled rather than
     * reassigned. A new list object would leave the adapter showing stale rows.
     */
    private List<ThemeRouteInfo> m_hotRouteList;
    private ListView m_routeListView;
    private HotRouteListAdapter m_listAdapter;
    private ViewGroup progressBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_context = getActivity();
        m_hotRouteList = new ArrayList<>();
    }

    public static HotRouteFragment newInstance()
    {
        HotRouteFragment fragment = new HotRouteFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflates with the activity stored in onCreate, which runs before onCreateView.
        m_contentView = LayoutInflater.from(m_context).inflate(R.layout.fragment_hot_route, container, false);
        // initWidget must run first, because initAdapter sets the adapter on the ListView that
        // initWidget finds. The request must come last so its response finds an adapter to notify.
        initWidget();
        initAdapter();
        loadDatas();
        return m_contentView;
    }

    private void loadDatas()
    {
        // The task number both picks the URL from the service config and is echoed back to
        // doAsyncTask. The request body is "_major=9&_minor=1&_exp=type=1".
        String sTaskNo = "10200002";
        String url = CxApplication.getServiceCfg().getServiceUrl(sTaskNo);
        String param = "_major=" + ConstDef.MAJOR_ATT_ROUTE + "&_minor=" + ConstDef.MINOR_ATT_ROUTE + "&_exp=type=1";
        FragmentHttpReqParam httpReqParam = new FragmentHttpReqParam(this, sTaskNo, url, param);
        FragmentTask task = new FragmentTask();
        task.execute(httpReqParam);
    }

    private void initAdapter()
    {
        m_listAdapter = new HotRouteListAdapter(m_context, m_hotRouteList);
        m_routeListView.setAdapter(m_listAdapter);
    }

    private void initWidget()
    {
        m_routeListView = (ListView)m_contentView.findViewById(R.id.hot_route_list);
        progressBar = (ViewGroup) m_contentView.findViewById(R.id.ll_progressbar);
        m_routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                jumpToMap(position);
            }
        });
    }

    private void jumpToMap(int position)
    {
        // position indexes m_hotRouteList directly, which matches the adapter rows because both
        // share the list.
        ThemeRouteInfo themeRouteInfo = m_hotRouteList.get(position);
        ArrayList<ArrayList<RouteInfo>> arrayLists = themeRouteInfo.getRoute();
        // Routes with no segment lists do nothing on tap.
        if (arrayLists.size() > 0)
        {
            AMapActivity.actionStart(m_context, LocationType.ROUTE, arrayLists, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
    }

    @Override
    public void doAsyncTask(String sTaskNo, String sTaskResult, String sFlag)
    {
        // Only one request is issued, so sTaskNo is not checked; results replace the list's contents.
        // The progress bar is hidden only when a response arrives.
        ArrayList<ThemeRouteInfo> infoArrayList = JsonRouteParse.parseThemeRoute(sTaskResult, 1);
        m_hotRouteList.clear();
        m_hotRouteList.addAll(infoArrayList);
        m_listAdapter.notifyDataSetChanged();
        hideProgressBar();
    }
    public void showProgressBar(){
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called from doAsyncTask once the results are in place.
     */
    public void hideProgressBar(){
        progressBar.setVisibility(View.GONE);
    }

    public void hideProgressBarBus(){
        progressBar.setVisibility(View.GONE);
    }

}
