/*
 * Exercises the home screen's jobs with Robolectric and native graphics: the kept feed, the
 * banner, the tickers, search, the menu editor, sign-up, the update offer and the find tab. Each
 * test builds its own Phone, either new or by signing in, and chains taps, clicks and typing that
 * act on whatever screen the previous step left on top, so the steps must keep their order.
 * Assertions read the top activity's class, its visible texts and the latest toast. Several tests
 * change server answers as they go, such as view counts, kept keywords and sign-up state, and
 * later steps of the same test depend on those changes.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitaro.greenroad.activity.CommonAmuseActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.DiscoveryDetailActivity;
import com.mitaro.greenroad.activity.DiscoveryListActivity;
import com.mitaro.greenroad.activity.EventDetailActivity;
import com.mitaro.greenroad.activity.GreenRoadLiveActivity;
import com.mitaro.greenroad.activity.GreenRoadNewsActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.NewsDetailActivity;
import com.mitaro.greenroad.activity.ScenicDetailNewActivity;
import com.mitaro.greenroad.activity.SerchActivity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.mitaro.greenroad.activity.StrategyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page's jobs, against greenroad's part of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    @Test
    public void theHomeFeedIsKeptAndShownAgainWhenTheServerCannotBeReached() throws Exception {
        // This first opening runs online, so the home feed can be kept before the block below cuts
        // the network; the offline opening can only show a menu that was kept here.
        new Phone().open(MainActivity.class).waitFor(1000);
        Phone.offline(() -> {
            List<String> menu = new ArrayList<>();
            // The menu grid's texts are collected in display order, so the assertion checks the
            // order as well as the entries.
            Phone.texts(new Phone().open(MainActivity.class).waitFor(1000).top().findViewById(R.id.rv_main_menu), menu);
            assertEquals(Arrays.asList("景点", "驿站", "卫生间", "停车", "导览", "自行车", "绿道阅读", "更多"), menu);
            return null;
        });
        // A kept feed that no longer parses is passed over without a crash, and the server's feed is shown.
        Phone phone = new Phone();
        // A lone brace is cut-off JSON, so reading the kept feed under this key fails when the
        // home page parses it.
        com.mitaro.greenroad.util.PreferenceHelper.getInstance().putString("Main_cache", "{");
        List<Throwable> crashes = new ArrayList<>();
        // An exception escaping on this thread is collected instead of ending the run, so the
        // first assertion below can require an empty list.
        Thread.currentThread().setUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        List<String> menu = new ArrayList<>();
        Phone.texts(phone.open(MainActivity.class).waitFor(1000).top().findViewById(R.id.rv_main_menu), menu);
        assertEquals(Arrays.asList(), crashes);
        assertEquals(Arrays.asList("景点", "驿站", "卫生间", "停车", "导览", "自行车", "绿道阅读", "更多"), menu);
    }

    @Test
    public void theHomeBannerOpensTheSpotItShows() throws Exception {
        // The touch lands at the middle of the banner, given as fractions of its width and height.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).touch("banner", 0.5f, 0.5f).waitFor(500);
        assertEquals(ScenicDetailNewActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("磨山景区"));
    }

    @Test
    public void theNewsTickerOpensTheNewsNewestFirstAndReadingOneCountsTheView() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("梨园游客中心今日客流平稳");
        assertEquals(GreenRoadNewsActivity.class, phone.top().getClass());
        List<String> titles = phone.texts("tv_news_title");
        // The newest notice comes first, which is the order the news page must keep.
        assertEquals(Arrays.asList("磨山索道检修公告", "绿道冬季开放时间调整"), titles);
        // The false flag opens the row with a plain tap; in these tests, true is passed only where
        // a confirm dialog follows.
        phone.row("lv_news", 1, false);
        assertEquals(NewsDetailActivity.class, phone.top().getClass());
        // The count read here is the one after this first reading; going back and opening the same
        // row again must show it one higher, 121 then 122.
        assertTrue(phone.texts().containsAll(Arrays.asList("绿道冬季开放时间调整", "浏览量：121人")));
        assertTrue(phone.back().row("lv_news", 1, false).texts().contains("浏览量：122人"));
    }

    @Test
    public void aRouteOfTheRoutesTabOpensItsDetailWithItsTags() throws Exception {
        // The "#1" suffix picks the second view with that id, counting from zero, which here is
        // the routes tab's own list.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("路线").waitFor(500).row("lv#1", 0, false);
        assertEquals(StrategyDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("路线详情", "环湖", "经典", "三景")));
    }

    @Test
    public void aSearchFindsSpotsEventsAndStrategiesAndKeepsTheLastFiveKeywords() throws Exception {
        // The search is sent with an empty field first, which shows a toast instead of searching.
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).click("rl_search").click("btn_search");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        phone.type("input", "绿道").click("btn_search").waitFor(500);
        assertEquals(Arrays.asList("绿道健步走", "一日游东湖绿道"), phone.texts("title"));
        phone.row("list", 1, false);
        assertEquals(StrategyDetailActivity.class, phone.top().getClass());
        phone.back();
        // Together with the first search these are six keywords, so keeping five must drop the
        // oldest, 绿道.
        for (String keyword : new String[] {"磨山", "湖", "东湖", "音乐", "樱花"}) {
            phone.type("input", keyword).click("btn_search").waitFor(300);
        }
        // Reopening the search screen shows the kept keywords, newest first: 樱花, 音乐, 东湖, 湖, 磨山.
        phone.back().open(SerchActivity.class);
        assertEquals(Arrays.asList("樱花", "音乐", "东湖", "湖", "磨山"), phone.texts("title"));
    }

    @Test
    public void theMenuEditorKeepsAtMostSevenAndTheHomeMenuShowsTheSavedChoice() throws Exception {
        // The same tv_skip control is clicked again after the toggles, and only that second click
        // is followed by the home menu showing the new choice.
        Phone phone = signedIn("13900000002", "123456").tap("更多").waitFor(500).click("tv_skip");
        // The saved menu already holds seven entries, so adding one more is refused with a toast.
        toggle(phone, "list_all", "攻略");
        assertEquals("最多只能添加7个应用", ShadowToast.getTextOfLatestToast());
        // Removing an entry frees a place, so the same add then succeeds.
        toggle(phone, "list_mine", "景点");
        toggle(phone, "list_all", "攻略");
        phone.click("tv_skip").waitFor(500).back().waitFor(1000);
        // Seven chosen entries are followed by the "更多" entry, eight names in all, with the new
        // one last among the chosen.
        assertEquals(Arrays.asList("驿站", "卫生间", "停车", "导览", "自行车", "绿道阅读", "攻略", "更多"), phone.texts("name"));
    }

    @Test
    public void eachHomeMenuEntryOpensItsScreenAndTheMemberOnesAskForASignIn() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000);
        // Each pair is a menu label and the screen it must open; the last two land on
        // LoginActivity because this phone has not signed in.
        Object[][] entries = {{"景点", CommonAmuseActivity.class}, {"驿站", CommonListActivity.class}, {"停车", CommonListActivity.class},
                {"导览", com.jalnorex.greenwayguide.domain.activity.AMapMainActivity.class}, {"绿道阅读", LoginActivity.class}, {"更多", LoginActivity.class}};
        for (Object[] entry : entries) {
            // The label is the assertion message, so a failure names the entry that opened the
            // wrong screen.
            assertEquals(entry[0].toString(), entry[1], phone.tap(entry[0].toString()).waitFor(300).top().getClass());
            // Going back returns to the home menu, so the next label can be tapped.
            phone.back();
        }
    }

    @Test
    public void aRecommendedBookOpensItsDetailInTheReaderModuleOnceSignedIn() throws Exception {
        Phone phone = signedIn("13900000002", "123456").waitFor(500).row("rv_recommend_book", 0, false);
        assertEquals(com.obranix.bluebook.activity.detail.BookDetailActivity.class, phone.top().getClass());
    }

    /** Taps the add or remove button of the named entry of a menu grid. */
    private static void toggle(Phone phone, String grid, String name) throws Exception {
        // Only the children the grid has laid out are searched, so the named entry must be on
        // screen.
        RecyclerView list = (RecyclerView) phone.view(grid);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Labels must match exactly; every matching item is clicked, so two items with one
            // label would both toggle.
            if (((TextView) item.findViewById(R.id.item_text)).getText().toString().equals(name)) {
                item.findViewById(R.id.item_btn).performClick();
            }
        }
        // Idling lets posted work and toasts run before the caller checks them.
        phone.idle();
    }

    @Test
    public void anOlderAppIsOfferedTheServersNewVersion() throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // With the installed version code set to 0, any version code the server reports is higher,
        // so the update offer appears.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = 0;
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000);
        // The offer's text holds a date, a newline and the message.
        assertTrue(phone.texts().contains("2026-12-01\n发现新版本：1.0,请前往更新"));
    }

    /** The home page of a seed visitor, signed in from the profile tab. */
    private static Phone signedIn(String mobile, String password) throws Exception {
        // Signing in leaves the phone on the profile tab, so the home tab button is clicked to
        // reach the home page.
        return Phone.signIn(mobile, password).click("button_homepage");
    }

    @Test
    public void theLifeTickerOpensGreenLifeWhereALikeTogglesItsCountAndState() throws Exception {
        Phone phone = signedIn("13900000002", "123456").waitFor(3000).tap("磨山景区樱花盛开").waitFor(1000);
        assertEquals(GreenRoadLiveActivity.class, phone.top().getClass());
        // The first row starts unliked at 0 and the second liked at 1; a click adds one to an
        // unliked row and takes one from a liked row, giving 1 and 0.
        assertEquals(Arrays.asList("0", "1"), phone.texts("item_like"));
        phone.click("btn_like#0").waitFor(500).click("btn_like#1").waitFor(500);
        assertEquals(Arrays.asList("1", "0"), phone.texts("item_like"));
        // The selected state is what marks the first row as liked after the click.
        assertTrue(phone.view("item_like#0").isSelected());
        // While it scrolls, the list may ask the type of a row ahead before it binds the banner.
        RecyclerView list = (RecyclerView) phone.view("recycle_layout");
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binding position 0 after asking the type of position 1 must not throw, though the
        // adapter last answered for another row.
        RecyclerView.ViewHolder banner = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.getItemViewType(1);
        adapter.bindViewHolder(banner, 0);
    }

    @Test
    public void aFreeEventSignUpIsStoredAndAPaidOneStaysOpenWhenThePaymentIsNotMade() throws Exception {
        // The first result of this search is a free event, so signing up needs no payment.
        Phone phone = signedIn("13900000003", "654321").click("rl_search").type("input", "绿道").click("btn_search").waitFor(500).row("list", 0, false).waitFor(500);
        assertEquals(EventDetailActivity.class, phone.top().getClass());
        phone.click("btn_set_up").waitFor(500);
        assertTrue(phone.texts().contains("活动报名成功"));
        // Going back to the event page shows the button in its signed-up state.
        assertEquals("已报名", phone.back().texts("btn_set_up").get(0));
        phone.back().type("input", "音乐").click("btn_search").waitFor(500).row("list", 0, false).waitFor(500);
        assertEquals("20元", phone.texts("tv_activity_charge").get(0));
        // The paid event's sign-up needs a payment that is not made here, so it fails and the
        // button keeps offering to pay.
        phone.click("btn_set_up").waitFor(1000);
        assertTrue(phone.texts().contains("活动报名失败"));
        assertEquals("报名缴费", phone.back().texts("btn_set_up").get(0));
    }

    @Test
    public void aDiscoveryOfTheFindTabShowsItsDetailRelatedItemsAndOffersTheMapAppsPage() throws Exception {
        // button_ring opens the find tab, whose entry opens the list of discoveries.
        Phone phone = new Phone().open(MainActivity.class).click("button_ring").waitFor(1000).tap("湖畔演出").waitFor(500);
        assertEquals(DiscoveryListActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("楚韵编钟表演", "渔光曲水上秀"), phone.texts("tv_dis_title"));
        phone.row("lv_discovery_list", 0, false).waitFor(500);
        assertEquals(DiscoveryDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("地址：磨山楚城", "营业时间：10:00-16:00", "票价：60元", "渔光曲水上秀")));
        phone.click("ll_dis_broadcast");
        // Opening the broadcast shows an animated GIF drawable in iv_gif.
        assertTrue(((android.widget.ImageView) phone.view("iv_gif")).getDrawable() instanceof pl.droidsonroids.gif.GifDrawable);
        phone.click("ll_guide").tap("高德地图");
        // The chosen map app is checked through the last intent the phone started, by its data
        // string.
        assertEquals("https://wap.amap.com/", phone.started.get(phone.started.size() - 1).getDataString());
    }
}
