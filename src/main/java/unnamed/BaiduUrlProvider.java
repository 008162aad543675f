/*
 * Builds tile URLs for the same map modes as AmapUrlProvider, using a random host digit and either
 * a labelled-tile path or an image-tile path. The two satellite modes share one URL, as do the two
 * roadnet modes.
 */
package unnamed;

import com.jalnorex.zmap.b.d.type.MapMode;

public final class BaiduUrlProvider extends TileUrlProvider {
    private static String baiduLabelUrlFormat = "http://online%s.map.bdimg.com/onlinelabel/";
    private static String baiduImageUrlFormat = "http://shangetu%s.map.bdimg.com/it/";

    @Override
    public final String buildUrl(int col, int row, int scale, MapMode mapMode) {
        String url = "";
        // There is no +1 here, so the host digit ranges from 0 to 9.
        int id = (int) (Math.random() * 10);

        if (mapMode == MapMode.NORMAL) {
            // NORMAL and NORMAL_ROADNET differ only in the p parameter, while the ROADNET modes
            // switch styles from ph to sh.
            url = String.format(baiduLabelUrlFormat, id) + "?qt=tile&x=" + col + "&y=" + row + "&z=" + scale + "&styles=ph&scaler=1&p=0";
        } else if (mapMode == MapMode.NORMAL_ROADNET) {
            url = String.format(baiduLabelUrlFormat, id) + "?qt=tile&x=" + col + "&y=" + row + "&z=" + scale + "&styles=ph&scaler=1&p=1";
        } else if (mapMode == MapMode.SATELLITE) {
            // Image tiles pack x, y and z into a single u parameter, separated by semicolons.
            url = String.format(baiduImageUrlFormat, id) + "u=x=" + col + ";y=" + row + ";z=" + scale + ";v=009;type=sate&fm=46";
        } else if (mapMode == MapMode.SATE_ROADNET) {
            url = String.format(baiduImageUrlFormat, id) + "u=x=" + col + ";y=" + row + ";z=" + scale + ";v=009;type=sate&fm=46";
        } else if (mapMode == MapMode.ROADNET_N) {
            url = String.format(baiduLabelUrlFormat, id) + "?qt=tile&x=" + col + "&y=" + row + "&z=" + scale + "&styles=sh&scaler=1&p=1";
        } else if (mapMode == MapMode.ROADNET_S) {
            url = String.format(baiduLabelUrlFormat, id) + "?qt=tile&x=" + col + "&y=" + row + "&z=" + scale + "&styles=sh&scaler=1&p=1";
        }
        // An unmatched or null mode returns the empty string.
        return url;
    }
}
