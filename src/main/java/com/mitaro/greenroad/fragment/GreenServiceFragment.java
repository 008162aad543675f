/*
 * Lists nearby points from the gisDhld endpoint around the app's stored longitude and latitude,
 * with pull-to-refresh. The value of type picks both the category code sent ("2" for type 0, "5"
 * for type 1) and the row layout. Type 1 rows also show a star rating and a visitor count. Each
 * refresh runs requestPois, which parses the reply with Gson, replaces poisList in place and posts
 * an adapter update. Each row shows the name, an image and the distance, plus a guide button that
 * opens a navigation popup for that point. The row layout is fixed when the adapter is built,
 * while the requests and the row binding read type every time they run.
 */
package com.mitaro.greenroad.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.app.App;
import com.mitaro.greenroad.base.BaseFragment;
import com.mitaro.greenroad.bean.GreenWCBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.obranix.bluebook.view.StarView;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近服务点列表
 */

public class GreenServiceFragment extends BaseFragment {
    @BindView(R.id.list)
    ListView vListParkingLot;
    @BindView(R.id.load_more_list_view_ptr_frame)
    PtrClassicFrameLayout vLoadMoreListViewPtrFrame;

    /**
     * Returned by getPageName as this page's name.
     */
    private String title = "附近卫生间";
    private BaseListAdapter<GreenWCBean.PoisBean> adapter;
    private List<GreenWCBean.PoisBean> poisList = new ArrayList<>();
    /**
     * Posts work to the looper of the thread that created this fragment.
     */
    private Handler handler = new Handler();
    /**
     * Only 0 and 1 are handled. Any other value sends no request and gets a layout id of 0 from
     * getItemLayout.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_green_service;
    }

    /**
     * Changes which category is requested and how rows are filled on the next refresh and bind.
     * The row layout stays whatever getItemLayout returned when the adapter was built.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        vLoadMoreListViewPtrFrame.setLastUpdateTimeRelateObject(this);
        vLoadMoreListViewPtrFrame.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, vListParkingLot, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any type other than 0 or 1 starts no request here.
                switch (type) {
                    case 0://卫生间
                        // The category code is sent first, then longitude, then latitude, each
                        // turned into a string.
                        requestPois("2", String.valueOf(App.mlongitude), String.valueOf(App.mlatitude));
                        break;
                    case 1:
                        requestPois("5", String.valueOf(App.mlongitude), String.valueOf(App.mlatitude));
                        break;


                }

            }
        });
        vLoadMoreListViewPtrFrame.post(new Runnable() {

            @Override
            public void run() {
                vLoadMoreListViewPtrFrame.autoRefresh(false);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The row layout is chosen once here from the type in effect at this moment.
        adapter = new BaseListAdapter<GreenWCBean.PoisBean>(getContext(), poisList, getItemLayout(type)) {
            @Override
            public void convert(ViewHolderHelper helper, GreenWCBean.PoisBean data, int position) {
                switch (type) {
                    case 0://卫生间
                        helper.setText2(R.id.wc_name, data.getName());
                        // Gdcoor holds "longitude,latitude". For example, "120.1,30.2" gives
                        // coords[0] as longitude 120.1 and coords[1] as latitude 30.2. When it is
                        // empty, the else branch blanks the image, the distance and the guide
                        // listener, so a recycled row does not keep a previous point's content.
                        if (!data.getGdcoor().equals("")) {
                            // Kept final because the click listener below reads it after this bind
                            // call has returned.
                            final String[] coords = data.getGdcoor().split(",");
                            GlideImageHelper.loadImageWithPlaceholder(
                                    GreenServiceFragment.this.getContext(),
                                    data.getImg(),
                                    (ImageView) helper.getView(R.id.wc_img),
                                    GlideImageHelper.placeholder260x180
                            );
                            // The distance is measured from the app's stored current position to
                            // this point.
                            helper.setText2(R.id.wc_distance,
                                    GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, Double.parseDouble(coords[0]), Double.parseDouble(coords[1])));
                            helper.getView(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds the navigation target with the coordinates both as a
                                    // [longitude, latitude] list and as separate latitude and
                                    // longitude fields.
                                    CXPntAtt att = new CXPntAtt();
                                    List<Double> l = new ArrayList<Double>();
                                    l.add(Double.parseDouble(coords[0]));
                                    l.add(Double.parseDouble(coords[1]));
                                    att.setCoor(l);
                                    MapNavigator mapNavigator = new MapNavigator();
                                    att.setLatitude(Double.parseDouble(coords[1]));
                                    att.setLongitude(Double.parseDouble(coords[0]));
                                    // A blank point name falls back to "目的地" so the popup always
                                    // has a label.
                                    if (!TextUtils.isEmpty(data.getName())) {
                                        att.setName(data.getName());
                                    } else {
                                        att.setName("目的地");
                                    }
                                    mapNavigator.showNavigationPopup(att, GreenServiceFragment.this.getActivity(), helper.getView(R.id.btn_guide));
                                }
                            });

                        } else {
                            ((ImageView) helper.getView(R.id.wc_img)).setImageDrawable(null);
                            helper.setText2(R.id.wc_distance, "");
                            helper.getView(R.id.btn_guide).setOnClickListener(null);
                        }

                        break;
                    case 1:
                        helper.setText2(R.id.wc_name, data.getName());
                        // Same as type 0, with a star rating and a visitor count added.
                        if (!data.getGdcoor().equals("")) {
                            final String[] coords = data.getGdcoor().split(",");
                            ((StarView) helper.getView(R.id.starBar)).setStarMark(data.getStars());
                            GlideImageHelper.loadImageWithPlaceholder(
                                    GreenServiceFragment.this.getContext(),
                                    data.getImg(),
                                    (ImageView) helper.getView(R.id.wc_img),
                                    GlideImageHelper.placeholder260x180
                            );
                            helper.setText2(R.id.wc_distance,
                                    GreenRoadUtils.formatDistanceBetween(App.mlongitude, App.mlatitude, Double.parseDouble(coords[0]), Double.parseDouble(coords[1])));
                            // The visitor count is put into the "%s人来过" pattern, so 12 gives
                            // "12人来过".
                            helper.setText2(R.id.wc_people, String.format("%s人来过", data.getPeonums()));

                            helper.getView(R.id.btn_guide).setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    CXPntAtt att = new CXPntAtt();
                                    List<Double> l = new ArrayList<Double>();
                                    l.add(Double.parseDouble(coords[0]));
                                    l.add(Double.parseDouble(coords[1]));
                                    att.setCoor(l);
                                    MapNavigator mapNavigator = new MapNavigator();
                                    att.setLatitude(Double.parseDouble(coords[1]));
                                    att.setLongitude(Double.parseDouble(coords[0]));
                                    if (!TextUtils.isEmpty(data.getName())) {
                                        att.setName(data.getName());
                                    } else {
                                        att.setName("目的地");
                                    }
                                    mapNavigator.showNavigationPopup(att, GreenServiceFragment.this.getActivity(), helper.getView(R.id.btn_guide));
                                }
                            });

                        } else {
                            ((StarView) helper.getView(R.id.starBar)).setStarMark(0);
                            ((ImageView) helper.getView(R.id.wc_img)).setImageDrawable(null);
                            helper.setText2(R.id.wc_distance, "");
                            helper.setText2(R.id.wc_people, "");
                            helper.getView(R.id.btn_guide).setOnClickListener(null);
                        }
                        break;

                }
            }
        };


        // Although named footView, this view is added as the list header. A second copy of the
        // same layout becomes the footer.
        View footView = LayoutInflater.from(getContext()).inflate(R.layout.tv_head_view, null, false);

        vListParkingLot.addHeaderView(footView);
        vListParkingLot.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.tv_head_view, null, false));

        // The header and footer are added before the adapter is set, which older ListView versions
        // require.
        vListParkingLot.setAdapter(adapter);

    }

    @Override
    protected String getPageName() {
        return title;
    }

    /**
     * Must match the switch inside convert: type 0 gets the restroom row and type 1 the rated row.
     * Any other type falls through to 0.
     */
    private int getItemLayout(int type) {
        switch (type) {
            case 0:
                return R.layout.list_wc_green_item;
            case 1:
                return R.layout.list_post_green_item;


        }
        return 0;
    }

