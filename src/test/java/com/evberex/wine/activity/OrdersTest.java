/*
 * Exercises the order list, order detail and logistics screens against backend orders that
 * ShopTestBase.order creates at chosen statuses. openOrders and tab return only once a given text
 * is shown and the latest dialog is no longer showing, because each load runs behind a loading
 * dialog. Asserting earlier would read the previous list. The tests cover which orders and buttons
 * each tab shows and the unpaid count badge. They also cover the cancel and delete confirmations
 * and their effect on the backend order, buy-again filling the cart, and the detail screen's
 * buttons for each status.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.evberex.wine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.State;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends ShopTestBase {

    /**
     * Opens the list with no intent, so it starts on its default tab, and waits for the expected
     * text.
     */
    UserOrderActivity openOrders(String shown) throws Exception {
        final UserOrderActivity orders = open(UserOrderActivity.class, null);
        waitFor(() -> shownTexts(screen(orders)).contains(shown) && !ShadowDialog.getLatestDialog().isShowing());
        return orders;
    }

    /**
     * Clicks the tab by its visible text, waits the same way, and returns every text in the window
     * after that load.
     */
    List<String> tab(UserOrderActivity orders, String tab, String shown) throws Exception {
        click(screen(orders), tab);
        waitFor(() -> shownTexts(screen(orders)).contains(shown) && !ShadowDialog.getLatestDialog().isShowing());
        return shownTexts(screen(orders));
    }

    @Test
    public void ordersByTabWithDetailAndLogistics() throws Exception {
        signedIn();
        // Wine 14 x1 at status 1 and wine 1 x2 at status 22; the test finds the first under 待付款
        // and the second under 待收货.
        order(14, 1, 1);
        State.Order shipped = order(1, 2, 22);
        UserOrderActivity orders = openOrders("等待付款");
        assertTrue(tab(orders, "待付款", "去支付").containsAll(Arrays.asList("蓝湾智利赤霞珠", "x1", "109.0元", "取消订单")));
        waitFor(() -> "1".equals(((TextView) orders.findViewById(R.id.tvNotPayCount)).getText().toString()));
        assertTrue(tab(orders, "待收货", "查看物流").containsAll(Arrays.asList("已发货", "红石波尔多干红", "x2", "596.0元")));
        // Once on 待收货, the unpaid order's 等待付款 label must be gone, so switching tabs replaces the
        // list rather than adding to it.
        assertFalse(shownTexts(screen(orders)).contains("等待付款"));

        click(screen(orders), "查看物流");
        final LogisticsActivity logistics = open(LogisticsActivity.class, started(LogisticsActivity.class));
        // The expected line embeds the shipped order's sn, which ties the logistics screen to that
        // order specifically.
        waitFor(() -> shownTexts(screen(logistics)).contains("[仓库] 您的订单已出库，快递单号SF" + shipped.sn));
        assertTrue(shownTexts(screen(logistics)).containsAll(Arrays.asList("运输中", "承运公司：顺丰速运", "运单编号：SF" + shipped.sn)));

        // The info screen opened here must be the shipped order, which the sn check below
        // confirms.
        orders.findViewById(R.id.layoutExpandParent).performClick();
        final UserOrderInfoActivity info = open(UserOrderInfoActivity.class, started(UserOrderInfoActivity.class));
        waitFor(() -> shownTexts(screen(info)).contains("订单编号:" + shipped.sn));
        assertTrue(shownTexts(screen(info)).containsAll(Arrays.asList("已发货", "张三", "收货地址:长安街1号", "x2", "596.0元", "查看物流")));
    }

    @Test
    public void eachTabSendsItsStatusAndShowsItsButtons() throws Exception {
        signedIn();
        order(13, 1, 6);
        order(1, 1, 22);
        order(7, 1, 31);
        // Extra enterType "6" opens the list directly on a tab. Only the status-6 order may show
        // there, with 联系客服 and none of the other orders' labels or buttons.
        UserOrderActivity orders = open(UserOrderActivity.class, new Intent().putExtra("enterType", "6"));
        waitFor(() -> shownTexts(screen(orders)).contains("已付款未发货"));
        List<String> shown = shownTexts(screen(orders));
        assertTrue(shown.contains("联系客服"));
        assertFalse(shown.contains("已发货") || shown.contains("交易成功") || shown.contains("去支付"));
        // 待付款 is empty here because no order is unpaid, so the unpaid badge must be hidden as
        // well.
        shown = tab(orders, "待付款", "暂无订单");
        assertFalse(shown.contains("已付款未发货"));
        assertFalse(orders.findViewById(R.id.tvNotPayCount).isShown());
        shown = tab(orders, "待收货", "已发货");
        assertFalse(shown.contains("交易成功") || shown.contains("再次购买"));
    }

    @Test
    public void cancelAndDeleteAskFirstAndBuyAgainFillsTheCart() throws Exception {
        signedIn();
        State.Order o = order(14, 1, 1);
        final UserOrderActivity orders = openOrders("取消订单");
        click(screen(orders), "取消订单");
        assertEquals("确定要取消订单么？", message(alert()));
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The cancel reloads the list behind its loading dialog; the delete waits for that answer.
        waitFor(() -> shownTexts(screen(orders)).contains("删除订单") && !ShadowDialog.getLatestDialog().isShowing());
        // Read straight from server state: the confirmed cancel has set the backend order's status
        // to 52.
        assertEquals(52, o.status);
        assertTrue(shownTexts(screen(orders)).contains("交易关闭"));
        click(screen(orders), "删除订单");
        assertEquals("确定要删除订单么？", message(alert()));
        // The negative button must leave the order in place; the second click then confirms the
        // delete.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(o.deleted);
        click(screen(orders), "删除订单");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> orders.findViewById(R.id.layoutEmpty).isShown());
        assertTrue(o.deleted);

        order(7, 2, 31);
        final UserOrderActivity done = openOrders("再次购买");
        click(screen(done), "再次购买");
        // Buy-again starts the cart screen. The backend cart of "u:" + user.id then holds wine 7
        // with the ordered quantity 2 as its first line.
        started(CartActivity.class);
        State.CartLine line = server.state.cart("u:" + user.id).get(0);
        assertEquals(7, line.pid);
        assertEquals(2, line.num);
    }

    @Test
    public void detailButtonsFollowTheStatus() throws Exception {
        signedIn();
        State.Order o = order(14, 1, 1);
        o.expiredTime += 30;  // the backend counts whole minutes left; slack keeps a slow request within the 30th
        final UserOrderInfoActivity info = open(UserOrderInfoActivity.class, new Intent().putExtra("id", String.valueOf(o.id)));
        waitFor(() -> shownTexts(screen(info)).contains("等待付款"));
        List<String> shown = shownTexts(screen(info));
        // "30分钟后关闭" depends on the 30 seconds of slack added to expiredTime above.
        assertTrue(shown.containsAll(Arrays.asList("30分钟后关闭", "109.0元", "取消订单", "去付款")));
        assertFalse(shown.contains("删除订单") || shown.contains("联系客服") || shown.contains("查看物流"));
        click(screen(info), "取消订单");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shownTexts(screen(info)).contains("交易关闭"));
        shown = shownTexts(screen(info));
        assertTrue(shown.contains("删除订单"));
        assertFalse(shown.contains("去付款") || shown.contains("取消订单"));
        click(screen(info), "删除订单");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A delete confirmed on the detail screen finishes the screen itself rather than reloading
        // it.
        waitFor(info::isFinishing);
        assertTrue(o.deleted);

        State.Order done = order(7, 1, 31);
        final UserOrderInfoActivity again = open(UserOrderInfoActivity.class, new Intent().putExtra("id", String.valueOf(done.id)));
        waitFor(() -> shownTexts(screen(again)).contains("交易成功"));
        shown = shownTexts(screen(again));
        assertTrue(shown.containsAll(Arrays.asList("再次购买", "联系客服")));
        assertFalse(shown.contains("查看物流") || shown.contains("去付款"));
    }
}
