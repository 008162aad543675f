/*
 * A tag-picking screen that loads three groups of tags and the visitor's already selected tags
 * from the server. Each group is shown in its own grid, where a tap flips a tag between selected
 * and unselected, and a fourth grid mirrors the current selection. initViews creates the shared
 * lists, initListeners builds adapters over those same lists and starts the load, and initData
 * wires the clicks. Save posts the selected ids joined by commas and stores the joined names in
 * preferences. Back compares those stored names with the current selection and asks for
 * confirmation before discarding unsaved changes.
 */
package com.mitaro.greenroad.activity;

import android.graphics.Color;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.adapter.BaseListAdapter;
import com.mitaro.greenroad.adapter.ViewHolderHelper;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.base.BaseActivity;
import com.mitaro.greenroad.bean.TagBean;
import com.mitaro.greenroad.bean.TagsListBean;
import com.mitaro.greenroad.bean.common.result.BaseReturn;
import com.mitaro.greenroad.http.GetRequestBuilder;
import com.mitaro.greenroad.http.PostRequestBuilder;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.ResponseListener;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.listener.OnValueChangedListener;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.DialogUtils;
import com.mitaro.greenroad.view.NoScrollGridView;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的标签
 */

public class MyTagActivity extends BaseActivity {
    /**
     * Used both as the header text and as the page name.
     */
    private String title = "标签";

    @BindView(R.id.back)
    RelativeLayout vBack;
    @BindView(R.id.header_title)
    TextView vHeaderTitle;
    @BindView(R.id.gl_trip_mode_tag)
    GridView vGlTripModeTag;
    @BindView(R.id.gl_identity_tag)
    NoScrollGridView vGlIdentityTag;
    @BindView(R.id.gl_my_like_tag)
    NoScrollGridView vGlMyLikeTag;
    @BindView(R.id.gl_my_tag)
    NoScrollGridView vGlMyTag;
    @BindView(R.id.ll_no_tag)
    LinearLayout vLlNoTag;
    @BindView(R.id.ll_my_tag_view)
    LinearLayout vLlMyTagView;
    @BindView(R.id.ll_show_data)
    LinearLayout vLlShowData;
    @BindView(R.id.tv_skip)
    TextView vTvSkip;
    @BindView(R.id.share)
    RelativeLayout vShare;

    private BaseListAdapter<TagBean> tripModeAdapter;//出行方式
    private List<TagBean> tripModeTags;

    private BaseListAdapter<TagBean> identityTagAdapter;//身份符号
    private List<TagBean> identityTags;

    private BaseListAdapter<TagBean> myLikeTagAdapter;//我的爱好
    private List<TagBean> myLikeTags;

