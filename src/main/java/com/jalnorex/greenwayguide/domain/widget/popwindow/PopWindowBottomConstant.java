/*
 * Contracts for the bottom pop-ups. BaseModel supplies what a pop-up displays: name, address,
 * image URL, a free tag and counts. AroundSearchDelegate adds filling the pop-up from an item and
 * reading the item back to the pop-window view contract.
 */
package com.jalnorex.greenwayguide.domain.widget.popwindow;

import com.jalnorex.greenwayguide.domain.widget.base.BasePopWindowConstant;

/**
 * 底部弹窗的常量
 */

public interface PopWindowBottomConstant {
    interface PopWindowBottomDelegate extends BasePopWindowConstant.BasePopWindowDelegate {

    }


    interface BaseModel extends BasePopWindowConstant.BaseModel {
        String getNameAround();

        String getAddressAround();

        String getImageUrl();

        /**
         * BottomWithImagePopWindow casts this to a KeyPntBean in createItemDelegate.
         */
        Object getTag();

        Integer getStars();

        Integer getTimes();

        Integer getPeonums();
    }

    interface AroundSearchDelegate extends BasePopWindowConstant.IViewDelegate {
        BaseModel getModelItem();
        void createItemDelegate(BaseModel modelItem);

        void createSearchItemDelegate(BaseModel modelItem);

    }


}
