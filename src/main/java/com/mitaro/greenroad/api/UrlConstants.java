/*
 * Builds every server address the app calls, as static string fields and getter methods. Most
 * addresses pass through server(), which swaps the scheme, host and port for the app.server system
 * property when it is set, so one property moves them all at once. Field initializers run once,
 * when the class loads, and keep whatever app.server held then; the public getters read it again
 * on each call. Several mutable static fields also hold shared objects that stay null until other
 * code assigns them.
 */
package com.mitaro.greenroad.api;

import android.net.Uri;

import com.mitaro.greenroad.suspend.HorizontalListView;
import com.tencent.smtt.sdk.ValueCallback;

public class UrlConstants {

    private static final boolean debugEnabled = false;

    /**
     * Wrapped in server(), so with app.server set only the scheme and host change. The trailing
     * text after // is a label and does not affect the value.
     */
    public static final String xiaoaiUrl = server("http://xiaoai.parkapp.example");//小艾
    public static final String agreementUrl = server("http://parkapp.example/html/xieyi.html");//用户协议
    /**
     * Not passed through server(), so app.server never changes this address.
     */
    public static final String bikeDownloadUrl = "http://www.whhtbike.com/download/index.htm";
    public static final  String hotelViewOneUrl=server("http://203.0.113.10/hotel/showViewOne.html");//第一页
    public static final  String hotelViewTwoUrl=server("http://203.0.113.10/hotel/showViewTwo.html");//第二页
    public static final  String hotelViewThreeUrl=server("http://203.0.113.10/hotel/showViewThree.html");//第三页
    public static final  String hotelViewFourUrl=server("http://203.0.113.10/hotel/ShowViewFour.html");//第四页
    public static final String hotelViewFifthUrl=server("http://203.0.113.10/hotel/showViewfifth.html");//第五页
    /**
     * Also left out of server(). It ends in origin=, so text appended to it becomes the value of
     * that query parameter.
     */
    public static final String heatMapUrl="http://c.easygo.qq.com/eg_toc/map.html?v=1513234162956&origin=";//热力地图
    /**
     * Mutable flag shared by all callers; it is false until some code sets it.
     */
    public static boolean flag;

    /** The address with its scheme, host and port from the system property app.server, when that is set. */
    public static String server(String url) {
        // Read on every call, not cached. A getter called after the property changes sees the new
        // value, but fields already initialized keep the old one.
        String server = System.getProperty("app.server");
        return server == null || server.isEmpty() ? url : url.replaceFirst("^\\w+://[^/]+", server);
    }

    /**
     * Shared mutable holders, null until assigned. Any code may overwrite them, and the newest
     * assignment is what every later reader sees.
     */
    public static HorizontalListView horizontalListView = null;
    /**
     * Two holders because the callback types differ: this one receives a single Uri, and the next
     * receives an array of Uri.
     */
    public static ValueCallback<Uri> uploadCallback = null;
    public static ValueCallback<Uri[]> uploadCallbacks = null;
    public static Uri cameraImageUri = null;

