/*
 * Drives the pay screen, reached from an order's detail page, with Alipay and WeChat. Without
 * shadows, both payments end unpaid: a failure toast for Alipay and a cancel for WeChat, and the
 * order stays at status 1. With PaidAlipay and PaidWeChat installed through @Config, each sets the
 * shared static paying order to status 6 before answering, so the app goes on to the result
 * screen. The upgrade screen follows only for the first order. A test must assign paying before
 * the shadows run, since both write to it.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.evberex.wine.R;
import com.evberex.wine.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends ShopTestBase {

    /** The order a paid stand-in marks paid, as the payment service would. */
    static State.Order paying;

    /** Alipay answering paid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        /**
         * Sets the status before returning, so a backend query made after the answer already sees
         * the order paid; the returned result string is what leads the app to the result screen
         * here.
         */
        @Implementation
        public String pay(String orderInfo) {
            paying.status = 6;
            return "resultStatus={9000};memo={};result={}";
        }
    }

    /** WeChat answering paid. */
    @Implements(WXAPIFactory.class)
    public static class PaidWeChat {
        @Implementation
        public static IWXAPI createWXAPI(final Context context, String appId) {
            // The returned API reports WeChat installed and registration accepted, so the app goes
            // down its WeChat path.
            return new IWXAPI() {
                public boolean registerApp(String id) {
                    return true;
                }

                public boolean isWXAppInstalled() {
                    return true;
                }

                public boolean sendReq(BaseReq req) {
                    // Starts WXPayEntryActivity with the request's extData as extra "ext";
                    // handleIntent reads it back into the response, so the order's reference
                    // survives the round trip.
                    context.startActivity(new Intent(context, WXPayEntryActivity.class).putExtra("ext", ((PayReq) req).extData));
                    return true;
                }

                public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                    PayResp resp = new PayResp();
                    resp.extData = intent.getStringExtra("ext");
                    // Marks the order paid before calling the handler, so whatever the app
                    // requests next already sees status 6.
                    paying.status = 6;
                    handler.onResp(resp);
                    return true;
                }
            };
        }
    }

    /**
     * Returns the controller rather than the activity so a test can hand a new intent to the same
     * pay screen.
     */
    ActivityController<PayActivity> payFromDetail(State.Order o) throws Exception {
        final UserOrderInfoActivity info = open(UserOrderInfoActivity.class, new Intent().putExtra("id", String.valueOf(o.id)));
        waitFor(() -> shownTexts(screen(info)).contains("去付款"));
        click(screen(info), "去付款");
        return Robolectric.buildActivity(PayActivity.class, started(PayActivity.class)).setup();
    }

    @Test
    public void unpaidIsReportedAndTheOrderStaysUnpaid() throws Exception {
        signedIn();
        State.Order o = order(14, 1, 1);
        final PayActivity pay = payFromDetail(o).get();
        pay.findViewById(R.id.alipay_layout).performClick();
        click(screen(pay), "确认支付");
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Choosing Alipay is written to the backend order as its payment method even though the
        // payment failed.
        assertEquals("支付宝", o.paymentMethod);

        pay.findViewById(R.id.weixin_layout).performClick();
        click(screen(pay), "确认支付");
        // With no shadow, the WeChat entry reports cancellation and restarts the pay screen with
        // extra succ false.
        open(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(started(PayActivity.class).getBooleanExtra("succ", true));
        assertEquals(1, o.status);

        // Back asks for confirmation. Confirming opens the order's detail by id and finishes the
        // pay screen, leaving the order unpaid.
        pay.onBackPressed();
        assertEquals("确定要放弃支付吗？", message(alert()));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(String.valueOf(o.id), started(UserOrderInfoActivity.class).getStringExtra("id"));
        assertTrue(pay.isFinishing());
        assertEquals(1, o.status);
    }

    @Test
    @Config(shadows = {PaidAlipay.class, PaidWeChat.class})
    public void paidOrderShowsTheResultAndLevelUpOnlyWhenItCarriesOne() throws Exception {
        signedIn();
        paying = order(9, 1, 1); // 1080 yuan: enough score for the first rank
        PayActivity pay = payFromDetail(paying).get();
        pay.findViewById(R.id.alipay_layout).performClick();
        click(screen(pay), "确认支付");
        // A paid Alipay answer starts the result screen and finishes the pay screen.
        Intent result = started(PayResultActivity.class);
        assertTrue(pay.isFinishing());
        PayResultActivity shown = open(PayResultActivity.class, result);
        assertTrue(shownTexts(screen(shown)).containsAll(java.util.Arrays.asList("购买成功", "付款成功！")));
        // The level-up screen follows the result for this first order.
        UpgradeActivity upgrade = open(UpgradeActivity.class, started(UpgradeActivity.class));
        assertTrue(shownTexts(screen(upgrade)).contains("恭喜您已升级为V1银卡会员"));

        paying = order(14, 1, 1);
        ActivityController<PayActivity> wx = payFromDetail(paying);
        click(screen(wx.get()), "确认支付");
        open(WXPayEntryActivity.class, started(WXPayEntryActivity.class));
        // Hands the restarted pay intent to the same screen through newIntent, which then starts
        // the result screen.
        wx.newIntent(started(PayActivity.class));
        shown = open(PayResultActivity.class, started(PayResultActivity.class));
        assertTrue(shownTexts(screen(shown)).contains("付款成功！"));
        // After settling, no further activity has been started, so this second order shows the
        // result but no upgrade screen.
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
