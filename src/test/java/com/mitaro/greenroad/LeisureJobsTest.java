/*
 * Exercises the leisure screens: the spots list and its search, a spot's detail and services,
 * hotels, food, the travel page, favourites, the picture browser, the chat helper and its web
 * bridge. Each test builds its own Phone and chains steps that act on whichever screen is on top,
 * asserting its class, its texts and toasts. Favourites tests sign in first, add or long-press to
 * remove an entry, then reopen the favourites list to show the server's new state. Pager-based
 * lists are read through shownTitles, which keeps only the page in view, because the pager also
 * holds its neighbouring pages in the view tree.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitaro.greenroad.activity.AroundDetailActivity;
import com.mitaro.greenroad.activity.BrowserImageActivity;
import com.mitaro.greenroad.activity.ChuChuTalkActivity;
import com.mitaro.greenroad.activity.CollectListActivity;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonDetailActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.FoodDetailActivity;
import com.mitaro.greenroad.activity.GreenLiveDetailActivity;
import com.mitaro.greenroad.activity.HotelDetailActivity;
import com.mitaro.greenroad.activity.HotelListActivity;
import com.mitaro.greenroad.activity.HotelSearchActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.ScenicSpotTravelActivity;
import com.mitaro.greenroad.activity.SerchNewActivity;
import com.mitaro.greenroad.activity.TreatListActivity;
import com.mitaro.greenroad.activity.TreatSearchActivity;
import com.mitaro.greenroad.activity.WebAActivity;
import com.mitaro.greenroad.util.PreferenceHelper;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The leisure jobs: spots, hotels, food, services and favourites, against greenroad's part of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeisureJobsTest {

    @Test
    public void theSpotsListIsSearchedByAPickedNameAndATapOpensTheSpot() throws Exception {
        // The 景点 entry opens the spots list, whose first load needs the longer wait.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("景点").waitFor(1000);
        assertEquals(CommonAmuseActivity.class, phone.top().getClass());
        // title1 holds the spot names in the server's order.
        assertEquals(Arrays.asList("磨山景区", "听涛景区"), phone.texts("title1"));
        // The spots' tags must show while the text AAA must not, so that text is not drawn on the
        // list.
        assertTrue(phone.texts().containsAll(Arrays.asList("樱花", "楚风")) && !phone.texts().contains("AAA"));
        phone.click("search").waitFor(500);
        assertEquals(SerchNewActivity.class, phone.top().getClass());
        // The search screen offers hot words and spot names before anything is typed.
        assertTrue(phone.texts().containsAll(Arrays.asList("樱花", "骑行", "磨山景区", "听涛景区")));
        // One typed character filters the suggestions; tapping the first one returns to the list
        // narrowed to that spot.
        phone.type("input", "听").waitFor(500).row("rv_serch", 0, false).waitFor(500);
        assertEquals(Arrays.asList("听涛景区"), phone.texts("title1"));
        // A character that matches no spot shows tv_serch_error instead of suggestions.
        phone.click("search").type("input", "落").waitFor(500);
        assertTrue(phone.has("tv_serch_error"));
        // Cancelling returns to the list, whose first row opens the spot's detail.
        phone.click("tv_cancel").row("list", 0, false).waitFor(500);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
    }

    @Test
    public void aSpotShowsItsWeatherAndServicesAndIsKeptAmongTheFavouritesOnceSignedInTillALongPress() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("景点").waitFor(1000).row("list", 0, false).waitFor(1000);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        // Forecast dates are computed from today, so the expected labels for tomorrow and the day
        // after hold on any run date.
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        assertTrue(phone.texts().containsAll(Arrays.asList("磨山景区", "120分钟", "晴", "多云", "小雨", "3℃-12℃",
                LocalDate.now().plusDays(1).format(day) + "明天", LocalDate.now().plusDays(2).format(day) + "后天", "听涛景区")));
        // Tapping the toilet service opens the nearby list for this spot.
        phone.tap("卫生间").waitFor(500);
        assertEquals(AroundDetailActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("磨山北门卫生间", "听涛卫生间"), phone.texts("tv_around_name"));
        // Keeping the spot before signing in leads to the login screen instead.
        phone.back().click("ll_scenic_collect");
        assertEquals(LoginActivity.class, phone.top().getClass());
        // After the login the phone is back on the spot, so the same click now keeps it.
        phone.type("account", "13900000002").type("pass", "123456").click("btn_login").waitFor(1000).click("ll_scenic_collect").waitFor(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The home screen is opened anew to reach the profile tab and the favourites from there.
        phone.open(MainActivity.class).click("button_profile").click("tv_my_collect").waitFor(1000);
        assertEquals(CollectListActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("磨山景区"), phone.texts("tv_title"));
        // A long press on the first row of the first favourites list, then the confirm, deletes
        // the entry, leaving no titles.
        phone.row("rv_hotel#0", 0, true).tap("确定").waitFor(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts("tv_title").isEmpty());
    }

    @Test
    public void theRestStationsOfTheServiceListShowTheirStarsAndVisitors() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("驿站").waitFor(1000);
        assertEquals(CommonListActivity.class, phone.top().getClass());
        // containsAll is used, so other stations may also be listed and their order is not
        // checked.
        assertTrue(phone.texts("wc_name").containsAll(Arrays.asList("磨山驿站", "梨园驿站")));
        assertTrue(phone.texts("wc_people").containsAll(Arrays.asList("132人来过", "95人来过")));
    }

    @Test
    public void hotelsAreFoundByAHotWordSortedByEachTabAndCalledFromTheirDetail() throws Exception {
        // ll_more_hotel leads to the hotel search with its hot words.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).click("ll_more_hotel").waitFor(500);
        assertEquals(HotelSearchActivity.class, phone.top().getClass());
        phone.tap("青年旅舍").waitFor(500);
        assertEquals(HotelListActivity.class, phone.top().getClass());
        // A hot word lists only the hotels that match it.
        assertEquals(Arrays.asList("梨园青年旅舍"), shownTitles(phone));
        // Searching with an empty field lists every hotel.
        phone.back().click("btn_search").waitFor(500);
        assertEquals(Arrays.asList("东湖宾馆", "梨园青年旅舍"), shownTitles(phone));
        // The 好评 tab sorts the same two hotels the other way round.
        assertEquals(Arrays.asList("梨园青年旅舍", "东湖宾馆"), shownTitles(phone.tap("好评").waitFor(300)));
        phone.tap("东湖宾馆").waitFor(500);
        assertEquals(HotelDetailActivity.class, phone.top().getClass());
        // The detail shows the name, price, review count and a review's text.
        assertTrue(phone.texts().containsAll(Arrays.asList("东湖宾馆", "428", "住客评价(2)", "湖景房很安静")));
        // The phone button asks for a confirm first; the call's dial URI is read from the last
        // intent the phone started.
        phone.click("hotel_ib_phone").click("btn_ok");
        assertEquals("tel:027-86780000", phone.started.get(phone.started.size() - 1).getDataString());
    }

    @Test
    public void restaurantsAreFoundByAHotWordSortedByEachTabAndShowTheirDetail() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).click("ll_more_food").waitFor(500);
        assertEquals(TreatSearchActivity.class, phone.top().getClass());
        // Picking a hot word lists only the restaurants that match it.
        phone.tap("武昌鱼").waitFor(500);
        assertEquals(TreatListActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("湖畔餐厅"), shownTitles(phone));
        phone.back().click("btn_search").waitFor(500);
        // The empty search lists every restaurant, and the 好评 tab reverses the two.
        assertEquals(Arrays.asList("湖畔餐厅", "绿道快餐"), shownTitles(phone));
        assertEquals(Arrays.asList("绿道快餐", "湖畔餐厅"), shownTitles(phone.tap("好评").waitFor(300)));
        phone.tap("湖畔餐厅").waitFor(500);
        assertEquals(FoodDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("湖畔餐厅", "¥68/人", "湖北菜", "武昌鱼很鲜")));
    }

    @Test
    public void theTravelPagesFirstChoiceOfTheParkingTabShowsIt() throws Exception {
        // Choosing the parking label keeps the same activity and switches its content to show
        // parking_charge.
        Phone phone = new Phone().open(ScenicSpotTravelActivity.class).click("chooseLabel").tap("停车缴费");
        assertEquals(ScenicSpotTravelActivity.class, phone.top().getClass());
        assertTrue(phone.has("parking_charge"));
    }

    @Test
    public void aHotelKeptFromItsDetailIsListedUnderTheFavouritesHotelTab() throws Exception {
        // Signing in comes first, so the keep button on the hotel's detail works at once.
        Phone phone = Phone.signIn("13900000003", "654321").click("button_homepage").waitFor(500)
                .click("ll_more_hotel").waitFor(500).click("btn_search").waitFor(500).tap("东湖宾馆").waitFor(500).click("top_btn_collect").waitFor(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The keep button's selected state marks the hotel as kept.
        assertTrue(phone.view("top_btn_collect").isSelected());
        phone.open(MainActivity.class).click("button_profile").click("tv_my_collect").waitFor(1000).tap("酒店").waitFor(300);
        assertEquals(Arrays.asList("东湖宾馆"), shownTitles(phone));
    }

    @Test
    public void aKeptGreenLifeNoteIsListedUnderNewsOpensAndIsTakenOut() throws Exception {
        // Signing in leaves the phone on the profile tab, where the favourites entry is.
        Phone phone = Phone.signIn("13900000006", "444444");
        phone.click("tv_my_collect").waitFor(1000).tap("资讯").waitFor(500);
        assertEquals(Arrays.asList("绿道四季"), phone.texts("item_title"));
        phone.tap("绿道四季").waitFor(500);
        assertEquals(GreenLiveDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("绿道四季", "绿道小编  浏览量：41")));
        // The second argument makes the tap a long press, which brings up the confirm dialog for
        // deleting.
        phone.back().tap("绿道四季", true).tap("确定").waitFor(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts("item_title").isEmpty());
    }

    @Test
    public void theShopsKeptGoodsOpenTheirPageAndOneIsTakenOut() throws Exception {
        Phone phone = Phone.signIn("13900000006", "444444").click("tv_my_collect").waitFor(1000).tap("商城").waitFor(300);
        // The shop tab lists the goods with their prices in item_time.
        assertTrue(phone.texts("item_time").containsAll(Arrays.asList("¥ 28.00", "¥ 128.00")));
        phone.tap("东湖鱼丸").waitFor(500);
        // The goods page is a web page whose address is built from the server's root and the goods
        // id.
        assertEquals(Phone.server() + "/wap/index.php?ctl=deal&id=g1", phone.top().getIntent().getStringExtra("infoUrl"));
        phone.back().tap("武昌鱼礼盒", true).tap("确定").waitFor(500);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        // Leaving and reopening the favourites reloads the shop tab, so the missing entry shows
        // the delete reached the server.
        phone.back().click("tv_my_collect").waitFor(1000).tap("商城").waitFor(300);
        assertTrue(phone.texts("item_title").contains("东湖鱼丸") && !phone.texts("item_title").contains("武昌鱼礼盒"));
    }

    /** The titles in the pager page shown. */
    private static List<String> shownTitles(Phone phone) throws Exception {
        // The pager keeps its current page and neighbouring ones as children, so only one child
        // must be read.
        ViewPager pager = (ViewPager) phone.view("vp_menu");
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page's left edge is its index times the pager's width; for example, page 1 of a
            // 480-pixel pager starts at 480. This holds only while pages fill the pager with no
            // margin.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                titles(pager.getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Collects title5 texts depth first, so they come out in layout order; a title5 view's own
     * children are not searched.
     */
    private static void titles(View view, List<String> out) {
        if (view.getId() == R.id.title5) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void aSpotsAndAMapItemsPicturesBrowseOneByOneItsContentOpensAsAPageAndASharingWithoutTheAppFails() throws Exception {
        // The second spot is opened, whose banner holds two pictures.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("景点").waitFor(1000).row("list", 1, false).waitFor(1000);
        phone.click("banner1").waitFor(300);
        assertEquals(BrowserImageActivity.class, phone.top().getClass());
        assertEquals("1/2", phone.texts("tv_position").get(0));
        ((ViewPager) phone.view("hacky_viewpager")).setCurrentItem(1, false);
        assertEquals("2/2", phone.idle().texts("tv_position").get(0));
        // The content entry opens a web page at the spot's own page.
        phone.back().click("ll_scenic_content");
        assertEquals(WebAActivity.class, phone.top().getClass());
        assertTrue(phone.top().getIntent().getStringExtra("infoUrl").endsWith("/back/scenic/102.html"));
        // Sharing to an app the phone lacks ends in a failure toast.
        phone.back().click("ll_share").tap("微信").waitFor(300);
        assertEquals("WEIXIN 分享失败啦", ShadowToast.getTextOfLatestToast());
        // A map item's pictures, as the map guide's pop-up opens them.
        phone.open(new Intent(RuntimeEnvironment.getApplication(), CommonDetailActivity.class)
                .putExtra("id", "15").putExtra("gl", "201").putExtra("name", "听涛码头")).waitFor(1000).row("lv_detail", 1, false);
        assertEquals(BrowserImageActivity.class, phone.top().getClass());
        assertEquals("2/2", phone.texts("tv_position").get(0));
    }

    @Test
    public void chuchuAnswersATypedOrSpokenQuestionWithCardsThatOpenTheirScreens() throws Exception {
        // The tip extra is asked as the first question when the screen opens.
        Phone phone = new Phone().open(new Intent(RuntimeEnvironment.getApplication(), ChuChuTalkActivity.class).putExtra("tip", "附近有哪些酒店")).waitFor(1000);
        assertTrue(phone.texts().containsAll(Arrays.asList("附近有哪些酒店", "为您推荐附近的酒店", "梨园青年旅舍", "下一步")));
        // The enter key sends the typed question.
        phone.type("et_input_msg", "今天天气如何").enter("et_input_msg").waitFor(1000);
        assertTrue(phone.texts().containsAll(Arrays.asList("为您播报天气情况", "8°", "晴", "风力：东北风2级", "空气质量：良")));
        phone.type("et_input_msg", "你好").enter("et_input_msg").waitFor(1000);
        // A question the helper cannot place gets its fallback reply.
        assertTrue(phone.texts().contains("楚楚还不明白，换个说法问问吧"));
        // The speech.text property supplies the recognised words; clearing it in finally keeps it
        // from reaching other tests.
        System.setProperty("speech.text", "附近有什么景点");
        try {
            phone.touch("btn_chuchu_talk", 0.5f, 0.5f).waitFor(1000);
        } finally {
            System.clearProperty("speech.text");
        }
        assertTrue(phone.texts().containsAll(Arrays.asList("听涛景区", "磨山景区")));
        // The battery-car card's link leads to the ticket list after the longer wait.
        phone.tap("电瓶车").tap("点击线上购买电瓶车车票").waitFor(1500);
        assertEquals(CommonListActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("观光车单程票", "观光车环湖票"), phone.texts("tv_description"));
        phone.back().row("rv_scenic_spot", 0, false).waitFor(1000);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        // The bicycle card's link opens a page titled for nearby bicycle stations.
        assertEquals("附近自行车站点", phone.back().tap("自行车").tap("点击线上租赁自行车").waitFor(500).texts("header_title").get(0));
    }

    @Test
    public void theChuchuPageHearsTheUserAndABicyclePageGetsTheSignedInToken() throws Exception {
        // Signing in first means a token is stored before the bicycle page asks for it.
        Phone phone = Phone.signIn("13900000003", "654321").click("button_chuchu");
        System.setProperty("speech.text", "附近有什么景点");
        try {
            // The page's call to GreenRoad.startVoice with callback id 3 must answer through
            // JSBridge.onFinish with that id and the heard text.
            assertEquals("javascript:JSBridge.onFinish('3', {\"text\":\"附近有什么景点\"});", phone.pageCalls("GreenRoad", "startVoice", "{}", "3"));
        } finally {
            System.clearProperty("speech.text");
        }
        // The food list takes a bicycle page's token requests while a web page is open over it.
        phone.open(new Intent(phone.app(), CommonAmuseActivity.class).putExtra("infotypeid", 1)).waitFor(500)
                .open(new Intent(phone.app(), WebAActivity.class).putExtra("infoUrl", Phone.server() + "/bike")).waitFor(500);
        // The token is read from the stored preferences, so the expected reply matches whatever
        // the sign-in kept.
        String token = PreferenceHelper.getInstance().getString("token_");
        assertEquals("javascript:JSBridge.onFinish('5', {\"url\":\"rent.html\",\"token\":\"" + token + "\",\"source\":\"app\"});",
                phone.pageCalls("GreenRoad", "requestAccessToken", "{\"url\":\"rent.html\"}", "5"));
        // A page that hands its payment to a messenger app that the phone lacks stays open.
        shadowOf(phone.app()).checkActivities(true);
        android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) phone.view("web_view")).getChildAt(0);
        // Returning true means the web view does not load the payment address, so the page stays
        // as it was.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1"));
    }

}
