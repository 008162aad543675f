/*
 * Drives the reader screen under Robolectric. Each test opens a book from its detail screen, the
 * bookcase or the download list, and dismisses the first-read guide with pastTheGuide. It then
 * checks page(), the texts the page widget draws, which it gets by replaying the drawText calls
 * that Robolectric's legacy canvas shadow records. Taps on flReadWidget are given as a horizontal
 * fraction at mid-height: 0.9 turns forward, 0.1 turns back, and 0.5 opens the menu with its table
 * of contents, settings, source and download items. Reading progress for book 9 sits in
 * SettingManager under BOOK, so tests zero it before reopening.
 */
package com.obranix.bluebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.mitaro.greenroad.Phone;
import com.obranix.bluebook.MainActivity;
import com.obranix.bluebook.activity.detail.BookChaptersActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.manager.SettingManager;
import com.obranix.bluebook.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The reader's jobs as a new user takes them, against the server stand-in and its two novel sites. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * The name under which the tests find book 9's reading progress and its source choice, not the
     * book id.
     */
    private static final String BOOK = "长安月下古道西风";

    private static Phone signedIn() throws Exception {
        return new Phone().login(UUID.randomUUID().toString(), "读者");
    }

    private static String user(Phone phone) {
        // This is the id the last login stored in the app-wide "user" preferences. It is empty if
        // nobody signed in.
        return phone.app().getSharedPreferences("user", 0).getString("user_id", "");
    }

    /** The reader opened from book detail's read button, its first-read guide dismissed. */
    private static Phone reading(Phone phone, String bookId) throws Exception {
        return pastTheGuide(phone.open(new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", bookId)).click("read"));
    }

    /** The reader past its first-read guide, which shows until it is tapped once. */
    private static Phone pastTheGuide(Phone phone) throws Exception {
        // The guide shows only on a first read, so on later opens this returns the phone
        // unchanged.
        return phone.has("first_linear") ? phone.click("first_linear") : phone;
    }

    /** What the page shows: the texts the page widget draws. */
    private static List<String> page(Phone phone) throws Exception {
        View widget = ((ViewGroup) phone.view("flReadWidget")).getChildAt(0);
        // Drawing into an offscreen bitmap the size of the widget lets the shadow canvas record
        // each text in draw order. createBitmap throws if the widget has not been laid out and has
        // zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888));
        widget.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            texts.add(drawn.getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static Phone turn(Phone phone, float x) throws Exception {
        return phone.touch("flReadWidget", x, 0.5f);
    }

    @Test
    public void readsFromTheBookcaseAcrossChapterEndsAndReopensAtTheSavedChapter() throws Exception {
        Phone phone = signedIn();
        Api.getBookInfoService().getAddBookCase(user(phone), "9").toBlocking().single();
        phone.open(MainActivity.class).row("bookcase_Xrecy", 0, false).click("first_linear");
        assertTrue(page(phone).contains("第一章 夜巡"));
        // Two forward turns from the start of chapter one are expected to reach chapter three, and
        // one back turn returns to chapter two.
        turn(turn(phone, 0.9f), 0.9f);
        assertTrue(page(phone).contains("第三章 月下"));
        turn(phone, 0.1f);
        assertTrue(page(phone).contains("第二章 旧案卷"));
        phone.back();
        // Local progress is zeroed, yet chapter two is expected on reopening. The test thus
        // expects the saved chapter to come from a record other than SettingManager's.
        SettingManager.getInstance().saveReadProgress(BOOK, 0, 0);
        reading(phone, "9");
        assertTrue(page(phone).contains("第二章 旧案卷"));
    }

    @Test
    public void theTableOfContentsAndTheDetailChapterListOpenAChapter() throws Exception {
        Phone phone = reading(signedIn(), "9");
        // Row index 4 is the fifth chapter, since the list starts at 0.
        phone.touch("flReadWidget", 0.5f, 0.5f).click("tvBookReadToc").row("chapters_listView", 4, false);
        assertTrue(page(phone).contains("第五章 坊墙"));
        phone.open(new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", "9")).click("more_chapters");
        assertEquals(BookChaptersActivity.class, phone.top().getClass());
        // right_txt puts the six chapters in reverse, so index 0 is chapter six and index 1,
        // opened below, is chapter five.
        phone.click("right_txt");
        assertEquals("第六章 驿站", phone.texts("text").get(0));
        phone.row("scrollbar", 1, false);
        assertEquals(ReadActivity.class, phone.top().getClass());
        assertTrue(page(phone).contains("第五章 坊墙"));
    }

    @Test
    public void changingTheSourceReopensTheChapterOnTheOtherSite() throws Exception {
        Phone phone = reading(signedIn(), "9");
        // Index 3 opens chapter four, the chapter expected again once the source switches sites.
        phone.touch("flReadWidget", 0.5f, 0.5f).click("tvBookReadToc").row("chapters_listView", 3, false);
        phone.touch("flReadWidget", 0.5f, 0.5f).click("changeHttp");
        assertEquals(ChangeHttpActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("绿野书屋", "青竹文学", "当前源")));
        // Row 1 is the second site. The dialog's positive button confirms the switch, which is
        // stored as "qingzhu" in the book's own preferences.
        phone.row("xRecyclerView", 1, false).click("button1");
        assertEquals("qingzhu", phone.app().getSharedPreferences(BOOK, 0).getString("bookChange", ""));
        List<String> page = page(phone);
        // The drawn texts are passed as the failure message so that a mismatch shows what the page
        // held.
        assertTrue(page.toString(), page.contains("第四章 西市"));
        assertTrue(page.toString(), page.toString().contains("卖胡饼的老汉说"));
    }

    @Test
    public void theReadingSettingsChangeFontSizeThemeAndBrightness() throws Exception {
        Phone phone = reading(signedIn(), "3");
        int font = SettingManager.getInstance().getReadFontSize();
        phone.touch("flReadWidget", 0.5f, 0.5f).click("tvBookReadSettings").click("tvFontsizePlus");
        assertTrue(SettingManager.getInstance().getReadFontSize() > font);
        phone.row("gvTheme", 2, false);
        assertEquals(2, SettingManager.getInstance().getReadTheme());
        boolean auto = SettingManager.getInstance().isAutoBrightness();
        phone.click("cbAutoBrightness");
        assertEquals(!auto, SettingManager.getInstance().isAutoBrightness());
    }

    @Test
    public void aWholeBookDownloadsWithATicketAndReadsOffline() throws Exception {
        Phone phone = signedIn();
        // With the newcomer's one ticket plus this one, the user has two. Books 9 and 3 use them,
        // and book 5 is then refused for lack of tickets.
        Api.getLoginService().addTickets(user(phone), "1").toBlocking().single();
        phone.open(MainActivity.class);
        phone.open(new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", "9")).click("download").click("yes");
        assertTrue(ShadowToast.showedToast("已加入下载队列"));
        phone.open(new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", "3")).click("download").click("yes");
        reading(phone, "3").touch("flReadWidget", 0.5f, 0.5f).click("tvDownload").click("yes");
        assertEquals("已经缓存过该书籍", ShadowToast.getTextOfLatestToast());
        phone.open(new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", "5")).click("download").click("yes");
        assertEquals("书票不足，不能进行下载", ShadowToast.getTextOfLatestToast());

        phone.open(new Intent(phone.app(), LoadActivity.class));
        // One download is complete and the other stands at 1 of 6 chapters. Clicking its control
        // lets it finish, so the list then shows 6/6 twice.
        assertEquals(java.util.Arrays.asList("6/6", "1/6"), phone.texts("num_progressbar"));
        phone.click("bt_control#1");
        phone.open(new Intent(phone.app(), LoadActivity.class));
        assertEquals(java.util.Arrays.asList("6/6", "6/6"), phone.texts("num_progressbar"));
        SettingManager.getInstance().saveReadProgress(BOOK, 0, 0);
        pastTheGuide(phone.row("xRecyclerContentLayout", 0, false));
        // The download list opens the reader with "from" set to "down", and the page still turns
        // to chapter two.
        assertEquals("down", phone.top().getIntent().getStringExtra("from"));
        turn(phone, 0.9f);
        assertTrue(page(phone).contains("第二章 旧案卷"));
    }

    @Test
    public void thePageShowsTheBatteryAndTheTime() throws Exception {
        Phone phone = reading(signedIn(), "3");
        assertTrue(page(phone).toString(), page(phone).toString().contains("电量 80%"));
        phone.waitFor(60000);
        // After a minute, the battery text is followed by two spaces and the clock as two digits,
        // a colon and two digits.
        assertTrue(page(phone).toString().matches(".*电量 80%  \\d\\d:\\d\\d.*"));
    }
}
