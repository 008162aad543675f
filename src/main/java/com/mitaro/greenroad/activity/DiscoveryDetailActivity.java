/*
 * Shows one discovery entry. initViews reads the id and title extras, then loadDetail fetches the
 * detail; on response code 100 it fills the address, hours, fare, HTML body, audio row and the
 * list of related entries. The voiceUrl and lonlat fields are written by that response and read
 * later by onClick, so the audio and guide rows have nothing to act on until it arrives. One
 * MediaPlayer field is toggled by the audio row, recreated when null, and dropped on completion,
 * stop, error, exception and onPause. Tapping a related entry replaces this screen with a new one
 * for that entry.
 */
package com.mitaro.greenroad.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mitaro.greenroad.bean.DiscoveryDetailBean;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.MapNavigator;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.view.NoScrollListView;
import com.yanzhenjie.nohttp.rest.Response;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class DiscoveryDetailActivity extends BaseActivity {

    /**
     * Server id of the shown entry, copied from the "id" extra and sent as the contentId request
     * parameter; it is null if the extra is absent.
     */
    private String contentId;

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.header_right)
    TextView vHeaderRight;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.tv_dis_addr)
    TextView vTvDisAddr;
    @BindView(R.id.tv_dis_time)
    TextView vTvDisTime;
    @BindView(R.id.tv_dis_price)
    TextView vTvDisPrice;
    @BindView(R.id.wv_discovery)
    WebView vWvDiscovery;
    @BindView(R.id.tv_hint)
    TextView vTvHint;
    @BindView(R.id.list)
    NoScrollListView vList;

    @BindView(R.id.ll_dis_broadcast)
    LinearLayout vLlDisBroadcast;
    @BindView(R.id.tv_icon_bc)
    ImageView vTvIconBc;
    @BindView(R.id.iv_gif)
    GifImageView vIvGif;
    @BindView(R.id.ll_guide)
    LinearLayout vLlGuide;

    /**
     * Audio address from the last successful response; an empty or null value hides the audio row,
     * and onClick passes it to setDataSource.
     */
    private String voiceUrl;
    /**
     * Longitude and latitude as one comma-separated string, longitude first; the guide row does
     * nothing while it is empty.
     */
    private String lonlat;
    private BaseListAdapter<DiscoveryDetailBean.DetailBean.DisDetailItem> adapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, keeping the adapter's reference valid.
     */
    private List<DiscoveryDetailBean.DetailBean.DisDetailItem> items = new ArrayList<>();
    /**
     * Starts as a ready player but is set to null whenever it is released; onClick recreates it on
     * demand, so every use must allow for null.
     */
    private MediaPlayer player = new MediaPlayer();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_discovery_detail;
    }

    @Override
    protected void initViews() {

        this.contentId = getIntent().getStringExtra("id");
        String stringExtra = getIntent().getStringExtra("title");
        vHeaderTitle.setText(stringExtra);
        // The guide row is shown at once; its click handler checks separately whether coordinates
        // have arrived.
        vLlGuide.setVisibility(View.VISIBLE);

        // The request is asynchronous, so its callback writes the views and the list later, after
        // this method has returned.
        loadDetail();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

        // Each related row shows image, name, address, view count and distance, and has its own
        // guide button that navigates to that row's coordinates.
        adapter=new BaseListAdapter<DiscoveryDetailBean.DetailBean.DisDetailItem>(this,items,R.layout.item_scenic_detail) {
            @Override
            public void convert(ViewHolderHelper holder, final DiscoveryDetailBean.DetailBean.DisDetailItem item, int position) {
               GlideImageHelper.loadImage(context, item.getImg(), (ImageView) holder.getView(R.id.iv_menu_img));
               holder.setText2(R.id.tv_title,item.getShowName());
               holder.setText2(R.id.tv_location,item.getAddress());
               holder.setText2(R.id.tv_look_count,item.getView() + "人浏览过");
               holder.getView(R.id.btn_scenic_guide).setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       CXPntAtt att=new CXPntAtt();
                       List<Double> list=new ArrayList<Double>();
                       String lonlat = item.getLonlat();
                       // The string is split as longitude,latitude: "120.1,30.2" gives lng 120.1
                       // and lat 30.2. The coordinate list below keeps that longitude-first order,
                       // while the setters take each part by name.
                       double lat=Double.parseDouble(lonlat.split(",")[1]);
                       double lng=Double.parseDouble(lonlat.split(",")[0]);
                       list.add(lng);
                       list.add(lat);
                       Log.e("xc--景点位置","lng="+lng+",lat="+lat);
                       att.setCoor(list);
                       MapNavigator mapNavigator=new MapNavigator();
                       att.setLatitude(lat);
                       att.setLongitude(lng);
                       // Falls back to a fixed destination label when the item has no display
                       // name.
                       if(!TextUtils.isEmpty(item.getShowName())){
                           att.setName(item.getShowName());
                       }else{
                           att.setName("目的地");
                       }
                       mapNavigator.showNavigationPopup(att,DiscoveryDetailActivity.this,vBack);

                   }
               });
                // Distance is turned into text by formatDistance and shown after a grey label
                // through Html.fromHtml; a non-numeric distance gives an empty suffix.
                holder.setText2(R.id.tv_juli,Html.fromHtml("<font color='#5b6066'>"+"距此景点"+"</font>"+formatDistance(""+item.getDistance())));

            }
        };

        vList.setAdapter(adapter);

        vList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens a new detail screen for the tapped related entry and finishes this one, so
                // the back stack does not grow with each hop.
                DiscoveryDetailBean.DetailBean.DisDetailItem disCoveryListBean = items.get(position);

                Intent intent = new Intent(hostActivity, DiscoveryDetailActivity.class);
                intent.putExtra("id", disCoveryListBean.getContentId() + "");
                // Only the text before the first '(' becomes the title: "Lake(East)" gives "Lake",
                // and a name without '(' is kept whole.
                intent.putExtra("title", disCoveryListBean.getShowName().split("\\(")[0]);
                startActivity(intent);
                finish();

            }
        });

    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Sends a cacheable GET with the content id and the stored visitor id, and parses the reply
     * into DiscoveryDetailBean. Only a code of 100 updates the screen; any other code leaves it as
     * it was.
     */
    public void loadDetail() {
        ((GetRequestBuilder) RequestFactory.newGet(this, UrlConstants.showDetailsUrl).setAllowCache(true)
                .addParam("contentId", contentId)
                .addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId")))
                .execute(DiscoveryDetailBean.class, new ResponseListener<DiscoveryDetailBean>() {
            @Override
            public void onResponse(Response<DiscoveryDetailBean> response) {
                if (response.get().getCode() == 100) {
                    ///初始化数据
                    vTvDisAddr.setText("地址：" + response.get().getData().getAddress());
                    vTvDisTime.setText("营业时间：" + response.get().getData().getBusinessHours());
                    vTvDisPrice.setText("票价：" + response.get().getData().getFare());
                    ///初始化详情数据
                    vWvDiscovery.loadDataWithBaseURL(null, response.get().getData().getContent(), "text/html", "utf-8", null);
                    ///初始化语音
                    voiceUrl = response.get().getData().getVoice();

                    // The audio row is shown only when the response carries a non-empty voice
                    // address.
                    if (TextUtils.isEmpty(voiceUrl)) {
                        vLlDisBroadcast.setVisibility(View.GONE);
                    } else {
                        vLlDisBroadcast.setVisibility(View.VISIBLE);
                    }
                    ///景点经纬度
                    lonlat = response.get().getData().getLonlat();
                    ///初始化底下的列表
                    items.clear();
                    // Clearing first keeps related entries from piling up when loadDetail runs
                    // again on the same screen.
                    items.addAll(response.get().getData().getTop());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(int what, Response response) {
                // Failures and exceptions go to the listener's default handling; the screen keeps
                // its current content.
                super.onFailed(what, response);
            }

            @Override
            public void onException(int what, Exception e) {
                super.onException(what, e);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Converts a meter count held as text. Above 1000 it shows kilometers: "2350" becomes
     * formatOneDecimal(2.35) plus "km". Exactly 1000 or less takes the meters branch and is
     * rounded to a whole number. Text that is not a number is caught and leaves the result empty.
     */
    private String formatDistance(String distance) {
        String result="";
        try {
            double temp=Double.parseDouble(distance);
            if(temp>1000){
                 result=GreenRoadUtils.formatOneDecimal(temp/1000f)+"km";
            }else{
                result= (int) GreenRoadUtils.roundDouble(temp, 0)+"m";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Handles the back, audio and guide rows, telling them apart by the clicked view's id.
     */
    @OnClick({R.id.back, R.id.ll_dis_broadcast,R.id.ll_guide})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_dis_broadcast:
                // The field is null after any earlier stop, completion, error or onPause, so a
                // fresh player is made before use.
                if (player == null) {
                    player = new MediaPlayer();
                }
                // When the audio ends on its own, the player is released and the icon returns to
                // the still image, so the next tap starts with a new player.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        player.stop();
                        player.release();
                        player = null;
                        vIvGif.setImageDrawable(getResources().getDrawable(R.drawable.broadcast_icon));
                    }
                });
                try {
                    // A tap while audio is playing acts as stop; otherwise the tap starts loading
                    // the audio.
                    if (player.isPlaying()) {
                        ///这里应该是暂停，暂停只能重头播放。 并不是保留暂停得那个点开始播放
                        player.stop();
                        player.release();
                        player = null;
                        vIvGif.setImageDrawable(getResources().getDrawable(R.drawable.broadcast_icon));
                    } else {
                        // setDataSource is only valid on an idle player, which the null check
                        // above guarantees here. prepareAsync() returns at once, so start() runs
                        // in the prepared callback.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mp) {
                                mp.start();
                                try {
                                    // The animated icon replaces the still one only once playback
                                    // has really started.
                                    GifDrawable drawable = new GifDrawable(getResources(), R.drawable.broadcast_gif);
                                    vIvGif.setImageDrawable(drawable);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener. The identity check stops a stale callback
                        // from clearing a newer player held in the field.
                        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mp, int what, int extra) {
                                mp.release();
                                if (player == mp) {
                                    player = null;
                                }
                                vIvGif.setImageDrawable(getResources().getDrawable(R.drawable.broadcast_icon));
                                return true;
                            }
                        });
                        player.setDataSource(voiceUrl);
                        player.prepareAsync();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure during setup, such as a bad address or a wrong player state,
                    // releases the player so the next tap starts with a new one.
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                }
                break;
            case R.id.ll_guide:
                // There is nothing to navigate to until a detail response has supplied
                // coordinates.
                if (TextUtils.isEmpty(lonlat)) {
                    break;
                }
                CXPntAtt att=new CXPntAtt();
                List<Double> list=new ArrayList<Double>();
                // Uses the same longitude,latitude split as the related-entry rows.
                double lat=Double.parseDouble(lonlat.split(",")[1]);
                double lng=Double.parseDouble(lonlat.split(",")[0]);
                list.add(lng);
                list.add(lat);
                Log.e("xc--景点位置","lng="+lng+",lat="+lat);
                att.setCoor(list);
                MapNavigator mapNavigator=new MapNavigator();
                att.setLatitude(lat);
                att.setLongitude(lng);
                // The destination name is the trimmed header title, or a fixed label when the
                // title is blank.
                if(!TextUtils.isEmpty(vHeaderTitle.getText().toString().trim())){
                    att.setName(vHeaderTitle.getText().toString().trim());
                }else{
                    att.setName("目的地");
                }
                mapNavigator.showNavigationPopup(att,DiscoveryDetailActivity.this,vBack);

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases the player, which also stops any audio that is playing.
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
