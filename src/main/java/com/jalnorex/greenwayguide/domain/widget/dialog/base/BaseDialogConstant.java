package com.jalnorex.greenwayguide.domain.widget.dialog.base;

import android.widget.BaseAdapter;

/**
 * Declares what callers may do with a dialog: set its size, read its adapter, set its cancel
 * rules, show it and dismiss it. BaseDialog provides these through its setters and Dialog's own
 * methods. The other two interfaces are empty markers.
 */
public interface BaseDialogConstant {
    interface BaseDialogDelegate{
        void setiDialogWidth(int iDialogWidth);
        void setiDialogHeight(int iDialogHeight);
        BaseAdapter getBaseAdapter();
        void setCanceledOnTouchOutside(boolean b);
        void show();
        void setCancelable(boolean b);
        void dismiss();
    }
    interface IViewDelegate {

    }
    interface BaseModel{

    }
}
