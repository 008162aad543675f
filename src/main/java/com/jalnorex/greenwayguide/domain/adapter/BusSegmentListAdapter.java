/*
 * Lists a bus route's steps in StepListAdapter's two-line rows: first the step's walking
 * instruction, then its walking length and time.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;

import com.amap.api.services.route.BusStep;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;

import java.util.List;

/** The steps of a bus route: the walk of each step, its length and time. */
public class BusSegmentListAdapter extends StepListAdapter<BusStep> {

    public BusSegmentListAdapter(Context context, List<BusStep> steps) {
        super(context, steps);
    }

    @Override
    String title(BusStep step) {
        // A step whose walk is null shows empty lines rather than failing.
        return step.getWalk() == null ? "" : step.getWalk().getInstruction();
    }

    @Override
    String detail(BusStep step) {
        // The casts truncate, so a walk of 120.9 metres and 59 seconds reads 120米  1分钟, because
        // getFriendlyTime shows at least one minute.
        return step.getWalk() == null ? "" : AMapUtil.getFriendlyLength((int) step.getWalk().getDistance()) + "  "
                + AMapUtil.getFriendlyTime((int) step.getWalk().getDuration());
    }
}
