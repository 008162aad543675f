package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.GreenRoadNewsActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.NewsDetailActivity;
import com.mitaro.greenroad.activity.StrategyDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

/** The home page's jobs, against greenroad's part of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    @Test
    public void theNewsTickerOpensTheNewsNewestFirstAndReadingOneCountsTheView() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("梨园游客中心今日客流平稳");
        assertEquals(GreenRoadNewsActivity.class, phone.top().getClass());
        List<String> titles = phone.texts("tv_news_title");
        assertEquals(Arrays.asList("磨山索道检修公告", "绿道冬季开放时间调整"), titles);
        phone.row("lv_news", 1, false);
        assertEquals(NewsDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("绿道冬季开放时间调整", "浏览量：121人")));
    }

    @Test
    public void aRouteOfTheRoutesTabOpensItsDetailWithItsTags() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).waitFor(1000).tap("路线").waitFor(500).row("lv#1", 0, false);
        assertEquals(StrategyDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("路线详情", "环湖", "经典", "三景")));
    }
}