    private BaseListAdapter<TagBean> myTagAdapter;//已选
    /**
     * Entries added by a tap are the same objects shown in the group grids, while entries loaded
     * from the server are separate objects, so removal matches by id rather than by identity.
     */
    private List<TagBean> selectedTags;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_tag;
    }

    @Override
    protected void initViews() {
        vHeaderTitle.setText(title);
        // The tv_skip control is relabelled "保存" and acts as the save button on this screen.
        vTvSkip.setText("保存");
        vTvSkip.setVisibility(View.VISIBLE);
        vShare.setVisibility(View.GONE);

        // The adapters wrap these exact list instances, so later addAll calls show up after
        // notifyDataSetChanged; replacing a list with a new object would leave its grid showing
        // the old one.
        selectedTags = new ArrayList<>();
        tripModeTags = new ArrayList<>();
        identityTags = new ArrayList<>();
        myLikeTags = new ArrayList<>();
    }

    @Override
    protected void initData() {
        vBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        vTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the selection exactly as it stands at the moment of the click.
                Map<String,String> params=collectTagParams();
                saveTags(params);
            }
        });
        vGlTripModeTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each grid passes its own adapter, so the tapped position is looked up in that
                // grid's own list.
                selectTag(tripModeAdapter,position);
            }
        });
        vGlIdentityTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTag(identityTagAdapter, position);
            }
        });
        vGlMyLikeTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectTag(myLikeTagAdapter, position);
            }
        });
    }

    @Override
    protected void initListeners() {
        // The selected grid shows only tag names, with no selected or unselected styling.
        myTagAdapter=new BaseListAdapter<TagBean>(hostActivity,selectedTags,R.layout.list_my_tag_item) {
            @Override
            public void convert(ViewHolderHelper vh, TagBean data, int position) {
                vh.setText(R.id.tv_tag_context,data.getName());
            }
        };
        tripModeAdapter = new BaseListAdapter<TagBean>(hostActivity, tripModeTags, R.layout.list_tag_item) {
            // RequiresApi 16 matches View.setBackground, which bindTagItem uses.
            @RequiresApi(api = 16)
            @Override
            public void convert(ViewHolderHelper vh, TagBean data, int position) {
               bindTagItem(vh,data);
            }
        };
        identityTagAdapter = new BaseListAdapter<TagBean>(hostActivity, identityTags, R.layout.list_tag_item) {
            @RequiresApi(api = 16)
            @Override
            public void convert(ViewHolderHelper vh, TagBean data, int position) {
               bindTagItem(vh,data);
            }
        };
        myLikeTagAdapter = new BaseListAdapter<TagBean>(hostActivity, myLikeTags, R.layout.list_tag_item) {
            @RequiresApi(api = 16)
            @Override
            public void convert(ViewHolderHelper vh, TagBean data, int position) {
               bindTagItem(vh,data);
            }
        };
        vGlMyTag.setAdapter(myTagAdapter);
        vGlTripModeTag.setAdapter(tripModeAdapter);
        vGlIdentityTag.setAdapter(identityTagAdapter);
        vGlMyLikeTag.setAdapter(myLikeTagAdapter);

        // Loading starts only after all four adapters exist, because the response handler notifies
        // each of them.
        loadTags();
    }

    @Override
    protected String getPageName() {
        return title;
    }
    /**
     * A selectd value of 1 draws the filled style with white text; any other value draws the
     * outlined style with blue text.
     */
    @RequiresApi(api = 16)
    private void bindTagItem(ViewHolderHelper helper,TagBean data){
        LinearLayout vTagBg;
        TextView vTagName;
        vTagBg= (LinearLayout) helper.getView(R.id.ll_tag_bg);
        vTagName= (TextView) helper.getView(R.id.tv_tag_context);
        if(data.getSelectd()==1){
            vTagBg.setBackground(getResources().getDrawable(R.drawable.bg_select_tag_round_angle));
            helper.setImageResource(R.id.iv_tag_state,R.drawable.selected_label);
            vTagName.setTextColor(getResources().getColor(R.color.white));
        }else{
            vTagBg.setBackground(getResources().getDrawable(R.drawable.bg_unselect_tag_round_angle));
            helper.setImageResource(R.id.iv_tag_state,R.drawable.unselected_label);
            vTagName.setTextColor(Color.parseColor("#2c6dfe"));
        }
        vTagName.setText(data.getName());
    }
    /**
     * Called after selectTag has already flipped the flag, so the flag holds the new state. A
     * value other than 1 removes the first entry with a matching id, and 1 appends the tapped
     * object. The break ends the for-each loop straight after the removal, because advancing its
     * iterator over the changed list would throw ConcurrentModificationException.
     */
    private void toggleTag(TagBean data){
        if(data.getSelectd()!=1){

                for(TagBean bean:selectedTags){
                    if(bean.getId()==data.getId()){
                        selectedTags.remove(bean);
                        break;
                    }
                }

        }else{

            selectedTags.add(data);

        }
      // The empty state and the selected grid are refreshed after every single toggle.
      updateEmptyState(selectedTags.size());
    }
    /**
     * A size above 0 shows the selected-tags area, and 0 shows the no-tag placeholder instead.
     * This method also notifies myTagAdapter, so changes to selectedTags appear only after it
     * runs.
     */
    private void updateEmptyState(int size){
        if(size>0){
            vLlNoTag.setVisibility(View.GONE);
            vLlMyTagView.setVisibility(View.VISIBLE);
        }else{
            vLlNoTag.setVisibility(View.VISIBLE);
            vLlMyTagView.setVisibility(View.GONE);
        }
        myTagAdapter.notifyDataSetChanged();
    }
  /**
   * The flag flips 0 to 1 and any other value to 0: for example 1 becomes 0 and 2 also becomes 0.
   * The tapped grid is redrawn before the selection list is updated.
   */
  private void selectTag(BaseListAdapter<TagBean> adapter,int position){
      TagBean tag=adapter.getItem(position);
      tag.setSelectd(tag.getSelectd() == 0 ? 1 : 0);
      adapter.notifyDataSetChanged();
      toggleTag(tag);
  }

    /**
     * Sends a GET to allTagsUrl followed by "/" and the stored visitorId, with caching allowed.
     */
    private void loadTags() {
        GetRequestBuilder builder= (GetRequestBuilder) RequestFactory.newGet(hostActivity, UrlConstants.allTagsUrl+"/"+PreferenceHelper.getInstance().getString("visitorId")).setAllowCache(true);
        builder.execute(TagsListBean.class, new ResponseListener<TagsListBean>() {
            @Override
            public void onResponse(Response<TagsListBean> response) {
                // On code 0, the groups are read by position, with 0 for trip modes, 1 for
                // identity and 2 for likes, so a reply with fewer than three groups throws
                // IndexOutOfBoundsException. The lists are appended to, not cleared, so a second
                // successful load would list every tag twice.
                if(response.get().getCode()==0){

                    tripModeTags.addAll(response.get().getData().getTags().get(0).getSub());
                    identityTags.addAll(response.get().getData().getTags().get(1).getSub());
                    myLikeTags.addAll(response.get().getData().getTags().get(2).getSub());
                    selectedTags.addAll(response.get().getData().getSelecttags());
                    tripModeAdapter.notifyDataSetChanged();
                    identityTagAdapter.notifyDataSetChanged();
                    myLikeTagAdapter.notifyDataSetChanged();
                    updateEmptyState(selectedTags.size());

                    // The data area becomes visible only on success; handleBack reads this
                    // visibility to decide whether there is anything to compare.
                    vLlShowData.setVisibility(View.VISIBLE);
                } else {
                    showToastText(response.get().getMessage());
                }
            }
        });
    }

    /**
     * Posts the comma-joined ids as "tags" with type "1" and the stored visitorId.
     */
    private void saveTags(final Map<String, String> params) {
        PostRequestBuilder builder = (PostRequestBuilder) RequestFactory.newPost(hostActivity, UrlConstants.saveTagUrl).setAllowCache(true);
        ((PostRequestBuilder) builder.addParam("visitorId", PreferenceHelper.getInstance().getString("visitorId"))
                .addParam("tags", params.get("tagsId"))
                .addParam("type","1"))
                .execute(BaseReturn.class, new ResponseListener<BaseReturn>() {
                    @Override
                    public void onResponse(Response<BaseReturn> response) {
                        if (response.get().getCode() == 0) {

                            showToastText("保存成功");

                            // Stores the names, not the ids, because handleBack compares the
                            // selection by name against this preference.
                            PreferenceHelper.getInstance().putString("tags",params.get("tagsName"));

                        } else {
                            showToastText(response.get().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the given ids with the visitorId to delTagUrl; the response body is ignored.
     */
    private void postTags(String ids){
        PostRequestBuilder builder =(PostRequestBuilder)RequestFactory.newPost(hostActivity,UrlConstants.delTagUrl)
                .addParam("visitorId",PreferenceHelper.getInstance().getString("visitorId"));
        builder.addParam("tags",ids).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes through the same unsaved-changes check as the header back
        // button, and returning true consumes the event.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            handleBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void handleBack(){
        // If the data area was never shown, because the load failed or has not answered yet, there
        // is nothing to lose and the screen just closes.
        if(vLlShowData.getVisibility()==View.GONE){
            finish();
        }else{
            Map<String,String> map=collectTagParams();
            String savedStr = map.get("tagsName");
            String localStr = PreferenceHelper.getInstance().getString("tags");

            // Sorting both name arrays makes order irrelevant: "B,A" and "A,B" both become [A, B]
            // and count as equal. An empty selection gives "" and splits to [""], which equals a
            // stored "".
            String [] saved=savedStr.split(",");
            String [] localSaved=localStr.split(",");
            Arrays.sort(saved);
            Arrays.sort(localSaved);

            if(Arrays.equals(saved,localSaved)){
                finish();
            }else{
                DialogUtils util = new DialogUtils();
                util.showDialog(hostActivity, "您有新标签未保存，确定退出？", "取消", "确认", false, false, new OnValueChangedListener() {
                    @Override
                    public void onValueChanged(int value) {
                        // Only value 1 from the dialog closes the screen; any other value leaves
                        // it open.
                        if(value==1){
                            finish();
                        }

                    }
                });
            }
        }
    }

    /**
     * Joins ids and names in list order with commas and no trailing comma: ids 3 and 7 named A and
     * B give "3,7" and "A,B". An empty selection gives "" for both.
     */
    private Map<String,String> collectTagParams(){
        Map<String,String> params=new HashMap<>();
        String tagIds="";
        String tagNames="";
        for(int i=0;i<selectedTags.size();i++){
            if(i==selectedTags.size()-1){
                tagIds+=selectedTags.get(i).getId();
                tagNames+=selectedTags.get(i).getName();
            }else{
                tagIds+=selectedTags.get(i).getId()+",";
                tagNames+=selectedTags.get(i).getName()+",";
            }
        }
        params.put("tagsId",tagIds);
        params.put("tagsName",tagNames);
        return  params;
    }
}