    /**
     * Sends the category code and the position as query parameters, then handles the raw text
     * reply itself instead of using a typed bean.
     */
    private void requestPois(String type, String longitude, String latitude) {

        RequestFactory.newGet(getContext(), UrlConstants.gisDhldUrl)
                .addParam("type", type)
                .addParam("longitude", longitude)
                .addParam("latitude", latitude)
                .execute(new StringResponseListener() {
                    @Override
                    public void onResponse(Response<String> response) {
                        GreenWCBean greenWCBean = null;
                        try {
                            // strip the first and last character around the JSON body
                            String str = response.get().substring(1, response.get().length() - 1);
                            // Any exception here is caught below, including substring failing on a
                            // reply shorter than two characters (a one-character reply makes
                            // substring(1, 0) throw).
                            greenWCBean = new Gson().fromJson(str, GreenWCBean.class);
                        } catch (Exception e) {
                            // A failed parse leaves greenWCBean null, so the check just below also
                            // calls refreshComplete and the callback returns.
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }
                        if (greenWCBean == null) {
                            vLoadMoreListViewPtrFrame.refreshComplete();
                            return;
                        }
                        // A ret of 0 means success. Any other value only closes the refresh
                        // indicator and leaves the current list unchanged.
                        if (greenWCBean.getRet() == 0) {

                            // The shared list is replaced right away, while the adapter update and
                            // refreshComplete run later through the handler.
                            poisList.clear();
                            poisList.addAll(greenWCBean.getPois());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.notifyDataSetChanged();
                                    vLoadMoreListViewPtrFrame.refreshComplete();
                                }
                            });
                        } else {
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }
                    }

                    @Override
                    public void onFailed(int what, Response response) {
                        super.onFailed(what, response);
                        // The null check covers the case where the binding has already cleared
                        // this field.
                        if (vLoadMoreListViewPtrFrame != null) {
                            vLoadMoreListViewPtrFrame.refreshComplete();
                        }
                    }
                });
    }
}
