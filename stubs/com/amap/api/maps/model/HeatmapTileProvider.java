/* Stand-in for the AMap map SDK (com.amap.api.maps), a native renderer that cannot load here: it keeps what the
 * app adds and hands it back; the map view draws only plain markers and lines. */
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** The heat map's weighted points, gradient and radius. */
public class HeatmapTileProvider {
    private final List<WeightedLatLng> data;
    private final Gradient gradient;
    private final int radius;

    HeatmapTileProvider(Builder builder) {
        data = builder.data;
        gradient = builder.gradient;
        radius = builder.radius;
    }

    public List<WeightedLatLng> getData() {
        return data;
    }

    public static class Builder {
        List<WeightedLatLng> data = new ArrayList<WeightedLatLng>();
        Gradient gradient;
        int radius = 12;

        public Builder weightedData(List<WeightedLatLng> data) {
            this.data = data;
            return this;
        }

        public Builder data(java.util.Collection<LatLng> points) {
            data = new ArrayList<WeightedLatLng>();
            for (LatLng point : points) {
                data.add(new WeightedLatLng(point, 1));
            }
            return this;
        }

        public Builder gradient(Gradient gradient) {
            this.gradient = gradient;
            return this;
        }

        public Builder radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder transparency(double transparency) {
            return this;
        }

        public HeatmapTileProvider build() {
            return new HeatmapTileProvider(this);
        }
    }
}
