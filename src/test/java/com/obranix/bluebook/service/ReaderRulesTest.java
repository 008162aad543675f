/*
 * Checks the layers the reader rests on, without screens. ParserService takes title and body out
 * of each site's page. OverlappedWidget pages across a chapter's end and writes progress to
 * SettingManager. CacheManager keeps chapter files by book name and index. page() fetches the same
 * page 9/3.html from each site path on Phone.server(), so a correct rule set for each site must
 * yield an equal DataBean.
 */
package com.obranix.bluebook.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.mitaro.greenroad.Phone;
import com.obranix.bluebook.bean.read.BookMixAToc;
import com.obranix.bluebook.bean.read.ChapterRead;
import com.obranix.bluebook.manager.CacheManager;
import com.obranix.bluebook.manager.SettingManager;
import com.obranix.bluebook.view.readview.OnReadStateChangeListener;
import com.obranix.bluebook.view.readview.OverlappedWidget;

import org.apache.commons.lang3.StringEscapeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** The rules the reader rests on: each site's parse rules, paging at a chapter's end, the cache by chapter index. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {
    /** A chapter page of a site as the reader takes it: decoded with the site's charset, its entities unescaped. */
    private static String page(String site, String encoding) throws Exception {
        InputStream in = new URL(Phone.server() + "/site/" + site + "/9/3.html").openStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // All bytes are collected before decoding, so a multi-byte character split between reads
        // is not garbled.
        for (int b; (b = in.read()) >= 0; ) {
            out.write(b);
        }
        // The charset must match the site, utf-8 for lvye and gbk for qingzhu, or the Chinese text
        // and the titles compare wrong.
        return StringEscapeUtils.unescapeHtml4(new String(out.toByteArray(), encoding));
    }

    @Test
    public void eachSitesRulesTakeTitleAndBodyOutOfItsPage() throws Exception {
        ChapterRead.DataBean first = ParserService.getDataBeanFromHtml(page("lvye", "utf-8"), "content", "chaptertitle",
                "本站网址请收藏，下次阅读更方便。", "");
        assertEquals("第四章 西市", first.title);
        assertEquals("第二天一早，裴安去了西市。\n卖胡饼的老汉说，昨夜有人在坊墙下等了很久。", first.body);
        // The extra strings differ per site: lvye passes a site notice and qingzhu passes "正文 ".
        // Both must reduce to the same title and body.
        ChapterRead.DataBean second = ParserService.getDataBeanFromHtml(page("qingzhu", "gbk"), "chaptertext", "h2", "", "正文 ");
        assertEquals(first, second);
        // A rule that matches nothing yields an empty body rather than null or an exception.
        assertEquals("", ParserService.getDataBeanFromHtml(page("lvye", "utf-8"), "nosuchrule", "", "", "").body);
    }

    @Test
    public void pagesTurnAcrossAChaptersEndBothWays() throws Exception {
        StringBuilder text = new StringBuilder();
        // Forty copies of one sentence make chapter one fill several 320×470 pages, while chapter
        // two fits on one.
        for (int i = 0; i < 40; i++) {
            text.append("长安的夜鼓响过三遍，坊门都关了，小吏提着灯笼在街上巡夜。\n");
        }
        CacheManager.getInstance().saveChapterFile("书甲", 0, new ChapterRead.DataBean("第一章", text.toString()));
        CacheManager.getInstance().saveChapterFile("书甲", 1, new ChapterRead.DataBean("第二章", "短短一章。"));
        List<BookMixAToc.ChaptersBean> chapters = new ArrayList<>();
        // The widget takes the chapter count from this list's size. The chapter text comes from
        // the cache filled just above, so no site is fetched.
        chapters.add(new BookMixAToc.ChaptersBean());
        chapters.add(new BookMixAToc.ChaptersBean());
        final List<Integer> shown = new ArrayList<>();
        OverlappedWidget widget = new OverlappedWidget(RuntimeEnvironment.getApplication(), "甲", "书", chapters, new OnReadStateChangeListener() {
            @Override public void onChapterChanged(int chapter) { shown.add(chapter); }
            @Override public void onPageChanged(int chapter, int page) { }
            @Override public void onLoadChapterFailure(int chapter) { }
            @Override public void onCenterClick() { }
            @Override public void onFlip() { }
        });
        // Paging needs a measured size; an unlaid widget has no page to fit lines into.
        widget.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 320, 470);
        widget.chapterinit(0, 0);
        int pages = 1;
        // With N pages in chapter one, N turns reach chapter two and leave pages at N+1. For N =
        // 5, pages ends at 6.
        while (SettingManager.getInstance().getReadProgress("书甲")[0] == 0) {
            assertTrue(widget.nextPage());
            pages++;
        }
        // This rules out chapter one fitting on a single page, which would make the back-turn
        // check trivial.
        assertTrue(pages > 2);
        assertArrayEquals(new int[] {1, 0}, SettingManager.getInstance().getReadProgress("书甲"));
        // Chapter two is the last and fits on one page, so there is nothing further to turn to.
        assertFalse(widget.nextPage());
        assertTrue(widget.prePage());
        // Turning back lands on chapter one's last page, index N−1, which is pages − 2. For pages
        // = 6 that is page 4.
        assertArrayEquals(new int[] {0, pages - 2}, SettingManager.getInstance().getReadProgress("书甲"));
        // The listener hears chapter 0 at init, 1 on crossing forward and 0 on turning back.
        assertEquals(java.util.Arrays.asList(0, 1, 0), shown);
    }

    @Test
    public void theCacheKeepsEachChapterUnderItsIndex() {
        CacheManager cache = CacheManager.getInstance();
        cache.saveChapterFile("书乙", 2, new ChapterRead.DataBean("第三章", "正文三"));
        cache.saveChapterFile("书乙", 3, new ChapterRead.DataBean("第四章", "正文四"));
        assertEquals("正文三", cache.getChapterFile("书乙", 2).body);
        assertEquals("第四章", cache.getChapterFile("书乙", 3).title);
        // An unsaved index or an unknown book name gives null.
        assertNull(cache.getChapterFile("书乙", 4));
        assertNull(cache.getChapterFile("书丙", 2));
        cache.clearCache(false, false);
        assertNull(cache.getChapterFile("书乙", 2));
    }
}
