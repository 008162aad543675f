/*
 * Drives the account screens end to end through the Phone helper, which opens activities, clicks
 * views by id name, taps by visible text, types into fields and waits for the app's requests to
 * the test server to come back. Each test starts either from a sign-in with a known mobile and
 * password or from the main screen's profile tab. It then checks the top activity, the texts on
 * screen, the latest toast and the stored preferences.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.mitaro.greenroad.activity.AboutActivity;
import com.mitaro.greenroad.activity.BoundMobileActivity;
import com.mitaro.greenroad.activity.FeedBackListActivity;
import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.MessageDetailActivity;
import com.mitaro.greenroad.activity.MobileVerificationActivity;
import com.mitaro.greenroad.activity.RegisterActivity;
import com.mitaro.greenroad.activity.WebViewActivity;
import com.mitaro.greenroad.manager.LoginChecker;
import com.mitaro.greenroad.util.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Signing in from the profile tab, against the visitors of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    @Test
    public void signingInShowsTheVisitorOnTheProfileAndOpensTheReadingMenu() throws Exception {
        // After signIn the main screen is expected on top, with the visitor's nickname among its
        // texts.
        Phone phone = Phone.signIn("13900000002", "123456");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("绿道行者"));
        // The homepage button and the reading entry lead into a separate module's MainActivity,
        // hence the fully qualified class.
        assertEquals(com.obranix.bluebook.MainActivity.class, phone.click("button_homepage").tap("绿道阅读").top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("星河步道", "长安月下")));
    }

    @Test
    public void aWrongPasswordKeepsTheSignInOpenWithTheServersMessage() throws Exception {
        // The toast shows the server's message for a wrong account or password.
        Phone phone = Phone.signIn("13900000002", "654321");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    /** Asks for an SMS code for the number typed, and reads it where the server stand-in prints it. */
    private static String textedCode(Phone phone, String mobile) throws Exception {
        // The wait lets the code request reach the server, and the toast check confirms it was
        // accepted before the code is read.
        phone.type("tel", mobile).click("btn_verification").waitFor(500);
        assertEquals("验证码已经发送至您的手机", ShadowToast.getTextOfLatestToast());
        return Phone.smsCode();
    }

    @Test
    public void aNewUserRegistersWithTheTextedCodeAndIsSignedIn() throws Exception {
        // Registration is reached from the profile tab through the avatar and then the register
        // button.
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head").click("btn_register");
        assertEquals(RegisterActivity.class, phone.top().getClass());
        String code = textedCode(phone, "13900000009");
        // The agreement box is ticked but the confirmation differs from the password, so
        // registration is refused at the mismatch.
        phone.type("verification", code).type("pass", "abc123").type("confirm_pass", "abc321").click("checkbox").click("btn_register");
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        // Only the confirmation is retyped and the other fields keep their values; a successful
        // registration also signs the user in and sets the login flag.
        phone.type("confirm_pass", "abc123").click("btn_register").waitFor(1000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(PreferenceHelper.getInstance().getBoolean("login"));
    }

    @Test
    public void theRegistrationsAgreementLinkOpensTheUserAgreementWhoseFileChooserAsksForTheCameraAndHandsBackThePhoto() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head").click("btn_register").click("tv_agreement");
        assertEquals(WebViewActivity.class, phone.top().getClass());
        assertEquals("用户协议", phone.texts("header_title").get(0));
        // The X5 WebView loads the agreement from the server's base address, and its first child
        // is the system WebView that Robolectric can shadow.
        assertEquals(Phone.server() + "/html/xieyi.html", ((com.tencent.smtt.sdk.WebView) phone.view("web_view")).getUrl());
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) phone.view("web_view")).getChildAt(0);
        android.app.Activity agreement = phone.top();
        java.util.List<Object> files = new java.util.ArrayList<>();
        // Every value handed to the chooser callback is appended, so files records the outcome of
        // each chooser call in order.
        android.webkit.ValueCallback<android.net.Uri[]> chosen = files::add;
        // Without camera permission, opening the chooser makes the activity request CAMERA and
        // nothing else.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, chosen, null);
        assertEquals(Arrays.asList(android.Manifest.permission.CAMERA), Arrays.asList(shadowOf(agreement).getLastRequestedPermission().requestedPermissions));
        // Denied, the page gets no file and may ask again; allowed, the camera's photo comes back.
        agreement.onRequestPermissionsResult(104, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        // After the grant, the second chooser call starts an activity whose intent is the last one
        // recorded, and answering it with RESULT_OK supplies the photo.
        shadowOf(phone.app()).grantPermissions(android.Manifest.permission.CAMERA);
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, chosen, null);
        shadowOf(agreement).receiveResult(phone.idle().started.get(phone.started.size() - 1), android.app.Activity.RESULT_OK, new android.content.Intent());
        assertNull(files.get(0));
        assertNotNull(files.get(1));
        // A supplier page is loaded once, marked as opened on Android.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, Phone.server() + "/wap/index.php?ctl=supplier"));
        assertEquals(Phone.server() + "/wap/index.php?ctl=supplier&device=android", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCodeAndTheNextSignInTakesIt() throws Exception {
        // The forgotten-password link sits on the sign-in screen reached through the avatar.
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head").click("forget_pass");
        String code = textedCode(phone, "13900000004");
        // The new password is typed twice; after the reset the sign-in fields are filled in
        // directly, so the sign-in screen is on top again.
        phone.type("verification", code).type("pass", "222222").type("new_pass", "222222").click("btn_reset").waitFor(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        phone.type("account", "13900000004").type("pass", "222222").click("btn_login").waitFor(1000);
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("骑行客"));
    }

    @Test
    public void theSettingsFindTheAppUpToDateAndSigningOutEndsTheSessionSoTheProfileEntriesAskForASignInAgain() throws Exception {
        // Checking for updates while the app is already on the newest version only shows a toast.
        Phone phone = Phone.signIn("13900000003", "654321").click("tv_setting").click("tv_check_update").waitFor(500);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        // Signing out asks for confirmation, ends the session and returns to the main screen.
        phone.click("btn_start").click("confirm").waitFor(500);
        assertEquals("退出帐号成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.top().getClass());
        // Collections need a session, so after signing out this entry opens the sign-in screen.
        assertEquals(LoginActivity.class, phone.click("tv_my_collect").top().getClass());
    }

    @Test
    public void aSessionEndedOnAnotherPhoneIsClearedAndASignInAgainOffered() throws Exception {
        Phone phone = Phone.signIn("13900000003", "654321");
        // Logs visitor v2 out through the gateway directly, as another phone would, so the token
        // this phone holds is no longer valid.
        new URL(Phone.server() + "/vendor.base.gateway.service/api/v1/visitor/logout?visitorId=v2").openStream().close();
        // Loading messages is the next request that needs a session; it meets the ended session,
        // and the app clears its stored token and shows a timeout dialog.
        phone.click("tv_my_msg").waitFor(500);
        assertTrue(phone.texts().contains("登陆超时,请重新登录"));
        assertTrue(PreferenceHelper.getInstance().getString("token_").isEmpty());
        assertEquals(LoginActivity.class, phone.tap("确认").top().getClass());
    }

    @Test
    public void aPasswordChangeNeedsTheOldPassword() throws Exception {
        Phone phone = Phone.signIn("13900000005", "333333").click("tv_modify_pwd");
        // The new password is typed twice and both entries match, so the wrong old password is the
        // only fault.
        phone.type("old_pass", "000000").type("pass", "444444").type("new_pass", "444444").click("btn_save").waitFor(500);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        // Only the old password is corrected, and the other fields keep what was typed.
        phone.type("old_pass", "333333").click("btn_save").waitFor(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.top().getClass());
    }

    @Test
    public void feedbackIsSentOnlyWithATextAndThenListedAmongTheSentOnes() throws Exception {
        // Submitting with an empty text box is refused with a prompt.
        Phone phone = Phone.signIn("13900000003", "654321").click("tv_feedback").click("btn_submit");
        assertEquals("请输入您的意见反馈", ShadowToast.getTextOfLatestToast());
        phone.type("et_feedback", "希望增加夜间照明").click("btn_submit").waitFor(500);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // On the feedback screen tv_skip opens the list of feedback already sent, where the new
        // text has to appear.
        phone.click("tv_feedback").click("tv_skip").waitFor(500);
        assertTrue(phone.texts("item_text").contains("希望增加夜间照明"));
    }

    @Test
    public void aThirdPartySignInFirstBindsAKnownMobileThenSignsInDirectly() throws Exception {
        // WeChat is not installed in Robolectric's package manager, so that button only reports it
        // missing.
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head").tap("微信");
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        // A Weibo sign-in for an account with no bound mobile leads to mobile verification.
        phone.tap("微博").waitFor(500);
        assertEquals(MobileVerificationActivity.class, phone.top().getClass());
        // Ten digits are refused as an invalid mobile number, while the eleven digits typed next
        // are accepted.
        phone.type("tel", "1390000000").click("btn_next");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.type("tel", "13900000005").click("btn_next").waitFor(500);
        assertEquals(BoundMobileActivity.class, phone.top().getClass());
        // Binding the known mobile with its texted code signs in as that mobile's visitor.
        phone.type("verification", textedCode(phone, "13900000005")).click("next").waitFor(1000);
        assertEquals("v4", PreferenceHelper.getInstance().getString("visitorId"));
        assertEquals(MainActivity.class, phone.top().getClass());
        // Once the session is cleared locally, a second Weibo sign-in succeeds without binding and
        // lands on the same visitor.
        LoginChecker.getInstance().clearSession();
        phone.open(LoginActivity.class).tap("微博").waitFor(1000);
        assertEquals("v4", PreferenceHelper.getInstance().getString("visitorId"));
        assertTrue(PreferenceHelper.getInstance().getBoolean("login"));
    }

    @Test
    public void anAlipaySignInOfANewAccountAsksToBindAMobile() throws Exception {
        Phone phone = new Phone();
        // Adding an Alipay package to Robolectric's package manager makes the app see Alipay as
        // installed.
        android.content.pm.PackageInfo alipay = new android.content.pm.PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(phone.app().getPackageManager()).installPackage(alipay);
        phone.open(MainActivity.class).click("button_profile").click("iv_head").tap("支付宝").waitFor(1000);
        assertEquals(MobileVerificationActivity.class, phone.top().getClass());
    }

    @Test
    public void aRepliedFeedbackShowsItsThreadAndIsDeleted() throws Exception {
        // Opens the list of sent feedback and switches to the tab for replied ones.
        Phone phone = Phone.signIn("13900000002", "123456").click("tv_feedback").click("tv_skip").waitFor(500).tap("已回复").waitFor(500);
        // Opening the first row shows the thread: the question and the reply, each with its time.
        phone.row("recycle_view#1", 0, false).waitFor(500);
        assertTrue(phone.texts().containsAll(Arrays.asList("2026-12-10 10:00 发布于", "驿站能否增加充电宝", "2026-12-11 09:00 发布于", "已在磨山驿站增设共享充电宝")));
        // On the detail screen tv_skip deletes the feedback after a confirmation dialog, then
        // returns to the list.
        phone.click("tv_skip").tap("确定").waitFor(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedBackListActivity.class, phone.top().getClass());
        // Going back and reopening the list shows no items, so the deletion has reached the
        // server.
        assertTrue(phone.back().click("tv_skip").waitFor(500).texts("item_text").isEmpty());
    }

    @Test
    public void theMessagesAreTheNoticesForAllAndTheVisitorsOwnAndOneOpensInFull() throws Exception {
        Phone phone = Phone.signIn("13900000003", "654321").click("tv_my_msg").waitFor(500);
        // The list holds a notice for everyone and one of this visitor's own messages, with their
        // labels in this order.
        assertEquals(Arrays.asList("重要", "最新"), phone.texts("tv_lable"));
        phone.row("lv_msg", 1, false);
        assertEquals(MessageDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("您报名的湖畔音乐会将于1月5日开始"));
    }

    @Test
    public void anAlarmIsRaisedKeptAcrossVisitsAndCalledOffAndTheCallButtonDials() throws Exception {
        // Raising an alarm is answered with a toast saying it will be handled soon.
        Phone phone = Phone.signIn("13900000003", "654321").click("tv_emergency_help").click("btn_help").waitFor(500);
        assertEquals("报警成功，我们会尽快安排受理", ShadowToast.getTextOfLatestToast());
        // Leaving and reopening the help screen shows the earlier alarm is still on record.
        phone.back().click("tv_emergency_help").waitFor(500);
        assertTrue(phone.texts().contains("您已申请过报警，我们会尽快安排受理"));
        // Cancelling brings the help button back, so a new alarm can be raised.
        phone.click("btn_cancel").waitFor(500);
        assertTrue(phone.has("btn_help"));
        // The call button asks for confirmation and then starts a dial intent with a tel URI.
        phone.click("btn_tel").click("confirm");
        assertEquals("tel:4000000000", phone.started.get(phone.started.size() - 1).getDataString());
    }

    @Test
    public void theAboutPageShowsTheVersionAndOffersANewerOneOnlyToAnOlderApp() throws Exception {
        // The about page needs no sign-in; while the app's version matches the server's newest, no
        // update entry is shown.
        Phone phone = new Phone().open(AboutActivity.class).waitFor(500);
        assertEquals("当前版本1.0", phone.texts("tv_version").get(0));
        assertTrue(!phone.has("tv_update"));
        String name = RuntimeEnvironment.getApplication().getPackageName();
        // A versionCode of 0 makes the installed app older than the server's newest, and a new
        // Phone opens a fresh about page that reads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(name).versionCode = 0;
        phone = new Phone().open(AboutActivity.class).waitFor(500).click("tv_update");
        assertTrue(phone.texts().contains("2026-12-01\n发现新版本：1.0,请前往更新"));
    }

    @Test
    public void theProfileIsEditedFieldByFieldAndSaved() throws Exception {
        // A one-character nickname is refused, since nicknames need at least two characters.
        Phone phone = Phone.signIn("13900000006", "444444").click("iv_head").click("ll_nickname").type("et_content", "驾").click("btn_sure");
        assertEquals("昵称不能少于2位", ShadowToast.getTextOfLatestToast());
        // An email with nothing after the at sign is refused.
        phone.type("et_content", "东湖自驾客").click("btn_sure").click("ll_sex").tap("女").click("ll_email").type("et_content", "driver@").click("btn_sure");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        phone.type("et_content", "driver@example.com").click("btn_sure").click("ll_identity").click("btn_apply").click("btn_agreement");
        // The agreement opened from the identity screen carries type 1004 in its intent.
        assertEquals(1004, phone.top().getIntent().getIntExtra("type", 0));
        // The two ID numbers differ only in their last character, the check character, and only
        // the second one is accepted.
        phone.back().type("et_name", "张三").type("et_card", "110105194912310021").click("ch_real").click("btn_submit");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        phone.type("et_card", "11010519491231002X").click("btn_submit");
        // A system property points the album picker at a test image, and it is cleared right after
        // so no later test picks it up.
        System.setProperty("gallery.image", "stubs/server/img/spot.png");
        phone.click("ll_head").click("tv_album");
        System.clearProperty("gallery.image");
        // Before saving, each profile row shows the value just entered, and identity shows as
        // verified.
        assertEquals(Arrays.asList("东湖自驾客", "女", "driver@example.com", "张三", "已认证"), Arrays.asList(phone.texts("tv_nickname").get(0),
                phone.texts("tv_gender").get(0), phone.texts("tv_email").get(0), phone.texts("tv_realname").get(0), phone.texts("tv_identity").get(0)));
        phone.click("btn_save").waitFor(1000);
        assertEquals("完善个人信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("东湖自驾客"));
        // The avatar URL stored in the user preferences has to load from the server as a decodable
        // image.
        assertNotNull(ImageIO.read(new URL(phone.app().getSharedPreferences("user", 0).getString("avatar", ""))));
        phone.click("iv_head");
        assertEquals(Arrays.asList("东湖自驾客", "女"), Arrays.asList(phone.texts("tv_nickname").get(0), phone.texts("tv_gender").get(0)));
    }

    @Test
    public void tagsArePickedAndSavedAndLeavingUnsavedOnesAsks() throws Exception {
        // This account starts with no tags, so the empty-tags view is shown.
        Phone phone = Phone.signIn("13900000006", "444444").click("ll_my_tag").waitFor(1000);
        assertTrue(phone.has("ll_no_tag"));
        // Picks the first tag in both grids, then tries to leave without saving, which asks for
        // confirmation.
        phone.row("gl_trip_mode_tag", 0, false).row("gl_my_like_tag", 0, false).click("back");
        assertTrue(phone.texts().contains("您有新标签未保存，确定退出？"));
        // Cancelling stays on the page, where tv_skip saves the picks.
        phone.tap("取消").click("tv_skip").waitFor(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        phone.click("back").click("ll_my_tag").waitFor(1000);
        // Reopening the page lists the two saved tags first.
        assertEquals(Arrays.asList("骑行", "摄影"), phone.texts("tv_tag_context").subList(0, 2));
    }
}
