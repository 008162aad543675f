/*
 * Shows each step of a cycling route in a two-line row: its instruction, then its length and time.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;

import com.amap.api.services.route.RideStep;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;

import java.util.List;

/** The steps of a planned route: each step's instruction, its length and time. */
public class RideSegmentListAdapter extends StepListAdapter<RideStep> {

    public RideSegmentListAdapter(Context context, List<RideStep> steps) {
        super(context, steps);
    }

    @Override
    String title(RideStep step) {
        return step.getInstruction();
    }

    @Override
    String detail(RideStep step) {
        // Under one kilometre the length stays in metres, and under a minute the time still reads
        // 1分钟, so 950 metres and 30 seconds give 950米  1分钟.
        return AMapUtil.getFriendlyLength((int) step.getDistance()) + "  " + AMapUtil.getFriendlyTime((int) step.getDuration());
    }
}
