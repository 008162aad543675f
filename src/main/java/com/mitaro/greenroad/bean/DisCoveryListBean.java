/*
 * Lists the places of one discovery kind through BaseListReturn with DiscoveryItem as the element,
 * so each element maps onto one item's six text fields.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseListReturn;

/** The places of one kind of the discovery list (showTypeListUrl, code 100). */
public class DisCoveryListBean extends BaseListReturn<DisCoveryListBean.DiscoveryItem> {

    /** A place of the kind. */
    public static class DiscoveryItem {
        private String contentId;
        private String title;
        private String address;
        private String businessHours;
        private String img;
        /**
         * The whole position sits in the single String latlon, named unlike the detail's lonlat;
         * it must be split and parsed before use.
         */
        private String latlon;

        public String getContentId() {
            return contentId;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getBusinessHours() {
            return businessHours;
        }

        public String getImg() {
            return img;
        }

        public String getLatlon() {
            return latlon;
        }
    }
}