    public static final int defaultMode = 1;
    /**
     * From here, initializers call private base getters declared further down. A static
     * initializer can do that because methods need no earlier initialization, and each getter only
     * wraps a literal in server(). The auth base ends with a slash, so paths joined to it start
     * without one.
     */
    public static String visitorRegistrationUrl=getAuthBaseUrl()+"visitor/visitorRegistration";//注册
    public static String  infoStrUrl=getAuthBaseUrl()+"visitor/infoStr";//用户信息校验
    public static String  bindThirdPartyAccountsUrl=getAuthBaseUrl()+"visitor/bindThirdPartyAccounts";//第三方账号绑定
    /**
     * A fixed external address that is not passed through server().
     */
    public static String  apiStoreUrl="https://v.apistore.cn/api/a1";//用于获取验证码、手机号码
    public static String sendVerificationCodeUrl=getAuthBaseUrl()+"visitor/sendVerificationCode";//发送验证码、用于手机注册
    public  static String  visitorUpdateUrl=getAuthBaseUrl()+"visitor/visitorUpdate";//用户信息修改
    public  static String  visitorJsonUpdateUrl=getAuthBaseUrl()+"visitor/visitorJsonUpdate";//用户信息修改通过json
    public  static String  loginUrl=getAuthBaseUrl()+"visitor/login";//登陆
    public  static String  retrievePasswdUrl=getAuthBaseUrl()+"visitor/retrievePasswd";//找回密码
    public  static String  modifyPasswdUrl=getAuthBaseUrl()+"visitor/modifyPasswd";//修改手机密码
    public  static String  logoutUrl=getAuthBaseUrl()+"visitor/logout";//退出登录
    /**
     * Same path as bindThirdPartyAccountsUrl, so the two fields hold equal strings.
     */
    public  static String  bindThirdPartyAccountsAltUrl=getAuthBaseUrl()+"visitor/bindThirdPartyAccounts";//第三方登录(获取用户信息)
    public  static String  getInformationUrl=getAuthBaseUrl()+"visitor/getInformation";//baseInfo接口
    public  static String  mobileOnlyVerificationUrl=getAuthBaseUrl()+"visitor/mobileOnlyVerification";//手机验证
    public  static String  releaseInfoListUrl=getSurroundingBaseUrl()+"release/infolist.do";//留言板块分会列表
    public  static String  releaseInfoDetailUrl=getSurroundingBaseUrl()+"release/infodetail.do";//二级详情
    public  static String  leaveWordAddUrl=getSurroundingBaseUrl()+"release/leavewordadd";//留言评论
    public  static String guestbookListUrl=getMainBaseUrl()+"/guestbookExt_list.jspx";//留言列表
    public  static String guestbookDeleteUrl=getMainBaseUrl()+"/guestbook/deleteById.jspx";//删除留言/评论
    public  static String guestbookByIdUrl=getMainBaseUrl()+"/guestbook/getGuestbookById.jspx";//根据ID留言
    public  static String footprintGetUrl=getMainBaseUrl()+"/footprint/getFootprint.jspx";//足迹
    public  static String footprintSaveUrl=getMainBaseUrl()+"/footprint/savaFootprint.jspx";//保存足迹
    public  static String footprintDeleteUrl=getMainBaseUrl()+"/footprint/deleteAPPfootprint.jspx";//删除足迹
    public  static String leaveWordDetailUrl=getSurroundingBaseUrl()+"release/leavewordetail"; //查看留言详情
    /**
     * Ends in ?, so a query string is appended directly to it. The other fields that end in ? work
     * the same way.
     */
    public  static String wxldOrderListUrl=getWxldBaseUrl()+"orderlist.jspx?";//订单列表
    public  static String activityAddUrl=getSurroundingBaseUrl()+"release/activityadd.do";//活动添加
    public  static String changeSignUrl=getSurroundingBaseUrl()+"release/changeSign";//活动报名
    public  static String payOrderUrl=getSurroundingBaseUrl()+"release/payorder";//活动支付
    public  static String myActivityListUrl=getSurroundingBaseUrl()+"release/myactivitylist";//我的活动
    public  static String searchListUrl=getSurroundingBaseUrl()+"release/searchList.do";//我的搜索
    public  static String shouCangStateUrl=getSurroundingBaseUrl()+"interface/xiangqing/getShouCangState.do";//判断分享页面内容的接口
    public  static String bannerListUrl=getSurroundingBaseUrl()+"release/bannerList.do";//banner
    public  static String typeSearchListUrl=getSurroundingBaseUrl()+"release/typeSearchList.do";//类别查询
    public  static String weatherNowUrl=getCommonBaseUrl()+"weather/now/wuhan";//天气
    public  static String recommendUrl=getSurroundingBaseUrl()+"interface/recommend.do";//首页tab新接口
    public  static String recommendListUrl=getCommonBaseUrl()+"recommend/recommendList";//推荐新列表
    public  static String recommendNewListUrl=getCommonBaseUrl()+"recommend/recommendNewList";//最新列表
    public  static String wxldActivityListUrl=getMainBaseUrl()+"/wxld/activitylists.jspx";//活动列表
    public  static String  gonglueUrl=getSurroundingBaseUrl()+"interface/gonglue.do";//攻略
    public  static String foodCollectionUrl=getSurroundingBaseUrl()+"release/foodcollection";//餐馆收藏
    public  static String delFoodCollectionUrl=getSurroundingBaseUrl()+"release/delfoodcollection";//取消餐馆收藏
    public  static String findUrl=getSurroundingBaseUrl()+"interface/find.do";//首页菜单
    /**
     * getRecommendBaseUrl() is the common base plus recommend/, so this yields
     * .../vendor.base.common.service/api/v1/recommend/detail. That is the same prefix
     * recommendListUrl reaches through getCommonBaseUrl().
     */
    public static String recommendDetailUrl=getRecommendBaseUrl()+"detail";//单品信息
    public static String recommendAskUrl=getRecommendBaseUrl()+"ask";//单品点赞
    /**
     * A whole address rather than a base. server() rewrites only its scheme and host, keeping
     * /weixin-mini-consumer/park/forecastdata.
     */
    public static String forecastDataUrl=server("https://wxmini.parkapp.example/weixin-mini-consumer/park/forecastdata");//余位那多少
    public static String veParkingInfoUrl=getCommonBaseUrl()+"veparking/parkinginfo";//电子车查余额
    public static String lfReservationUrl=getCommonBaseUrl()+"lfparking/reservation";//预定接口
    public static String lfGetCarInfoUrl=getCommonBaseUrl()+"lfparking/getCarInfo";//获取车牌列表
    public static String lfSelectByCarCodeUrl=getCommonBaseUrl()+"lfparking/selectByCarCode";//查询订单列表
    public static String addRealtimeOrderUrl=getCommonBaseUrl()+"parkingorder/addRealtimeOrder";//添加实时订单
    public static String currencyQueryAllOrderUrl=getCommonBaseUrl()+"currencyParking/queryAllOrder";//查询所有订单
    public static String currencyQuerySingleOrderUrl=getCommonBaseUrl()+"currencyParking/querySingleOrder";//查询单个订单
    public static String collectBatchInsertUrl=getCommonBaseUrl()+"collect/batchInsert";//停车收集上传
    /**
     * Passed through server() like the base getters, so app.server redirects this single page as
     * well.
     */
    public static String androidAddUrl=server("http://www.parkapp.example/appMove/androidAdd.jspx");//安卓跳转
    public static String currencyParkingInfoUrl=getCommonBaseUrl()+"currencyParking/parkinginfo";//停车场信息
    public static String currencyParkingInfoSortUrl=getCommonBaseUrl()+"currencyParking/parkinginfoSort";//停车场信息排序
    public static String currencyQueryOrderUrl=getCommonBaseUrl()+"currencyParking/queryOrder";//查询订单
    public static String currencyParkingPayUrl=getCommonBaseUrl()+"currencyParking/parkingPay";//停车支付
    public static String getAlipayUserUrl=getAuthBaseUrl()+"visitor/getAlipayUser";//查询阿里信息
    /**
     * Same path as currencyQueryAllOrderUrl, so the two fields hold equal strings.
     */
    public static String currencyQueryAllOrderAltUrl=getCommonBaseUrl()+"currencyParking/queryAllOrder";//查询停车历史
    public static String apkInfoUrl=getSurroundingBaseUrl()+"release/apkinfo.do";//更新
    public static String thirdLoginUrl=getAuthBaseUrl()+"visitor/thirdLogin";//第三方登陆
    public static String myMessageUrl=getSurroundingBaseUrl()+"release/myMessage";//我的信息
    /**
     * The gateway and auth getters share one literal, so running/ paths and visitor/ paths land on
     * the same host and service path.
     */
    public static String runningImageListUrl=getGatewayBaseUrl()+"running/getImageList";//支教头像
    public static String shopAllStoreInfoUrl=getCyBaseUrl()+"shop/getAllStoreInfo2";//点周边
    /**
     * Final fields like this one can never be reassigned, while the non-final fields above and
     * below can be replaced at run time by any code.
     */
    public static final String stepInsertOrUpdateUrl=getGatewayBaseUrl()+"step/insertOrUpdate";//当日记步
    public static final String stepByVisitorTokenUrl=getGatewayBaseUrl()+"step/getStepByVisitorToken";//根据用户Token获取最新步数
    public static final String ticketInfoUrl=getDpcBaseUrl()+"appNetwork/ticketInfo.do";//查询门票详情
    public static final String submitOrderUrl=getDpcBaseUrl()+"appNetwork/submitOrder.do";//门票生成订单
    public static final String orderDetailUrl=getDpcBaseUrl()+"appNetwork/orderDetail.do";//订单详情
    public static final String cancelOrderUrl=getDpcBaseUrl()+"appNetwork/cancelOrder.do";//取消订单
    public static final String returnOrderUrl=getDpcBaseUrl()+"appNetwork/returnOrder.do";//退票
    public static final String updateOrderUrl=getDpcBaseUrl()+"appNetwork/updateOrder.do";//订单修改信息
    public static final String queryBarcodeUrl=getDpcBaseUrl()+"check/queryBarcode.do";//查询条码
    public static String appAlarmServiceUrl=getHelpBaseUrl()+"service/appAlarmService";//提交救助信息
    public static String queryEventUrl=getHelpBaseUrl()+"service/queryEvent.do";//查询所有救助信息
    public static String cancelAlarmByEventIdUrl=getHelpBaseUrl()+"service/cancelAlarmByEventId.do";//救助信息更新
    /**
     * A numeric host behind server(), rewritten the same way as the named hosts.
     */
    public static String openIdDealUrl=server("http://203.0.113.20/novel/index.php/user/deal_with_openid");//小说openid验证
    public static String bikeListUrl=getBikeBaseUrl()+"bicycle/bikeList";//共享单车列表
    public static String bikeOrderUrl=getBikeBaseUrl()+"bicycle/order";//预约
    public static String bikeReturnCarUrl=getBikeBaseUrl()+"bicycle/returnCar";//还车
    public static String bikeOrderGenerationUrl=getBikeBaseUrl()+"bicycle/orderGeneration";//付款
    public static String bikeGetPayOrderUrl=getBikeBaseUrl()+"bicycle/getPayOrder";//获取即将付款的订单信息
    public static String bikeScanCodeTakeCarUrl=getBikeBaseUrl()+"bicycle/scanCodeTakeCar";//扫码骑车
    public static String bikeCancelOrderUrl=getBikeBaseUrl()+"bicycle/cancelOrder";//单车取消订单
    public static String bikeReserveDetailUrl=getBikeBaseUrl()+"bicycle/reserveDetail";//预约详情
    public static String releaseAdListUrl=getSurroundingBaseUrl()+"release/adList";//广告
    public static String gisDhldUrl=getGisBaseUrl()+"gis/gisDhld";//高精度定位
    public static String allTagsUrl=getAuthBaseUrl()+"visitor/alltags";//获取标签设置
    public static String saveTagUrl=getAuthBaseUrl()+"visitor/saveTag";//保存标签设置
    public static String delTagUrl=getAuthBaseUrl()+"visitor/delTag";//删除标签设置
    public static String runningHeroListUrl=getGatewayBaseUrl()+"running/getHeroList";//支教英雄榜
    public static String runningVisitorScoreUrl=getGatewayBaseUrl()+"running/getVisitorScore";//获取人物当天跑步成绩
    public static String runningJoinUrl=getGatewayBaseUrl()+"running/join";//加入跑步
    public static String runningGetByCardUrl=getGatewayBaseUrl()+"running/getByCard";//卡号获取流水
    public static String runningStartUrl=getGatewayBaseUrl()+"running/start";//开始运动
    public static String runningStopUrl=getGatewayBaseUrl()+"running/stop";//停止运动
    public static String runningReadyUrl=getGatewayBaseUrl()+"running/ready";//准备运动
    public static String runningVisitorLastScoreUrl=getGatewayBaseUrl()+"running/getVisitorLastScore";//最新成绩
    public static String runningAllDayScoreUrl=getGatewayBaseUrl()+"running/getAllDayScore";//支教一周跑步成绩
    public static String adminTodayResultUrl=getGatewayBaseUrl()+"running/getAdminTodayResult";//管理员当天成绩
    /**
     * Built from the gateway base like the running fields; only its name departs from the
     * Url-suffix pattern.
     */
    public static String EVENT_LIST=getGatewayBaseUrl()+"activity/list";//活动列表
    public static String parkingOrderListUrl=getCommonBaseUrl()+"currencyParking/queryOrderList";//停车订单
    public static String uploadActionUrl=getCommonBaseUrl()+"collect/uploadAction";//行为统计上传
    /**
     * Joined to the main base, so the path starts with a slash and the result ends in ? for a
     * query string.
     */
    public static String updatePatchUrl=getMainBaseUrl()+"/back/api/v1/release/updatepacth?";//支付成功之后更新数据

