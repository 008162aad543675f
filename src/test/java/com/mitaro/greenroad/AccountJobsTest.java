package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.LoginActivity;
import com.mitaro.greenroad.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the profile tab, against the visitors of the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    private static Phone signIn(String mobile, String password) throws Exception {
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head");
        return phone.type("account", mobile).type("pass", password).click("btn_login").waitFor(1000);
    }

    @Test
    public void signingInShowsTheVisitorOnTheProfileAndOpensTheReadingMenu() throws Exception {
        Phone phone = signIn("13900000002", "123456");
        assertEquals(MainActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("绿道行者"));
        assertEquals(com.obranix.bluebook.MainActivity.class, phone.click("button_homepage").tap("绿道阅读").top().getClass());
    }

    @Test
    public void aWrongPasswordKeepsTheSignInOpenWithTheServersMessage() throws Exception {
        Phone phone = signIn("13900000002", "654321");
        assertEquals(LoginActivity.class, phone.top().getClass());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }
}
