/*
 * Holds the detail of one order and extends BaseReturn typed on itself. Besides the flat order
 * fields it nests two structured extensions. OrderExtJsonBean holds visitor data plus a product
 * with its price list. BatterycarOrderExtJsonBean holds a client order id, a ticket and the
 * ordered items. Every getter returns the stored field itself and every setter stores its argument
 * unchanged, so nothing is parsed, converted or validated. Strings and objects read as null and
 * numbers as 0 until set.
 */
package com.mitaro.greenroad.bean;

import com.mitaro.greenroad.bean.common.result.BaseReturn;

import java.util.List;

public class BatteryCarOrderDetail extends BaseReturn<BatteryCarOrderDetail> {

    private String showStr;
    /**
     * startDate is also stored in both nested extension beans; the three fields are independent
     * and never synced.
     */
    private String startDate;
    /**
     * createTime, payTime and modifyTime are longs with no unit conversion and read 0 until set.
     */
    private long createTime;
    private String batterycarOrderid;
    private long payTime;
    /**
     * The raw batterycarOrderExt string and the structured batterycarOrderExtJson bean are
     * separate fields; setting one leaves the other unchanged.
     */
    private String batterycarOrderExt;
    private OrderExtJsonBean orderExtJson;
    private String id;
    /**
     * orderExt and orderExtJson are likewise independent; nothing here parses the string into the
     * bean.
     */
    private String orderExt;
    /**
     * outRefundExtJson, consumTime and outRefundExt are typed Object, so readers must check the
     * runtime type before casting.
     */
    private Object outRefundExtJson;
    private String consumStatus;
    private BatterycarOrderExtJsonBean batterycarOrderExtJson;
    /**
     * Price text kept apart from the int totalPrice. Neither is derived from the other, so both
     * setters must be called for them to match.
     */
    private String totalPriceYuan;
    private String outRefundStatus;
    private long modifyTime;
    private int totalPrice;
    private String tradeNo;
    private Object consumTime;
    private String orderStatus;
    /**
     * A plain int with no range check; it reads 0 until set.
     */
    private int beginSize;
    private String orderNo;
    private String chargeSource;
    private String payStatus;
    private String visitorId;
    private Object outRefundExt;
    private String batterycarTicketCode;

