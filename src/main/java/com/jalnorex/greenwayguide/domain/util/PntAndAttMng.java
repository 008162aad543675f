/*
 * Queries the server for map entities within a fixed coordinate range and turns the JSON reply
 * into two static, index-aligned lists, one of point positions with screen coordinates and one of
 * per-entity attributes. QueryMapEntity only starts an asynchronous FragmentTask, and the reply
 * text is handed to getEntityResult, which clears and refills both lists. updatePeoNums later
 * edits one attribute entry in place by id. Because the lists are static, every instance and
 * caller shares them.
 */
package com.jalnorex.greenwayguide.domain.util;

import android.util.Log;

import com.jalnorex.greenwayguide.domain.struct.PoiAtt;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zcommon.struct.Pnt;
import com.jalnorex.zmap.map.wms.WmsMapView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PntAndAttMng {

    /**
     * Entry i of m_listPnt and entry i of m_listPoiAtt come from the same JSON element, since
     * getEntityResult adds to both in one loop pass.
     */
    public static List<Pnt> m_listPnt = new ArrayList<Pnt>();
    public static List<PoiAtt> m_listPoiAtt = new ArrayList<PoiAtt>();
    public static int m_updPoiPeoNums;
    public static int m_updPoiId;

    private FragmentBaseV4 m_Fragment;
    private CxApplication m_CxApplication;
    private ServiceCfg m_ServiceCfg;
    private WmsMapView m_MapView;

    private final int m_iXMIN = 0;
    private final int m_iYMIN = 1;
    private final int m_iXMAX = 2;
    private final int m_iYMAX = 3;

    //构造函数
    public PntAndAttMng(FragmentBaseV4 fragmentCx) {

        m_Fragment = fragmentCx;
        // A CxApplication is built only when no service configuration exists yet; the
        // configuration is then read from CxApplication in either case.
        if(CxApplication.getServiceCfg() == null)
            m_CxApplication = new CxApplication(fragmentCx.getActivity());

        m_ServiceCfg = CxApplication.getServiceCfg();
    }

    public PntAndAttMng(FragmentBaseV4 fragmentCx, WmsMapView mapView) {
        m_Fragment = fragmentCx;
        m_MapView = mapView;
        if(CxApplication.getServiceCfg() == null)
            m_CxApplication = new CxApplication(fragmentCx.getActivity());

        m_ServiceCfg = CxApplication.getServiceCfg();
        // Replaces the shared lists with new empty ones, so code still holding the old list
        // objects no longer sees later results.
        m_listPnt = new ArrayList<Pnt>();
        m_listPoiAtt = new ArrayList<PoiAtt>();


    }


    //查询固定范围内的所有实体
    public void QueryMapEntity() {

        String strMapQuery = "114.33228,30.49147,114.47069,30.62988";

        String strLayerId = "10200021";
        String strWebSite = m_ServiceCfg.getServiceUrl(strLayerId);

        // The coordinate range is sent as the coor parameter alongside fixed major, minor and
        // filter values.
        String strWhere ="_major=" + "1" + "&_minor=" + "1" + "&coor=" + strMapQuery + "&fiter=" + "29";

        FragmentHttpReqParam httpReqParam = new FragmentHttpReqParam(m_Fragment, strLayerId, strWebSite, strWhere);
        FragmentTask fragmentTask = new FragmentTask();
        fragmentTask.execute(httpReqParam);


    }

    public void getEntityResult(String result)
    {
        //清空上次结果
        m_listPnt.clear();
        m_listPoiAtt.clear();

        JSONArray json = null;
        try {
            // A reply that is not a JSON array throws here, so both lists stay empty after the
            // clear above.
            json = new JSONArray(result);
            for (int i = 0; i < json.length(); i++)
            {
                JSONObject jo = json.optJSONObject(i);
                // Missing numeric fields read as 0 and a missing note as an empty string, because
                // the opt getters return defaults instead of throwing.
                int id = jo.optInt("id");
                String minor = jo.optString("minor");
                int map = jo.optInt("map");

                JSONArray coor = jo.optJSONArray("coor");
                String note = jo.optString("note");
                long gl = jo.optLong("gl");
                double mapX = coor.optDouble(0);
                double mapY = coor.optDouble(1);




                int peonums = jo.optInt("peonums");
                int stars = jo.optInt("stars");
                int money = jo.optInt("money");
                int times = jo.optInt("times");
                // Needs m_MapView, which only the two-argument constructor sets; the stored screen
                // position reflects the map view at the moment the reply is parsed.
                float[] screenXY = m_MapView.lonLatToScreen(mapX, mapY);
                float screenX = screenXY[0];
                float screenY = screenXY[1];
                Pnt vehiclePnt = new Pnt();
                vehiclePnt.setId(id);
                vehiclePnt.setMinor(minor);
                vehiclePnt.setMap(map);
                vehiclePnt.setScreenX(screenX);
                vehiclePnt.setScreenY(screenY);
                vehiclePnt.setMapX(mapX);
                vehiclePnt.setMapY(mapY);
                vehiclePnt.setNote(note);
                vehiclePnt.setGl(gl);
                m_listPnt.add(vehiclePnt);


                PoiAtt poiAtt = new PoiAtt();
                poiAtt.setId(id);
                poiAtt.setMinor(minor);
                poiAtt.setPeonums(peonums);
                poiAtt.setStars(stars);
                poiAtt.setMoney(money);
                poiAtt.setTimes(times);
                m_listPoiAtt.add(poiAtt);

            }

        } catch (JSONException e) {
            Log.d("exception", e.toString());
        }
    }

    /**
     * Sets the popularity count of the first attribute entry whose id matches; an unknown id
     * leaves the list unchanged.
     */
    public static void updatePeoNums(int id, int peonums)
    {
          /*修改人气值*/
        //遍历属性表;
        for(int i=0;i<m_listPoiAtt.size();i++){
            PoiAtt poiAtt=m_listPoiAtt.get(i);
            if(poiAtt.getId() == id){
                poiAtt.setPeonums(peonums);
                break;
            }
        }
    }

}
