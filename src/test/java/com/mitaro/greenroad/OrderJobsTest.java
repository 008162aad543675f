/*
 * Exercises bicycle rental, battery-car tickets, parking fees, plate binding and the order lists,
 * signed in as one of several seed visitors. Each test chains steps that act on the screen on top
 * and asserts its class, texts and toasts. Payment goes through PayTask, which answers unpaid
 * unless a test installs the PaidPayTask shadow, so most payments end in their failure screens.
 * Station scans are sent straight to the server's stationScan address with the order's code, and
 * plate numbers are keyed through plate, which touches the keyboard view the way a finger does.
 */
package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.BatteryCarBuyTicketActivity;
import com.mitaro.greenroad.activity.BatteryCarCodeActivity;
import com.mitaro.greenroad.activity.BicycleDepositActivity;
import com.mitaro.greenroad.activity.BicycleRentActivity;
import com.mitaro.greenroad.activity.CommonListActivity;
import com.mitaro.greenroad.activity.CommonPayStateActivity;
import com.mitaro.greenroad.activity.InputCarNum2Activity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.MyOrderActivity;
import com.mitaro.greenroad.activity.OrderDetailActivity;
import com.mitaro.greenroad.activity.OutInfoActivity;
import com.mitaro.greenroad.activity.PayParkingActivity;
import com.mitaro.greenroad.activity.PayParkingResultActivity;
import com.mitaro.greenroad.activity.PayBatteryCarActivity;
import com.mitaro.greenroad.activity.ReturnBicycleCodeActivity;
import com.mitaro.greenroad.activity.SelectBicycleActivity;
import com.mitaro.greenroad.activity.TakeBicycleCodeActivity;
import com.mitaro.greenroad.activity.TakeBicycleResultActivity;

