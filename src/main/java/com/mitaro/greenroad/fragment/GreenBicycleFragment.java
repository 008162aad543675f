/*
 * Lists nearby rental stations from a GIS lookup in a pull-to-refresh ListView, in one of two
 * modes chosen by currentMode. The mode must be set through setCurrentMode before initListeners
 * runs, because the row layout is picked once when the adapter is built. The refresh handler and
 * convert, by contrast, read the mode again on each call. Each refresh calls loadPois with the
 * app's stored longitude and latitude, and the reply replaces poiList, which the adapter displays.
 * Row buttons open map navigation, a login or bicycle-selection screen, or a ticket screen,
 * depending on the mode.
 */
package com.mitaro.greenroad.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.activity.BatteryCarTicketActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.SelectBicycleActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.GisBicycleBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class GreenBicycleFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView vListParkingLot;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;
    /**
     * Created over poiList; loadPois refills that list and then notifies this adapter through the
     * handler.
     */
    private BaseListAdapter<GisBicycleBean.PoisBean> adapter;
    private String title = "附近自行车站点";

    private List<GisBicycleBean.PoisBean> poiList = new ArrayList<>();
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment;
     * loadPois runs its UI updates through it.
     */
    private Handler handler = new Handler();
    /**
     * A value other than 0 or 1 makes a refresh load nothing and leaves rows unbound.
     */
    private int currentMode = 0; //0 自行车  1 电瓶车

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_green_bicycle;
    }

    public void setCurrentMode(int currentMode) {
        this.currentMode = currentMode;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // Ties the classic header's last-update time to this fragment.
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down is allowed only when the ListView is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListParkingLot, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Mode 0 queries with type "11" and mode 1 with type "10". Both send
                // App.mlongitude and App.mlatitude as strings; for example, 120.5 becomes "120.5".
                switch (currentMode) {
                    case 0:
                        loadPois("11", String.valueOf(App.mlongitude), String.valueOf(App.mlatitude));
                        break;
                    case 1:
                        loadPois("10", String.valueOf(App.mlongitude), String.valueOf(App.mlatitude));

                        break;
                }
            }
        });
        // Posted to the view's queue so the first automatic refresh runs after initData returns,
        // going through onRefreshBegin without a user pull.
        vLoadMoreListViewPtrFrame.post(new Runnable() {
            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<GisBicycleBean.PoisBean>(getContext(), poiList,
                getItemLayoutId(currentMode)) {
            @Override
            public void convert(final ViewHolderHelper helper, final GisBicycleBean.PoisBean poi, int position) {
                switch (currentMode) {
                    case 0:
                        helper.setText(R.id.tv_menu_name, poi.getName());
                        // Distance from the user to the station, with coor index 0 passed in the
                        // longitude slot and index 1 in the latitude slot.
                        helper.setText(R.id.tv_distance, GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, poi.getCoor().get(0), poi.getCoor().get(1)));
                        helper.getView(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // gdcoor is read as "longitude,latitude": for "120.1,30.2" the
                                // point gets longitude 120.1 and latitude 30.2. An empty string
                                // leaves the button with no effect, and a value without a comma or
                                // with non-numeric parts throws from the index or parseDouble.
                                if (!poi.getGdcoor().equals("")) {
                                    String[] gdcoor = poi.getGdcoor().split(",");
                                    CXPntAtt att = new CXPntAtt();
                                    List<Double> coor = new ArrayList<>();
                                    coor.add(Double.parseDouble(gdcoor[0]));
                                    coor.add(Double.parseDouble(gdcoor[1]));
                                    att.setCoor(coor);
                                    MapNavigator mapNavigator = new MapNavigator();
                                    att.setLatitude(Double.parseDouble(gdcoor[1]));
                                    att.setLongitude(Double.parseDouble(gdcoor[0]));
                                    if (!TextUtils.isEmpty(poi.getName())) {
                                        att.setName(poi.getName());
                                    } else {
                                        att.setName("目的地");
                                    }
                                    // The popup is anchored to this row's guide button, and the
                                    // name falls back to the fixed destination label when the
                                    // station has none.
                                    mapNavigator.showNavigationPopup(att, getActivity(),
                                            helper.getView(R.id.btn_guide));

                                }
                            }
                        });
                        helper.getView(R.id.btn_rent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The stored "login" flag decides the target: false sends the user
                                // to LoginActivity, true opens SelectBicycleActivity.
                                if (!PreferenceHelper.getInstance().getBoolean("login")) {
                                    startActivity(new Intent(context, LoginActivity.class));
                                } else {
                                    openActivity(SelectBicycleActivity.class);
                                }
                            }
                        });
                        break;
                    case 1:
                        // Mode 1 binds name, distance and guide the same way as mode 0, but its
                        // row has a charge button in place of the rent button.
                        helper.setText(R.id.tv_menu_name, poi.getName());
                        helper.setText(R.id.tv_distance, GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, poi.getCoor().get(0), poi.getCoor().get(1)));
                        helper.getView(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!poi.getGdcoor().equals("")) {
                                    String[] gdcoor = poi.getGdcoor().split(",");
                                    CXPntAtt att = new CXPntAtt();
                                    List<Double> coor = new ArrayList<>();
                                    coor.add(Double.parseDouble(gdcoor[0]));
                                    coor.add(Double.parseDouble(gdcoor[1]));
                                    att.setCoor(coor);
                                    MapNavigator mapNavigator = new MapNavigator();
                                    att.setLatitude(Double.parseDouble(gdcoor[1]));
                                    att.setLongitude(Double.parseDouble(gdcoor[0]));
                                    if (!TextUtils.isEmpty(poi.getName())) {
                                        att.setName(poi.getName());
                                    } else {
                                        att.setName("目的地");
                                    }
                                    mapNavigator.showNavigationPopup(att, getActivity(),
                                            helper.getView(R.id.btn_guide));
                                }
                            }
                        });
                        // Opens the ticket screen without any login check.
                        helper.getView(R.id.tv_charge).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //进去充值界面
                                openActivity(BatteryCarTicketActivity.class);
                            }
                        });
                        break;
                }

            }
        };
        vListParkingLot.setAdapter(adapter);
    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * Maps the mode to a row layout: 0 to the bicycle row, 1 to the electric row, and any other
     * value to 0.
     */
    private int getItemLayoutId(int current) {
        int itemLayout = 0;
        switch (current) {
            case 0:
                itemLayout = R.layout.list_bicycle_green_item;
                break;
            case 1:
                itemLayout = R.layout.list_elect_green_item;
                break;
        }
        return itemLayout;
    }

    /**
     * Queries the GIS endpoint for stations of the given type around the given point. The reply is
     * read as raw text so it can be trimmed before Gson parses it.
     */
    private void loadPois(String type, String lng, String lat) {
        RequestFactory.newGet(this.getContext(), UrlConstants.gisDhldUrl)
                .addParam("type", type)
                .addParam("longitude", lng)
                .addParam("latitude", lat)
                .execute(new StringResponseListener() {

                    @Override
                    public void onResponse(Response<String> response) {
                        String ret = response.get();
                        Log.e("xc----", "xc==" + ret);
                        try {
                            // The first and last characters are dropped before parsing, for example
                            // "xJSONy" becomes "JSON".
                            ret = ret.substring(1, ret.length() - 1);
                            Gson gson = new Gson();
                            GisBicycleBean gisBicycleBean = gson.fromJson(ret, GisBicycleBean.class);
                            // The list is cleared before the ret check; only ret 0 refills it, and
                            // either way the adapter is notified and the refresh completed.
                            poiList.clear();
                            // Only ret 0 counts as success; with any other ret the list ends up
                            // empty.
                            if (gisBicycleBean.getRet() == 0) {
                                poiList.addAll(gisBicycleBean.getPois());
                            }

                            // Posted through handler so the adapter change and refresh completion
                            // run on the handler's thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    vLoadMoreListViewPtrFrame.refreshComplete();
                                }
                            });
                        } catch (Exception e) {
                            // Any exception from trimming or parsing is caught here, such as a
                            // reply shorter than two characters or invalid JSON. It prints the
                            // trace and skips the posted runnable, so the list is not notified and
                            // refreshComplete is not called.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                        response.getException().toString();

                        // unbind nulls this field, so a failure that arrives after the view is
                        // gone skips the call.
                        if (null != vLoadMoreListViewPtrFrame) {
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }

                    }
                });
    }
}