    public static String jingRuListUrl=getMainBaseUrl()+"/back/api/v1/interface/jingruliebiao/infodetail.do?";//景点收录详情接口

    public static String releaseInfoListBackUrl=getMainBaseUrl()+"/back/api/v1/release/infolist.do?";//首页微游车站接口

    public static String xiangqingInfoDetailUrl=getMainBaseUrl()+"/back/api/v1/interface/xiangqing/infodetail.do?";//五种详情接口

    public static String xiangqingDianzanUrl=getMainBaseUrl()+"/back/api/v1/interface/xiangqing/dianzan.do?";//五种详情接口 --点赞

    public static String xiangqingShoucangUrl=getMainBaseUrl()+"/back/api/v1/interface/xiangqing/shoucang.do?";//五种详情接口 --收藏
    public static String gengduoFindUrl=getMainBaseUrl()+"/back/api/v1/interface/gengduo/find.do?";//更多详情接口
    public static String  tianjiaUrl=getMainBaseUrl()+"/back/api/v1/interface/tianjia/tianjia.do";//添加评论
    /**
     * The query values are fixed in this string (list_id=1, top=1, offset=0, limit=100). Asking
     * for other entries means changing them here.
     */
    public static String thirdPartyResortsListUrl= getThirdPartyBaseUrl() + "resorts/592627/products/list-for-third-party?list_id=1&top=1&offset=0&limit=100";

