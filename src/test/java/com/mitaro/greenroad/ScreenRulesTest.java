/*
 * Two Robolectric checks that need no server: a web page's link to a scheme no app handles, and
 * the prompt ticker's rows, taps and behaviour after it leaves the window.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitaro.greenroad.activity.WebDemoActivity;
import com.mitaro.greenroad.view.VerticalScrolledListview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** What a web page's link and the prompt ticker do beyond their screens' jobs. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRulesTest {

    @Test
    public void aLinkThatNoAppOpensStaysInTheWebPage() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView page = (WebView) Robolectric.buildActivity(WebDemoActivity.class).setup().get().findViewById(R.id.wv_demo);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "nohandler://page");
        assertEquals("nohandler://page", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void theTickerShowsItsRowsOnceTakesATapBeforeItHasAListenerAndStopsOnceItLeavesTheWindow() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        VerticalScrolledListview ticker = new VerticalScrolledListview(screen);
        screen.setContentView(ticker);
        ticker.setData(Arrays.asList("今天天气如何", "附近有什么好玩的"));
        // Setting the same two rows twice must still leave two children, not four.
        ticker.setData(Arrays.asList("今天天气如何", "附近有什么好玩的"));
        assertEquals(2, ticker.getChildCount());
        // The tap comes before any listener is set and must not throw.
        ticker.getChildAt(0).performClick();
        ((ViewGroup) ticker.getParent()).removeView(ticker);
        // After the ticker leaves its window, the wait and the main looper's idle give any pending
        // scroll a chance to run; the first row still showing the first text shows that it
        // stopped.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今天天气如何", ((TextView) ticker.getChildAt(0)).getText().toString());
    }
}
