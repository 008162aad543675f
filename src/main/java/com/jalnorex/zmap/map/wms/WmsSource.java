/*
 * Wraps a WmsLayerConfig loaded at construction and turns it into WMS GetMap and GetFeatureInfo
 * query URLs, the layer name and file suffix used for tile paths, and center and containment
 * checks on the configured bbox. selectLayer copies the fields of a matching MapItem into that
 * same config object, so URLs, paths and zoom limits read afterwards follow the chosen layer.
 */
package com.jalnorex.zmap.map.wms;

import android.support.v7.app.AppCompatActivity;

import com.jalnorex.zmap.model.MapItem;

import java.util.List;

import unnamed.WmsLayerConfig;

public class WmsSource {
    private WmsLayerConfig config;

    public WmsSource(AppCompatActivity activity, String configSource, String configKey) {
        try {
            this.config = new WmsLayerConfig(activity, configSource, configKey);
        }
        catch (Exception exception) {
            // Without its config the source can build no request, so it fails here.
            throw new IllegalArgumentException("WMS layer config " + configKey + " from " + configSource + " failed to load", exception);
        }
    }

    public String buildMapUrl(String bbox, String width, String height) {
        // config.url is appended as is, so it must already end where query parameters can start,
        // e.g. with '?' or '&'; styles is always sent empty and bbox is passed through unchanged.
        return new StringBuffer().append(this.config.url).append("request=GetMap").append("&service=WMS").append("&version=").append(this.config.version).append("&layers=").append(this.config.layerNames).append("&styles=").append("&bbox=").append(bbox).append("&width=").append(width).append("&height=").append(height).append("&srs=").append(this.config.srs).append("&format=").append(this.config.format).toString();
    }

    public String buildFeatureInfoUrl(String bbox, int width, int height, int x, int y) {
        // x and y are a pixel position within the width by height image that bbox describes.
        return new StringBuffer().append(this.config.url).append("request=GetFeatureInfo").append("&service=WMS").append("&version=").append(this.config.version).append("&layers=").append(this.config.layerNames).append("&styles=").append("&srs=").append(this.config.srs).append("&bbox=").append(bbox).append("&width=").append(width).append("&height=").append(height).append("&query_layers=").append(this.config.queryLayers).append("&info_format=").append(this.config.infoFormat).append("&x=").append(x).append("&y=").append(y).toString();
    }

    public WmsLayerConfig getConfig() {
        return this.config;
    }

    public String getLayerName() {
        // Takes the first comma-separated layer and the part after its first ':', so
        // "topo:roads,topo:rivers" gives "roads"; a first layer without ':' throws
        // ArrayIndexOutOfBoundsException.
        String layerName = this.config.layerNames.split(",")[0].split(":")[1];
        return layerName;
    }

    public String getImageSuffix() {
        String format = this.config.format;
        // "image/png" gives ".png"; a format with no '/' makes indexOf return -1, so the whole
        // format follows the dot.
        return "." + format.substring(format.indexOf("/") + 1);
    }

    public String getBaseUrl() {
        return this.config.url;
    }

    public String getVersion() {
        return this.config.version;
    }

    public String getLayers() {
        return this.config.layerNames;
    }

    public String getBbox() {
        return this.config.bbox;
    }

    public String getTitle() {
        return this.config.width;
    }

    public String getAbstract() {
        return this.config.height;
    }

    public String getSrs() {
        return this.config.srs;
    }

    public int getDefaultZoom() {
        return this.config.zoomLocate;
    }

    public int getMinZoom() {
        return this.config.zoomMin;
    }

    public int getMaxZoom() {
        return this.config.zoomMax;
    }

    public String getSelectedLayer() {
        return this.config.mapType;
    }

    public List getLayerList() {
        return this.config.layerConfigs;
    }

    public double[] getCenter() {
        double[] center = new double[2];
        // bbox is parsed on each call as minX,minY,maxX,maxY; "0,0,100,50" gives (50, 25).
        String[] parts = this.config.bbox.split(",");
        double minX = Double.parseDouble(parts[0]);
        double minY = Double.parseDouble(parts[1]);
        double maxX = Double.parseDouble(parts[2]);
        double maxY = Double.parseDouble(parts[3]);
        center[0] = minX + (maxX - minX) / 2.0;
        center[1] = (maxY - minY) / 2.0 + minY;
        return center;
    }

    public boolean contains(double x, double y) {
        String[] parts = this.config.bbox.split(",");
        double minX = Double.parseDouble(parts[0]);
        double minY = Double.parseDouble(parts[1]);
        double maxX = Double.parseDouble(parts[2]);
        double maxY = Double.parseDouble(parts[3]);
        // Points on the edges count as inside.
        return !(x < minX) && !(x > maxX) && !(y < minY) && !(y > maxY);
    }

    public void selectLayer(String path) {
        WmsLayerConfig config = this.config;
        // Every item whose path matches is applied in list order, so with duplicates the last one
        // wins; with no match the config is left unchanged.
        for (MapItem item : (List<MapItem>) config.layerConfigs) {
            if (path.equals(item.getPath())) {
                // Item getters map onto config fields by position, not by name: name to url,
                // caption to layers, address to bbox, remark to srs, code to format, and level,
                // count and order to minimum, maximum and default zoom.
                config.url = item.getName();
                config.layerNames = item.getCaption();
                config.bbox = item.getAddress();
                config.srs = item.getRemark();
                config.format = item.getCode();
                config.zoomMin = item.getLevel();
                config.zoomMax = item.getCount();
                config.zoomLocate = item.getOrder();
                config.mapType = path;
            }
        }
    }

    public void setMinZoom(int zoomMin) {
        this.config.zoomMin = zoomMin;
    }

    public void setMaxZoom(int zoomMax) {
        this.config.zoomMax = zoomMax;
    }
}