    /**
     * Ends in a slash, so a product identifier is appended as the last path segment.
     */
    public static String thirdPartyProductGetUrl= getThirdPartyBaseUrl() + "products/get-for-third-party/";
    public static String batteryCarAddOrderUrl=getCommonBaseUrl()+"batterycar/addOrder";//电动车下单
    public static String batteryCarOrderPayUrl=getCommonBaseUrl()+"batterycar/orderPay";//电动车付款
    /**
     * Ends in orderId=, so callers append the order id itself.
     */
    public static String batteryCarQueryOrderUrl=getCommonBaseUrl()+"batterycar/queryOrder?orderId=";//电动车查询订单
    public static String batteryCarQueryOrderListUrl=getCommonBaseUrl()+"batterycar/queryOrderList";//电动车订单列表
    public static String recommendSearchInitUrl=getCommonBaseUrl()+"recommend/searchInit";//搜索下拉
    public static String recommendSearchDoUrl=getCommonBaseUrl()+"recommend/searchDo";//搜索按钮
    public static String batteryCarCancelOrderUrl=getCommonBaseUrl()+"batterycar/cancelOrder";//电动车取消订单
    public static String batteryCarRefundOrderUrl=getCommonBaseUrl()+"batterycar/refundOrder";//电动车退款
    public static String batteryCarRefundOrderDetailUrl=getCommonBaseUrl()+"batterycar/refundOrderDetail";//电动车退款详情
    public static String userBannerUrl=getNovelBaseUrl()+"banner/user_banner/";//小说栏目首页banner
    public static String datuUrl=getSurroundingBaseUrl()+"interface/app/datu.do";//七日旅游
    public static String appSearchUrl=getSurroundingBaseUrl()+"appSearch/appSearch";//新搜索接口
    public static String searchRecommendUrl=getSurroundingBaseUrl()+"Search/recommend.do";//搜索推荐接口
    public static String jingdianFandUrl=getSurroundingBaseUrl()+"interface/jingdian/fand.do";//景点美食
    public static String showTypeListUrl=getSurroundingBaseUrl()+"release/getShowTypeList.do";//演出类型
    public static String showDetailsUrl=getSurroundingBaseUrl()+"release/getShowDetails.do";//根据类型获取列表
    /**
     * Private base getters each run a literal through server() on every call. Being private, they
     * serve only the field initializers of this class.
     */
    private static final String getHelpBaseUrl()
    {
        return server("http://help.parkapp.example:8089/ERS_Web/");
    }
    private static final String getBikeBaseUrl()
    {
        return server("http://bike.parkapp.example:8080/api/v1/");
    }

