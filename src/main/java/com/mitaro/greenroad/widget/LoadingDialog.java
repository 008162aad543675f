/*
 * A centred dialog with a fixed layout and an optional message line, shown without dimming the
 * screen behind it. setCancellable(false) blocks ordinary cancelling and installs a key listener.
 * dismiss absorbs any exception raised while closing.
 */
package com.mitaro.greenroad.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitaro.greenroad.R;

public class LoadingDialog extends Dialog {
    public boolean cancellable;
    public Context context;
    private WindowManager.LayoutParams layoutParams;
    private TextView loadingText;
    private LayoutInflater inflater;

    public LoadingDialog(Context context) {
        super(context, R.style.MyLoadDialog);
        this.context = context;
        this.inflater = ((LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View layout = this.inflater.inflate(R.layout.widget_dialog, null);
        this.loadingText = ((TextView) layout.findViewById(R.id.loading_text));
        setContentView(layout);
        // The window attributes are taken after setContentView and set to centre gravity with a
        // dim of 0, so the background is not darkened. setAttributes then applies them.
        this.layoutParams = getWindow().getAttributes();
        this.layoutParams.gravity = Gravity.CENTER;
        this.layoutParams.dimAmount = 0.0F;
        getWindow().setAttributes(this.layoutParams);
    }

    public void setMessage(String msg) {
        // Forces the text view visible before setting the message.
        this.loadingText.setVisibility(View.VISIBLE);
        this.loadingText.setText(msg);
    }


    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        // Only false changes behaviour. Passing true stores the flag but neither restores
        // cancelling nor removes an earlier key listener.
        if (!cancellable) {
            setCancelable(this.cancellable);
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean b = false;
                    // Only key code 84 dismisses the dialog and consumes the event. Other keys
                    // return false for default handling, and back does not cancel because
                    // setCancelable(false) was applied.
                    if (keyCode == 84) {
                        LoadingDialog.this.dismiss();
                        b = true;
                    }
                    return b;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Any exception from the superclass dismiss is caught and dropped, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Exception ex) {
        }
    }


}