import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The bicycle, battery-car, parking and order jobs, against greenroad's part of the server stand-in; its pay stand-in answers unpaid, but where a test sets it paid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /** Signed in as the visitor whose seed orders are a paid deposit (o0901), a bike out (o0902) and a bike returned (o0903). */
    private static Phone signedIn() throws Exception {
        return signedIn("13900000002", "123456");
    }

    private static Phone signedIn(String mobile, String password) throws Exception {
        // Signing in leaves the phone on the profile tab, so the home tab button is clicked.
        return Phone.signIn(mobile, password).click("button_homepage");
    }

    @Test
    public void aBicycleIsReservedAtAStationAndItsDepositOrderStaysUnpaid() throws Exception {
        Phone phone = signedIn().tap("自行车").waitFor(1500);
        assertEquals(Arrays.asList("梨园自行车站", "听涛自行车站"), phone.texts("tv_menu_name"));
        // The "#1" suffix picks the second station's rent button, counting from zero.
        phone.click("btn_rent#1").waitFor(1500);
        assertEquals(SelectBicycleActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("单人自行车", "双人自行车"), phone.texts("tv_menu_name"));
        // Subtracting at a count of 1 leaves it at 1, as the next assertion shows.
        phone.click("btn_reservation#1").click("iv_pay_sub");
        assertEquals(BicycleDepositActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("1"), phone.texts("tv_pay_count"));
        phone.click("iv_pay_add");
        // A count of 2 gives a deposit of ¥600.0.
        assertEquals(Arrays.asList("¥600.0"), phone.texts("tv_deposit"));
        phone.click("btn_pay").waitFor(1500);
        // PayTask answers unpaid here, so the payment fails and the deposit order stays unpaid.
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        phone.click("share").waitFor(1500);
        assertEquals(MyOrderActivity.class, phone.top().getClass());
        // The newest order, at index 0, is the reservation just made.
        assertEquals("车辆类型：双人自行车", phone.texts("tv_type").get(0));
        assertEquals("状态：待支付押金", phone.texts("tv_state").get(0));
        assertEquals("押金：600元", phone.texts("tv_price").get(0));
    }

    @Test
    public void eachBicycleOrderGoesOnByItsState() throws Exception {
        Phone phone = signedIn().click("button_profile").click("ll_my_order").waitFor(1500);
        List<String> numbers = phone.texts("tv_order_number");
        // Orders are found by their number, not by position, so the steps hold whatever order the
        // list comes in.
        int paid = numbers.indexOf("订单编号：o0901");
        phone.click("ll_content#" + paid).waitFor(1000);
        assertEquals(TakeBicycleCodeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("订单编号：0901", "仅限2026-12-31 18:00前取车")));
        phone.back().click("btn_return_bicycle#" + numbers.indexOf("订单编号：o0902")).waitFor(1000);
        assertEquals(ReturnBicycleCodeActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("自行车编号：12345"), phone.texts("tv_bicycle_num"));
        // Paying before the bike has been returned is refused with a toast.
        phone.click("btn_determine").waitFor(1000);
        assertEquals("请您先归还自行车后,再支付租金", ShadowToast.getTextOfLatestToast());
        phone.back().click("btn_return_bicycle#" + numbers.indexOf("订单编号：o0903")).waitFor(1000);
        assertEquals(BicycleRentActivity.class, phone.top().getClass());
        // The returned bike's rent is ¥20.
        assertEquals(Arrays.asList("¥20"), phone.texts("tv_rental_total"));
        phone.click("btn_pay").waitFor(1500);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        // The paid deposit is refunded through the button on its row; the index found at the start
        // is reused, which needs the reloaded list to keep its order.
        phone.back().waitFor(1000).click("btn_return_bicycle#" + paid).tap("确定").waitFor(1500);
        assertEquals("状态：已退票", phone.texts("tv_state").get(paid));
    }

    @Test
    public void aStationsScannerLendsTheBikeOfATakeCodeAndTakesItBackForItsRent() throws Exception {
        Phone phone = signedIn("13900000003", "654321").click("button_profile").click("ll_my_order").waitFor(1500);
        phone.click("ll_content#" + phone.texts("tv_order_number").indexOf("订单编号：o0904")).waitFor(1000);
        assertEquals(TakeBicycleCodeActivity.class, phone.top().getClass());
        // Requesting this address plays the station scanning the take code, as a station's scanner
        // would.
        new URL(Phone.server() + "/api/v1/bicycle/stationScan?code=o0904").openStream().close();
        // Real time passes here, not only the scheduler's, before waitFor runs what became due.
        Thread.sleep(3500);
        phone.waitFor(1000);
        assertEquals(TakeBicycleResultActivity.class, phone.top().getClass());
        phone.open(MainActivity.class).click("button_profile").click("ll_my_order").waitFor(1500);
        phone.click("btn_return_bicycle#" + phone.texts("tv_order_number").indexOf("订单编号：o0904")).waitFor(1000);
        assertEquals(ReturnBicycleCodeActivity.class, phone.top().getClass());
        // The code with an R prefix is the return code the station scans when the bike comes back.
        new URL(Phone.server() + "/api/v1/bicycle/stationScan?code=Ro0904").openStream().close();
        phone.click("btn_determine").waitFor(1000);
        assertEquals(BicycleRentActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("¥20"), phone.texts("tv_rental_total"));
    }

    @Test
    public void aBatteryCarTicketIsOrderedByCountAndItsUnpaidOrderIsCancelled() throws Exception {
        Phone phone = signedIn("13900000003", "654321");
        // infotypeid 3 selects the battery-car ticket list.
        phone.open(new Intent(phone.app(), CommonListActivity.class).putExtra("infotypeid", 3).putExtra("infotypetitle", "附近游览车站点")).waitFor(1500);
        assertEquals(Arrays.asList("观光车单程票", "观光车环湖票"), phone.texts("tv_description"));
        // Row index 2 opens the ticket that the pay page later names.
        phone.row("list", 2, false).waitFor(500);
        assertEquals(BatteryCarBuyTicketActivity.class, phone.top().getClass());
        // One ticket costs 30.0.
        assertEquals(Arrays.asList("30.0"), phone.texts("tv_total_price"));
        // Reducing at 1 stays at 1, and two additions make 3.
        phone.click("iv_reduce").click("iv_add").click("iv_add");
        assertEquals(Arrays.asList("3"), phone.texts("tv_ticket_numder"));
        phone.click("iv_reduce");
        // One reduction leaves 2 tickets, and 2 × 30.0 gives 60.0.
        assertEquals(Arrays.asList("60.0"), phone.texts("tv_total_price"));
        phone.click("ll_submit").waitFor(500);
        assertEquals(PayBatteryCarActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("车票类型:观光车环湖票", "支付金额:¥60.0")));
        phone.click("btn_pay").waitFor(1500);
        // PayTask answers unpaid, so the result screen shows the failure.
        assertEquals(CommonPayStateActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("支付失败", "订单未支付成功，请重新支付")));
        // Trying again stays on the same result screen because the payment fails again.
        phone.click("btn_order").waitFor(1500);
        assertEquals(CommonPayStateActivity.class, phone.top().getClass());
        // Going back from the failed payment cancels the order, which the toast confirms.
        phone.click("btn_back").waitFor(1000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // selectIndex 1 opens the battery-car tab, where the cancelled order is first.
        phone.open(new Intent(phone.app(), MyOrderActivity.class).putExtra("selectIndex", 1)).waitFor(1500);
        assertEquals(Arrays.asList("订单编号: r1001", "状态: 已取消"), Arrays.asList(phone.texts("tv_order_number").get(0), phone.texts("tv_state").get(0)));
    }

    /** The pay stand-in answering paid, for the test that sets it so. */
    @Implements(com.alipay.sdk.app.PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // A result status of 9000 is what the app takes as paid, which leads the paid test to
            // the ticket's code.
            return Collections.singletonMap("resultStatus", "9000");
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidBatteryCarTicketShowsItsCodeWithTheRidesLeft() throws Exception {
        Phone phone = signedIn("13900000003", "654321");
        phone.open(new Intent(phone.app(), CommonListActivity.class).putExtra("infotypeid", 3)).waitFor(1500).row("list", 2, false).waitFor(500);
        // One addition makes two tickets before submitting and paying.
        phone.click("iv_add").click("ll_submit").waitFor(500).click("btn_pay").waitFor(1500);
        assertEquals(BatteryCarCodeActivity.class, phone.top().getClass());
        Thread.sleep(3500);
        // Two tickets were bought and two rides are shown left after the real-time wait and
        // idling.
        assertEquals(Arrays.asList("剩余可用2次"), phone.idle().texts("tv_count"));
    }

    @Test
    public void aPaidRideShowsItsCodeAndIsRefundedAndOnlyAFullProfileOrdersOne() throws Exception {
        Phone phone = signedIn();
        phone.open(new Intent(phone.app(), MyOrderActivity.class).putExtra("selectIndex", 1)).waitFor(1500);
        // The seed paid ride is found by number and starts unused.
        int paid = phone.texts("tv_order_number").indexOf("订单编号: r0901");
        assertEquals("状态: 未使用", phone.texts("tv_state").get(paid));
        phone.click("ll#" + paid).waitFor(500);
        assertEquals(BatteryCarCodeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("订单编号:r0901"));
        // Cancelling the ticket and confirming refunds it, and its row then shows it refunded.
        phone.back().click("tv_cancel_tinket#" + paid).tap("确认").waitFor(1500);
        assertEquals("退票成功，我们会在两个小时之内将钱返还到您的账户 ，请注意查收账单", ShadowToast.getTextOfLatestToast());
        assertEquals("状态: 已退票", phone.texts("tv_state").get(paid));
        phone.open(new Intent(phone.app(), CommonListActivity.class).putExtra("infotypeid", 3)).waitFor(1500).row("list", 1, false).click("ll_submit").waitFor(500);
        // This visitor's profile is not complete, so ordering a ticket asks for the details first.
        assertTrue(phone.texts().contains("请先认证个人信息"));
        // The mall orders page: its menu text does nothing, and a map link the page follows opens once.
        phone.open(new Intent(phone.app(), MyOrderActivity.class).putExtra("selectIndex", 3)).waitFor(1000).click("tv_menu");
        // The count of started intents is taken before the link, so exactly one new start can be
        // checked.
        int started = phone.started.size();
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) phone.view("web_view")).getChildAt(0);
        // A map link given to the page's client starts an intent instead of loading.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "bdapp://map/marker?location=30.55,114.41");
        assertEquals(started + 1, phone.idle().started.size());
        // Its file chooser asks for the camera, and turning to another order page lets the page go.
        android.app.Activity orders = phone.top();
        // Null callback and parameters suffice, since only the permission request is checked.
        org.robolectric.Shadows.shadowOf(page).getWebChromeClient().onShowFileChooser(page, null, null);
        assertEquals("android.permission.CAMERA", org.robolectric.Shadows.shadowOf(orders).getLastRequestedPermission().requestedPermissions[0]);
        // Switching to another order page must destroy the mall page's web view.
        phone.click("chooseLabel").tap("团购单");
        assertTrue(org.robolectric.Shadows.shadowOf(page).wasDestroyCalled());
    }

    /** Keys a plate on the plate keyboard, one touch on each key's middle, as a finger does ('\b' is the delete key). */
    private static Phone plate(Phone phone, String keys) throws Exception {
        KeyboardView keyboard = (KeyboardView) phone.view("keyboard_view");
        for (char code : keys.toCharArray()) {
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                // The delete character maps to the delete key code; every key whose first code
                // matches is touched, and a character with no key is skipped without error.
                if (key.codes[0] == (code == '\b' ? Keyboard.KEYCODE_DELETE : code)) {
                    // Key positions are inside the keyboard's padding, so padding is added to
                    // reach the key's middle.
                    float x = keyboard.getPaddingLeft() + key.x + key.width / 2f;
                    float y = keyboard.getPaddingTop() + key.y + key.height / 2f;
                    long now = SystemClock.uptimeMillis();
                    keyboard.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    // Down then up 50 ms later at one point makes a plain tap, not a long press.
                    keyboard.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                }
            }
            // Idling after each character lets the plate field update before the next key.
            phone.idle();
        }
        return phone;
    }

    @Test
    public void aParkedCarsFeeIsAskedByItsPlateAndItsPaymentStaysUnpaid() throws Exception {
        Phone phone = signedIn().tap("停车").waitFor(1500);
        assertEquals(Arrays.asList("听涛停车场", "磨山南门停车场"), phone.texts("tv_menu_name"));
        assertEquals(Arrays.asList("119", "199"), phone.texts("tv_mountain_num"));
        // The second park's forecast opens on its own page.
        phone.click("tv_out_info#1").waitFor(500);
        assertEquals(OutInfoActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("磨山南门停车场车位预测图"));
        phone.back().click("parking_charge");
        assertEquals(InputCarNum2Activity.class, phone.top().getClass());
        // Six characters, 鄂A1234, are too short and give the toast.
        plate(phone, "鄂A1234").click("btn_reset");
        assertEquals("请输入正确的车牌号", ShadowToast.getTextOfLatestToast());
        // One more key makes seven, 鄂A12349, which is accepted but has no parking record.
        plate(phone, "9").click("btn_reset").waitFor(1000);
        assertEquals(PayParkingActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("未查询到该车辆的停车信息"));
        phone.click("btn_enter_again");
        // Keying again keeps the plate typed so far, so one delete and a 5 give 鄂A12345, which has
        // a record.
        plate(phone, "\b5").click("btn_reset").waitFor(1000);
        assertTrue(phone.texts().containsAll(Arrays.asList("磨山南门停车场", "我的车牌：鄂A12345", "15.0元")));
        assertTrue(phone.texts("tv_park_time").get(0).startsWith("2小时"));
        phone.click("btn_pay").waitFor(1500);
        assertEquals(PayParkingResultActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("支付失败", "请您重新支付或到收费口现金支付")));
        // selectIndex 2 opens the parking orders tab, where the unpaid fee is listed.
        phone.open(new Intent(phone.app(), MyOrderActivity.class).putExtra("selectIndex", 2)).waitFor(1500);
        assertEquals(Arrays.asList("待支付"), phone.texts("tv_state"));
        phone.row("listview", 0, false).waitFor(1500);
        assertEquals(OrderDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("磨山南门停车场", "鄂A12345", "15.0元", "3小时")));
        // The rule text only shows after its detail entry is clicked.
        assertTrue(phone.click("tv_detail_rule").has("rule"));
    }

    @Test
    public void aPlateIsBoundFromTheProfileAndShownThere() throws Exception {
        Phone phone = signedIn("13900000006", "444444").click("button_profile").click("tv_binding_plates");
        // A visitor with no bound plate sees the button labelled for binding.
        assertEquals(Arrays.asList("绑定"), phone.texts("btn_reset"));
        plate(phone, "鄂B67890").click("btn_reset").waitFor(1000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("已有车牌号：鄂B67890"), phone.texts("tv_plate_number"));
        // Leaving and reopening shows the plate again, so the binding was stored.
        phone.back().click("tv_binding_plates");
        assertEquals(Arrays.asList("已有车牌号：鄂B67890"), phone.texts("tv_plate_number"));
    }
}