    public String getShowStr() {
        return showStr;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getBatterycarOrderid() {
        return batterycarOrderid;
    }

    public void setBatterycarOrderid(String batterycarOrderid) {
        this.batterycarOrderid = batterycarOrderid;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public String getBatterycarOrderExt() {
        return batterycarOrderExt;
    }

    public void setBatterycarOrderExt(String batterycarOrderExt) {
        this.batterycarOrderExt = batterycarOrderExt;
    }

    /**
     * Returns the nested bean itself, so changes made through it alter this order.
     */
    public OrderExtJsonBean getOrderExtJson() {
        return orderExtJson;
    }

    public void setOrderExtJson(OrderExtJsonBean orderExtJson) {
        this.orderExtJson = orderExtJson;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderExt() {
        return orderExt;
    }

    public void setOrderExt(String orderExt) {
        this.orderExt = orderExt;
    }

    public Object getOutRefundExtJson() {
        return outRefundExtJson;
    }

    public void setOutRefundExtJson(Object outRefundExtJson) {
        this.outRefundExtJson = outRefundExtJson;
    }

    public String getConsumStatus() {
        return consumStatus;
    }

    public void setConsumStatus(String consumStatus) {
        this.consumStatus = consumStatus;
    }

    /**
     * Null until set, so callers must check it before reading the ticket or items.
     */
    public BatterycarOrderExtJsonBean getBatterycarOrderExtJson() {
        return batterycarOrderExtJson;
    }

    public void setBatterycarOrderExtJson(BatterycarOrderExtJsonBean batterycarOrderExtJson) {
        this.batterycarOrderExtJson = batterycarOrderExtJson;
    }

    public String getTotalPriceYuan() {
        return totalPriceYuan;
    }

    public void setTotalPriceYuan(String totalPriceYuan) {
        this.totalPriceYuan = totalPriceYuan;
    }

    public String getOutRefundStatus() {
        return outRefundStatus;
    }

    public void setOutRefundStatus(String outRefundStatus) {
        this.outRefundStatus = outRefundStatus;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public Object getConsumTime() {
        return consumTime;
    }

    public void setConsumTime(Object consumTime) {
        this.consumTime = consumTime;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getBeginSize() {
        return beginSize;
    }

    public void setBeginSize(int beginSize) {
        this.beginSize = beginSize;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getChargeSource() {
        return chargeSource;
    }

    public void setChargeSource(String chargeSource) {
        this.chargeSource = chargeSource;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public Object getOutRefundExt() {
        return outRefundExt;
    }

    public void setOutRefundExt(Object outRefundExt) {
        this.outRefundExt = outRefundExt;
    }

    public String getBatterycarTicketCode() {
        return batterycarTicketCode;
    }

    public void setBatterycarTicketCode(String batterycarTicketCode) {
        this.batterycarTicketCode = batterycarTicketCode;
    }

    /**
     * Structured order extension: visitor id and token, app version, start date, visitor name,
     * mobile and the purchased product. Every field is a string except product.
     */
    public static class OrderExtJsonBean {

        private ProductBean product;
        private String startDate;
        private String visitorToken;
        private String appVersion;
        /**
         * Separate from the top-level visitorId; setting one leaves the other unchanged.
         */
        private String visitorId;
        private String vname;
        /**
         * Stored as given, with no format check.
         */
        private String mobile;

        /**
         * Null until set; the product's price list is reached through it.
         */
        public ProductBean getProduct() {
            return product;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getVisitorToken() {
            return visitorToken;
        }

        public void setVisitorToken(String visitorToken) {
            this.visitorToken = visitorToken;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getVisitorId() {
            return visitorId;
        }

        public void setVisitorId(String visitorId) {
            this.visitorId = visitorId;
        }

        public String getVname() {
            return vname;
        }

        public void setVname(String vname) {
            this.vname = vname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Product record with an id, ticket id, name, image url, intro and its price list.
         */
        public static class ProductBean {

            private String id;
            private String ticketId;
            private String name;
            private String imgUrl;
            private String intro;
            /**
             * getPrices returns this same list object, so adding to the returned list changes the
             * product.
             */
            private List<PricesBean> prices;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTicketId() {
                return ticketId;
            }

            public void setTicketId(String ticketId) {
                this.ticketId = ticketId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public List<PricesBean> getPrices() {
                return prices;
            }

            public void setPrices(List<PricesBean> prices) {
                this.prices = prices;
            }

            /**
             * One price line whose numeric values are strings. For example, "2" and "1500" must be
             * parsed to 2 and 1500 before they can be multiplied.
             */
            public static class PricesBean {

                private String ticketPriceCode;
                /**
                 * A String here, unlike ItemsBean.quantity, which is an int.
                 */
                private String quantity;
                private String priceInCent;
                private String humanTypeName;
                private String humanTypeId;

                public String getTicketPriceCode() {
                    return ticketPriceCode;
                }

                public void setTicketPriceCode(String ticketPriceCode) {
                    this.ticketPriceCode = ticketPriceCode;
                }

                public String getQuantity() {
                    return quantity;
                }

                public void setQuantity(String quantity) {
                    this.quantity = quantity;
                }

                /**
                 * Returns the stored text unchanged; a non-numeric value passes through without
                 * error.
                 */
                public String getPriceInCent() {
                    return priceInCent;
                }

                public void setPriceInCent(String priceInCent) {
                    this.priceInCent = priceInCent;
                }

                public String getHumanTypeName() {
                    return humanTypeName;
                }

                public void setHumanTypeName(String humanTypeName) {
                    this.humanTypeName = humanTypeName;
                }

                public String getHumanTypeId() {
                    return humanTypeId;
                }

                public void setHumanTypeId(String humanTypeId) {
                    this.humanTypeId = humanTypeId;
                }
            }
        }
    }

    /**
     * Structured order extension holding the client order id, start date, a ticket reference and
     * the ordered items.
     */
    public static class BatterycarOrderExtJsonBean {

        private String clientOrderId;
        private TicketBean ticket;
        private String startDate;
        /**
         * getItems returns this list as stored. When it was never set, callers get null rather
         * than an empty list.
         */
        private List<ItemsBean> items;

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getClientOrderId() {
            return clientOrderId;
        }

        public void setClientOrderId(String clientOrderId) {
            this.clientOrderId = clientOrderId;
        }

        /**
         * Null until set; the ticket's id and type are read through it.
         */
        public TicketBean getTicket() {
            return ticket;
        }

        public void setTicket(TicketBean ticket) {
            this.ticket = ticket;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Ticket reference made of an id and a type, both strings.
         */
        public static class TicketBean {

            private String id;
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * One ordered line: an int quantity and the price code it refers to.
         */
        public static class ItemsBean {

            private int quantity;
            private String priceCode;

            /**
             * Returns a primitive, so an unset quantity reads as 0, whereas an unset PricesBean
             * quantity reads as null.
             */
            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public String getPriceCode() {
                return priceCode;
            }

            public void setPriceCode(String priceCode) {
                this.priceCode = priceCode;
            }
        }
    }
}
