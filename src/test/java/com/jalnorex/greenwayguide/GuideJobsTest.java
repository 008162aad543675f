/*
 * Drives the guide's screens under Robolectric, the way a visitor would, and checks markers,
 * texts, canvas draws and launched intents. Each test opens a screen through Phone and chains
 * clicks, marker taps and back presses. Where canvas output matters, drawn() renders the first
 * MapView into a bitmap and reads the shadow canvas's record of text, path and circle calls. Login
 * state lives in ConstDef's static fields and carries over between tests, so tests that depend on
 * it set it first.
 */
package com.jalnorex.greenwayguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.jalnorex.greenwayguide.activity.VideoActivity;
import com.jalnorex.greenwayguide.domain.activity.AMapActivity;
import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;
import com.jalnorex.greenwayguide.domain.activity.AMapRouteActiviy;
import com.jalnorex.greenwayguide.domain.activity.AMapTrackNavActivity;
import com.jalnorex.greenwayguide.domain.activity.AroundSearchActivity;
import com.jalnorex.greenwayguide.domain.activity.FavoriteActivity;
import com.jalnorex.greenwayguide.domain.activity.QuickSearchActivity;
import com.jalnorex.greenwayguide.domain.activity.RentByMapActivity;
import com.jalnorex.greenwayguide.domain.define.ConstDef;
import com.jalnorex.greenwayguide.domain.struct.CXPntAtt;
import com.mitaro.greenroad.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The map guide's jobs as a visitor takes them, against the server stand-in's guide data. */
@RunWith(RobolectricTestRunner.class)
public class GuideJobsTest {

    /** The guide's main map, as greenroad's discover tab opens it. */
    private static Phone guide() throws Exception {
        return new Phone().open(AMapMainActivity.class);
    }

    /** What the map view draws: its texts, and its discs (markers and heat points). */
    private static ShadowLegacyCanvas drawn(Phone phone) throws Exception {
        // Searches every window depth-first and keeps the first MapView found. A MapView must be
        // present, or the bitmap sizing below fails.
        View map = null;
        for (View root : phone.windows()) {
            map = find(root);
            if (map != null) {
                break;
            }
        }
        // Drawing into a real bitmap-backed canvas lets the legacy shadow record every draw call
        // for the asserts.
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        return Shadow.extract(canvas);
    }

