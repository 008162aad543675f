/*
 * Kinds of location a screen can show; HotRouteFragment passes ROUTE when handing route segments
 * to AMapActivity.
 */
package com.jalnorex.greenwayguide.domain.enumc;

import java.io.Serializable;

public enum LocationType implements Serializable
{
    NULL,
    POI_VIEWSPOT,
    POI_TOILET,
    POI_BICYCLE,
    POI_ELECTROMOBILE,
    POI_DAK,
    POI_FOOD,
    POI_WHARF,
    POI_PARK,
    POI_SHOP,
    POI_VISITORCENTER,
    POI_HOTEL,
    ROUTE,
    POLICE,
    RAIL,
    PUBLIC
}
