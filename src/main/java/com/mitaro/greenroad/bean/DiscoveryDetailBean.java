/*
 * Describes one discovery place in a nested DetailBean, which also holds top, the list of spots
 * near it, each a DisDetailItem. Text fields read null when unfilled, while the primitive fields
 * view and distance read zero, so a zero there can't be told apart from a missing value.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** A place of the discovery list (code 100). */
public class DiscoveryDetailBean extends BaseReturn<DiscoveryDetailBean.DetailBean> {

    /** The place: its text, fare, hours, voice guide, position and the spots near it. */
    public static class DetailBean {
        private String address;
        private String businessHours;
        private String fare;
        private String content;
        private String voice;
        private String lonlat;
        /**
         * An unfilled top reads null, not an empty list, so it needs a null check before
         * iterating.
         */
        private List<DisDetailItem> top;

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getFare() {
            return fare;
        }

        public String getContent() {
            return content;
        }

        public String getVoice() {
            return voice;
        }

        public String getLonlat() {
            return lonlat;
        }

        public List<DisDetailItem> getTop() {
            return top;
        }

        /** A spot near the place, with its distance in metres. */
        public static class DisDetailItem {
            private String contentId;
            private String showName;
            private String address;
            private String img;
            /**
             * view is an int, so the count comes ready to compare without parsing.
             */
            private int view;
            private String lonlat;
            /**
             * distance is in metres as a double; a spot at 1500.0 shows as 1.5 km once divided by
             * 1000.
             */
            private double distance;

            public String getContentId() {
                return contentId;
            }

            public String getShowName() {
                return showName;
            }

            public String getAddress() {
                return address;
            }

            public String getImg() {
                return img;
            }

            public int getView() {
                return view;
            }

            public String getLonlat() {
                return lonlat;
            }

            public double getDistance() {
                return distance;
            }
        }
    }
}
