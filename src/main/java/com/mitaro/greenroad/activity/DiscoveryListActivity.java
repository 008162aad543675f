/*
 * Lists discovery entries of one type. The "type" extra is both the header title and the typeName
 * query of loadList, whose response with code 100 replaces the items list and refreshes the
 * adapter. Each row shows title, address, hours and image, and has a guide button that opens
 * navigation to its coordinates. Tapping a row opens DiscoveryDetailActivity with the entry's id
 * and title. Unlike the detail screen, this screen stays on the back stack after that tap.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.DisCoveryListBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryListActivity extends BaseActivity {


    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.lv_discovery_list)
    ListView vLvDiscoveryList;

    /**
     * Type name from the intent, sent unchanged as the request parameter.
     */
    private String type;
    private BaseListAdapter<DisCoveryListBean.DiscoveryItem> adapter;
    /**
     * The adapter holds this same list, so loadList refills it in place.
     */
    private List<DisCoveryListBean.DiscoveryItem> items = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_descovery_list;
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        // Concatenating with an empty string shows the text "null" when the extra is missing,
        // instead of passing null to setText.
        vHeaderTitle.setText("" + type);
        loadList();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        adapter = new BaseListAdapter<DisCoveryListBean.DiscoveryItem>(this, items, R.layout.item_descovery) {
            @Override
            public void convert(ViewHolderHelper holder, final DisCoveryListBean.DiscoveryItem item, int position) {
                holder.setText2(R.id.tv_dis_title, item.getTitle());
                holder.setText2(R.id.tv_dis_addr, "地址：" + item.getAddress());
                holder.setText2(R.id.tv_dis_time, "营业时间：" + item.getBusinessHours());
                GlideImageHelper.loadImage(context, item.getImg(), (ImageView) holder.getView(R.id.iv_dis));
                holder.getView(R.id.ll_dis_guide).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CXPntAtt att=new CXPntAtt();
                        List<Double> list=new ArrayList<Double>();

                        String latlon = item.getLatlon();
                        // Index 0 is read as longitude and index 1 as latitude: "120.1,30.2" gives
                        // lng 120.1 and lat 30.2.
                        double lng=Double.parseDouble(latlon.split(",")[0]);
                        double lat=Double.parseDouble(latlon.split(",")[1]);
                        list.add(lng);
                        list.add(lat);
                        att.setCoor(list);
                        MapNavigator mapNavigator=new MapNavigator();
                        att.setLatitude(lat);
                        att.setLongitude(lng);
                        // Falls back to a fixed destination label when the entry has no title.
                        if(!TextUtils.isEmpty(item.getTitle())){
                            att.setName(item.getTitle());
                        }else{
                            att.setName("目的地");
                        }
                        mapNavigator.showNavigationPopup(att,DiscoveryListActivity.this,vBack);

                    }
                });
            }
        };

        vLvDiscoveryList.setAdapter(adapter);
        vLvDiscoveryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail screen for the tapped entry, passing its content id as text and
                // its full title; this screen is not finished.
                Intent intent = new Intent(DiscoveryListActivity.this, DiscoveryDetailActivity.class);
                intent.putExtra("id", items.get(position).getContentId() + "");
                intent.putExtra("title", items.get(position).getTitle());
                startActivity(intent);

            }
        });
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Sends a cacheable GET keyed by the type name and the stored visitor id. A response with any
     * code other than 100 leaves the list unchanged, and no failure handler is overridden here.
     */
    public void loadList() {
        ((GetRequestBuilder) RequestFactory.newGet(this, UrlConstants.showTypeListUrl).setAllowCache(true).
                addParam("typeName", type).addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")))
                .execute(DisCoveryListBean.class, new ResponseListener<DisCoveryListBean>() {
            @Override
            public void onResponse(Response<DisCoveryListBean> response) {
                if (response.get().getCode() == 100) {
                    items.clear();
                    items.addAll(response.get().getData());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Bound to the back row; finishing returns to the previous screen.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
