package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.AroundDetailActivity;
import com.mitaro.greenroad.activity.CollectListActivity;
import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.SerchNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

/** The leisure jobs: spots, hotels, food, services and favourites, against greenroad's part of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeisureJobsTest {

    @Test
    public void theSpotsListIsSearchedByAPickedNameAndATapOpensTheSpot() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("景点").waitFor(1000);
        assertEquals(CommonAmuseActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("磨山景区", "听涛景区"), phone.texts("title1"));
        phone.click("search").waitFor(500);
        assertEquals(SerchNewActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("樱花", "骑行", "磨山景区", "听涛景区")));
        phone.type("input", "听").waitFor(500).row("rv_serch", 0, false).waitFor(500);
        assertEquals(Arrays.asList("听涛景区"), phone.texts("title1"));
        phone.click("search").type("input", "落").waitFor(500);
        assertTrue(phone.has("tv_serch_error"));
        phone.click("tv_cancel").row("list", 0, false).waitFor(500);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
    }

    @Test
    public void aSpotShowsItsWeatherAndServicesAndIsKeptAmongTheFavouritesOnceSignedIn() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("景点").waitFor(1000).row("list", 0, false).waitFor(1000);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM月dd日");
        assertTrue(phone.texts().containsAll(Arrays.asList("磨山景区", "120分钟", "晴", "多云", "小雨", "3℃-12℃",
                LocalDate.now().plusDays(1).format(day) + "明天", LocalDate.now().plusDays(2).format(day) + "后天", "听涛景区")));
        phone.tap("卫生间").waitFor(500);
        assertEquals(AroundDetailActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("磨山北门卫生间", "听涛卫生间"), phone.texts("tv_around_name"));
        phone.back().click("ll_scenic_collect");
        assertEquals(LoginActivity.class, phone.top().getClass());
        phone.type("account", "13900000002").type("pass", "123456").click("btn_login").waitFor(1000).click("ll_scenic_collect").waitFor(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        phone.open(MainActivity.class).click("button_profile").click("tv_my_collect").waitFor(1000);
        assertEquals(CollectListActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("磨山景区"), phone.texts("tv_title"));
    }

    @Test
    public void theRestStationsOfTheServiceListShowTheirStarsAndVisitors() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("驿站").waitFor(1000);
        assertEquals(CommonListActivity.class, phone.top().getClass());
        assertTrue(phone.texts("wc_name").containsAll(Arrays.asList("磨山驿站", "梨园驿站")));
        assertTrue(phone.texts("wc_people").containsAll(Arrays.asList("132人来过", "95人来过")));
    }
}
