package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;

import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.MyResultActivity;
import com.mitaro.greenroad.activity.AdminTodayResultActivity;
import com.mitaro.greenroad.activity.GameTimingActivity;
import com.mitaro.greenroad.activity.CompetitorActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.ScanningTextActivity;
import com.mitaro.greenroad.activity.SelectBicycleActivity;
import com.mitaro.greenroad.activity.SuccessfulEnrollmentActivity;
import com.mitaro.greenroad.activity.RailwayRaceActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obranix.bluebook.activity.detail.BookDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Arrays;

/** The home page's scanner, with the camera seeing a printed code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanJobsTest {

    /**
     * System properties outlive a single test in the JVM, so clearing camera.image after each one
     * keeps one test's code from being seen in the next.
     */
    @After
    public void cameraOff() {
        System.clearProperty("camera.image");
    }

    @Test
    public void aBooksCodeOpensTheBookInTheReaderModule() throws Exception {
        // The code is Base64, without line breaks, of a dhld_bookdetail prefix followed by JSON;
        // its id, 3, must arrive as the book_id extra of the book screen.
        Phone.cameraSees(Base64.encodeToString("dhld_bookdetail{\"id\":\"3\"}".getBytes(), Base64.NO_WRAP));
        Phone phone = new Phone().open(MainActivity.class).click("btn_sao");
        assertEquals(BookDetailActivity.class, phone.top().getClass());
        assertEquals("3", phone.top().getIntent().getStringExtra("book_id"));
    }

    @Test
    public void aSpotsCodeOpensTheSpotsDetail() throws Exception {
        Phone.cameraSees(Base64.encodeToString("dhld_spotsdetail{\"id\":\"101\"}".getBytes(), Base64.NO_WRAP));
        Phone phone = new Phone().open(MainActivity.class).click("btn_sao").waitFor(1000);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("磨山景区"));
    }

    @Test
    public void aVisitorJoinsTheRaceByScanningTheirBraceletButNotAnothersOne() throws Exception {
        // The no-results toast is checked before any scan, so the toasts checked later can only
        // come from the scans.
        Phone phone = Phone.signIn("13900000002", "123456").tap("绿道赛事").waitFor(500);
        assertEquals(RailwayRaceActivity.class, phone.top().getClass());
        assertEquals("暂无成绩", ShadowToast.getTextOfLatestToast());
        // B02 is already bound, so this scan is refused with a toast and the screen stays; only
        // the scan of B01 reaches the enrollment screen.
        Phone.cameraSees("greenway://?method=hightSpeedRail&braceletId=B02");
        phone.click("btn_play").waitFor(1000);
        assertEquals("该手环已被绑定", ShadowToast.getTextOfLatestToast());
        Phone.cameraSees("greenway://?method=hightSpeedRail&braceletId=B01");
        phone.click("btn_play").waitFor(1000);
        assertEquals(SuccessfulEnrollmentActivity.class, phone.top().getClass());
    }

    @Test
    public void aRacerSeesTheirResultAmongTheirGroupAndSavesARacePhoto() throws Exception {
        Phone phone = Phone.signIn("13900000003", "654321").tap("绿道赛事").waitFor(500).click("btn_list").waitFor(1000);
        assertEquals(MyResultActivity.class, phone.top().getClass());
        assertEquals("湖畔漫步", phone.texts("tv_name").get(0));
        assertTrue(phone.texts("tv_name").contains("骑行客"));
        // save_to_phone#0 addresses the save button of the first photo row.
        phone.click("btn_photo_list").waitFor(1000).click("save_to_phone#0").waitFor(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theManagerRacesTheScannedBraceletsAndTodaysResultsRankThem() throws Exception {
        // The manager's number brings up a dialog asking about signing in as race manager, and
        // confirming it opens the competitor list.
        Phone phone = Phone.signIn("13900000001", "000000");
        assertTrue(phone.texts().contains("是否以高铁赛跑管理员身份登录？"));
        phone.tap("确定");
        assertEquals(CompetitorActivity.class, phone.top().getClass());
        // B02 is scanned twice: the repeat gets a toast, so the list holds two names, one per
        // distinct bracelet, in scan order.
        for (String bracelet : new String[] {"B02", "B03", "B02"}) {
            Phone.cameraSees("greenway://?method=hightSpeedRail&braceletId=" + bracelet);
            phone.click("btn_scan").waitFor(1000);
        }
        assertEquals("已添加过该用户", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("湖畔漫步", "骑行客"), phone.texts("tv_menu_name"));
        // Starting and ending the race each need a confirmation, and ending it returns to the
        // competitor list.
        phone.click("btn_start").tap("确定").waitFor(1000);
        assertEquals(GameTimingActivity.class, phone.top().getClass());
        phone.click("btn_over").tap("确定").waitFor(1000);
        assertEquals(CompetitorActivity.class, phone.top().getClass());
        phone.click("btn_current_result").waitFor(1000);
        assertEquals(AdminTodayResultActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("湖畔漫步", "骑行客")));
    }

    @Test
    public void theHomeScannerOpensAnAddressShowsTextRefusesABraceletOpensTheBicyclesAndAsksASignInForTheShop() throws Exception {
        String page = Phone.server() + "/html/xieyi.html";
        Phone.cameraSees(page);
        Phone phone = new Phone().open(MainActivity.class).click("btn_sao").waitFor(1000);
        assertEquals(page, ((com.tencent.smtt.sdk.WebView) phone.view("web_view")).getUrl());
        // The X5 web view holds a platform WebView as its first child; no JSBridgeNative interface
        // there means a scanned page gets no bridge to the app.
        assertNull(shadowOf((android.webkit.WebView) ((ViewGroup) phone.view("web_view")).getChildAt(0)).getJavascriptInterface("JSBridgeNative"));
        Phone.cameraSees("绿道 12 公里");
        // Text that is neither an address nor a known code opens the text screen; back returns to
        // the home page before the next scan.
        phone.back().click("btn_sao").waitFor(1000);
        assertEquals(ScanningTextActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("绿道 12 公里"));
        // greenway:scan, lacking the // and query of a greenway link, gets the unknown-code toast,
        // as does the bracelet code next; neither leaves the home page, so no back precedes the
        // following scan.
        Phone.cameraSees("greenway:scan");
        phone.back().click("btn_sao").waitFor(1000);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        Phone.cameraSees("greenway://?method=hightSpeedRail&braceletId=B01");
        phone.click("btn_sao").waitFor(1000);
        assertEquals("无法识别的二维码", ShadowToast.getTextOfLatestToast());
        Phone.cameraSees("greenway://?method=bicycleAvtivity&body=1");
        phone.click("btn_sao").waitFor(1000);
        assertEquals(SelectBicycleActivity.class, phone.top().getClass());
        // With no one signed in, the shop's code leads to the sign-in screen.
        Phone.cameraSees(Base64.encodeToString("dhld_shoppingQRcode".getBytes(), Base64.NO_WRAP));
        phone.back().click("btn_sao").waitFor(1000);
        assertEquals(LoginActivity.class, phone.top().getClass());
    }

    @Test
    public void anEventsCodeSignsTheVisitorUpForIt() throws Exception {
        // The code is set before signing in, since the scan follows right after the home tab is
        // chosen.
        Phone.cameraSees("greenway://?method=activitySign&body=201");
        Phone phone = Phone.signIn("13900000002", "123456").click("button_homepage").click("btn_sao").waitFor(1000);
        assertEquals(Arrays.asList("签到成功"), phone.texts("tv_sign_up_state"));
        phone.open(new Intent(phone.app(), EventDetailActivity.class).putExtra("infoId", "201")).waitFor(500);
        assertEquals("已报名", phone.texts("btn_set_up").get(0));
    }

    @Test
    public void aRaceUnderFiveMinutesOldResumesItsTimingAndAnOlderOneIsStopped() throws Exception {
        String races = Phone.server() + "/vendor.base.gateway.service/api/v1/running/";
        new URL(races + "start?cardIds=B03").openStream().close();
        // 200 seconds is under five minutes, so timing resumes with a time extra above zero and at
        // most 100, which is 300 less 200.
        raceStartedEarlier(200);
        Phone phone = Phone.signIn("13900000001", "000000").tap("确定");
        assertEquals(GameTimingActivity.class, phone.top().getClass());
        int left = phone.top().getIntent().getIntExtra("time", 0);
        assertTrue(left > 0 && left <= 100);
        phone.click("btn_over").tap("确定").waitFor(1000);
        assertEquals(CompetitorActivity.class, phone.top().getClass());
        new URL(races + "start?cardIds=B03").openStream().close();
        // 301 seconds is past five minutes, so the competitor list stays on top and the stored
        // race gains a stoptime.
        raceStartedEarlier(301);
        phone = new Phone().open(CompetitorActivity.class).waitFor(1000);
        assertEquals(CompetitorActivity.class, phone.top().getClass());
        assertTrue(lastRace().has("stoptime"));
    }

    /** The server stand-in's last race, as its seed data keeps it. */
    private static JsonObject lastRace() throws Exception {
        // Reflection reaches Phone's static server field, then its modules map, then the db JSON
        // object of the module under et; the last entry of its races array is taken.
        Field server = Phone.class.getDeclaredField("server");
        Field modules = server.getType().getDeclaredField("modules");
        Field db = Class.forName("server.GreenRoadServer").getDeclaredField("db");
        server.setAccessible(true);
        modules.setAccessible(true);
        db.setAccessible(true);
        Object greenroad = ((java.util.Map<?, ?>) modules.get(server.get(null))).get("et");
        JsonArray races = ((JsonObject) db.get(greenroad)).getAsJsonArray("races");
        return races.get(races.size() - 1).getAsJsonObject();
    }

    /** The running race began that many seconds earlier than it did. */
    private static void raceStartedEarlier(int seconds) throws Exception {
        JsonObject race = lastRace();
        // The long factor keeps seconds times 1000 from int overflow; 200 seconds moves createtime
        // back by 200000.
        race.addProperty("createtime", race.get("createtime").getAsLong() - seconds * 1000L);
    }
}
