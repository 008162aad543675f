/*
 * Shows bicycle and electromobile rental points on a map, with a detail popup for a tapped point.
 * initData starts a map entity query through PntAndAttMng. When the window query answers in
 * doAsyncTask, m_utils processes the result and two distance queries follow, one per rental type,
 * each routed back by its task number. updateMarkers reads per-type point lists stored as view
 * tags on m_btnLocate, the button also handed to m_utils, so setEntType can switch types without a
 * new request. Opening a popup raises the location and zoom controls above it, and
 * disablePopWindow lowers them again.
 */
package com.jalnorex.greenwayguide.domain.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.GDMapConstant;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.define.ServiceNo;
import com.jalnorex.greenwayguide.domain.fragment.basefragment.BaseGDMapFragment;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.util.PntAndAttMng;
import com.jalnorex.greenwayguide.domain.widget.VideoPopWindow;
import com.jalnorex.greenwayguide.domain.widget.ViewSpotPopWindow;
import com.jalnorex.greenwayguide.event.MyEvent;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.asynctask.FragmentTask;
import com.jalnorex.zcommon.struct.FragmentHttpReqParam;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zcommon.util.LayoutUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

public class RentByMapFragment extends BaseGDMapFragment
{
    private RelativeLayout m_ZoomControlView;
    private Button m_btnLocate;
    private RelativeLayout m_locateView;
    private RelativeLayout m_rootView;
    private PntAndAttMng m_PntMng;
    private ViewSpotPopWindow m_CustomWindow;
    private VideoPopWindow m_VideoWindow;

    /**
     * Original bottoms of the location and zoom controls, read once by getZoomBtnPos.
     * m_locationTop stays 0 until then and serves as the not-yet-read marker.
     */
    private int m_zoomControlBottom, m_locationTop, m_locationBottom;
    private ActivityBase m_Activity;

    /**
     * Despite the name, this is one ninth of the screen width; it sizes and places both popups and
     * sets how far the controls shift.
     */
    private int m_iScreenWidth;

