/*
 * Shows each step of a walking route in a two-line row: its instruction, then its length and time.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;

import com.amap.api.services.route.WalkStep;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;

import java.util.List;

/** The steps of a planned route: each step's instruction, its length and time. */
public class WalkSegmentListAdapter extends StepListAdapter<WalkStep> {

    public WalkSegmentListAdapter(Context context, List<WalkStep> steps) {
        super(context, steps);
    }

    @Override
    String title(WalkStep step) {
        return step.getInstruction();
    }

    @Override
    String detail(WalkStep step) {
        // From an hour up, the time shows hours and the remaining minutes, so 3600 seconds and
        // 1000 metres give 1.0公里  1小时0分钟.
        return AMapUtil.getFriendlyLength((int) step.getDistance()) + "  " + AMapUtil.getFriendlyTime((int) step.getDuration());
    }
}
