/*
 * Hosts the main map fragment and hands it location requests passed through static fields. Each
 * actionStart overload stores its arguments and starts the activity. setLocationInfo forwards them
 * to the fragment on creation and on every new intent, then clears the type so a request applies
 * once. Clicks are forwarded to the fragment, and doAsyncTask handles the reply to a people-count
 * update for a POI.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.cloud.SpeechUtility;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.constant.SpeechsConstant;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.AMapMainFragment;
import com.jalnorex.greenwayguide.domain.manager.map.DataCleanManager;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.util.PermissionUtil;
import com.jalnorex.greenwayguide.domain.util.PntAndAttMng;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.struct.EntityNo;
import com.jalnorex.zmap.model.Point3D;

import org.json.JSONArray;
import org.json.JSONException;

public class AMapMainActivity extends ActivityBase {
    private static LocationType m_LocationType = LocationType.NULL;
    private static EntityNo m_LocationEntity = new EntityNo();
    private static Point3D m_arrLocationP = new Point3D();
    private static String m_sNote;
    private static CXPntAtt m_item;
    private AMapMainFragment m_ZMapMainFragment;
    // 地图导航
    private String type;

    /**
     * 用于启动Activity
     *
     * @param context 上下文
     */
    public static void actionStart(Context context) {
        // Starts the activity without touching the stored location fields, so an earlier request
        // not yet applied still takes effect.
        Intent intent = new Intent(context, AMapMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * 用于启动Activity
     *
     * @param context 上下文
     * @param locationType 定位类型
     */
    public static void actionStart(Context context, LocationType locationType, int flag) {
        m_LocationType = locationType;
        Intent intent = new Intent(context, AMapMainActivity.class);
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    /**
     * 用于启动Activity
     *
     * @param context  上下文
     * @param entityNo 实体
     */
    public static void actionStart(Context context, LocationType locationType, EntityNo entityNo
            , Point3D arrLocationP, String sNote, int flag) {
        // The entity, point and note are forwarded only when the entity id is positive; otherwise
        // only the type is used.
        m_LocationType = locationType;
        m_LocationEntity = entityNo;
        m_arrLocationP = arrLocationP;
        m_sNote = sNote;
        Intent intent = new Intent(context, AMapMainActivity.class);
        intent.addFlags(flag);
        context.startActivity(intent);
    }

    public Bundle savedInstanceState;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_zmapmain);

        // Initialises the speech SDK with the app id from SpeechsConstant.
        SpeechUtility.createUtility(this, "appid=" + SpeechsConstant.SPEECH_APPID_SECRET);

        PermissionUtil.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        // The fragment is declared in the layout, so it exists once setContentView has run;
        // setLocationInfo below depends on it.
        m_ZMapMainFragment = (AMapMainFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_zmapmain);

        // 地图导航
        Intent intent = this.getIntent();
        type = intent.getStringExtra("type");

        setLocationInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls see the new extras.
        setIntent(intent);

        setLocationInfo();
        m_ZMapMainFragment.jumpToMap();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bReturn;
        // The back key clears static map data and finishes here, returning true so the key-down
        // event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            DataCleanManager.clearStaticData();
            finish();
            bReturn = true;
        } else {
            bReturn = super.onKeyDown(keyCode, event);
        }
        return bReturn;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        setContentView(R.layout.activity_zmap_null);
    }

    private void setLocationInfo(){
        if(m_LocationType != LocationType.NULL){
            if(m_LocationEntity.getId() > 0){
                m_ZMapMainFragment.setLocationInfo(m_LocationType, m_LocationEntity, m_arrLocationP, m_sNote);
            }else {
                m_ZMapMainFragment.setLocationType(m_LocationType);
            }

            // Resetting to NULL makes each stored request apply only once. A later new intent
            // without a fresh actionStart does not resend it.
            m_LocationType = LocationType.NULL;
        }
    }
    @Override
    public void doAsyncTask(String type, String url, String body) {
        switch (type) {
            case "10200006":
                parseAddPeoNums(url);
                break;

        }
    }
    private void parseAddPeoNums(String body) {
        try {
            // The reply is a JSON array whose first object carries a ret field; "0" counts as
            // success.
            JSONArray jsonArray = new JSONArray(body);
            body = jsonArray.getJSONObject(0).optString("ret");
            if ("0".equals(body)) {
                // On success, increments the shared count for the POI recorded in PntAndAttMng and
                // pushes it; for example, 5 becomes 6 and updatePeoNums receives 6. Parse failures
                // are printed and change nothing.
                PntAndAttMng.m_updPoiPeoNums++;
                PntAndAttMng.updatePeoNums(PntAndAttMng.m_updPoiId, PntAndAttMng.m_updPoiPeoNums);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void onClick(View v) {
        int id = v.getId();

            // Every click is forwarded to the fragment whatever its id.
            m_ZMapMainFragment.onClick(v);
    }

    public AMapMainFragment getZMapMainFragment() {
        return m_ZMapMainFragment;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2001:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                }
                return;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