    private String m_sMinor = ConstDef.MINOR_PNT_BICYLE;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_rentbymap;
    }

    @Override
    protected void initView()
    {
        super.initView();
        initWidget();
    }

    @Override
    protected void initData()
    {

        // The map entity query starts here and is issued again from doAsyncTask; the road and
        // label layers are requested right after it.
        m_PntMng = new PntAndAttMng(this);
        m_PntMng.QueryMapEntity();
        m_utils.showElMainRoad(this);
        m_utils.showElMainLables(this);

    }

    @Override
    public void onClick(View view)
    {

        switch (view.getId())
        {
            case R.id.customservice_btn:
                // Phone calls are left to whoever subscribes to MyEvent.CallTel on the event bus.
                EventBus.getDefault().post(new MyEvent.CallTel());
                break;
            case R.id.zoomout:
                updateLevelZoomOut();
                break;
            case R.id.zoomin:
                updateLevelZoomIn();
                break;
            case R.id.location_mine:
                doClickLocationMine();
                break;
        }

    }

    @Override
    public void doAsyncTask(String sTaskNo, String sTaskResult, String sFlag)
    {
        switch (sTaskNo)
        {
            case ServiceNo.queryAttGraByWinFiter:
                // Any result other than the literal "101000" goes to m_utils and is followed by
                // both distance queries; "101000" instead repeats the entity query.
                if (!sTaskResult.equals("101000"))
                {
                    m_utils.queryAttGraByWinWithFiter(this, sTaskResult, m_btnLocate);
                    QueryPoiDistance();
                    QueryPoiDistanceP();
                } else
                {
                    m_PntMng.QueryMapEntity();
                }
                break;
            case ServiceNo.getPoidisP:
            case ServiceNo.getPoidis:
                if (!sTaskResult.equals("101000"))
                {
                    // Both task numbers share this branch, and the task number picks the minor, so
                    // getPoidis results are filed as bicycles and getPoidisP results as
                    // electromobiles. A "101000" result here is dropped without a retry.
                    String sMinor = sTaskNo.equals(ServiceNo.getPoidis) ? ConstDef.MINOR_PNT_BICYLE : ConstDef.MINOR_PNT_ELECTROMOBILE;
                    m_utils.queryAttDistance(sTaskResult, sMinor, m_btnLocate);

                }
                break;

        }
    }

    @Override
    protected boolean isZoomControls()
    {
        return false;
    }


    public void setEntType(String sMinor)
    {
        // Any minor other than the bicycle code selects the R.id.power list; any open popup is
        // closed before the markers change.
        m_sMinor = sMinor;
        disablePopWindow();
        int iMarkIndex = 0;
        if (m_sMinor.equals(ConstDef.MINOR_PNT_BICYLE))
            iMarkIndex = R.id.bicyle;
        else
            iMarkIndex = R.id.power;
        updateMarkers(iMarkIndex);
    }

    @Override
    public boolean onMarkerClick(Marker marker)
    {
        // Bounces the marker, then shows the popup for the CXPntAtt stored on it; the cast expects
        // every marker here to carry one.
        getMarkerManager().setMarkerJumpAnimation(marker, m_aMap, getActivity());
        CXPntAtt att = (CXPntAtt) marker.getObject();
        showViewSpotWindow(att);
        return false;
    }

    @Override
    protected void updateLayers(CameraPosition cameraPosition)
    {
        // After each camera change the clustered markers are rebuilt with false, while
        // updateMarkers passes true.
        getMarkerManager().updateGatherMarkers(false);
    }

    private void initWidget()
    {
        m_btnLocate = (Button) findView(R.id.location_mine);
        m_rootView = (RelativeLayout) findView(R.id.rent_mapview);
        m_locateView = (RelativeLayout) findView(R.id.LocationView);
        m_ZoomControlView = (RelativeLayout) findView(R.id.ZoomControlView);

        // m_Activity comes from onCreate, which runs before initView, so it is already set here.
        // Example: a screen 1080 pixels wide gives 1080 / 9 = 120.
        DisplayMetrics metrics = new DisplayMetrics();
        m_Activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        m_iScreenWidth = metrics.widthPixels / 9;

    }

    private void updateMarkers(int iViewId)
    {
        // Tag keys are view ids, R.id.bicyle or R.id.power. A missing tag or an empty list shows a
        // "no data" toast and leaves the current markers as they are.
        List<CXPntAtt> tagList = (List<CXPntAtt>) m_btnLocate.getTag(iViewId);
        if (ValueUtil.isListEmpty(tagList))
        {
            showToast("暂无数据");

        } else
        {
            getMarkerManager().setList(tagList);
            m_markerManager.updateGatherMarkers(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        m_Activity = (ActivityBase) getActivity();
    }

    private void showViewSpotWindow(CXPntAtt att)
    {
        // Media sit in a folder per point id, e.g. id 42 gives .../42/01.jpg and .../42/01.mp3;
        // File.separator is "/" on Android.
        String sPhotePath = ConstDef.URL_VIEWSPOT_MEDIA + att.getId() + File.separator + "01.jpg";
        String sAudioPath = ConstDef.URL_VIEWSPOT_MEDIA + att.getId() + File.separator + "01.mp3";
        int iStart = att.getStars();
        int iBrowseNums = att.getPeonums();
        int iCommentNums = att.getTimes();
        int iPrice = att.getMoney();
        // Any earlier pair of popups is dismissed first, so at most one pair is open and the
        // controls are not raised twice.
        disablePopWindow();
        m_VideoWindow = new VideoPopWindow(m_Activity, m_iScreenWidth * 2, (m_iScreenWidth * 2), sPhotePath, sAudioPath, 0, att.getMinor());
        m_CustomWindow = new ViewSpotPopWindow(m_Activity, m_iScreenWidth * 6, m_iScreenWidth * 2, att.getNote(),
                iStart, String.valueOf(iBrowseNums), String.valueOf(iCommentNums), iPrice, att.getId(), null, att.getMinor(), att.getGl(), true, att, null);
        m_CustomWindow.setDistance(att.getDistance());
        m_VideoWindow.setAnimationStyle(R.style.poupwindow_anim_style);
        m_CustomWindow.setAnimationStyle(R.style.poupwindow_anim_style);
        // With m_iScreenWidth 120, the 240x240 media window sits at x 58 and the 720x240 detail
        // window at x 304, ending at 1024 of 1080 pixels. Both rest 10dp above the bottom.
        m_VideoWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth / 2 - 2, LayoutUtil.dpToPi(m_Activity, 10));
        m_CustomWindow.showAtLocation(m_rootView, Gravity.BOTTOM | Gravity.LEFT, m_iScreenWidth / 2 + (m_iScreenWidth * 2) + 4, LayoutUtil.dpToPi(m_Activity, 10));
        // Raises the controls after the popups are shown, by popup height plus 10dp.
        animZoomBtnPos(true);
    }


    private void animZoomBtnPos(boolean isShow)
    {
        // Positions are captured on the first call, before any margin change below, so later calls
        // still know the controls' original layout positions.
        if (m_locationTop == 0)
        {
            getZoomBtnPos();
        }
        if (isShow)
        {
            // The view starts offset down by the shift, so it appears to slide from its old spot
            // to the raised one.
            Animation animation = new TranslateAnimation(0, 0, m_iScreenWidth * 2 + LayoutUtil.dpToPi(m_Activity, 10), 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(300);
            RelativeLayout.LayoutParams param;
            int iRootBottom = m_rootView.getHeight();
            m_locateView.startAnimation(animation);
            m_ZoomControlView.startAnimation(animation);
            param = (RelativeLayout.LayoutParams) m_locateView.getLayoutParams();
            // Example: root height 1600, locate bottom 1500, m_iScreenWidth 120 and 10dp = 30px
            // give a bottom margin of 100 + 240 + 30 = 370.
            param.bottomMargin = iRootBottom - m_locationBottom + m_iScreenWidth * 2 + LayoutUtil.dpToPi(m_Activity, 10);
            m_locateView.setLayoutParams(param);
            param = (RelativeLayout.LayoutParams) m_ZoomControlView.getLayoutParams();
            param.bottomMargin = iRootBottom - m_zoomControlBottom + m_iScreenWidth * 2 + LayoutUtil.dpToPi(m_Activity, 10);
            m_ZoomControlView.setLayoutParams(param);

        } else
        {
            // Mirror of the show branch: the view starts shifted up, and the margins return to
            // root height minus the captured bottoms.
            Animation animation = new TranslateAnimation(0, 0, m_iScreenWidth * -2 - LayoutUtil.dpToPi(m_Activity, 10), 0);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(300);
            RelativeLayout.LayoutParams param2;
            int iRootBottom = m_rootView.getHeight();
            m_locateView.startAnimation(animation);
            m_ZoomControlView.startAnimation(animation);
            param2 = (RelativeLayout.LayoutParams) m_locateView.getLayoutParams();
            param2.bottomMargin = iRootBottom - m_locationBottom;
            m_locateView.setLayoutParams(param2);
            param2 = (RelativeLayout.LayoutParams) m_ZoomControlView.getLayoutParams();
            param2.bottomMargin = iRootBottom - m_zoomControlBottom;
            m_ZoomControlView.setLayoutParams(param2);
        }
    }

    private void disablePopWindow()
    {

        // Both references are cleared even when the popups are no longer showing. The controls are
        // lowered only when the detail popup is still visible, matching the raise done when it
        // opened.
        if (m_CustomWindow != null)
        {
            if (m_CustomWindow.isShowing())
            {
                // The media window is dismissed without its own check; showViewSpotWindow always
                // creates the two windows together.
                m_VideoWindow.dismiss();
                m_CustomWindow.dismiss();
                animZoomBtnPos(false);
            }
            m_CustomWindow = null;
            m_VideoWindow = null;
        }
    }

    private void getZoomBtnPos()
    {
        m_locationTop = m_locateView.getTop();
        m_locationBottom = m_locateView.getBottom();
        m_zoomControlBottom = m_ZoomControlView.getBottom();
    }

    private void QueryPoiDistance()
    {
        String sTaskNo = ServiceNo.getPoidis;
        String url = CxApplication.getServiceCfg().getServiceUrl(sTaskNo);
        // Gives "_major=1&_minor=<bicycle>&coor=<lon>,<lat>" using GDMapConstant's coordinates.
        String param = new StringBuffer().append("_major=").append("1").
                append("&_minor=").append(ConstDef.MINOR_PNT_BICYLE).
                append("&coor=").append(GDMapConstant.LONGITUDE).
                append(",").append(GDMapConstant.LATITUDE).toString();
        FragmentHttpReqParam httpReqParam = new FragmentHttpReqParam(this, sTaskNo, url, param);
        FragmentTask task = new FragmentTask();
        task.execute(httpReqParam);
    }

    private void QueryPoiDistanceP()
    {
        String sTaskNo = ServiceNo.getPoidisP;
        String url = CxApplication.getServiceCfg().getServiceUrl(sTaskNo);
        // Same request as QueryPoiDistance, but with the electromobile minor and its own task
        // number, so doAsyncTask can tell the two answers apart.
        String param = new StringBuffer().append("_major=").append("1").
                append("&_minor=").append(ConstDef.MINOR_PNT_ELECTROMOBILE).
                append("&coor=").append(GDMapConstant.LONGITUDE).
                append(",").append(GDMapConstant.LATITUDE).toString();
        FragmentHttpReqParam httpReqParam = new FragmentHttpReqParam(this, sTaskNo, url, param);
        FragmentTask task = new FragmentTask();
        task.execute(httpReqParam);
    }
}
