package com.mitaro.greenroad;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;
import android.widget.ToastPresenter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's text toast, as a phone makes it for this app's target: the compatibility change
 * CHANGE_TEXT_TOASTS_IN_THE_SYSTEM is enabled only after SDK Q, so an app that targets Q or lower gets a
 * text toast with its view, which the app's own toasts restyle. Robolectric's ShadowToast makes none.
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        Toast toast = ShadowToast.makeText(context, text, duration);
        if (context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.Q) {
            toast.setView(ToastPresenter.getTextToastView(context, text));
        }
        return toast;
    }
}
