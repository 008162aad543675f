package com.mitaro.greenroad.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order with Alipay: the payment runs off the main thread and its result comes to the
 * {@link PayCallback} on the main thread (resultStatus 9000 paid, 8000 in process, 6001 cancelled, any
 * other an error).
 */
public class AlipayHelper {
    private final Activity activity;
    private PayCallback payCallback = new PayCallback();

    public AlipayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        String status = result.get("resultStatus");
                        if ("9000".equals(status)) {
                            payCallback.onSuccess();
                        } else if ("8000".equals(status)) {
                            payCallback.onProcessing();
                        } else if ("6001".equals(status)) {
                            payCallback.onCancel();
                        } else {
                            payCallback.onError();
                        }
                        payCallback.onComplete();
                    }
                });
            }
        }).start();
    }

    /** What happens after a payment; each outcome does nothing unless overridden. */
    public static class PayCallback {
        public void onSuccess() {
        }

        public void onProcessing() {
        }

        public void onCancel() {
        }

        public void onError() {
        }

        public void onComplete() {
        }
    }
}