    private static View find(View view) {
        if (view instanceof MapView) {
            return view;
        }
        // The loop runs only for ViewGroups, so a plain non-map view simply yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(ShadowLegacyCanvas canvas) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
            out.add(canvas.getDrawnTextEvent(i).text);
        }
        return out;
    }

    /** The favourites' totals (the screen keeps them hidden, but fills them in). */
    private static String totals(Phone phone) {
        // Reads the two hidden total labels and joins them with one space, matching the expected
        // strings below.
        return ((TextView) phone.top().findViewById(R.id.tv_timecount)).getText() + " "
                + ((TextView) phone.top().findViewById(R.id.tv_costcount)).getText();
    }

    @Test
    public void categoryTabsShowTheirPointsOverTheRoadsAndLabels() throws Exception {
        Phone phone = guide();
        // The opening map shows five spot markers before any category tab is chosen.
        assertEquals(Arrays.asList("听涛景区", "磨山景区", "落雁景区", "白马景区", "梨园广场"), phone.markers());
        assertEquals(Arrays.asList("听涛公厕", "磨山公厕"), phone.click("tv_top_toilet").markers());
        assertEquals(Arrays.asList("梨园自行车点", "磨山自行车点", "白马自行车点"), phone.click("tv_top_bicycle").markers());
        assertEquals(Arrays.asList("湖畔餐厅", "绿道快餐", "湖光咖啡"), phone.click("tv_top_food").markers());
        assertEquals(Arrays.asList("梨园公交站"), phone.click("tv_top_publicbus").markers());
        // A second tap on the same tab switches it off and clears its markers.
        assertEquals(Arrays.asList(), phone.click("tv_top_publicbus").markers());
        assertEquals(Arrays.asList("梨园游客中心"), phone.click("tv_top_vc").markers());
        ShadowLegacyCanvas map = drawn(phone);
        assertTrue(texts(map).containsAll(Arrays.asList("东湖绿道", "郭郑湖")));
        // Two path draws: only the base roads, with no route drawn yet.
        assertEquals(2, map.getPathPaintHistoryCount());
    }

    @Test
    public void theHeatMapWeighsTheSpotsByTheirVisitors() throws Exception {
        Phone phone = guide().click("tv_top_viewspot");
        int circles = drawn(phone).getCirclePaintHistoryCount();
        // Turning the heat map on adds one circle for each of the five spots; a second tap removes
        // them again.
        assertEquals(circles + 5, drawn(phone.click("btn_hotmap")).getCirclePaintHistoryCount());
        assertEquals(circles, drawn(phone.click("btn_hotmap")).getCirclePaintHistoryCount());
    }

    @Test
    public void aSpotsPopupShowsItsDetailsAndMediaAndCollectsOnlyAfterLogin() throws Exception {
        // A null visitor id means logged out, so collecting must send the visitor to login.
        ConstDef.visitorId = null;
        Phone phone = guide().marker("磨山景区");
        assertTrue(phone.texts().containsAll(Arrays.asList("磨山景区", "640", "120")));
        // Waits for the popup's media to load before tapping the video button.
        phone.waitFor(500).click("btn_video");
        assertEquals(VideoActivity.class, phone.top().getClass());
        phone.back().click("tv_top_hotel").marker("东湖宾馆").click("tv_detail");
        assertEquals("敬请期待！", ShadowToast.getTextOfLatestToast());
        phone.click("tv_top_viewspot").marker("听涛景区").click("btn_collect");
        // Checked through the last started intent's class name, because the login screen lives in
        // another package.
        assertEquals("com.mitaro.greenroad.activity.LoginActivity", phone.started.get(phone.started.size() - 1).getComponent().getClassName());
        ConstDef.visitorId = "a1";
        ConstDef.visitorToken = "token-a1";
        // Once logged in, collecting marks the button as selected instead of starting login.
        phone.back().marker("听涛景区").click("btn_collect");
        assertTrue(phone.view("btn_collect").isSelected());
    }

    @Test
    public void favouritesTotalTheChosenSpotsAndPlanARouteThroughThem() throws Exception {
        ConstDef.visitorId = "v3";
        ConstDef.visitorToken = "token-v3";
        // Two spots collected by visitor v3 fill the favourites list that the favourites button
        // opens.
        Phone phone = guide().marker("听涛景区").click("btn_collect").marker("磨山景区").click("btn_collect").click("btn_favorite");
        assertEquals(FavoriteActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("听涛景区", "磨山景区")));
        phone.click("rb_choose_all");
        assertEquals("预计时间:3小时30分钟 预计费用:60元", totals(phone));
        phone.click("viewspot_item_check#0");
        // Unchecking row 0 drops the time from 3 h 30 min to 2 h while the cost stays at 60, so
        // that row adds 1 h 30 min and no cost.
        assertEquals("预计时间:2小时 预计费用:60元", totals(phone));
        phone.click("rb_go");
        assertEquals(AMapActivity.class, phone.top().getClass());
        phone.back().click("rb_route");
        // Route planning here starts with an empty route list.
        assertEquals(0, phone.rows("route_list"));
    }

    @Test
    public void voiceSearchHearsThePlaceAndSearchesForIt() throws Exception {
        // The recognised phrase is passed through this system property and cleared in finally, so
        // other tests see no stale text.
        System.setProperty("speech.text", "磨山");
        try {
            Phone phone = guide().click("btn_voice");
            assertEquals(QuickSearchActivity.class, phone.top().getClass());
            assertTrue(phone.texts().containsAll(Arrays.asList("磨山景区", "磨山公厕")));
        } finally {
            System.clearProperty("speech.text");
        }
    }

    @Test
    public void quickSearchFindsPlacesLocatesOneAndKeepsItsHistory() throws Exception {
        Phone phone = guide().click("btn_search").type("et_quicksearch", "景区").click("tv_search");
        assertTrue(phone.texts().containsAll(Arrays.asList("听涛景区", "磨山景区", "落雁景区", "白马景区")));
        // Picks result row 2; the test then expects the main map with that spot shown.
        phone.row("lv_result", 2, false);
        assertEquals(AMapMainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("磨山景区"));
        phone.click("btn_search");
        assertTrue(phone.texts().contains("磨山景区"));
    }

    @Test
    public void nearbySearchShowsTheFoodAroundAndOffersTheMaps() throws Exception {
        Phone phone = guide().click("btn_search_around");
        assertEquals(AroundSearchActivity.class, phone.top().getClass());
        assertTrue(phone.markers().containsAll(Arrays.asList("湖畔餐厅", "绿道快餐", "湖光咖啡", "东湖海鲜酒楼", "落雁茶餐厅")));
        // Food outside the search radius must be left off the map.
        assertTrue(!phone.markers().contains("黄鹤楼餐厅"));
        assertTrue(phone.marker("东湖海鲜酒楼").texts().contains("东湖路128号585"));
        phone.marker("湖畔餐厅").click("assessment_again").click("tv_gaode");
        // The last started intent's data is the web map address opened by the map chooser.
        assertEquals("https://wap.amap.com/", phone.started.get(phone.started.size() - 1).getDataString());
    }

    @Test
    public void themeAndHotRoutesOpenOnTheRouteMap() throws Exception {
        Phone phone = guide().click("btn_route_theme");
        assertTrue(phone.texts().containsAll(Arrays.asList("环湖经典线", "湖光骑行线")));
        phone.row("hot_route_list", 0, false);
        assertEquals(AMapActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("听涛景区", "磨山景区", "落雁景区"), phone.markers());
        // The base map draws 2 paths, so subtracting them leaves the 2 paths added by the hot
        // route.
        assertEquals(2, drawn(phone).getPathPaintHistoryCount() - 2);
        // The detail screen receives the spot's id as the infoId extra.
        assertEquals("102", phone.marker("听涛景区").click("tv_detail").top().getIntent().getStringExtra("infoId"));
        phone.back().back().click("theme_rb_themeRoute").row("theme_route_list", 1, false);
        assertTrue(phone.texts().contains("白马亲子线"));
        phone.row("route_detail_list", 0, false);
        assertEquals(AMapActivity.class, phone.top().getClass());
    }

    @Test
    public void routePlanningByEachWayAndNavigation() throws Exception {
        CXPntAtt place = new CXPntAtt();
        place.setNote("落雁景区");
        place.setLongitude(114.4421);
        place.setLatitude(30.5747);
        // The spot is passed as the data extra, giving route planning its destination point.
        Phone phone = new Phone().open(new Intent(new Phone().app(), AMapRouteActiviy.class).putExtra("data", place));
        assertTrue(phone.texts().containsAll(Arrays.asList("骑行", "步行")));
        // Each travel mode must list at least one route step.
        assertTrue(phone.rows("listView") > 0);
        phone.click("tv_guide2");
        assertTrue(phone.rows("listView") > 0);
        phone.click("route_two");
        assertEquals(AMapTrackNavActivity.class, phone.top().getClass());
    }

    @Test
    public void theRentMapShowsBicyclesAndElectromobilesWithTheirDistances() throws Exception {
        Phone phone = new Phone().open(RentByMapActivity.class);
        // With SINGLE_TOP the running screen gets the new request instead of a second copy. Per
        // the asserts, "11" selects bicycle points and "10" electromobile stations.
        RentByMapActivity.actionStart(phone.top(), "11", Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertEquals(Arrays.asList("梨园自行车点", "磨山自行车点", "白马自行车点"), phone.idle().markers());
        assertTrue(phone.marker("磨山自行车点").texts().contains("磨山自行车点"));
        RentByMapActivity.actionStart(phone.top(), "10", Intent.FLAG_ACTIVITY_SINGLE_TOP);
        assertTrue(phone.idle().markers().containsAll(Arrays.asList("梨园电瓶车站", "磨山电瓶车站")));
        // Switching type replaces the markers rather than adding to them.
        assertTrue(!phone.markers().contains("梨园自行车点"));
    }
}
