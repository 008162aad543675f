/*
 * Shows each step of a driving route in a two-line row: the step's instruction, then its length
 * and time in words.
 */
package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;

import com.amap.api.services.route.DriveStep;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;

import java.util.List;

/** The steps of a planned route: each step's instruction, its length and time. */
public class DriveSegmentListAdapter extends StepListAdapter<DriveStep> {

    public DriveSegmentListAdapter(Context context, List<DriveStep> steps) {
        super(context, steps);
    }

    @Override
    String title(DriveStep step) {
        return step.getInstruction();
    }

    @Override
    String detail(DriveStep step) {
        // Both values are cut to whole units first, so 1234 metres and 3700 seconds read 1.2公里
        // 1小时1分钟.
        return AMapUtil.getFriendlyLength((int) step.getDistance()) + "  " + AMapUtil.getFriendlyTime((int) step.getDuration());
    }
}
