/*
 * Shows preference entries, each with an icon, a title and a select button, in a RecyclerView that
 * can be reordered by dragging through the DragListener callbacks. In edit mode every row shows
 * its select button. Tapping that button reports the row to OnItemBtnClickListener, and when the
 * adapter was built with alwaysSelected it also removes the row. Outside edit mode, tapping a row
 * opens a screen chosen by the bean's id in openItem. removeItem and toggleBean find rows by
 * matching id, not by object identity.
 */
package com.mitaro.greenroad.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitaro.greenroad.R;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.WebViewActivity;
import com.mitaro.greenroad.api.UrlConstants;
import com.mitaro.greenroad.bean.EditPreferenceBean;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.ActivityStack;
import com.mitaro.greenroad.util.GlideImageHelper;
import com.mitaro.greenroad.util.GreenRoadUtils;
import com.mitaro.greenroad.util.PreferenceHelper;
import com.mitaro.greenroad.util.ToastUtil;
import com.mitaro.greenroad.view.drag.DragListener;
import com.obranix.bluebook.MainActivity;
import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;

import java.util.ArrayList;
import java.util.List;

public class EditPreferenceAdapter extends RecyclerView.Adapter implements DragListener {

    private Context context;
    private List<EditPreferenceBean> beans;
    /**
     * Set through setOnItemBtnClickListener, which refuses null; ItemClickHandler calls it
     * whenever a select button is clicked.
     */
    private OnItemBtnClickListener listener;
    /**
     * When true, bindHolder shows the select button on every row and tapping a row no longer opens
     * its item.
     */
    private boolean editMode;//点击标记
    /**
     * When true, every shown select button is drawn selected whatever the bean's own flag says,
     * and clicking it deletes the row after the callback.
     */
    private boolean alwaysSelected;//被选点击
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((EditPreferenceHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * The inflater is built once here from the given context and reused for every holder.
     */
    public EditPreferenceAdapter(Context context, boolean alwaysSelected) {
        this.context = context;
        this.alwaysSelected = alwaysSelected;
        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置item按钮列表回调
     */
    public void setOnItemBtnClickListener(OnItemBtnClickListener listener) {
        // Null is rejected with an exception instead of being stored, so a later button click
        // never finds an unset listener after this call.
        if (listener == null) {
            throw new NullPointerException("listenen is null");
        }
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<EditPreferenceBean> newBeans) {
        // A null or empty list is ignored, so the current rows stay as they are.
        if (newBeans == null || newBeans.size() == 0) {
            return;
        }
        // The list is kept by reference, so later add, remove and drag calls also change the
        // caller's list.
        this.beans = newBeans;
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     */
    public List<EditPreferenceBean> getData() {
        // Returns the same list the adapter edits, so it reflects the current drag order and
        // removals.
        return beans;
    }

    /**
     * 设置标记模式
     */
    public void setEditMode(boolean editMode) {
        // A full rebind is needed because every row's button visibility depends on this flag.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Appends at the end. Because getItemCount equals beans.size() at that point, a list of 3 gets
     * the bean at index 3, and row 3 is announced as inserted.
     */
    public void addItem(EditPreferenceBean bean) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        beans.add(getItemCount(), bean);
        notifyItemInserted(getItemCount() - 1);
        notifyItemRangeChanged(getItemCount(), beans.size());
    }

    //根据Bean 删除item
    public void removeItem(EditPreferenceBean bean) {
        // Linear search by id, where the first match wins. An id that is not found leaves the list
        // unchanged, and any exception is printed and swallowed.
        try {
            //1.查询Bean所在的位置
            int position = -1;
            for (int i = 0; i < beans.size(); i++) {
                //2.比较生效的结果
                if (beans.get(i).id == bean.id) {
                    //符合条件
                    position = i;
                    break;//跳出循环
                }
            }
            if (position == -1) {
                return;
            }
            removeAt(position);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The range notification rebinds the rows from position onward so their holders pick up the
     * shifted positions.
     */
    private void removeAt(int position) {
        beans.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, beans.size());
    }

    /**
     * 根据Bean 切换当前项的选中状态
     *
     * @param bean 查找依据id
     */
    public void toggleBean(EditPreferenceBean bean) {
        // Same id search as removeItem. An exception during the search leaves position at -1, so
        // nothing is toggled.
        int position = -1;
        try {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).id == bean.id) {
                    position = i;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (position != -1) {
            toggleSelected(position);
        }
    }

    /**
     * Flips the bean's flag and rebinds only that row; bindHolder reads the flag only in edit mode
     * when alwaysSelected is false.
     */
    public void toggleSelected(int position) {
        beans.get(position).selected = !beans.get(position).selected;
        //切换按钮状态
        Log.e("", beans.get(position).selected + "");
        notifyItemChanged(position);
    }

    /**
     * One ItemClickHandler per holder serves both the row and its button, and it branches on the
     * clicked view's id.
     */
    public EditPreferenceHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.edit_preference_item, parent, false);
        EditPreferenceHolder holder = new EditPreferenceHolder(view);

        //创建clickHandler
        ItemClickHandler clickHandler = new ItemClickHandler(holder);
        holder.selectButton.setOnClickListener(clickHandler);
        holder.itemLayout.setOnClickListener(clickHandler);

        return holder;
    }

    public void bindHolder(EditPreferenceHolder holder, int position) {
        //设置文本
        holder.titleView.setText(beans.get(position).name);
        //设置图标
        String imgurl = beans.get(position).imgurl;
        GlideImageHelper.loadImage(context, imgurl, holder.iconView);

        //设置标记显示与隐藏
        if (editMode) {
            //需要显示
            holder.selectButton.setVisibility(View.VISIBLE);

            // alwaysSelected takes precedence over the bean's selected flag.
            if (alwaysSelected) {
                holder.selectButton.setSelected(true);
            } else if (beans.get(position).selected == true) {
                //处于被选中状态
                holder.selectButton.setSelected(true);
            } else {
                //处于非选中状态
                holder.selectButton.setSelected(false);
            }
        } else {
            //不需要显示
            holder.selectButton.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        // Zero until setData or addItem supplies a list.
        return beans == null ? 0 : beans.size();
    }

    /**
     * 设置Item被点击的回调接口
     */
    public interface OnItemBtnClickListener {
        /**
         * item中的Button(多功能按钮)被单击的事件
         *
         * @param position 单击项对象所在的位置
         * @param bean     单击项对象
         * @param select   按钮对应的选中状态
         */
        void onItemBtnClick(int position, EditPreferenceBean bean, boolean select);
    }

    /**
     * bringToFront moves the select button to the top of its parent's drawing order, above the
     * icon and title.
     */
    class EditPreferenceHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public ImageView iconView;
        public TextView titleView;
        public ImageView selectButton;

        public EditPreferenceHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.item_layout);
            titleView = (TextView) view.findViewById(R.id.item_text);
            iconView = (ImageView) view.findViewById(R.id.imageView);
            selectButton = (ImageView) view.findViewById(R.id.item_btn);
            selectButton.bringToFront();
        }
    }

    /**
     * 内部的ClickHandler
     */
    class ItemClickHandler implements View.OnClickListener {
        private EditPreferenceHolder holder;

        public ItemClickHandler(EditPreferenceHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition yields NO_POSITION (-1) while a row is being removed or layout is
            // pending; the range check drops clicks in that state.
            int position = holder.getAdapterPosition();

            if (position >= 0 && position <= beans.size() - 1) {
                EditPreferenceBean bean = beans.get(position);

                switch (view.getId()) {
                    case R.id.item_layout:
                        //当前处于查看模式  gridView
                        if (!editMode) {
                            openItem(beans.get(position));
                        }
                        break;
                    // The third argument passed is alwaysSelected, not the bean's own flag. In
                    // remove mode the row is deleted right after the callback, using the bean that
                    // was read before the callback ran.
                    case R.id.item_btn:
                        //通知回调
                        listener.onItemBtnClick(position, beans.get(position), alwaysSelected);
                        //是否需要删除单击项
                        if (alwaysSelected) {
                            removeItem(bean);
                            if (listener == null) {
                                throw new NullPointerException("listener is null !!");
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Maps bean.id to a destination: ids 1 and 5 open CommonAmuseActivity; 2, 3, 4 and 7 open
     * CommonListActivity with the bean's name as title; 6 opens AMapMainActivity; 8 and 9 need a
     * login first; 10 launches or fetches an app; 11 only shows a toast; any other id does
     * nothing. Cases that break out of the switch share the putExtras and startActivity calls at
     * the end.
     */
    private void openItem(EditPreferenceBean bean) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();

        switch (bean.id) {
            case 1:
                bundle.putInt("infotypeid", 0);
                bundle.putString("infotypetitle", "");
                intent.setClass(context, CommonAmuseActivity.class);
                break;
            case 2:
                bundle.putInt("infotypeid", 4);
                bundle.putString("infotypetitle", bean.name);
                intent.setClass(context, CommonListActivity.class);
                break;
            case 3:
                bundle.putInt("infotypeid", 7);
                bundle.putString("infotypetitle", bean.name);
                intent.setClass(context, CommonListActivity.class);
                break;
            case 4:
                bundle.putInt("infotypeid", 1);
                bundle.putString("infotypetitle", bean.name);
                intent.setClass(context, CommonListActivity.class);
                break;
            case 5:
                bundle.putInt("infotypeid", 2);
                bundle.putString("infotypetitle", "");
                intent.setClass(context, CommonAmuseActivity.class);
                break;
            case 6:
                // Builds its own intent on the application context and returns early, so the
                // shared bundle and intent go unused.
                Intent intent2 = new Intent(context.getApplicationContext(), AMapMainActivity.class);
                intent2.putExtra("type", "batteryCar");
                context.startActivity(intent2);
                return;
            case 7:
                bundle.putInt("infotypeid", 2);
                bundle.putString("infotypetitle", bean.name);
                intent.setClass(context, CommonListActivity.class);
                break;
            case 8:
                // When checkLogin returns false the method returns without starting anything. On
                // success, "8" is recorded through saveSearchHistory.
                if (LoginChecker.getInstance().checkLogin(context, "RuningManage_")) {
                    intent.setClass(context, MainActivity.class);
                    GreenRoadUtils.saveSearchHistory("8");
                } else {
                    return;
                }
                break;
            case 9:
                // The login flag comes from PreferenceHelper. When it is unset, LoginActivity
                // opens instead of the web page. When it is set, the stored mobile value is
                // appended as the _mobile query parameter.
                if (!PreferenceHelper.getInstance().getBoolean("login")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                } else {
                    bundle.putString("url", UrlConstants.getFoodWapUrl() + "?_mobile=" + PreferenceHelper.getInstance().getString("mobile"));
                    intent.setClass(context, WebViewActivity.class);
                }
                break;
            case 10:
                // If the package is installed, the package manager's launch intent replaces the
                // shared one. Otherwise a view intent for the download address from
                // UrlConstants.server is used.
                if (ActivityStack.isAppInstalled(context, "")) {
                    intent = context.getPackageManager().getLaunchIntentForPackage("");
                    GreenRoadUtils.saveSearchHistory("10");
                } else {
                    Uri uri = Uri.parse(UrlConstants.server("http://apps.example/portal/zh_CN/app.apk "));
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                break;
            case 11:
                ToastUtil.showToast(context, "");
                return;
            default:
                return;
        }

        // Reached only by the cases that break: 1 to 5, 7, and 8 to 10 when they do not return
        // early.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Moves by remove-then-insert. With srcPos 1 and tgtPos 3 in [A,B,C,D,E], removing B gives
     * [A,C,D,E], and inserting it at index 3 gives [A,C,D,B,E].
     */
    @Override
    public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int srcPos = srcHolder.getAdapterPosition();
        int tgtPos = targetHolder.getAdapterPosition();

        if (srcPos < beans.size() && tgtPos < beans.size()) {
            EditPreferenceBean tempItem = beans.get(srcPos);
            beans.remove(srcPos);
            beans.add(tgtPos, tempItem);
            notifyItemMoved(srcPos, tgtPos);
        }

        //调用默认实现
        onItemCleared(srcHolder);
    }

    /**
     * Removes the bean at the swiped holder's current position.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder targetHolder) {
        int position = targetHolder.getAdapterPosition();
        this.beans.remove(position);
        this.notifyItemRemoved(position);
    }

    @Override
    public void onItemSelected(RecyclerView.ViewHolder dragHolder) {
        // Enlarges the dragged row by 20% so it stands out; onItemCleared restores it.
        dragHolder.itemView.setScaleX(1.2f);
        dragHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemCleared(RecyclerView.ViewHolder dragHolder) {
        // Called after every move step as well as when the drag ends, so the source row returns to
        // normal size each time.
        dragHolder.itemView.setScaleX(1.0f);
        dragHolder.itemView.setScaleY(1.0f);
    }

}
