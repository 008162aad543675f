/*
 * Translates ConstDef codes into resource names and display text. Each lookup is a switch over the
 * code string, and the result stays "" for any code it does not list.
 */
package com.jalnorex.greenwayguide.domain.define;

public class ResDef
{
    public static String getResNameByMinorAndMap(String sMinor, String sMapVersion)
    {
        return "";
    }


    /**
     * A String switch calls equals on the code, so a null sMinor throws NullPointerException.
     * Codes without a case, such as MINOR_PNT_POI "1" or MINOR_PNT_RAIL "16", yield "". Example:
     * "11" returns "poi_bicycle".
     */
    public static String getResNameByMinor(String sMinor, boolean isFiter)
    {

        String strMinor = sMinor;
        String sResName = "";
        switch (strMinor)
        {
            case ConstDef.MINOR_PNT_VC:
                sResName = "poi_vc";
                break;
            case ConstDef.MINOR_PNT_FOOD:
                sResName = "poi_food";
                break;
            case ConstDef.MINOR_PNT_SHOP:
                sResName = "poi_shop";
                break;
            case ConstDef.MINOR_PNT_TOILET:
                sResName = "poi_toilet";
                break;
            case ConstDef.MINOR_PNT_DAK:
                sResName = "poi_dak";
                break;
            case ConstDef.MINOR_PNT_ELECTROMOBILE:
                sResName = "poi_electromobile";
                break;
            // View spots take the "poi_guide" name rather than one derived from the constant.
            case ConstDef.MINOR_PNT_VIEWSPOT:
                sResName = "poi_guide";
                break;
            case ConstDef.MINOR_PNT_HOTEL:
                sResName = "poi_hotel";
                break;
            case ConstDef.MINOR_PNT_BICYLE:
                sResName = "poi_bicycle";
                break;
            case ConstDef.MINOR_PNT_PARK:
                sResName = "poi_park";
                break;
            case ConstDef.MINOR_PNT_WHARF:
                sResName = "poi_wharf";
                break;
            default:
                break;

        }
        return sResName;
    }

    /**
     * Maps a travel-mode code to its icon name, e.g. "4" gives "route_mode_lectromobile". Unknown
     * codes give "", and a null code throws like the other switches.
     */
    public static String getResNameByRouteType(String sType)
    {
        String sResName = "";
        switch (sType)
        {
            case ConstDef.NAVI_TYPE_FOOT:
                sResName = "route_mode_walk";
                break;
            case ConstDef.NAVI_TYPE_BIKE:
                sResName = "route_mode_bicycle";
                break;
            case ConstDef.NAVI_TYPE_BUS:
                sResName = "route_mode_lectromobile";
                break;
            case ConstDef.NAVI_TYPE_BOAT:
                sResName = "route_mode_boat";
                break;
            default:
                break;

        }
        return sResName;
    }

    /**
     * Builds a label from the mode verb and itime in minutes, e.g. ("2", 15) gives "骑行15分钟". An
     * unknown mode returns "" and itime is dropped.
     */
    public static String getDescripByRouteType(String sType, int itime)
    {
        String sResName = "";
        switch (sType)
        {
            case ConstDef.NAVI_TYPE_FOOT:
                sResName = "步行"+itime+"分钟";
                break;
            case ConstDef.NAVI_TYPE_BIKE:
                sResName = "骑行"+itime+"分钟";
                break;
            case ConstDef.NAVI_TYPE_BUS:
                sResName = "车行"+itime+"分钟";
                break;
            case ConstDef.NAVI_TYPE_BOAT:
                sResName = "船行"+itime+"分钟";
                break;
            default:
                break;

        }
        return sResName;
    }
}