    /** 第三方接口地址 **/
    public static String getThirdPartyBaseUrl() {
         return "";
    }
    /***************************用于美食模块***********************************/
    public static String getFoodIndexUrl() {
        // Public, so other code gets this address at call time. Unlike the fields, it reflects
        // app.server as it is when called.
        return server("http://food.parkapp.example:8091/Park_CYService/index");
    }

    public static String getFoodVerificationUrl() {
        return server("http://food.parkapp.example:8091/Park_CYService/verification");
    }

    /**
     * The common service base, ending in a slash. Many fields append paths such as
     * batterycar/addOrder directly to it.
     */
    private static final String getCommonBaseUrl() {
        return server("http://common.parkapp.example:8080/vendor.base.common.service/api/v1/");
    }

    private static final String getAuthBaseUrl() {
        // Same literal as getGatewayBaseUrl(). Editing one leaves the other unchanged unless
        // app.server overrides both.
        return server("http://auth.parkapp.example:8081/vendor.base.gateway.service/api/v1/");
    }

    public static final String getMainBaseUrl()
    {
        // Public and without a trailing slash, so every path joined to it must start with /.
        return server("https://www.parkapp.example");
    }
    private static final String getCyBaseUrl() {
        return server("http://cy.parkapp.example:8090/");
    }

