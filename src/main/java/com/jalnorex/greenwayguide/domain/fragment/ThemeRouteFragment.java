/*
 * Loads theme routes from the service tagged 10200002 when the view is created and shows them in a
 * list; tapping a row opens the route detail screen with that route's name and id. The list
 * created in onCreate is the one the adapter wraps, so doAsyncTask refreshes the screen by
 * changing that list in place and notifying the adapter. The progress view found in the layout is
 * hidden each time a response arrives.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.RouteDetailActivity;
import com.jalnorex.greenwayguide.domain.adapter.ThemeRouteListAdapter;
import com.jalnorex.greenwayguide.domain.struct.ThemeRouteInfo;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;

import java.util.ArrayList;
import java.util.List;

public class ThemeRouteFragment extends FragmentBaseV4 {
    private View m_contextView;
    private Context m_context;
    private ListView m_listView;
    private List<ThemeRouteInfo> m_themeRouteList;
    private ThemeRouteListAdapter m_themeListAdapter;
    private ViewGroup progressBar;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_context = getActivity();
        // Created before onCreateView, so initAdapter hands this same instance to the adapter.
        m_themeRouteList = new ArrayList<>();
    }

    public static ThemeRouteFragment newInstance() {
        ThemeRouteFragment fragment = new ThemeRouteFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m_contextView = LayoutInflater.from(m_context).inflate(R.layout.fragment_theme_route, container, false);
        // initWidget must run first so that m_listView exists for initAdapter; loadDatas then
        // starts the request.
        initWidget();
        initAdapter();
        loadDatas();
        return m_contextView;
    }

    private void loadDatas() {
        String strUrl = CxApplication.getServiceCfg().getServiceUrl("10200002");
        // Asks for major 9, minor 1 with the extra filter type=0; the reply is routed back to
        // doAsyncTask.
        String strParam = "_major=9&_minor=1&_exp=type=0";
        FragmentHttpReqParam httpReqParam = new FragmentHttpReqParam(this, "10200002", strUrl, strParam);
        FragmentTask asyncTask = new FragmentTask();
        asyncTask.execute(httpReqParam);
    }

    private void initAdapter() {
        m_themeListAdapter = new ThemeRouteListAdapter(m_context, m_themeRouteList);
        m_listView.setAdapter(m_themeListAdapter);
    }

    private void initWidget() {
        m_listView = (ListView) (m_contextView.findViewById(R.id.theme_route_list));
        progressBar = (ViewGroup) m_contextView.findViewById(R.id.ll_progressbar);
        m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and id come from the entry at the tapped position of the list the adapter
                // shows.
                RouteDetailActivity.actionStart(m_context,m_themeRouteList.get(position).getName(),m_themeRouteList.get(position).getId());
            }
        });
    }


    @Override
    public void doAsyncTask(String strUID, String result, String extra) {
        // strUID is not checked: every response is parsed as a theme route list with type 0.
        List<ThemeRouteInfo> themeRouteInfos = JsonRouteParse.parseThemeRoute(result, 0);
        // Replaces the previous contents so a repeated load does not show routes twice.
        m_themeRouteList.clear();
        m_themeRouteList.addAll(themeRouteInfos);
        m_themeListAdapter.notifyDataSetChanged();
        // Hidden after every response, whatever the parse returned.
        hideProgressBar();
    }

    /**
     * 显示进度条
     */
    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    public void hideProgressBar() {
        progressBar.setVisibility(View.GONE);
    }

    // 加载完成
    public void hideProgressBarBus() {
        // Has the same effect as hideProgressBar.
        progressBar.setVisibility(View.GONE);
    }
}
