/*
 * A PanelSlideListener whose two callbacks are both empty, so a subclass can override only the
 * callback it needs and ignore the other.
 */
package com.jalnorex.greenwayguide.domain.listener;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * 描述：面板滑动监听的空实现
 */
public class SlidingUpPanelLayoutListener implements SlidingUpPanelLayout.PanelSlideListener {
    @Override
    public void onPanelSlide(View panel, float slideOffset) {

    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {

    }
}
