/*
 * Backs a grid of TagBean tags for editing. addView, removeView and swapView change tagShows and
 * refresh the grid, and hidePosition blanks one cell's text. The static xshow flag, shared by
 * every instance, decides whether each cell's delete icon shows, and tapping an icon removes that
 * tag. getView reuses recycled views through the ViewHolder stored in the view's tag.
 */
package com.obranix.bluebook.adapter.tag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obranix.bluebook.R;
import com.obranix.bluebook.bean.classify.TagBean;

import java.util.ArrayList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    /**
     * -1 means no cell is blanked; any other value is the index whose text is shown empty.
     */
    private int hidePosition = -1;
    public static boolean xshow = false;

    /**
     * setList swaps in the caller's list object itself, so later edits here change that list.
     */
    public List<TagBean> tagShows = new ArrayList<>();
    private IRemoveViewListener iRemoveViewListener;

    public class ViewHolder {
        private TextView tagtxt;
        private ImageView tagimg;
    }

    public GridViewAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<TagBean> tagShows) {
        this.tagShows = tagShows;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tagShows.size();
    }

    @Override
    public TagBean getItem(int position) {
        return tagShows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.tag_item,parent, false);
            holder.tagtxt = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tagimg = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The delete listener is set again on every call, because a recycled view would otherwise
        // keep the position of the cell it showed before.
        holder.tagimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeView(position);
            }
        });
        if (position != hidePosition) {
            holder.tagtxt.setText(tagShows.get(position).getName());
        }else {
            holder.tagtxt.setText("");
            // Icon visibility is settled by the xshow check that follows, whatever is set here.
            holder.tagimg.setVisibility(View.GONE);
        }
        if (xshow) {
            holder.tagimg.setVisibility(View.VISIBLE);
        }else {
            holder.tagimg.setVisibility(View.GONE);
        }
        // Each text view's id becomes its position and replaces the id from the layout.
        holder.tagtxt.setId(position);

        return convertView;
    }

    public void hideView(int pos){
        hidePosition = pos;
        notifyDataSetChanged();
    }

    public void showHideView(){
        hidePosition = -1;
        notifyDataSetChanged();
    }

    public void addView(TagBean text){
        tagShows.add(text);
        notifyDataSetChanged();
    }

    public void removeView(int pos){
        int position = pos;
        tagShows.remove(position);
        notifyDataSetChanged();
    }

    /**
     * The insert comes before the removal, so indexes shift. [A,B,C,D] with 0→2 inserts A at 3,
     * giving [A,B,C,A,D], then removes index 0, giving [B,C,A,D]. With 3→1 it inserts D at 1,
     * giving [A,D,B,C,D], then removes index 4, giving [A,D,B,C]. Equal positions move nothing.
     */
    public void swapView(int starPosition, int endPosition){
        if (starPosition < endPosition) {
            tagShows.add(endPosition + 1, getItem(starPosition));
            tagShows.remove(starPosition);
        } else if (starPosition > endPosition) {
            tagShows.add(endPosition, getItem(starPosition));
            tagShows.remove(starPosition + 1);
        }
        // The moved item's new index becomes the blanked cell until showHideView resets it to -1.
        hidePosition = endPosition;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {

    }

    public interface IRemoveViewListener{
        void iRemoveViewListener(TagBean position);
    }

    public void setIRemoveViewListener(IRemoveViewListener iRemoveViewListener) {
        this.iRemoveViewListener = iRemoveViewListener;
    }
}
