/*
 * Runs a full-text search screen. Typed text, or a key passed to actionStart, is posted to the
 * search service through ActivityTask, and the JSON reply comes back in doAsyncTask, which refills
 * m_listResult for the ListView. A header above the list shows either past searches, kept as one
 * underscore-joined string in the sp_greenwayguide preferences, or the hit count after a search.
 * Tapping a result appends its name to that history, opens AMapMainActivity at the result and
 * closes this screen. The order in onCreate matters: onInit reads the key and history that
 * initWidget uses, and initWidget creates the views the later steps need.
 */
package com.jalnorex.greenwayguide.domain.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.adapter.QuickSearchAdapter;
import com.jalnorex.greenwayguide.domain.enumc.LocationType;
import com.jalnorex.greenwayguide.domain.struct.QuickSearchVal;
import com.jalnorex.greenwayguide.domain.util.JsonRouteParse;
import com.jalnorex.greenwayguide.pub.CxApplication;
import com.jalnorex.zcommon.activity.ActivityBase;
import com.jalnorex.zcommon.asynctask.ActivityTask;
import com.jalnorex.zcommon.cfg.ServiceCfg;
import com.jalnorex.zcommon.struct.ActivityHttpReqParam;
import com.jalnorex.zcommon.struct.EntityNo;
import com.jalnorex.zcommon.util.LayoutUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * desc: 全文检索
 */
public class QuickSearchActivity extends ActivityBase implements View.OnClickListener {
    private EditText m_etSearch;
    private ImageButton m_btnClear;
    private TextView m_tvConfirm;
    private ListView m_lvResult;
    private QuickSearchAdapter m_Adapter;
    /**
     * Replaced in onInit before either adapter is built, then only cleared and refilled in place.
     * The list passed to QuickSearchAdapter is therefore the same one that doAsyncTask fills.
     */
    private List<QuickSearchVal> m_listResult = new ArrayList<>();
    /**
     * Search text from the launching intent; null or empty means nothing is searched on open.
     */
    private String key;
    private TextView m_emptyView;
    private ImageButton m_backBtn;
    private SharedPreferences m_sharePreferences;
    private View m_headView;
    private TextView m_headText;
    /**
     * Past searches as one string of names joined by underscores, oldest first, read once in
     * onInit.
     */
    private String m_searchHistroy;
    private LinearLayout m_backLl;
    private ServiceCfg m_ServiceCfg;
    private RecylerAdapter recylerAdapter;
    /**
     * Cap on the number of distinct history entries shown in the header.
     */
    private static int MAX_HISTORY_LENGTH = 20;
    private RecyclerView rv_map_search;

