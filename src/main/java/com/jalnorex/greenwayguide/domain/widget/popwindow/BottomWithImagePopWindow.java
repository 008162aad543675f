package com.jalnorex.greenwayguide.domain.widget.popwindow;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.struct.KeyPntBean;
import com.jalnorex.greenwayguide.domain.util.ImageUtils;

import java.io.File;

/**
 * A bottom pop-up that adds an image, a rating bar and a row showing a visit count and a time.
 * createItemDelegate reads a KeyPntBean from the item's tag, loads a picture by the bean's id, and
 * shows the extra row only for the view-spot minor type. createSearchItemDelegate uses the item's
 * own name and image URL and always hides the row.
 */
public class BottomWithImagePopWindow extends BottomPopWindow {

    private ImageView m_ivIcon;
    private LinearLayout m_linearLayout;
    private RatingBar m_ratingBar;
    private TextView m_textNumber, m_textTime;
    /**
     * Separate from the parent's private field. Only createSearchItemDelegate sets it, so after
     * createItemDelegate alone getModelItem returns null.
     */
    private PopWindowBottomConstant.BaseModel m_modelItem;

    public BottomWithImagePopWindow(Activity context, int width) {
        // super(context) already inflates this class's layout and applies the default size. The
        // calls below inflate again and apply the given size, so the second layout is the one
        // shown.
        super(context);
        initView();
        setPopupWindowAttribute(width, 0);
        initData();
    }

    public BottomWithImagePopWindow(Activity context, int width, int height) {
        super(context);
        initView();
        setPopupWindowAttribute(width, height);
        initData();
    }

    @Override
    public void initView() {
        super.initView();
        m_ivIcon = (ImageView) rootView.findViewById(R.id.iv_icon);
        m_linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
        m_ratingBar = (RatingBar) rootView.findViewById(R.id.ratingBar);
        // tv_info is also looked up by the parent as m_textValue, so both fields refer to the same
        // view.
        m_textNumber = (TextView) rootView.findViewById(R.id.tv_info);
        m_textTime = (TextView) rootView.findViewById(R.id.tv_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popupwindow_bottom_with_image;
    }

    @Override
    public void createItemDelegate(PopWindowBottomConstant.BaseModel modelItem) {
        // The tag must be a KeyPntBean, otherwise the cast throws. The parent's address text is
        // not set on this path.
        KeyPntBean bean = (KeyPntBean) modelItem.getTag();
        int minor = bean.getMinor();
        m_textName.setText(bean.getNote());
        // The picture path puts the bean id as a folder under the view-spot upload directory, with
        // a fixed file name.
        String imageUrl = "http://gis.example:8088/gisdh/uploadfile/viewspot/"+bean.getId()+ File.separator+"01.jpg";
        //填入数据
        ImageUtils.rect(activity, imageUrl, m_ivIcon);
        if(minor!=ConstDef.MINOR_PNT_VIEWSPOT_INT){
            m_linearLayout.setVisibility(View.GONE);
        }else{
            m_linearLayout.setVisibility(View.VISIBLE);
            // The count and time are fixed strings and are not read from the bean.
            m_textNumber.setText("88人浏览过");
            m_textTime.setText("预计浏览时间：60分钟");
        }
    }

    @Override
    public void createSearchItemDelegate(PopWindowBottomConstant.BaseModel modelItem) {
        m_modelItem = modelItem;
        m_textName.setText(m_modelItem.getNameAround());
        //填入数据
        ImageUtils.rect(activity, m_modelItem.getImageUrl(), m_ivIcon);
        m_linearLayout.setVisibility(View.GONE);
    }

    @Override
    public PopWindowBottomConstant.BaseModel getModelItem() {
        return m_modelItem;
    }
}
