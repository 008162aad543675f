package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalnorex.greenwayguide.domain.activity.AMapMainActivity;
import com.mitaro.greenroad.activity.GuidesActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The app as a phone starts it from its launcher, and the main screen's tabs, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {

    private static Phone launch(Phone phone) throws Exception {
        // The launch intent comes from the package manager, so the first screen is chosen as when
        // a launcher starts the app.
        return phone.open(phone.app().getPackageManager().getLaunchIntentForPackage(phone.app().getPackageName())).waitFor(4000);
    }

    private static Phone main() throws Exception {
        return launch(new Phone()).click("iv_close").waitFor(1000);
    }

    @Test
    public void theFirstStartShowsTheGuideThenTheMainScreenAndTheNextGoesStraightThere() throws Exception {
        Phone phone = launch(new Phone());
        assertEquals(GuidesActivity.class, phone.top().getClass());
        phone.click("iv_close");
        assertEquals(MainActivity.class, phone.top().getClass());
        // Launching again on the same phone skips the guide and goes straight to the main screen.
        assertEquals(MainActivity.class, launch(phone).top().getClass());
    }

    @Test
    public void theHomeTabShowsTheFeedAndTheRecommendations() throws Exception {
        List<String> texts = main().texts();
        // The texts are passed as the message, so a failure shows what the screen held.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("东湖绿道今日开放，欢迎游览", "绿道阅读", "磨山景区", "湖畔餐厅", "七日游东湖")));
    }

    @Test
    public void theProfileShowsTheManageButtonOnlyToAManagersPhone() throws Exception {
        Phone phone = main().click("button_profile");
        assertTrue(phone.texts().contains("未登录"));
        assertFalse(phone.has("btn_manage"));
        // Saving the manager's number under mobile and launching again makes the profile show
        // btn_manage, which was absent while no one was signed in.
        PreferenceHelper.getInstance().putString("mobile", "13900000001");
        assertTrue(launch(phone).click("button_profile").has("btn_manage"));
    }

    @Test
    public void chuchuLoadsItsGuidePageAndDiscoverOpensTheMapGuideOnceAllowed() throws Exception {
        Phone phone = main().click("button_chuchu");
        assertEquals(Phone.server(), ((com.tencent.smtt.sdk.WebView) phone.view("web_view")).getUrl());
        assertEquals(AMapMainActivity.class, phone.click("button_discover").top().getClass());
    }

    @Test
    public void backLeavesTheMainScreenOnlyOnASecondPress() throws Exception {
        Phone phone = main().back();
        // The first back only shows the press-again toast and leaves the activity running; the
        // second one finishes it.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.top().isFinishing());
        assertTrue(phone.back().top().isFinishing());
    }
}
