/*
 * A pop-up shown at the bottom that displays a name and an address from a model item. Each
 * constructor runs initView to inflate getLayoutId and set it as content, then
 * setPopupWindowAttribute for size, animation and background, then initData. Subclasses change the
 * layout by overriding getLayoutId and initView. createItemDelegate stores the item and fills both
 * text views, and getModelItem returns the item it last stored.
 */
package com.jalnorex.greenwayguide.domain.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.widget.base.BasePopupWindow;

/**
 * 底部弹出pop base
 */

public class BottomPopWindow extends BasePopupWindow implements PopWindowBottomConstant.AroundSearchDelegate {

    /**
     * Set in initView; subclasses find their extra views inside it.
     */
    protected View rootView;
    protected TextView m_textName, m_textValue;
    /**
     * Private, so subclasses cannot read it; the image subclass keeps its own item and overrides
     * getModelItem.
     */
    private PopWindowBottomConstant.BaseModel m_modelItem;

    public BottomPopWindow(Activity context) {
        super(context);
        initView();
        setPopupWindowAttribute(0, 0);
        initData();
    }

    public BottomPopWindow(Activity context, int width) {
        super(context);
        initView();
        setPopupWindowAttribute(width, 0);
        initData();
    }

    public BottomPopWindow(Activity context, int width, int height) {
        super(context);
        initView();
        setPopupWindowAttribute(width, height);
        initData();
    }

    @Override
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(getLayoutId(), null);
        setContentView(rootView);
        m_textName = (TextView) rootView.findViewById(R.id.tv_name);
        m_textValue = (TextView) rootView.findViewById(R.id.tv_info);
    }

    /**
     * 设置弹出框属性
     *
     * @param width
     * @param height
     */
    protected void setPopupWindowAttribute(int width, int height) {
        //设置宽高
        this.setWidth(width == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : width);
        // For example, (0, 0) gives full width and wrapped height, and (400, 0) gives 400 pixels
        // wide with wrapped height.
        this.setHeight(height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);
        //设置动画效果
        this.setAnimationStyle(R.style.poupwindow_anim_style);
        //设置背景颜色
        this.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.bg_common_content_view)));
    }

    @Override
    public void initData() {

    }

    /**
     * 设置布局
     *
     * @return
     */
    protected int getLayoutId() {
        return R.layout.popupwindow_bottom;
    }

    @Override
    public void createItemDelegate(PopWindowBottomConstant.BaseModel modelItem) {
        m_modelItem = modelItem;
        // The item must be non-null, and initView must have run so the text views exist.
        m_textName.setText(m_modelItem.getNameAround());
        m_textValue.setText(m_modelItem.getAddressAround());
    }

    /**
     * Empty here, so search items passed to this class are neither stored nor shown.
     */
    @Override
    public void createSearchItemDelegate(PopWindowBottomConstant.BaseModel modelItem) {

    }

    @Override
    public PopWindowBottomConstant.BaseModel getModelItem() {
        return m_modelItem;
    }

}
