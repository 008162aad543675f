package com.mitaro.greenroad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitaro.greenroad.activity.BicycleDepositActivity;
import com.mitaro.greenroad.activity.BicycleRentActivity;
import com.mitaro.greenroad.activity.MainActivity;
import com.mitaro.greenroad.activity.MyOrderActivity;
import com.mitaro.greenroad.activity.ReturnBicycleCodeActivity;
import com.mitaro.greenroad.activity.SelectBicycleActivity;
import com.mitaro.greenroad.activity.TakeBicycleCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The bicycle, battery-car, parking and order jobs, against greenroad's part of the server stand-in; its pay stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderJobsTest {

    /** Signed in as the visitor whose seed orders are a paid deposit (o0901), a bike out (o0902) and a bike returned (o0903). */
    private static Phone signedIn() throws Exception {
        Phone phone = new Phone().open(MainActivity.class).click("button_profile").click("iv_head");
        return phone.type("account", "13900000002").type("pass", "123456").click("btn_login").waitFor(1000).click("button_homepage");
    }

    @Test
    public void aBicycleIsReservedAtAStationAndItsDepositOrderStaysUnpaid() throws Exception {
        Phone phone = signedIn().tap("自行车").waitFor(1500);
        assertEquals(Arrays.asList("梨园自行车站", "听涛自行车站"), phone.texts("tv_menu_name"));
        phone.click("btn_rent#1").waitFor(1500);
        assertEquals(SelectBicycleActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("单人自行车", "双人自行车"), phone.texts("tv_menu_name"));
        phone.click("btn_reservation#1").click("iv_pay_sub");
        assertEquals(BicycleDepositActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("1"), phone.texts("tv_pay_count"));
        phone.click("iv_pay_add");
        assertEquals(Arrays.asList("¥600.0"), phone.texts("tv_deposit"));
        phone.click("btn_pay").waitFor(1500);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        phone.click("share").waitFor(1500);
        assertEquals(MyOrderActivity.class, phone.top().getClass());
        assertEquals("车辆类型：双人自行车", phone.texts("tv_type").get(0));
        assertEquals("态：待支付押金", phone.texts("tv_state").get(0));
        assertEquals("金：600元", phone.texts("tv_price").get(0));
    }

    @Test
    public void eachBicycleOrderGoesOnByItsState() throws Exception {
        Phone phone = signedIn().click("button_profile").click("ll_my_order").waitFor(1500);
        List<String> numbers = phone.texts("tv_order_number");
        int paid = numbers.indexOf("订单编号：o0901");
        phone.click("ll_content#" + paid).waitFor(1000);
        assertEquals(TakeBicycleCodeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("订单编号：0901", "仅限2026-12-31 18:00前取车")));
        phone.back().click("btn_return_bicycle#" + numbers.indexOf("订单编号：o0902")).waitFor(1000);
        assertEquals(ReturnBicycleCodeActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("自行车编号：12345"), phone.texts("tv_bicycle_num"));
        phone.click("btn_determine").waitFor(1000);
        assertEquals("请您先归还自行车后,再支付租金", ShadowToast.getTextOfLatestToast());
        phone.back().click("btn_return_bicycle#" + numbers.indexOf("订单编号：o0903")).waitFor(1000);
        assertEquals(BicycleRentActivity.class, phone.top().getClass());
        assertEquals(Arrays.asList("¥20"), phone.texts("tv_rental_total"));
        phone.click("btn_pay").waitFor(1500);
        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
        phone.back().waitFor(1000).click("btn_return_bicycle#" + paid).tap("确定").waitFor(1500);
        assertEquals("态：已退票", phone.texts("tv_state").get(paid));
    }
}
