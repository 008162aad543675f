package com.mitaro.greenroad.view.tips;

/** Told when a guide tip closes, so that the next one can show. */
public interface TipCallback {
    void onDismiss();
}