    public static void actionStart(Context context, String key) {
        Intent intent = new Intent(context, QuickSearchActivity.class);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_search);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        onInit();
        initWidget();
        initAdapter();
        setEditChangeListener();
        openKeyboard();
        setKeyboardListener();
    }

    private void initAdapter() {
        // Runs after initWidget and replaces the adapter set there, using the box text at that
        // moment as the adapter key.
        m_Adapter = new QuickSearchAdapter(this, m_listResult, m_etSearch.getText().toString());
        m_lvResult.setAdapter(m_Adapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // isTaskRoot is true when no other activity of this task sits below this one, for example
        // when this screen was launched directly. Back then opens AMapMainActivity instead of
        // leaving the task.
        boolean isTask = isTaskRoot();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isTask) {
            AMapMainActivity.actionStart(this);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void onInit() {
        key = getIntent().getStringExtra("key");
        m_listResult = new ArrayList<>();
        // History lives under the searchHistroy key. A missing key yields an empty string, which
        // initWidget treats as no history.
        m_sharePreferences = getSharedPreferences("sp_greenwayguide", MODE_PRIVATE);
        m_searchHistroy = m_sharePreferences.getString("searchHistroy", "");
    }

    private void initWidget() {
        m_lvResult = (ListView) findViewById(R.id.lv_result);
        m_etSearch = (EditText) findViewById(R.id.et_quicksearch);
        m_btnClear = (ImageButton) findViewById(R.id.btn_clear);
        m_tvConfirm = (TextView) findViewById(R.id.tv_search);
        m_emptyView = (TextView) findViewById(R.id.search_noresult_view);
        m_backBtn = (ImageButton) findViewById(R.id.quicksearch_back);
        m_backLl = (LinearLayout) findViewById(R.id.quick_search_back_ll);
        // The header is inflated without a parent. It holds the count text and the history
        // RecyclerView, and it sits above the results as ListView position 0.
        m_headView = LayoutInflater.from(this).inflate(R.layout.search_head_view, null, false);
        m_headText = (TextView) m_headView.findViewById(R.id.head_view_text);
        rv_map_search = (RecyclerView) m_headView.findViewById(R.id.rv_map_search);
        rv_map_search.setLayoutManager(new LinearLayoutManager(QuickSearchActivity.this));
        Log.e("xc---","xc=="+"key="+key);
        // The text watcher is attached later in onCreate, so this setText does not search by
        // itself; getPoi is called directly instead.
        if (!TextUtils.isEmpty(key)) {
            m_etSearch.setText(key);
            getPoi();
            //hide the input_key
            hideInputKeyBord(m_etSearch);
        }
        m_btnClear.setOnClickListener(this);
        m_tvConfirm.setOnClickListener(this);
        m_backBtn.setOnClickListener(this);
        m_backLl.setOnClickListener(this);
        m_headText.setOnClickListener(this);

        if (!("").equals(m_searchHistroy)) {
            // When history exists, the count text is hidden and the header shows the history list.
            // With no history, the whole header is hidden.
            m_headText.setVisibility(View.GONE);
            List<String> list = new ArrayList<>();
            String strings[] = m_searchHistroy.split("_");
            // Entries are read newest first, duplicates are dropped and at most MAX_HISTORY_LENGTH
            // are kept. For example, "a_b_a" splits into a, b, a and becomes the list a, b.
            for (int i = strings.length - 1; i >= 0; i--) {
                boolean isDistinct = true;
                for (int j = 0; j < list.size(); j++) {
                    //去重操作
                    if (strings[i].equals(list.get(j))) {
                        isDistinct = false;
                        break;
                    }
                }
                if (isDistinct) {
                    list.add(strings[i]);
                    if (list.size() == MAX_HISTORY_LENGTH) {
                        break;
                    }
                }
            }
            recylerAdapter = new RecylerAdapter(list);
            rv_map_search.setAdapter(new RecylerAdapter(list));
        } else {
            m_headView.setVisibility(View.GONE);
        }
        // Adding the header shifts every result down one row, which is why the click handler uses
        // position - 1.
        m_lvResult.addHeaderView(m_headView);
        m_Adapter = new QuickSearchAdapter(this, m_listResult, m_etSearch.getText().toString());
        m_lvResult.setAdapter(m_Adapter);

        m_lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Tapping the header gives position 0, so get(-1) throws and the catch block
                    // swallows the exception.
                    if (m_listResult.size() > 0) {
                        SharedPreferences.Editor editor = m_sharePreferences.edit();
                        String history = m_sharePreferences.getString("searchHistroy", "");
                        // The first name is stored alone, and later names are appended after an
                        // underscore, so the string grows from oldest to newest.
                        if (TextUtils.isEmpty(history)) {
                            editor.putString("searchHistroy", m_listResult.get(position - 1).getName());
                        } else {
                            editor.putString("searchHistroy", m_sharePreferences.getString("searchHistroy", "") + "_" + m_listResult.get(position - 1).getName());
                        }
                        // commit writes synchronously, so the history is saved before showLoaction
                        // finishes this activity.
                        editor.commit();
                        showLoaction(position - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showLoaction(int position) {
        QuickSearchVal quickSearchVal = m_listResult.get(position);
        // Stays null when the minor code matches none of the branches below.
        LocationType locationType = null;
        // The minor code is compared as text; for example, minor 9 becomes "9" and maps to
        // POI_SHOP.
        String minor = String.valueOf(quickSearchVal.getMinnor());
        if (minor.equals("2")) {
            locationType = LocationType.POI_TOILET;
        } else if (minor.equals("3")) {
            locationType = LocationType.POI_FOOD;
        } else if (minor.equals("4")) {
            locationType = LocationType.POI_PARK;
        } else if (minor.equals("5")) {
            locationType = LocationType.POI_DAK;
        } else if (minor.equals("6")) {
            locationType = LocationType.POI_VISITORCENTER;

        } else if (minor.equals("7")) {
            locationType = LocationType.POI_VIEWSPOT;
        } else if (minor.equals("8")) {
            locationType = LocationType.POI_WHARF;
        } else if (minor.equals("9")) {
            locationType = LocationType.POI_SHOP;

        } else if (minor.equals("10")) {
            locationType = LocationType.POI_ELECTROMOBILE;

        } else if (minor.equals("11")) {
            locationType = LocationType.POI_BICYCLE;
        }else if (minor.equals("12")) {
            locationType = LocationType.POI_HOTEL;

        } else if (minor.equals("30")) {
            locationType = LocationType.POLICE;

        } else if (minor.equals("16")) {
            locationType = LocationType.RAIL;

        } else if (minor.equals("15")) {
            locationType = LocationType.PUBLIC;

        }
        // The entity always gets major 1 plus the result's own id and minor. REORDER_TO_FRONT
        // brings an existing map activity forward instead of stacking a new one.
        EntityNo no = new EntityNo();
        no.setId(quickSearchVal.getId());
        no.setMajor(Integer.parseInt("1"));
        no.setMinor(quickSearchVal.getMinnor());
        AMapMainActivity.actionStart(this, locationType, no, quickSearchVal.getDot(), quickSearchVal.getName(),
                Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        finish();
    }

    private void setEditChangeListener() {
        m_etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box clears the results and hides the list, empty view and header.
                // Any change hides the history list.
                if (s.length() == 0) {
                    m_btnClear.setVisibility(View.GONE);
                    m_listResult.clear();
                    m_Adapter.notifyDataSetChanged();
                    m_lvResult.setVisibility(View.GONE);
                    m_emptyView.setVisibility(View.GONE);
                    m_headView.setVisibility(View.GONE);
                } else {
                    m_btnClear.setVisibility(View.VISIBLE);
                    m_lvResult.setVisibility(View.VISIBLE);
                }
                rv_map_search.setVisibility(View.GONE);
                //avoid some letters when inputing
                if(!s.toString().matches(".*[a-zA-Z].*")){
                    getPoi();
                }
            }
        });
    }

    private void openKeyboard() {
        // Focus must come first so that the toggled keyboard targets the search box.
        m_etSearch.requestFocus();
        //show the key board + the cursor is in search_editText
        InputMethodManager inputMethodManager = (InputMethodManager) m_etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void setKeyboardListener() {
        m_etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 3 is the platform's keyboard search action. Other actions return false
                // and keep their default handling.
                if (actionId == 3) {
                    getPoi();
                    //消失键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    //获取快速检索数据
    private void getPoi() {
        String key = m_etSearch.getText().toString();
        // Empty input only shows a toast and sends no request.
        if (key.length() == 0) {
            Toast.makeText(QuickSearchActivity.this, "输入不能为空", Toast.LENGTH_SHORT).show();
        } else {
            String serviceId = "11000002";
            ServiceCfg serviceCfg = CxApplication.getServiceCfg();
            String serviceUrl = serviceCfg.getServiceUrl(serviceId);
            // The name is URL-encoded for the form body, for example "1 2" becomes "1+2", and
            // keywords is sent empty.
            String postData = "_major=1&_minor=1&name=" + encodeParam(key) + "&keywords=&type=0";
            ActivityHttpReqParam param = new ActivityHttpReqParam(this, serviceId, serviceUrl, postData);
            ActivityTask asyncTask = new ActivityTask();
            // The reply is delivered later to doAsyncTask together with this service id.
            asyncTask.execute(param);
        }
    }

    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If the encoding is unsupported, the text is returned unencoded.
            return value;
        }
    }

    /*
     * 接收服务器返回的json串数据
     * @param serviceId ：服务编号
     * @param result ：返回的数据结果
     */
    @Override
    public void doAsyncTask(String serviceId, String result, String requestData) {
        // Only replies for the search service id are handled; any other reply is ignored.
        if (serviceId.equals("11000002")) {
            //clear查询之前的数据
            m_listResult.clear();
            List<QuickSearchVal> quickSearchValList = new ArrayList<>();
            quickSearchValList.addAll(JsonRouteParse.parseSearchList(result));
            for (int i = 0; i < quickSearchValList.size(); i++) {
                // Entries with minor 6, which showLoaction maps to POI_VISITORCENTER, are left out
                // of the results.
                if (quickSearchValList.get(i).getMinnor() != 6) {
                    m_listResult.add(quickSearchValList.get(i));
                }
            }

            // With no hits, the centered empty view stands in for the list.
            if (m_listResult.size() == 0) {
                m_emptyView.setGravity(Gravity.CENTER);
                m_lvResult.setEmptyView(m_emptyView);
                m_Adapter.notifyDataSetChanged();
            } else {
                m_headView.setVisibility(View.VISIBLE);
                m_headText.setGravity(Gravity.CENTER_HORIZONTAL);
                // Sizes are converted from dp to pixels and written into font tags. With 5 hits,
                // the header shows the count text around a blue 5.
                int padding = LayoutUtil.dpToPi(this, 3);
                m_headText.setPadding(0, padding, 0, padding);
                String sizeSmall = String.valueOf(m_listResult.size());
                String righthandX = String.valueOf(LayoutUtil.dpToPi(this, 12));
                String righthandY = String.valueOf(LayoutUtil.dpToPi(this, 18));
                String line1 = "<font size ='" + righthandX + "'" + "color='blank'>共搜索到</font>";
                String line2 = "<font size = '" + righthandY + "'" + "color='#2e6bfe'> " + sizeSmall + " </font>";
                String line3 = "<font size ='" + righthandX + "'" + "color='blank'>条记录</font>";
                String result1 = line1 + line2 + line3;
                m_headText.setText(Html.fromHtml(result1));

                // The adapter key is set to the current box text before the list redraws.
                m_Adapter.key = m_etSearch.getText().toString();
                m_Adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_clear) {
            // Clearing the text fires the watcher, which resets the list and header.
            m_etSearch.setText("");
        } else if (id == R.id.tv_search) {
            getPoi();
            //hide the input_key
            hideInputKeyBord(v);
        } else if (id == R.id.quicksearch_back) {
            finish();
        } else if (id == R.id.quick_search_back_ll) {
            finish();
        } else if (id == R.id.head_view_text) {
            searchByHistroy();
            //hide the input_key
            hideInputKeyBord(v);
        }
    }

    private void hideInputKeyBord(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    private void searchByHistroy() {
        // Puts the whole stored history string into the box, underscores included, and searches
        // it.
        if (!("").equals(m_searchHistroy)) {
            //search the data
            m_etSearch.setText(m_searchHistroy);
            getPoi();
        }
    }

    public class RecylerAdapter extends RecyclerView.Adapter<RecylerAdapter.Holder> {
        List<String> list;

        /**
         * Holds the deduplicated history strings built in initWidget.
         */
        public RecylerAdapter(List list) {
            this.list = list;
        }

        //1.初始化viewholder
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(QuickSearchActivity.this).inflate(R.layout.item_text, null);
            return new Holder(view);
        }

        //2.绑定数据
        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            // position is final, so each click listener uses the row it was bound for.
            holder.tv.setText(list.get(position));
            holder.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Filling the box fires the text watcher before this explicit search runs.
                    m_etSearch.setText(list.get(position));
                    rv_map_search.setVisibility(View.GONE);
                    getPoi();
                }
            });
        }

        //3.返回条目数
        @Override
        public int getItemCount() {
            return list.size();
        }

        //自定义的Holder，缓存view对象
        class Holder extends RecyclerView.ViewHolder {
            TextView tv;

            public Holder(View itemView) {
                super(itemView);
                tv = (TextView) itemView.findViewById(R.id.tv_item);
            }
        }
    }
}
