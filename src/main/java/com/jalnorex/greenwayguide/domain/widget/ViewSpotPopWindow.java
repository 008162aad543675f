/*
 * Shows an info popup for a tapped map point (name, rating, visitor count, suggested visit time,
 * distance) and turns its buttons into actions: favouriting, starting guidance, or opening a
 * detail or rental screen. The constructor inflates the layout and starts background HTTP GET
 * threads. Bus and rail stop lists are always fetched, spot details only for type 7, favourite
 * state only when a visitor id exists, and images for type 9. It then binds views and listeners.
 * Each thread posts its reply body to mHandler with a message code, and the handler parses the
 * JSON on the thread that built the popup and updates the views. The point type code m_iMonir
 * decides which rows and buttons appear and which list layout the RecyclerView gets, while
 * favourites are mirrored into shared preferences and into a list reached through
 * ViewSpotFragment.
 */
package com.jalnorex.greenwayguide.domain.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.activity.AMapActivity;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.fragment.AMapMainFragment;
import com.jalnorex.greenwayguide.domain.fragment.ViewSpotFragment;
import com.jalnorex.greenwayguide.domain.manager.map.listener.INaviInfoCallbackListener;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.struct.RouteInfo;
import com.jalnorex.greenwayguide.domain.struct.ViewSpot;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.domain.util.PntAndAttMng;
import com.jalnorex.greenwayguide.domain.util.SPUtils;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.activity.FragmentBaseV4;
import com.jalnorex.zcommon.asynctask.ActivityTask;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.util.HttpUtil;
import com.jalnorex.zcommon.util.ValueUtil;
import com.jalnorex.zmap.map.wms.WmsMapView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * (V<sub>1</sub>)景点弹窗的view
 * 
 * @类名：ViewSpotPopWindow
 */
public class ViewSpotPopWindow extends PopupWindow implements OnClickListener
{

    /**
     * Name shown in the title, passed to the common detail screen and stored in a new favourite
     * entry.
     */
    private String m_sViewspotName;

    
    /**
     * Content id of the spot: sent as infoId for favourite calls and detail screens, as contentId
     * for the details query and as leaseId for rentals; zero makes a detail click show a toast
     * instead of opening a screen.
     */
    private long m_lGl;

    /**
     * Suggested visit time text; addToCollect parses it as an int, so a favourite can only be
     * built when it holds a whole number.
     */
    private String m_sVisitTime;

    /**
     * Visitor count text; addVisitNumber and addToCollect parse it as an Integer, so it must hold
     * a decimal integer on those paths.
     */
    private String m_sVisitNumber;

    /**
     * Rating fed to the RatingBar as its progress value and stored in a new favourite.
     */
    private int m_iRatStar;

    private TextView m_tvFeatrueName;

    private RatingBar m_ratBar;

    private TextView m_tvVisitNumber;

    private TextView m_tvVisitTime;

    private View m_contentView;

    private RadioButton m_rbCollect;

    private RadioButton m_rbGuide;

    private RadioButton m_rbRent;

    /**
     * POI id: matched against the id field in bus and rail replies, and used in the image query,
     * the visit-count update, the favourite image path and favourite de-duplication.
     */
    private int m_iId;

    /**
     * Owning activity used for inflation, dialogs, toasts and starting other screens.
     */
    private ActivityBase m_Context;

    private INaviInfoCallbackListener m_listener = new INaviInfoCallbackListener();

    /**
     * Route result list reused by QueryRouteAsyncTask, which clears it rather than replacing it
     * before each fill.
     */
    private ArrayList<ArrayList<RouteInfo>> m_listRouteInfo;

    private double m_arrCoor[];

    /**
     * Point type code; it is compared through its string form (for example "7", "9", "15") to pick
     * the layout, the requests and the click targets.
     */
    private int m_iMonir;

    private LinearLayout m_timeLl;

    private LinearLayout m_numberLl;

    /**
     * Spinner shown while guidance starts; it is built in initProcessDlg, so every path that shows
     * it runs after the constructor.
     */
    private ProgressDialog m_progressDlg;

    /**
     * Attributes of the tapped point: its minor code and tag set the favourite button's
     * visibility, its id is the preferences key for favourites, and its coordinates are copied
     * into a new favourite.
     */
    private CXPntAtt pntAtt;
    private AMapMainFragment fragment;

    private TextView m_tvDetail;

    private LinearLayout m_titlell;

    private LinearLayout m_textll;

    /**
     * Same view as m_textll, since both look up viewpoup_text_ll; this reference is the one that
     * receives the click listener.
     */
    private LinearLayout ll_detail;

    private WmsMapView m_WmsMapView;

    private LinearLayout m_vgRatBar;

    private LinearLayout m_distancell;

    /**
     * Last distance in metres given to setDistance.
     */
    private double m_dDistance;

    private TextView m_tvDistance;

    private int m_iMoney;

    /**
     * Service config from the application, used to resolve the visit-count service URL from its
     * code.
     */
    private ServiceCfg m_ServiceCfg;
    /**
     * Rental flag; when true, the rent button and distance row replace the favourite and guide
     * buttons for the listed service types.
     */
    private Boolean m_bIsRent;

