/*
 * Shows one GreenLiveBean as a feed. When list1 has entries, row 0 is a banner cycling their
 * images and each later row maps to list2 at position minus one. Otherwise rows map straight to
 * list2. Tapping a banner page or a row opens GreenLiveDetailActivity with that entry's infoid.
 * The like button sends a request and, on code 100, flips the entry's shifouliangdeng flag between
 * "1" and "0", moves its dianzan count by one, and rebinds.
 */
package com.mitaro.greenroad.adapter.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.GreenLiveDetailActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.GreenLiveBean;
import com.mitaro.greenroad.http.RequestFactory;
import com.mitaro.greenroad.http.StringResponseListener;
import com.mitaro.greenroad.util.BannerGlideImageLoader;
import com.mitaro.greenroad.util.DateUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.yanzhenjie.nohttp.rest.Response;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GreenLiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The two view type values only need to differ from each other.
     */
    private final int TYPE_HEAD = 1076;
    private final int TYPE_ITEM = 837;
    private GreenLiveBean data;
    private Context context;
    private LayoutInflater inflater;

    public GreenLiveAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Null is accepted: getItemCount then returns 0, so RecyclerView asks for no rows.
     */
    public void setData(GreenLiveBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the banner, and only when list1 is non-empty.
        if (data.list1 != null && data.list1.size() > 0) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                return TYPE_ITEM;
            }
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View view = inflater.inflate(R.layout.green_live_head, parent, false);
            return new GreenLiveHeadHolder(view);
        }
        View view = inflater.inflate(R.layout.green_live_item, parent, false);
        return new GreenLiveItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            GreenLiveHeadHolder headHolder = (GreenLiveHeadHolder) holder;
            List<String> images = new ArrayList<>();
            // The banner shows list1's infoimage values in list order; start begins the automatic
            // paging.
            for (GreenLiveBean.ListBean listBean : data.list1) {
                images.add(listBean.infoimage);
            }
            headHolder.banner.setImages(images);
            headHolder.banner.start();
        } else {
            GreenLiveBean.ListBean bean;
            // Skips the banner row when there is one, so adapter position 1 reads list2 index 0.
            if (data.list1 != null && data.list1.size() > 0) {
                bean = data.list2.get(position - 1);
            } else {
                bean = data.list2.get(position);
            }
            GreenLiveItemHolder itemHolder = (GreenLiveItemHolder) holder;
            itemHolder.titleView.setText(bean.title);
            itemHolder.timeView.setText(DateUtils.formatTime(bean.time));
            itemHolder.contentView.setText(bean.description);
            itemHolder.likeCountView.setText(String.valueOf(bean.dianzan));
            itemHolder.viewCountView.setText(String.valueOf(bean.topmax));
            Glide.with(context).load(bean.infoimage).placeholder(R.drawable.green_road_bg_690_300).into(itemHolder.imageView);
            // Only the string "1" marks the entry as liked; any other value, including null, shows
            // it unliked.
            if ("1".equals(bean.shifouliangdeng)) {
                itemHolder.likeCountView.setSelected(true);
            } else {
                itemHolder.likeCountView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        // With list1 of 3 and list2 of 5 there are 6 rows; list1 of 3 and an empty list2 give 1
        // (banner only); an empty list1 and list2 of 5 give 5; both empty give 0.
        int count = 0;
        if (data != null) {
            if (data.list1 != null && data.list1.size() > 0) {
                count = data.list2 != null && data.list2.size() > 0 ? data.list2.size() + 1 : 1;
            } else if (data.list2 != null && data.list2.size() > 0) {
                count = data.list2.size();
            }
        }
        return count;
    }

    class GreenLiveHeadHolder extends RecyclerView.ViewHolder {
        public Banner banner;

        public GreenLiveHeadHolder(View view) {
            super(view);

            banner = (Banner) view.findViewById(R.id.banner);
            banner.setImageLoader(new BannerGlideImageLoader());
            // Each banner page stays for 3000 ms before the next.
            banner.setDelayTime(3000);
            banner.setVisibility(View.VISIBLE);
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // A banner page index maps directly to list1, since the banner holds exactly
                    // list1's images.
                    context.startActivity(GreenLiveDetailActivity.newIntent(context, data.list1.get(position).infoid));
                }
            });
        }

    }

    class GreenLiveItemHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeView;
        public TextView contentView;
        public TextView viewCountView;
        public TextView likeCountView;
        public ImageView imageView;
        public View likeButton;

        public GreenLiveItemHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.item_title);
            timeView = (TextView) view.findViewById(R.id.item_time);
            contentView = (TextView) view.findViewById(R.id.item_content);
            viewCountView = (TextView) view.findViewById(R.id.item_view);
            likeCountView = (TextView) view.findViewById(R.id.item_like);
            imageView = (ImageView) view.findViewById(R.id.item_img);
            likeButton = view.findViewById(R.id.btn_like);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same banner offset as onBindViewHolder, turning the adapter position into a
                    // list2 index.
                    int position = data.list1 != null && data.list1.size() > 0 ? getAdapterPosition() - 1 : getAdapterPosition();
                    context.startActivity(GreenLiveDetailActivity.newIntent(context, data.list2.get(position).infoid));
                }
            });

            likeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = data.list1 != null && data.list1.size() > 0 ? getAdapterPosition() - 1 : getAdapterPosition();
                    toggleLike(position);
                }
            });
        }
    }

    /**
     * position is a list2 index, not an adapter position. The same request both likes and unlikes;
     * the local state flips only after a code 100 reply.
     */
    private void toggleLike(final int position) {
        String url = UrlConstants.xiangqingDianzanUrl + "visitorId=" + PreferenceHelper.getInstance().getString("visitorId") + "&infoId=" + data.list2.get(position).infoid;
        RequestFactory.newGet(context, url).showLoading(true).execute(new StringResponseListener() {
            @Override
            public void onResponse(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.get());
                    if (object.optInt("code") == 100) {
                        if (!"1".equals(data.list2.get(position).shifouliangdeng)) {
                            data.list2.get(position).shifouliangdeng = "1";
                            data.list2.get(position).dianzan += 1;
                        } else {
                            data.list2.get(position).shifouliangdeng = "0";
                            data.list2.get(position).dianzan -= 1;
                        }
                        // The row for this list2 index sits one lower when a banner is shown; the
                        // range call from position to the end also rebinds that row.
                        notifyItemChanged(position);
                        notifyItemRangeChanged(position, getItemCount());
                    } else {
                        // getString throws when the reply has no message; the catch below then
                        // only prints it.
                        ToastUtil.showToast(context, object.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int i, Response response) {
                super.onFailed(i, response);
                ToastUtil.showToast(context, "");
            }
        });
    }
}
