/*
 * Shows the user's saved routes from the local routeCollect table in a list, and lets the user
 * plan a route to one of them or delete one. Tapping a row sends that row's stored route string as
 * the end point, together with the current map location, to the routing service. doAsyncTask then
 * opens the map activity with the parsed routes. Long-pressing a row stores its position in
 * m_deletePos and opens a delete/cancel dialog; deleting removes the database row at once but
 * drops the list item only when a fade-and-slide animation ends. The map view is held in a static
 * field set by newInsance, which must be called before any row is tapped.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.AMapActivity;
import com.jalnorex.greenwayguide.domain.adapter.RouteCollectListAdapter;
import com.jalnorex.greenwayguide.domain.db.RouteCollectDb;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.struct.RouteCollectInfo;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zmap.map.wms.WmsMapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:线路
 */
public class RouteFragment extends FragmentBaseV4 {


    private View m_ContentView;
    private Context m_Context;
    private ListView m_routeListView;
    private RouteCollectDb m_routeCollectDb;//routeCollect表管理数据库
    private RouteCollectListAdapter m_routeListAdapter;//list适配
    private List<RouteCollectInfo> m_RouteList;//list子项数据
    /**
     * Static, so it is shared by every instance and replaced by each newInsance call;
     * getGuideRoute reads it to get the start location.
     */
    private static WmsMapView m_wmsMapView;
    /**
     * Dialog items in this order: index 0 deletes the entry, and any other index just closes the
     * dialog.
     */
    private String [] m_arrOptions={"删除","取消"};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_Context = getActivity();
        m_RouteList = new ArrayList<>();
        // Opens the helper for the routeCollect table at version 1; loadDatas reads from it and
        // deleteFromDb deletes from it.
        m_routeCollectDb = new RouteCollectDb(m_Context, "routeCollect", null, 1);
    }

    /**
     * fragment 实例化函数 ，实参是map对象
     * @param map
     * @return
     */
    public static RouteFragment newInsance(WmsMapView map){
        // The map goes into the static field rather than into the new instance, so the latest call
        // sets the map for every RouteFragment.
        m_wmsMapView=map;
        RouteFragment routeFragment = new RouteFragment();
        return routeFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        m_ContentView = LayoutInflater.from(m_Context).inflate(R.layout.fragment_route, container, false);
        // Order matters: initWidget finds the ListView that initAdapter attaches to, and loadDatas
        // needs the adapter to exist before it can notify it.
        initWidget();
        initAdapter();
        loadDatas();
        return m_ContentView;
    }
    /**
     * 获取数据
     */
    public void loadDatas(){
        // Clears first so that repeated calls replace the saved routes rather than append them.
        m_RouteList.clear();
        List<RouteCollectInfo> listTemp=m_routeCollectDb.queryAllCollect();
        m_RouteList.addAll(listTemp);
        m_routeListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Replaces the list made in onCreate, and this instance is the one the adapter wraps, so
        // later code changes it in place (clear, addAll, remove) instead of reassigning it.
        m_RouteList=new ArrayList<>();
        m_routeListAdapter=new RouteCollectListAdapter(m_Context,m_RouteList);
        m_routeListView.setAdapter(m_routeListAdapter);
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        m_routeListView = (ListView) (m_ContentView.findViewById(R.id.route_list));
        m_routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the stored route string of the tapped entry as the end point of a new
                // route request.
                getGuideRoute(m_RouteList.get(position).getRoute());
            }
        });
        m_routeListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //长按对话框 删除-删除本条目
                //点击对本条目不操作
                m_deletePos = position;
                showDailogOptions();//对话框选择操作 删除或取消
                // Returning true consumes the long press, so the normal item click does not also
                // fire.
                return true;
            }
        });
    }
    //删除集合中的数据
    private int m_deletePos = 0;
    private void showDailogOptions() {
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(m_Context).setItems(m_arrOptions, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped item in m_arrOptions.
                switch (which) {
                    case 0:
                        deleteFromDb();
                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                        break;
                }
            }
        });
        alertDialogBuilder.create().show();
    }
    private void deleteFromDb() {
        // The id is read from m_RouteList, where the entry stays until the animation ends, since
        // removeItems only removes it in its end callback.
        int collectId=m_RouteList.get(m_deletePos).getId();
        // The database row is deleted first; the in-memory list is updated later by the animation
        // callback.
        m_routeCollectDb.deleteCollectItem(collectId);
        removeItems(m_deletePos);
    }
    private void removeItems(final int position) {     //添加条目消失效果
        ArrayList<Animator> ListAnimators = new ArrayList<>();
        // Children are indexed from the first visible row, so list position 7 with first visible
        // position 5 is child 2.
        int firstPosition = m_routeListView.getFirstVisiblePosition();
        View view = m_routeListView.getChildAt(position - firstPosition);
        //动画应该分为两个，上面的item，消失的透明动画，下面的item上移，向上动画
        float fromY = view.getMeasuredHeight();
        // Fades the deleted row out; fromY, its measured height, is how far each following row
        // slides up to close the gap.
        ListAnimators.add(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        // Starts from the child just below the deleted one and covers every remaining visible
        // child.
        for (int i = position + 1 - firstPosition; i < m_routeListView.getChildCount(); i++) {
            view = m_routeListView.getChildAt(i);
            ListAnimators.add(ObjectAnimator.ofFloat(view, "translationY", 0, -fromY));
        }
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ListAnimators);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //删除所选择的元素
                m_RouteList.remove(position);
                // The entry leaves the data only now, after the animation, and the adapter then
                // rebinds the rows.
                m_routeListAdapter.notifyDataSetChanged();
                // List rows are reused views, so alpha and translation are reset on every child;
                // otherwise the rebound rows would stay faded or shifted.
                for (int i = 0; i < m_routeListView.getChildCount(); i++) {
                    View v = m_routeListView.getChildAt(i);
                    v.setAlpha(1f);         //初始化
                    v.setTranslationY(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
    /**
     * 跟据数据获得线路
     */
    private void getGuideRoute(String endPoint) {
        // Asks for the last known location first, then reads the coordinates from the same
        // location object.
        m_wmsMapView.getMyLocation().tryLastKnownLocation();
        double[] arrStartPoint= m_wmsMapView.getMyLocation().getLonLat();
        String strUrl = CxApplication.getServiceCfg().getServiceUrl("12000002");
        // Example: coordinates {120.1, 30.2} and endPoint "120.5,30.6" give
        // start=120.1,30.2&end=120.5,30.6.
        String strParam ="start="+arrStartPoint[0]+","+arrStartPoint[1]+"&end="+endPoint;
        // The UID 12000002 tags the request, and the response comes back to doAsyncTask under the
        // same UID.
        FragmentHttpReqParam httpReqParam= new FragmentHttpReqParam(this, "12000002", strUrl, strParam);
        FragmentTask asyncTask = new FragmentTask();
        asyncTask.execute(httpReqParam);
    }


    /**
     * 删除线路
     */
    private void deleteARoute(){
        int routeId=m_RouteList.get(m_deletePos).getId();
        String strUrl = CxApplication.getServiceCfg().getServiceUrl("10200005");
        // Sends major 9, minor 2 with the entry id; the reply is handled in doAsyncTask under
        // 10200005.
        String strParam ="_major=9&_minor=2&id="+routeId;
        FragmentHttpReqParam httpReqParam= new FragmentHttpReqParam(this, "10200005", strUrl, strParam);
        FragmentTask asyncTask = new FragmentTask();
        asyncTask.execute(httpReqParam);
    }

    @Override
    public void doAsyncTask(String strUID, String result, String extra) {
        // Dispatches on the UID given when the request was built; any UID not listed here is
        // ignored.
        switch (strUID){
            case "10200002":
                // The parsed server list replaces the current entries in place, so the adapter
                // keeps the same list.
                m_RouteList.clear();
                List<RouteCollectInfo> listTemp= JsonRouteParse.parseRouteCollect(result);
                m_RouteList.addAll(listTemp);
                m_routeListAdapter.notifyDataSetChanged();
                break;
            case "12000002":
                ArrayList<ArrayList<RouteInfo>> arrayListsGuideLine= JsonRouteParse.paraseRoute(result);
                // The map activity opens only when at least one route was parsed; an empty result
                // does nothing.
                if (arrayListsGuideLine.size() > 0) {
                    AMapActivity.actionStartForReulst(m_Context, LocationType.ROUTE,arrayListsGuideLine,131072);
                }
                break;
            case "10200005":
                try {
                    JSONArray jsonArrayAddRoute = new JSONArray(result);
                    JSONObject jsonObject = jsonArrayAddRoute.optJSONObject(0);
                    // A ret of 0 means success; any other value, or a reply that cannot be parsed
                    // as a JSON array, gives the failure toast.
                    int intStatut = jsonObject.optInt("ret");
                    if (intStatut == 0) {
                        // Animates out the entry at m_deletePos, so that field must still hold the
                        // position chosen when the request was sent.
                        removeItems(m_deletePos);
                        Toast.makeText(m_Context, "删除成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_Context, "删除失败！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(m_Context, "删除失败！", Toast.LENGTH_SHORT).show();
                    Log.d("exception", e.toString());
                }
                break;
        }
    }
}