    /**
     * One RecyclerView shared by the type 9 image list and the bus (15) and rail (16) stop lists;
     * each handler case swaps in its own adapter.
     */
    private RecyclerView rv_food_menu;

    /**
     * Bus stop names split from the matching POI's comma-separated address; rebuilt on every code
     * 1 message.
     */
    private List<String> busList;
    private List<String> railList;
    private List<String> m_collectList;

    /**
     * Created without a Looper argument, so it binds to the thread that constructs the popup, and
     * the worker threads hand their reply bodies here as msg.obj; codes 0 to 5 pick the parser.
     * Messages are only handled after the constructor returns on that thread, so the views found
     * in initWidget are set before any case runs.
     */
    Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 0: image list for type 9. The reply is a JSON object whose data array holds
                // img and name pairs, and each pair becomes one map for RecylerAdapter.
                case 0:
                    ArrayList<HashMap<String, String>> list = new ArrayList<>();
                    try {
                        JSONObject json = new JSONObject(msg.obj.toString());
                        JSONArray jsonArray = json.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObject = (JSONObject) jsonArray.get(i);
                            String img = eachObject.getString("img");
                            String name = eachObject.getString("name");
                            HashMap<String, String> param = new HashMap<>();
                            param.put("img", img);
                            param.put("name", name);
                            list.add(param);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The finally block still installs the pairs parsed before any exception,
                        // and leaves the old adapter in place when none were parsed.
                        if (list != null && list.size() > 0) {
                            RecylerAdapter adapter = new RecylerAdapter(list);
                            rv_food_menu.setAdapter(adapter);
                        }
                    }
                    break;
                // Code 1: bus stops. The reply is an array of groups, each with a pois array. In
                // each group, the first POI whose id equals m_iId and whose address is non-empty
                // has its address split on commas, so "Stop A,Stop B" gives two rows.
                case 1:
                    busList = new ArrayList<>();
                    JSONArray jsonArray;
                    try {
                        jsonArray = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject eachObject = (JSONObject) jsonArray.get(i);
                            JSONArray jsonArray2 = eachObject.getJSONArray("pois");
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject j2 = (JSONObject) jsonArray2.get(j);
                                String address = j2.getString("address");
                                int id = j2.getInt("id");
                                if (m_iId == id && !TextUtils.isEmpty(address)) {
                                    String[] split = address.split(",");
                                    for (int k = 0; k < split.length; k++) {
                                        busList.add(split[k]);
                                    }
                                    // Leaves only the inner loop, so later groups are still
                                    // scanned and can add more names.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Messages 1 and 4 both replace the RecyclerView adapter; whichever
                        // non-empty one is handled later stays visible.
                        if (busList != null && busList.size() > 0) {
                            BusRecylerAdapter adapter = new BusRecylerAdapter(busList);
                            rv_food_menu.setAdapter(adapter);
                        }
                    }
                    break;
                // Code 2: initial favourite state. Only "1" marks the button; any other value
                // leaves it as it is.
                case 2:
                    String listJSon = msg.obj.toString();

                    //这里的0,1表示是否被收藏
                    try {
                        JSONObject jsonObject = new JSONObject(listJSon);

                        // 获取具体变量对应的值
                        String shoucangState = jsonObject.getString("shoucangState");
                        if ("1".equals(shoucangState))
                            m_rbCollect.setSelected(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 3: result of the favourite toggle request sent by getCollectSelect.
                case 3:
                    String state = msg.obj.toString();

                    //这里的0,1表示是否被收藏
                    try {
                        JSONObject jsonObject = new JSONObject(state);

                        // 获取具体变量对应的值
                        String shoucangStete = jsonObject
                                .getString("shoucangStete");
                        // The spot joins or leaves the favourites list as the server's mark says.
                        if ("1".equals(shoucangStete)) {
                            m_rbCollect.setSelected(true);
                            addToCollect();
                        } else {
                            m_rbCollect.setSelected(false);
                            removeFromCollect();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                // Code 4: railway stops, parsed exactly like code 1 but into railList.
                case 4:
                    railList = new ArrayList<>();
                    JSONArray jsonArray3;
                    try {
                        jsonArray3 = new JSONArray(msg.obj.toString());
                        for (int i = 0; i < jsonArray3.length(); i++) {
                            JSONObject eachObject = (JSONObject) jsonArray3.get(i);
                            JSONArray jsonArray2 = eachObject.getJSONArray("pois");
                            for (int j = 0; j < jsonArray2.length(); j++) {
                                JSONObject j2 = (JSONObject) jsonArray2.get(j);
                                String address = j2.getString("address");
                                int id = j2.getInt("id");
                                if (m_iId == id && !TextUtils.isEmpty(address)) {
                                    String[] split = address.split(",");
                                    for (int k = 0; k < split.length; k++) {
                                        railList.add(split[k]);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (railList != null && railList.size() > 0) {
                            BusRecylerAdapter adapter3 = new BusRecylerAdapter(railList);
                            rv_food_menu.setAdapter(adapter3);
                        }
                    }
                    break;
                // Code 5: spot details for type 7, overwriting the constructor's visitor count,
                // rating and visit time with the view, star and visitTime fields.
                case 5:
                    railList = new ArrayList<>();

                    JSONObject viewspot = null;

                    try {
                        viewspot = new JSONObject(msg.obj.toString());
                        int view = viewspot.getInt("view");
                        // 访客量取自景点详情
                        m_tvVisitNumber.setText(view + "");
                        // star arrives as a string and is parsed here; a non-numeric value throws,
                        // is caught below and leaves the visit time unchanged.
                        m_ratBar.setProgress(Integer.parseInt(viewspot.getString("star")));
                        m_tvVisitTime.setText(viewspot.getString("visitTime"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    /**
     * 
     * @param ViewspotName
     *            景点名称
     * @param RatStar
     *            星级
     * @param VisitNumber
     *            访问次数
     * @param VisitTime
     *            建议游览时间
     */
    public ViewSpotPopWindow(ActivityBase context, int width, int height, String ViewspotName, int RatStar,
            String VisitNumber, String VisitTime, int money, int Id, WmsMapView WmsMapView, int Iremena,
            final long gl, boolean isRent, CXPntAtt pntAtt, FragmentBaseV4 fragmentBaseV4) {
        // Stores the arguments, inflates the layout and starts the requests. initWidget must run
        // before setData, initListener and any handler case, all of which use its views.
        // fragmentBaseV4 must be an AMapMainFragment for the cast in startGuide.
        this.m_Context = context;
        this.pntAtt = pntAtt;
        m_sViewspotName = ViewspotName;
        m_iRatStar = RatStar;
        m_sVisitNumber = VisitNumber;
        m_sVisitTime = VisitTime;
        m_iId = Id;
        m_WmsMapView = WmsMapView;

        m_iMonir = Iremena;
        m_iMoney = money;
        m_lGl = gl;
        this.m_bIsRent = isRent;

        // 服务配置类
        m_ServiceCfg = CxApplication.getServiceCfg();
        //主fragment
        m_FragmentBaseV4 = fragmentBaseV4;

        LayoutInflater inflater = (LayoutInflater) m_Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        m_contentView = inflater.inflate(R.layout.popupwindow_viewspot, null);
        setContentView(m_contentView);

        this.setHeight(height);
        this.setWidth(width);
        // Requests start before the views are looked up; their results reach mHandler only after
        // this constructor finishes.
        initBus();
        initRailway();
        // Details are fetched only for type 7, compared through its string form.
        if (("" + m_iMonir).equals("7"))
            initViewSpot();

        // Favourite state needs a visitor id, so guests never send that request.
        if (ConstDef.visitorId != null) {
            initCollect();
        }
        initWidget();
        setData();
        initListener();
        initProcessDlg();
    }

    /**
     * Same setup as the first constructor, and it also keeps the given AMapMainFragment in
     * fragment.
     */
    public ViewSpotPopWindow(ActivityBase context, int width, int height, String ViewspotName, int RatStar,
            String VisitNumber, String VisitTime, int money, int Id, WmsMapView WmsMapView, int Iremena,
            final long gl, boolean isRent, CXPntAtt pntAtt, FragmentBaseV4 fragmentBaseV4, AMapMainFragment fragment) {
        this.fragment = fragment;
        this.m_Context = context;
        this.pntAtt = pntAtt;
        m_sViewspotName = ViewspotName;
        m_iRatStar = RatStar;
        m_sVisitNumber = VisitNumber;
        m_sVisitTime = VisitTime;
        m_iId = Id;
        m_WmsMapView = WmsMapView;

        m_iMonir = Iremena;
        m_iMoney = money;
        m_lGl = gl;
        this.m_bIsRent = isRent;

        // 服务配置类
        m_ServiceCfg = CxApplication.getServiceCfg();
        //主fragment
        m_FragmentBaseV4 = fragmentBaseV4;

        LayoutInflater inflater = (LayoutInflater) m_Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        m_contentView = inflater.inflate(R.layout.popupwindow_viewspot, null);
        setContentView(m_contentView);

        this.setHeight(height);
        this.setWidth(width);
        initBus();
        initRailway();
        if (("" + m_iMonir).equals("7"))
            initViewSpot();

        if (ConstDef.visitorId != null) {
            initCollect();
        }
        initWidget();
        setData();
        initListener();
        initProcessDlg();
    }

    /**
     * Asks the server on a new thread whether the visitor has favourited m_lGl as info type 7,
     * then posts the body as message 2; a non-200 code or an IOException posts nothing.
     */
    private void initCollect() {
        new Thread(new Runnable()
        {

            @Override
            public void run() {
                String path = " http://www.parkguide.example/back/api/v1/interface/xiangqing/getShouCangState.do?visitorId="
                        + ConstDef.visitorId
                        + "&infoId="
                        + m_lGl
                        + "&infotypeId=7&visitorToken=" + ConstDef.visitorToken;
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    // The address passes through ServiceCfg.server before the connection opens.
                    URL url = new URL(ServiceCfg.server(path));
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    // Only the read timeout is set here; the connect timeout is left unset.
                    conn.setReadTimeout(5000);
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        is = conn.getInputStream();
                        // A 512 KB buffer is filled repeatedly and appended until read returns -1,
                        // so the whole body is held in memory; toString decodes it with the
                        // platform default charset.
                        byte[] buff = new byte[1024 * 512];
                        int len = 0;
                        //将二进制流转换为byteArray array
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        while ((len = is.read(buff)) > -1) {
                            byteArrayOutputStream.write(buff, 0, len);
                        }
                        String Res = byteArrayOutputStream.toString();
                        // The whole reply goes to the handler's thread as msg.obj, so no parsing
                        // happens on this worker.
                        mHandler.obtainMessage(2, Res).sendToTarget();
                        Log.e("TAG", Res);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every path, including non-200 replies where is is still null.
                    HttpUtil.closeQuietly(is, conn);
                }

            }
        }).start();
    }

    /**
     * Fetches POIs of type 15 from the GIS service and posts the body as message 1 for the bus
     * list.
     */
    private void initBus() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "http://203.0.113.10:8080/gis/DhldSvr?cmd=getpoi&_major=1&_minor=1&name=&keywords=&type=15";
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(ServiceCfg.server(path));
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        is = conn.getInputStream();
                        byte[] buff = new byte[1024 * 512];
                        int len = 0;
                        //将二进制流转换为byteArray array
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        while ((len = is.read(buff)) > -1) {
                            byteArrayOutputStream.write(buff, 0, len);
                        }
                        String Res = byteArrayOutputStream.toString();
                        mHandler.obtainMessage(1, Res).sendToTarget();
                        Log.e("TAG", Res);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    HttpUtil.closeQuietly(is, conn);
                }
            }
        }).start();
    }
    /**
     * Same request with type 16, posted as message 4 for the railway list.
     */
    private void initRailway() {
        new Thread(new Runnable() {
            @Override
            public void run() {
            String path = "http://203.0.113.10:8080/gis/DhldSvr?cmd=getpoi&_major=1&_minor=1&name=&keywords=&type=16";
            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                URL url = new URL(ServiceCfg.server(path));
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setReadTimeout(5000);
                int code = conn.getResponseCode();
                if (code == 200) {
                    is = conn.getInputStream();
                    byte[] buff = new byte[1024 * 512];
                    int len = 0;
                    //将二进制流转换为byteArray array
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    while ((len = is.read(buff)) > -1) {
                        byteArrayOutputStream.write(buff, 0, len);
                    }
                    String Res = byteArrayOutputStream.toString();
                    mHandler.obtainMessage(4, Res).sendToTarget();
                    Log.e("TAG", Res);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                HttpUtil.closeQuietly(is, conn);
            }
        }
        }).

    start();
    }
    /**
     * Fetches the spot's content view by m_lGl and posts it as message 5.
     */
    private void initViewSpot() {
        new Thread(new Runnable()
        {

            @Override
            public void run() {
                String path = "http://www.parkguide.example/AppGisImg/getContentView.jspx?contentId=" +
                        m_lGl;
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(ServiceCfg.server(path));
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        is = conn.getInputStream();
                        byte[] buff = new byte[1024 * 512];
                        int len = 0;
                        //将二进制流转换为byteArray array
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        while ((len = is.read(buff)) > -1) {
                            byteArrayOutputStream.write(buff, 0, len);
                        }
                        String Res = byteArrayOutputStream.toString();
                        mHandler.obtainMessage(5, Res).sendToTarget();
                        Log.e("TAG", Res);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    HttpUtil.closeQuietly(is, conn);
                }

            }
        }).start();
    }

    /**
     * Converts dp to pixels with the display density and rounds half up; for example, 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private int dp2Px(int dp) {
        final float scale = m_Context.getResources().getDisplayMetrics().density;

        return (int) (dp * scale + 0.5f);
    }

    /**
     * Shows metres below 1000 and kilometres with two decimals from 1000 up.
     */
    public void setDistance(final double Distance) {

        m_dDistance = Distance;

        if (m_dDistance >= 1000) {
            // Example: 1534 m gives 1534 / 1000 * 100 = 153.4, which rounds to 153, is divided by
            // 100 to 1.53 and is shown as "1.53km".
            double dDistance = Math.round(m_dDistance / 1000 * 100D) / 100D;

            m_tvDistance.setText(String.valueOf(dDistance + "km"));
        } else {

            // The double is concatenated as it is, so 800 shows as "800.0m".
            m_tvDistance.setText(String.valueOf(m_dDistance + "m"));
        }

    }

    /**
     * Shows a preformatted distance string and leaves m_dDistance unchanged.
     */
    public void setStrDistance(final String strDistance) {

        m_tvDistance.setText(strDistance);

    }

    /**
     * Looks up every view, then shapes the popup by the point type code: the listed service types
     * lose rows and get a list, while other types make the text row clickable. It must run before
     * setData and initListener, which use these views.
     */
    private void initWidget() {

        m_tvFeatrueName = (TextView) m_contentView
                .findViewById(R.id.tv_viewspot_name);
        m_ratBar = (RatingBar) m_contentView.findViewById(R.id.ratingBar);
        m_tvVisitNumber = (TextView) m_contentView
                .findViewById(R.id.tv_visitorNum);
        m_tvVisitTime = (TextView) m_contentView.findViewById(R.id.tv_time);

        m_rbCollect = (RadioButton) m_contentView
                .findViewById(R.id.btn_collect);
        m_rbGuide = (RadioButton) m_contentView.findViewById(R.id.btn_guide);
        m_rbRent = (RadioButton) m_contentView.findViewById(R.id.btn_rent);
        m_numberLl = (LinearLayout) m_contentView
                .findViewById(R.id.visitNumber_ll);
        m_timeLl = (LinearLayout) m_contentView
                .findViewById(R.id.visitTime_ll);

        m_tvDetail = (TextView) m_contentView.findViewById(R.id.tv_detail);
        m_titlell = (LinearLayout) m_contentView
                .findViewById(R.id.viewpopu_title_rl);

        m_textll = (LinearLayout) m_contentView
                .findViewById(R.id.viewpoup_text_ll);

        m_vgRatBar = (LinearLayout) m_contentView
                .findViewById(R.id.vg_ratingbar);

        m_distancell = (LinearLayout) m_contentView
                .findViewById(R.id.distance_ll);
        m_tvDistance = (TextView) m_contentView.findViewById(R.id.distance_tv);
        ll_detail = (LinearLayout) m_contentView
                .findViewById(R.id.viewpoup_text_ll);
        TextView tv_bus_path = (TextView) m_contentView.findViewById(R.id.tv_bus_path);
        rv_food_menu = (RecyclerView) m_contentView.findViewById(R.id.rv_food_menu);
        String type = String.valueOf(m_iMonir);
        // Service types; every other code, type 7 among them, falls to the else branch.
        if ("2".equals(type) || "11".equals(type) || "10".equals(type)
                || "8".equals(type) || "4".equals(type) || "5".equals(type)
                || "3".equals(type) || "9".equals(type) || "12".equals(type) || "30".equals(type)
                || "30".equals(type) || "16".equals(type) || "15".equals(type)) {
            // Type 5 keeps the rating and time rows and shows the detail link; other listed types
            // hide visitor count, time and rating, and keep the detail link only for 12 and 9.
            if (!"5".equals(type)) {
                m_numberLl.setVisibility(View.GONE);
                m_timeLl.setVisibility(View.GONE);
                m_vgRatBar.setVisibility(View.GONE);
                if ("12".equals(type) || "9".equals(type)) {

                } else {
                    m_tvDetail.setVisibility(View.GONE);
                }

            } else {
                m_tvFeatrueName.setMaxEms(8);
                m_tvFeatrueName.setEllipsize(TextUtils.TruncateAt.END);
                m_tvDetail.setVisibility(View.VISIBLE);
                m_numberLl.setVisibility(View.GONE);
            }
            if ("15".equals(type)) {
                tv_bus_path.setVisibility(View.VISIBLE);
            } else {
                tv_bus_path.setVisibility(View.GONE);
            }
            // Without rental, the guide button is centred where the favourite was; with rental,
            // the rent button and distance row replace both. The favourite visibility set here is
            // decided again at the end of this method.
            if (m_bIsRent == false) {
                m_rbCollect.setVisibility(View.GONE);
                m_rbGuide.setGravity(Gravity.CENTER);
            } else {
                m_rbCollect.setVisibility(View.GONE);
                m_rbGuide.setVisibility(View.GONE);
                m_rbRent.setVisibility(View.VISIBLE);
                m_distancell.setVisibility(View.VISIBLE);

            }
            // Four-column grid for bus stops (15) that may scroll vertically.
            GridLayoutManager manager = new GridLayoutManager(m_Context, 4) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            // Two-column grid for railway stops (16) that never scrolls vertically.
            GridLayoutManager manager2 = new GridLayoutManager(m_Context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Horizontal row for the type 9 image list.
            LinearLayoutManager manager3 = new LinearLayoutManager(m_Context);
            manager3.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Hidden by default; only types 15, 16 and 9 show it.
            rv_food_menu.setVisibility(View.GONE);

            if (("" + m_iMonir).equals("15")||("" + m_iMonir).equals("16")) {
                rv_food_menu.setVisibility(View.VISIBLE);
                if (("" + m_iMonir).equals("15")) {
                    rv_food_menu.setLayoutManager(manager);
                }else {
                    rv_food_menu.setLayoutManager(manager2);
                }

                rv_food_menu.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Right gap in raw pixels, not dp.
                        outRect.right = 15;
                    }
                });
            } else if (("" + m_iMonir).equals("9")) {
                rv_food_menu.setVisibility(View.VISIBLE);
                rv_food_menu.setLayoutManager(manager3);
                rv_food_menu.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        outRect.right = 15;
                        outRect.top = 15;
                        outRect.bottom = 15;
                    }
                });
            }
            // Type 9 requests images by m_iId; the reply comes back as message 0 to fill the
            // horizontal list.
            if ("9".equals(type)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String path = "http://www.parkguide.example/AppGisImg/getAppGisImg.jspx?gisId=" + m_iId;
                        HttpURLConnection conn = null;
                        InputStream is = null;
                        try {
                            URL url = new URL(ServiceCfg.server(path));
                            conn = (HttpURLConnection) url.openConnection();
                            conn.setRequestMethod("GET");
                            conn.setReadTimeout(5000);
                            int code = conn.getResponseCode();
                            if (code == 200) {
                                is = conn.getInputStream();
                                byte[] buff = new byte[1024 * 512];
                                int len = 0;
                                //将二进制流转换为byteArray array
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                while ((len = is.read(buff)) > -1) {
                                    byteArrayOutputStream.write(buff, 0, len);
                                }
                                String Res = byteArrayOutputStream.toString();
                                mHandler.obtainMessage(0, Res).sendToTarget();
                                Log.e("TAG", Res);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            HttpUtil.closeQuietly(is, conn);
                        }
                    }
                }).start();
            }
        } else {
            // Spots and other unlisted types open details from the text row and cut the name after
            // 5 ems.
            m_textll.setClickable(true);
            m_tvFeatrueName.setMaxEms(5);
            m_tvFeatrueName.setEllipsize(TextUtils.TruncateAt.END);
        }

        // The favourite button is shown only for minor code 7, whatever the rent branch set, and a
        // KeyPntBean tag hides it even then.
        if (pntAtt.getMinor() == Integer.parseInt("7")) {
            m_rbCollect.setVisibility(View.VISIBLE);
        } else {
            m_rbCollect.setVisibility(View.GONE);
        }
        if (pntAtt.getTag() instanceof KeyPntBean) {
            m_rbCollect.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the views with the constructor values; message 5 may later overwrite the count, rating
     * and time.
     */
    private void setData() {

        m_tvFeatrueName.setText(m_sViewspotName);

        m_ratBar.setProgress(m_iRatStar);
        m_tvVisitNumber.setText(m_sVisitNumber);
        m_tvVisitTime.setText(m_sVisitTime);

    }


    /**
     * Every button shares this popup's onClick, which dispatches by view id.
     */
    private void initListener() {
        m_rbGuide.setOnClickListener(this);
        m_rbCollect.setOnClickListener(this);
        m_tvDetail.setOnClickListener(this);
        try {
            // Setting a click listener also makes a view clickable, so the text row responds for
            // every type, not only the unlisted ones.
            ll_detail.setOnClickListener(this);
            m_tvFeatrueName.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        m_rbRent.setOnClickListener(this);

    }

    /**
     * @方法名：initProcessDlg
     */
    private void initProcessDlg() {
        // Builds the spinner dialog once. The guide click shows it, and startGuide or the route
        // task dismisses it; the back key cancels it but touches outside do not.
        m_progressDlg = new ProgressDialog(m_Context);

        m_progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        m_progressDlg.setCancelable(true);

        m_progressDlg.setCanceledOnTouchOutside(false);
        m_progressDlg.setTitle("温馨提示");
        m_progressDlg.setMessage("正在规划导航路径，请稍后…");

    }

    @Override
    public void onClick(View v) {
        // type is the point type code as a string, used by every branch below.
        int id = v.getId();
        String type = String.valueOf(m_iMonir);
        if (id == R.id.btn_collect) {

            // Guests are sent to the login screen with the spot's infoId; logged-in visitors
            // toggle the favourite on the server.
            if (TextUtils.isEmpty(ConstDef.visitorId)) {
                Intent intent = new Intent();
                intent.setClassName(m_Context,
                        "com.mitaro.greenroad.activity.LoginActivity");
                intent.putExtra("infoId", String.valueOf(m_lGl));
                m_Context.startActivity(intent);
            } else {
                getCollectSelect();
            }
        } else if (id == R.id.btn_guide) {

            // Guiding to type 5 or type 7 also bumps the visitor count first.
            if ("5".equals(type) || "7".equals(type)) {
                addVisitNumber();
            }
            m_progressDlg.show();
            startGuide();
        } else if (id == R.id.viewpoup_text_ll || id == R.id.tv_detail || id == R.id.tv_viewspot_name) {
            {
                // Points without a content id show a toast only when the detail link is visible;
                // otherwise the click does nothing.
                if (m_lGl == 0) {
                    if (m_tvDetail.getVisibility() == View.VISIBLE)
                        showToast("敬请期待！");
                } else {
                    // Type 7 counts a visit and opens the scenic detail screen with infoId; 12
                    // opens hotel details keyed issueid; anything else opens the common detail
                    // screen with id, gl and name.
                    if ("7".equals(type)) {
                        addVisitNumber();
                        Intent intent = new Intent();
                        intent.setClassName(m_Context,
                                "com.mitaro.greenroad.activity.ScenicDetailNewActivity");
                        intent.putExtra("infoId", String.valueOf(m_lGl));
                        m_Context.startActivity(intent);

                    } else if ("12".equals(type)) {
                        Intent intent = new Intent();
                        intent.setClassName(m_Context,
                                "com.mitaro.greenroad.activity.HotelDetailActivity");
                        Bundle bundle = new Bundle();
                        bundle.putString("issueid", String.valueOf(m_lGl));
                        intent.putExtras(bundle);
                        m_Context.startActivity(intent);

                    } else {
                        Intent intent = new Intent();
                        intent.setClassName(m_Context,
                                "com.mitaro.greenroad.activity.CommonDetailActivity");
                        Bundle bundle = new Bundle();

                        bundle.putString("id", String.valueOf(m_iId));
                        bundle.putString("gl", String.valueOf(m_lGl));
                        bundle.putString("name", m_sViewspotName);
                        intent.putExtras(bundle);
                        m_Context.startActivity(intent);
                    }

                }

            }

        } else if (id == R.id.btn_rent) {
            Intent intent = new Intent();
            // Only the bicycle (11) and battery car (10) types open a rental screen; other types
            // return without starting anything.
            if ("11".equals(type)) {

                intent.setClassName(m_Context,
                        "com.mitaro.greenroad.activity.SelectBicycleActivity");
            } else if ("10".equals(type)) {

                intent.setClassName(m_Context,
                        "com.mitaro.greenroad.activity.BatteryCarTicketActivity");
            } else {
                return;
            }
            intent.putExtra("leaseId", String.valueOf(m_lGl));
            m_Context.startActivity(intent);

        }
    }

    /**
     * @方法名：getCollectSelect
     */
    private void getCollectSelect() {

        // Sends the favourite toggle request on a new thread; the server's new state comes back as
        // message 3, which updates the button and the local favourites.
        new Thread(new Runnable()
        {

            @Override
            public void run() {

                String path = "http://www.parkguide.example/back/api/v1/interface/xiangqing/shoucang.do?visitorId="
                        + ConstDef.visitorId
                        + "&infoId="
                        + m_lGl
                        + "&infotypeId=7&visitorToken=" + ConstDef.visitorToken;
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(ServiceCfg.server(path));
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5000);
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        is = conn.getInputStream();
                        byte[] buff = new byte[1024 * 512];
                        int len = 0;
                        //将二进制流转换为byteArray array
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        while ((len = is.read(buff)) > -1) {
                            byteArrayOutputStream.write(buff, 0, len);
                        }
                        String Res = byteArrayOutputStream.toString();
                        mHandler.obtainMessage(3, Res).sendToTarget();
                        Log.e("TAG", Res);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    HttpUtil.closeQuietly(is, conn);
                }
            }

        }).start();
    }

    /**
     * Records the current count in PntAndAttMng's static fields and posts service 10200006 with
     * the count plus one, so m_sVisitNumber "41" sends peonums=42. The text must parse as an
     * integer, or Integer.valueOf throws before any request is made.
     */
    private void addVisitNumber()

    {
        int Id = Integer.valueOf(m_sVisitNumber);
        //设置访问次数
        PntAndAttMng.m_updPoiPeoNums = Integer.valueOf(m_sVisitNumber);
        PntAndAttMng.m_updPoiId = m_iId;

        String mUrl = m_ServiceCfg.getServiceUrl("10200006");
        String mHttpParams = "_major=1" + "&_minor=" + m_iMonir + "&id="
                + m_iId + "&peonums=" + (++Id);

        ActivityHttpReqParam httpParams = new ActivityHttpReqParam(
                m_Context, "10200006", mUrl, mHttpParams);

        ActivityTask task = new ActivityTask();
        task.execute(httpParams);

    }

    /**
     * @方法名：removeFromCollect
     */
    private void removeFromCollect() {
        // 移除收藏
        SPUtils.remove(m_Context, pntAtt.getId() + "");
        // Drops entries of the shared favourites list whose id equals m_iId, after the preference
        // keyed by pntAtt's id has been removed.
        for (int i = 0; i < ViewSpotFragment.getCollectList().size(); i++) {
            ViewSpot viewSpot2 = (ViewSpot) ViewSpotFragment.getCollectList()
                    .get(i);
            int Id = viewSpot2.getId();
            if (m_iId == Id) {
                ViewSpotFragment.getCollectList().remove(i);

            }
        }

    }

    /**
     * @方法名：addToCollect
     */
    private void addToCollect() {

        // Marks the spot in shared preferences with pntAtt's id as both key and value, then builds
        // a ViewSpot from an image path derived from m_iId and the parsed visit count and time.
        SPUtils.put(m_Context, pntAtt.getId() + "", pntAtt.getId());

        String imgPath = "http://gis.parkguide.example:8088/gisdh/uploadfile/viewspot/"
                + m_iId + "/01.jpg";
        // Both texts must parse as integers; a failure throws out of this method before the list
        // is touched.
        int VisitNumber = Integer.parseInt(m_sVisitNumber);
        int VisitTime = Integer.parseInt(m_sVisitTime);
        // 需要传递的参数
        ViewSpot viewSpot = new ViewSpot(imgPath, m_sViewspotName,
                VisitNumber, VisitTime, m_iMoney, m_iRatStar, m_iId, m_lGl);
         // Copies both coordinate pairs the point carries, the plain one and the BD one.
         viewSpot.setLatitude(pntAtt.getLatitude());
         viewSpot.setLongitude(pntAtt.getLongitude());
         viewSpot.setLatitudeBD(pntAtt.getLatitudeBD());
         viewSpot.setLongitudeBD(pntAtt.getLongitudeBD());

        // An empty list gets the spot directly. Otherwise, an entry with the same id shows a toast
        // and stops the method, and the spot is appended when the scan reaches the last index
        // without a match.
        if (ViewSpotFragment.getCollectList().size() != 0) {
            // 先进行循环判断是否已经收藏
            for (int i = 0; i < ViewSpotFragment.getCollectList().size(); i++) {
                ViewSpot viewSpot2 = (ViewSpot) ViewSpotFragment.getCollectList()
                        .get(i);
                int Id = viewSpot2.getId();
                if (m_iId == Id) {
                    Toast.makeText(m_Context, "您已收藏当前景点，无法再次收藏！",
                            Toast.LENGTH_SHORT).show();

                    return;
                } else if (i == (ViewSpotFragment.getCollectList().size() - 1)) {
                    ViewSpotFragment.getCollectList().add(viewSpot);
                }
            }

        } else {
            ViewSpotFragment.getCollectList().add(viewSpot);
        }

    }

    /**
     * Hands the point to the owning AMapMainFragment to show its guide popup, then hides the
     * spinner; the cast fails if the popup was given another fragment.
     */
    private void startGuide() {
        ((AMapMainFragment)m_FragmentBaseV4).showPopupguideWindow(this.pntAtt);
        if (m_progressDlg.isShowing()) {
            m_progressDlg.dismiss();
        }

    }

    /**
     * 关闭然后在销毁
     */
    public void destroySelf() {
        // Only dismisses the popup; requests already started still post to mHandler.
        dismiss();
    }

    /**
     * Toast显示提示信息
     * 
     * @param msg
     *            String
     */
    public void showToast(String msg) {
        // Empty messages are ignored. The toast's default view is cast to a LinearLayout and its
        // first child to a TextView, which gets the toast background and loses its padding.
        if (!ValueUtil.isEmpty(msg)) {
            Toast toast = Toast.makeText(m_Context, msg, Toast.LENGTH_SHORT);
            LinearLayout container = (LinearLayout) toast.getView();
            container.setBackgroundResource(R.drawable.bg_toast);
            TextView textView = (TextView) container.getChildAt(0);
            textView.setPadding(0, 0, 0, 0);
            toast.show();
        }
    }

    private FragmentBaseV4 m_FragmentBaseV4;

    /**
     * Lists plain stop names, one item_bus row per string, reading from the list it was given.
     */
    public class BusRecylerAdapter extends RecyclerView.Adapter<BusRecylerAdapter.Holder> {

        List<String> list;

        public BusRecylerAdapter(List list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with no parent, so the row's XML layout params are not resolved against the
            // RecyclerView.
            View view = LayoutInflater.from(m_Context).inflate(R.layout.item_bus, null);
            Holder holder = new Holder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.tv.setText(list.get(position));
        }


        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv;

            public Holder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * Lists name and image pairs from message 0; each row shows the name and loads the img URL
     * into the icon with Picasso.
     */
    public class RecylerAdapter extends RecyclerView.Adapter<RecylerAdapter.Holder> {

        List<HashMap<String, String>> list;

        public RecylerAdapter(List list) {
            this.list = list;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(m_Context).inflate(R.layout.item_food, null);
            Holder holder = new Holder(view);
            return holder;
        }


        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.tv.setText(list.get(position).get("name"));
            Picasso.with(m_Context).load(list.get(position).get("img")).into(holder.iv);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            TextView tv;
            ImageView iv;

            public Holder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.name);
                iv = (ImageView) itemView.findViewById(R.id.icon);
            }
        }
    }

    /**
     * (V<sub>1</sub>)路线规划异步任务
     * 
     * @类名：QueryRouteAsyncTask
     */
    class QueryRouteAsyncTask extends
            AsyncTask<String, Integer, ArrayList<ArrayList<RouteInfo>>>
    {

        /**
         * params[0] is the URL and params[1] the POST body; the reply is parsed into groups of
         * route steps on a background thread.
         */
        @Override
        protected ArrayList<ArrayList<RouteInfo>> doInBackground(
                String... params) {

            // 1、访问web服务获取数据
            String jsonStr = HttpUtil.callByPost(params[0], params[1]);

            // 2、json数据解析
            return JsonRouteParse.paraseRoute(jsonStr);
        };

        @Override
        protected void onPostExecute(ArrayList<ArrayList<RouteInfo>> result) {
            super.onPostExecute(result);

            // Reuses one list: it is created on first use and cleared before each later result.
            if (null == m_listRouteInfo) {
                m_listRouteInfo = new ArrayList<ArrayList<RouteInfo>>();

            } else {
                m_listRouteInfo.clear();
            }
            m_listRouteInfo.addAll(result);
            // A non-empty result opens the map screen in route mode, bringing an existing instance
            // forward through REORDER_TO_FRONT, and hides the spinner; an empty one leaves the
            // spinner up with a failure message.
            if (m_listRouteInfo.size() > 0) {

                AMapActivity.actionStart(m_Context, LocationType.ROUTE,
                        m_listRouteInfo, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (m_progressDlg.isShowing()) {
                    m_progressDlg.dismiss();
                }
            } else {
                if (m_progressDlg.isShowing()) {
                    // The failure text is set only while the dialog is still showing.
                    m_progressDlg.setMessage("非常抱歉，路径规划失败！");

                }
            }

        }
    }

}
