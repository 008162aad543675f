package com.jalnorex.greenwayguide.domain.adapter;

import android.content.Context;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.jalnorex.greenwayguide.R;
import com.jalnorex.greenwayguide.domain.manager.map.overlay.AMapUtil;

/** The bus routes found: each one's time and length, its walking and its fare. */
public class BusResultListAdapter extends StepListAdapter<BusPath> {

    public BusResultListAdapter(Context context, BusRouteResult result) {
        // A row is the route's list_item, whose tap the route screen takes (android:onClick).
        super(context, result.getPaths(), R.layout.bus_result_item);
    }

    @Override
    String title(BusPath path) {
        return AMapUtil.getFriendlyTime((int) path.getDuration()) + "  " + AMapUtil.getFriendlyLength((int) path.getDistance());
    }

    @Override
    String detail(BusPath path) {
        return "步行" + AMapUtil.getFriendlyLength((int) path.getWalkDistance()) + "  " + (int) path.getCost() + "元";
    }
}