    private static final String getDpcBaseUrl()
    {
        return server("http://dpc.parkapp.example:8000/et/");
    }
    private static final String getGatewayBaseUrl() {
        return server("http://auth.parkapp.example:8081/vendor.base.gateway.service/api/v1/");
    }
    private static final String getGisBaseUrl() {
        return server("https://weixin.parkapp.example/weixin-mini-consumer/");
    }
    private static final String getRecommendBaseUrl() {
        // Repeats the common base literal with recommend/ added. A host change in
        // getCommonBaseUrl() must be repeated here unless app.server overrides both.
        return server("http://common.parkapp.example:8080/vendor.base.common.service/api/v1/recommend/");
    }

    private static final String getNovelBaseUrl() {
        return server("http://203.0.113.20/novel/index.php/");
    }

    public static final String getFoodWapUrl() {
        // Public and read at call time, like the other food addresses.
        return server("http://food.parkapp.example/wap/index.php");
    }


    public static final String getWxldBaseUrl()
    {
        return server("http://www.parkapp.example/wxld/");
    }

    public static final String getApiKeyName()
    {
        // Returns a parameter name rather than an address, so it does not go through server().
        return "api_key";
    }

    private static final String getSurroundingBaseUrl()
    {
        return server("http://www.parkapp.example/back/api/v1/");
    }
    public static final String getSurroundingUrl()
    {
        return server("http://www.parkapp.example/back/api/v1/release/getSurrounding");
    }

}
