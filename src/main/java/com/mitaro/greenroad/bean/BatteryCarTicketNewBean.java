/*
 * Holds the reply for a battery-car ticket product. DataBean carries the product's ids, name,
 * intro, two page urls, image urls, the lowest unit price and one PricesBean per ticket kind. Each
 * PricesBean pairs a kind's id and name with its price code, a ticket count and a UnitPriceBean.
 * Its setters let a screen change the count and price on the loaded objects. The lowest price
 * reuses the UnitPriceBean type, so it is read the same way as each kind's unit price.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

/** The battery-car ticket product (thirdPartyProductGetUrl). */
public class BatteryCarTicketNewBean extends BaseReturn<BatteryCarTicketNewBean.DataBean> {

    /** A battery-car ticket product. */
    public static class DataBean {
        private String id;
        private String ticketId;
        private String name;
        private String intro;
        private String descriptionUrl;
        private String informationUrl;
        /**
         * This has the same type as each kind's unit price, and is read through getPriceInCent
         * like those.
         */
        private PricesBean.UnitPriceBean lowest;
        private List<String> imageUrls;
        private List<PricesBean> prices;

        public String getId() {
            return id;
        }

        public String getTicketId() {
            return ticketId;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getDescriptionUrl() {
            return descriptionUrl;
        }

        public String getInformationUrl() {
            return informationUrl;
        }

        public PricesBean.UnitPriceBean getLowest() {
            return lowest;
        }

        public List<String> getImageUrls() {
            return imageUrls;
        }

        public List<PricesBean> getPrices() {
            return prices;
        }

        /** A ticket kind with its unit price and the number chosen. */
        public static class PricesBean {
            private String humanTypeId;
            private String humanTypeName;
            private String ticketPriceCode;
            /**
             * The chosen number is stored on the loaded PricesBean itself, so setTicketNum changes
             * what every holder of this object sees.
             */
            private int ticketNum;
            private UnitPriceBean unitPrice;

            public String getHumanTypeId() {
                return humanTypeId;
            }

            public void setHumanTypeId(String humanTypeId) {
                this.humanTypeId = humanTypeId;
            }

            public String getHumanTypeName() {
                return humanTypeName;
            }

            public void setHumanTypeName(String humanTypeName) {
                this.humanTypeName = humanTypeName;
            }

            public String getTicketPriceCode() {
                return ticketPriceCode;
            }

            public int getTicketNum() {
                return ticketNum;
            }

            public void setTicketNum(int ticketNum) {
                this.ticketNum = ticketNum;
            }

            public UnitPriceBean getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(UnitPriceBean unitPrice) {
                this.unitPrice = unitPrice;
            }

            /** The unit price, in the product's price unit. */
            public static class UnitPriceBean {
                /**
                 * The price is held as text, so it must be parsed before any arithmetic.
                 */
                private String priceInCent;

                public String getPriceInCent() {
                    return priceInCent;
                }

                public void setPriceInCent(String priceInCent) {
                    this.priceInCent = priceInCent;
                }
            }
        }
    }
}
