/*
 * Shows the places around one content item in a list and lets the user start navigation to any of
 * them. initViews reads the item id, display name and type from the launching Intent and requests
 * the surrounding list. When the list arrives, it refills aroundItems in place and asks the
 * adapter to redraw. initListeners creates that adapter over the same aroundItems list, so the
 * list object must only be cleared and refilled, never reassigned. The header's right button opens
 * a web page for the mobile number saved in preferences.
 */
package com.mitaro.greenroad.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.mitaro.greenroad.bean.AroundBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AroundDetailActivity extends BaseActivity
{
    @BindView(R.id.back) RelativeLayout vBack;
    @BindView(R.id.header_title) TextView vHeaderTitle;
    @BindView(R.id.header_right) TextView vHeaderRight;
    @BindView(R.id.tv_skip) TextView vTvSkip;
    @BindView(R.id.lv_around) ListView vLvAround;

    /**
     * Holds the "name" extra once initViews has run, and serves as both the header text and the
     * page name.
     */
    private String title = "";
    private BaseListAdapter<AroundBean.AroundItemBean> adapter;
    /**
     * Backing list shared with the adapter; change it in place so the adapter keeps seeing the
     * same instance.
     */
    private List<AroundBean.AroundItemBean> aroundItems = new ArrayList<>();

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_around_detail;
    }

    @Override
    protected void initViews()
    {
        String id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("name");
        // Type defaults to 2 when the caller passes none, and both id and type are appended to the
        // query string as given.
        int type = getIntent().getIntExtra("type", 2);
        String url = UrlConstants.getSurroundingUrl()+"?contentId="+id+"&type="+type;
        RequestFactory.newGet(hostActivity,url).execute(AroundBean.class, new ResponseListener<AroundBean>()
        {
            @Override
            public void onResponse(Response<AroundBean> response)
            {
                AroundBean bean = response.get();
                // Clearing before addAll makes a repeated response replace the rows rather than
                // append to them. The adapter must already exist by the time this callback runs.
                aroundItems.clear();
                aroundItems.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        });
        vHeaderTitle.setText(title);


    }

    @Override
    protected void initData()
    {
        vBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    protected void initListeners()
    {
        adapter = new BaseListAdapter<AroundBean.AroundItemBean>(hostActivity,aroundItems,R.layout.item_around) {
            @Override
            public void convert(ViewHolderHelper helper, final AroundBean.AroundItemBean item, int position)
            {
                helper.setText2(R.id.tv_around_name,item.getName());
                helper.setText2(R.id.tv_around_address,"地理位置："+item.getAddress());
                // Distance is a numeric string in metres. Values of 1000 or more show as km with
                // one decimal, e.g. "1250" → 1.25 → rounded half up to 1.3 → "1.3km". Smaller
                // values are truncated by the int cast, so "850.7" shows as "850m".
                double distance = Double.parseDouble(item.getDistance());
                if (distance >= 1000){
                    helper.setText2(R.id.tv_around_distance,new BigDecimal(distance/1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"km");
                }else{
                    helper.setText2(R.id.tv_around_distance,((int)distance)+"m");
                }
                helper.getView(R.id.ll_guide)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                CXPntAtt cxPntAtt = new CXPntAtt();
                                List<Double> coor = new ArrayList<>();
                                // Coordinates arrive as "longitude,latitude", so for "10.5,20.25"
                                // lng is 10.5 and lat is 20.25. The pair is stored both in coor,
                                // longitude first, and in the separate latitude and longitude
                                // fields.
                                String locs = item.getTypeLatlog();
                                double lng = Double.parseDouble(locs.split(",")[0]);
                                double lat = Double.parseDouble(locs.split(",")[1]);
                                coor.add(lng);
                                coor.add(lat);
                                cxPntAtt.setCoor(coor);
                                MapNavigator navigator = new MapNavigator();
                                cxPntAtt.setLatitude(lat);
                                cxPntAtt.setLongitude(lng);
                                // A null or empty name falls back to a fixed "destination" label,
                                // so the navigation popup always has a name to show.
                                if (!TextUtils.isEmpty(item.getName())){
                                    cxPntAtt.setName(item.getName());
                                }else{
                                    cxPntAtt.setName("目的地");
                                }
                                navigator.showNavigationPopup(cxPntAtt,AroundDetailActivity.this,vBack);
                            }
                        });
            }
        };
        vLvAround.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected String getPageName()
    {
        return title;
    }


    /**
     * On Lollipop and later it uses the theme-aware getDrawable, and below that the one-argument
     * form. setBackground itself needs API 16, hence the Jelly Bean target.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setBackgroundCompat(TextView v, int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setBackground(getResources().getDrawable(drawable, hostActivity.getTheme()));
        } else {
            v.setBackground(getResources().getDrawable(drawable));
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the header_right click once the base class's onCreate has
        // finished.
        ButterKnife.bind(this);
    }

    /**
     * Only header_right is routed here. It opens WebAActivity with a URL carrying the mobile
     * number saved in preferences, and asks that page not to show its title.
     */
    @OnClick(R.id.header_right)
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.header_right:
                Bundle bundle = new Bundle();
                bundle.putString("infoUrl", UrlConstants.getFoodWapUrl()+"?ctl=uc_msg&no_header=1&mobile="+ PreferenceHelper.getInstance().getString("mobile"));
                bundle.putBoolean("notShowTitle", true);
                openActivityWithBundle(bundle, WebAActivity.class);
                break;
        }
    }
}
