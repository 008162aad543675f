/*
 * Builds a modal dialog, styled by MyLoadDialog, that shows only an indeterminate progress
 * spinner.
 */
package com.obranix.bluebook.view.loadding;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** The loading dialog: a spinner on a clear background. */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context, com.obranix.bluebook.R.style.MyLoadDialog);
        setContentView(new ProgressBar(context));
        // A tap outside the spinner does not close it.
        setCanceledOnTouchOutside(false);
    }

    public static CustomDialog instance(Context context) {
        return new CustomDialog(context);
    }
}
