/*
 * BaseReturn is typed with a bare List of items, not a wrapper bean, so no object sits between the
 * answer and the spots.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The spots the user collected. */
public class CollectScenicBean extends BaseReturn<List<CollectScenicBean.CollectScenicItemBean>> {

    /** A collected spot; its position as text. */
    public static class CollectScenicItemBean {
        private String id;
        private String title;
        private String image;
        private String address;
        /**
         * views is text like every other field of an item, so a count must be parsed.
         */
        private String views;
        /**
         * The position is split over zblat and zblng, two Strings that must be parsed before use
         * as numbers; either may be null.
         */
        private String zblat;
        private String zblng;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getViews() {
            return views;
        }

        public String getZblat() {
            return zblat;
        }

        public String getZblng() {
            return zblng;
        }
    }
}
