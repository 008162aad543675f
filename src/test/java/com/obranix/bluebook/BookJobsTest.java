/*
 * Drives the book module end to end under Robolectric. Each test signs in a fresh user through
 * Phone, moves through screens by view id or shown text, and checks toasts, the top activity, list
 * row counts and visible texts. The helpers signedIn, detail and drawer build the usual starting
 * points. Some tests first call the Api services with toBlocking().single() to put data on the
 * server before the UI checks. A few build MainActivity with an ActivityController to check its
 * lifecycle: the bus after destroy and the fragments after recreate. ShadowToast reports only the
 * latest toast, so each toast check must come right after the action that shows it.
 */
package com.obranix.bluebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.google.gson.Gson;

import com.mitaro.greenroad.Phone;
import com.obranix.bluebook.activity.BookSearchActivity;
import com.obranix.bluebook.activity.SearchResultActivity;
import com.obranix.bluebook.activity.MySubscriptionActivity;
import com.obranix.bluebook.activity.TagActivity;
import com.obranix.bluebook.activity.detail.BookDetailActivity;
import com.obranix.bluebook.activity.login.BookTicketActivity;
import com.obranix.bluebook.activity.login.SuggestionActivity;
import com.obranix.bluebook.activity.login.UserDiscussActivity;
import com.obranix.bluebook.activity.login.UserMsgActivity;
import com.obranix.bluebook.activity.login.UserRankActivity;
import com.obranix.bluebook.activity.rank.CommentDetailActivity;
import com.obranix.bluebook.activity.rank.DetailRankActivity;
import com.obranix.bluebook.adapter.tag.GridViewAdapter;
import com.obranix.bluebook.bean.classify.TagBean;
import com.obranix.bluebook.event.ShowDeleteEvent;
import com.obranix.bluebook.fragment.BookCaseFragment;
import com.obranix.bluebook.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/** The book module's jobs, each as a new user takes it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BookJobsTest {
    /**
     * A random UUID as the login id gives every call a new account, because a new openId yields a
     * new user id (see threeLoginKeepsOneUserPerOpenId). A test therefore starts without the
     * shelf, reviews or subscriptions of other tests.
     */
    private Phone signedIn() throws Exception {
        return new Phone().login(UUID.randomUUID().toString(), "读者");
    }

    /** A screen of the drawer, opened from the book module's home as a user does. */
    private static Phone drawer(Phone phone, String item) throws Exception {
        // top_img opens the drawer, and the 1000 ms wait comes before clicking the item id. The
        // item is then clicked on the screen the drawer shows.
        return phone.open(MainActivity.class).click("top_img").waitFor(1000).click(item);
    }

    /** The detail screen as the rank list opens it. */
    private static Intent detail(Phone phone, String bookId) {
        // The tests pick the book only through the "book_id" string extra. Ids "3", "5", "9", "13"
        // and "16" are expected to load; "999" is expected to fail with a 404.
        return new Intent(phone.app(), BookDetailActivity.class).putExtra("book_id", bookId);
    }

    @Test
    public void bookcaseListsTheShelfAndDeletesABook() throws Exception {
        Phone phone = signedIn();
        // Adding book 3 through its detail screen is what puts it in the MainActivity bookcase
        // checked next.
        phone.open(detail(phone, "3")).click("add_case");
        assertEquals("加入书架成功", ShadowToast.getTextOfLatestToast());
        phone.open(MainActivity.class);
        assertTrue(phone.texts().contains("星河步道"));
        // The true flag acts on the first shelf row so that a confirmation dialog comes up.
        // button1 is the dialog's positive button, so clicking it confirms the delete.
        phone.row("bookcase_Xrecy", 0, true).click("button1");
        assertFalse(phone.texts().contains("星河步道"));
    }

    @Test
    public void choiceShowsBannersGridsAndPagesOfASection() throws Exception {
        Phone phone = signedIn();
        phone.open(MainActivity.class).click("rb_choose");
        assertTrue(phone.texts().containsAll(Arrays.asList("重磅推荐", "青峰剑影", "城南旧事新编", "畅销精选", "猜你喜欢")));
        ViewPager banner = (ViewPager) phone.view("viewPager");
        // The banner pager keeps neighbouring pages as children too. Only the child whose left
        // edge equals the pager's scrollX is on screen, so only that one is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // Running the queued main-looper work lets the started detail activity become the top one
        // before its intent is read.
        phone.idle();
        assertEquals("3", phone.top().getIntent().getStringExtra("book_id"));
        phone.back().click("tv_fam");
        // The section's first load shows 20 rows. One scroll loads the next page and brings the
        // count to 22, so the section is expected to hold 22 books.
        assertEquals(20, phone.rows("xRecyclerView"));
        assertEquals(22, phone.scroll("xRecyclerView").rows("xRecyclerView"));
    }

    @Test
    public void classifyShowsEachSexsCategoriesTheirBooksAndTags() throws Exception {
        Phone phone = signedIn();
        phone.open(MainActivity.class).click("rb_calssify");
        assertTrue(phone.texts().containsAll(Arrays.asList("玄幻", "都市", "历史", "星河步道")));
        assertEquals(4, phone.rows("xRecyclerContentLayout"));
        // The default filter lists 4 books; end_finish_type narrows the list to 1.
        phone.click("end_finish_type");
        assertEquals(1, phone.rows("xRecyclerContentLayout"));
        phone.click("button_female");
        assertTrue(phone.texts().containsAll(Arrays.asList("言情", "古言", "校园")));
        phone.click("more_category");
        assertEquals(TagActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("言情", "古言", "校园")));
    }

    @Test
    public void rankShowsTheThreeRanksAndAFullList() throws Exception {
        Phone phone = signedIn();
        phone.open(MainActivity.class).click("rb_list");
        assertTrue(phone.texts().containsAll(Arrays.asList("星河步道", "晚风与你", "青峰剑影")));
        phone.click("more_collection");
        assertEquals(DetailRankActivity.class, phone.top().getClass());
        assertEquals(20, phone.rows("xRecyclerView"));
        assertEquals("晚风与你", phone.texts("book_name").get(0));
    }

    @Test
    public void searchShowsHotWordsResultsAndHistory() throws Exception {
        Phone phone = signedIn();
        phone.open(BookSearchActivity.class);
        assertTrue(phone.texts().containsAll(Arrays.asList("星河", "长安", "运河")));
        phone.type("edit_search", "长安").enter("edit_search");
        assertEquals(SearchResultActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("长安月下"), phone.texts("book_name"));
        phone.click("back");
        assertTrue(phone.texts().contains("长安"));
        // A single space counts as empty input: the toast appears and the search screen stays on
        // top.
        phone.type("edit_search", " ").enter("edit_search");
        assertEquals("输入框为空，请输入", ShadowToast.getTextOfLatestToast());
        assertEquals(BookSearchActivity.class, phone.top().getClass());
        // Clearing the box shows the history list. It has 1 row, the earlier search, so the blank
        // search was not recorded.
        assertEquals(1, phone.type("edit_search", "").rows("listView"));
    }

    @Test
    public void bookDetailTakesAReviewAReplyALikeAndASubscription() throws Exception {
        Phone phone = signedIn();
        phone.open(detail(phone, "5"));
        assertTrue(phone.texts().containsAll(Arrays.asList("城南旧事新编", "作者：南巷", "分类：都市")));
        // A review needs at least five characters. This one is long enough, so it posts and then
        // shows on the same detail screen.
        phone.click("write_discuss").type("write_content", "老茶馆那一章最动人").click("send_word");
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(BookDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("老茶馆那一章最动人"));
        phone.click("subscription");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("已订阅"));

        // A second account is needed because liking one's own review is refused (see
        // reviewsAndTheShelfKeepTheirRules).
        Phone other = signedIn();
        other.open(detail(other, "5")).tap("老茶馆那一章最动人");
        assertEquals(CommentDetailActivity.class, other.top().getClass());
        other.click("like_layout");
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        other.click("comment_Text").type("txt_discuss", "我也最喜欢这一章").click("right_txt");
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        // After one like and one reply, the comment screen is expected to show the reply and the
        // text "1".
        assertTrue(other.texts().containsAll(Arrays.asList("我也最喜欢这一章", "1")));
    }

    @Test
    public void subscriptionsShowTheSubscribedBooksAndCategories() throws Exception {
        Phone phone = signedIn();
        phone.open(detail(phone, "9")).click("subscription");
        drawer(phone, "my_subscription");
        assertEquals(MySubscriptionActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("长安月下"));
        // The category tab loads its list before "玄幻" can be tapped, hence the wait. The
        // subscribed category's books then appear in the subscription list.
        phone.tap("书刊分类").waitFor(1000).tap("玄幻").click("btn_submit");
        assertEquals("订阅成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().containsAll(Arrays.asList("玄幻", "青峰剑影")));
    }

    @Test
    public void messagesShowTheSystemsAndTheRepliesToMyReviews() throws Exception {
        Phone writer = signedIn();
        // The writer's id is read now, because every later login rewrites user_id in the same
        // app-wide "user" preferences.
        String me = writer.app().getSharedPreferences("user", 0).getString("user_id", "");
        // This puts a review by the writer on book 8. Its comment id is then taken from the first
        // entry of the writer's review list, page 0.
        Api.getBookDiscussService().getBookCommentList(me, "7", "", "8", "", "夜班司机的故事").toBlocking().single();
        String comment = Api.getLoginService().getMyBookDiscuss(me, 0).toBlocking().single().getData().get(0).getComment_id();
        // Signing in a second account overwrites user_id. The lookup on the next line therefore
        // yields the replier's id, so the reply comes from another user.
        signedIn();
        Api.getBookDiscussService().postCommentDiscuss(
                writer.app().getSharedPreferences("user", 0).getString("user_id", ""), comment, "凌晨两点的歌").toBlocking().single();
        writer.login(UUID.randomUUID().toString(), "读者");
        Phone phone = new Phone();
        // A plain Phone with user_id set back to the writer's id makes the message screen load the
        // writer's messages without a new login.
        phone.app().getSharedPreferences("user", 0).edit().putString("user_id", me).commit();
        drawer(phone, "message");
        assertEquals(UserMsgActivity.class, phone.top().getClass());
        // The writer's list is expected to hold 3 rows, among them the welcome text and the reply.
        assertEquals(3, phone.rows("xRecyclerContentLayout"));
        assertTrue(phone.texts().containsAll(Arrays.asList("欢迎来到书城", "凌晨两点的歌")));
    }

    @Test
    public void myReviewsListAndDeleteMine() throws Exception {
        Phone phone = signedIn();
        phone.open(detail(phone, "13")).click("write_discuss").type("write_content", "晚风里的书店很温柔").click("send_word");
        drawer(phone, "discuss");
        assertEquals(UserDiscussActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("晚风里的书店很温柔"));
        phone.row("xRecyclerContentLayout", 0, true).click("button1");
        assertFalse(phone.texts().contains("晚风里的书店很温柔"));
    }

    @Test
    public void levelAndTicketsOfANewUser() throws Exception {
        Phone phone = signedIn();
        drawer(phone, "grade");
        assertEquals(UserRankActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("书童", "升级还需阅读10章")));
        drawer(phone, "ticket");
        // A new user starts with exactly one ticket, given as a newcomer gift.
        assertEquals("1", ((TextView) phone.view("ticket_num")).getText().toString());
        assertTrue(phone.texts().contains("新用户赠送"));
        phone.click("ticket_get");
        // ticket_get opens a web screen whose "url" extra is the server's ABOUT_TICKET config
        // page.
        assertEquals(Phone.server() + "/novel/index.php/config/html/ABOUT_TICKET", phone.top().getIntent().getStringExtra("url"));
    }

    @Test
    public void feedbackIsSentOnlyWithAPhoneNumberAndText() throws Exception {
        Phone phone = signedIn();
        // Kits.Regular.isMobile needs 1, then 3–9, then nine more digits. "12345" fails;
        // "13800138000" has 11 digits with 3 second, so it passes on the next step.
        drawer(phone, "feedback").type("phone", "12345").type("txt_suggestion", "希望多些历史书").click("send");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.type("phone", "13800138000").click("send");
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // After a successful send, the suggestion screen is either finishing or no longer on top.
        assertTrue(phone.top().isFinishing() || !(phone.top() instanceof SuggestionActivity));
    }

    @Test
    public void drawerSwitchesAutoAddAndClearsTheCache() throws Exception {
        Phone phone = signedIn();
        phone.open(MainActivity.class).click("top_img").waitFor(1000).click("choose_switch");
        // The switch's state is stored as the "add_case" boolean in the "user" preferences.
        assertTrue(phone.app().getSharedPreferences("user", 0).getBoolean("add_case", false));
        phone.click("clear_cache").click("button1");
        // Confirming the clear dialog resets the cache label to zero bytes.
        assertEquals("清除缓存:0.00B", ((TextView) phone.view("txt_cache")).getText().toString());
    }

    @Test
    public void threeLoginKeepsOneUserPerOpenId() throws Exception {
        String openId = UUID.randomUUID().toString();
        String first = Api.getLoginService().threeLogin(openId, "甲", "").toBlocking().single().getData().getUser_id();
        String again = Api.getLoginService().threeLogin(openId, "甲", "").toBlocking().single().getData().getUser_id();
        String other = Api.getLoginService().threeLogin(UUID.randomUUID().toString(), "乙", "").toBlocking().single().getData().getUser_id();
        // Two logins with the same openId return the same user id; a different openId returns a
        // different one.
        assertEquals(first, again);
        assertFalse(first.equals(other));
    }

    @Test
    public void reviewsAndTheShelfKeepTheirRules() throws Exception {
        Phone phone = signedIn();
        // The wait lets the first add finish, so the second add meets a book already on the shelf
        // and gets the duplicate-add toast.
        phone.open(detail(phone, "16")).click("add_case").waitFor(1000).click("add_case");
        assertEquals("已经加入书架，请勿重复加入", ShadowToast.getTextOfLatestToast());
        phone.click("write_discuss").type("write_content", "好书").click("send_word");
        // "好书" has two characters, fewer than the five a review needs. The eight-character text on
        // the next line passes.
        assertEquals("输入的字数不足五个字", ShadowToast.getTextOfLatestToast());
        phone.type("write_content", "绣出来的江山真美").click("send_word").tap("绣出来的江山真美").click("like_layout");
        assertEquals("不能点赞自己的书评", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClosedBookHomeNoLongerAnswersTheBus() throws Exception {
        // A Phone is built, but no user signs in for this lifecycle check.
        new Phone();
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        closed.pause().stop().destroy();
        View deleteBar = closed.get().findViewById(R.id.Del_Layout);
        int shown = deleteBar.getVisibility();
        // The event asks for the opposite of the bar's current visibility, so any handler still
        // subscribed to BusProvider's bus would change it. An unchanged visibility shows the
        // destroyed activity no longer listens.
        BusProvider.getBus().post(new ShowDeleteEvent(shown != View.VISIBLE));
        assertEquals(shown, deleteBar.getVisibility());
    }

    @Test
    public void aRecreatedBookHomeKeepsOneBookcase() throws Exception {
        new Phone();
        // After recreate, the fragments restored from saved state plus any added again in onCreate
        // could give two BookCaseFragments. The count must stay at 1.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup().recreate();
        int bookcases = 0;
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            bookcases += fragment instanceof BookCaseFragment ? 1 : 0;
        }
        assertEquals(1, bookcases);
    }

    @Test
    public void theTagGridShowsEachTag() {
        GridViewAdapter grid = new GridViewAdapter(RuntimeEnvironment.getApplication());
        // The JSON sets only the tag's name, and setList is given a mutable ArrayList.
        grid.setList(new ArrayList<>(Arrays.asList(new Gson().fromJson("{name:'都市'}", TagBean.class))));
        // With no convertView, the adapter inflates a new cell; its first child is expected to be
        // the TextView with the name.
        ViewGroup cell = (ViewGroup) grid.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("都市", ((TextView) cell.getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        Phone phone = signedIn();
        phone.open(detail(phone, "999"));
        // The HTTP error's message reaches the toast as it is. Download then opens no confirm
        // dialog, because the book never loaded.
        assertEquals("HTTP 404 Not Found", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.click("download").has("yes"));
    }
}
