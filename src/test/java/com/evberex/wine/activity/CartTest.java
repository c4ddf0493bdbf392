/*
 * Tests run the cart screen against a cart seeded on the server through ShopTestBase helpers,
 * covering totals, quantity limits, selection, stock checks, removal and the checkout prompts.
 * openCart opens the screen and waits until the expected total appears somewhere on it. after
 * performs one click and waits until the price label equals the new total, since each change is
 * confirmed asynchronously. Assertions read both the screen and the server cart, which is keyed by
 * "u:" plus the user id.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evberex.wine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopTestBase {

    CartActivity openCart(String total) throws Exception {
        final CartActivity cart = open(CartActivity.class, null);
        // The cart loads asynchronously, so the screen is usable only once the expected total is
        // shown.
        waitFor(() -> shownTexts(screen(cart)).contains(total));
        return cart;
    }

    View row(CartActivity cart, int i) {
        // Only rows currently laid out are children, so i indexes visible rows.
        return ((ViewGroup) cart.findViewById(R.id.cartListView)).getChildAt(i);
    }

    void after(CartActivity cart, Runnable click, String total) throws Exception {
        click.run();
        waitFor(() -> ((TextView) cart.findViewById(R.id.tvCartPrice)).getText().toString().equals(total));
    }

    @Test
    public void cartListsItemsAndChecksOut() throws Exception {
        signedIn();
        user.score = 1000;
        addToCart(1, 2);
        addToCart(14, 1);
        // 695 is two of wine 1 at 298 each plus one of wine 14 at 99: 596 + 99.
        CartActivity cart = openCart("695元");
        assertTrue(shownTexts(screen(cart)).containsAll(Arrays.asList("蓝湾智利赤霞珠", "99元", "红石波尔多干红", "298元", "2", "结算(3)")));
        cart.findViewById(R.id.tvCloseAccount).performClick();
        assertTrue(started(WebviewActivity.class).getStringExtra("url").endsWith("/order/checkout.html"));
    }

    @Test
    public void totalsFollowCheckedItemsAndQuantityStaysInStock() throws Exception {
        signedIn();
        addToCart(1, 2);
        addToCart(9, 7); // 8 in stock, 1080 each
        // 8156 is 2 × 298 + 7 × 1080 = 596 + 7560.
        final CartActivity cart = openCart("8156元");
        // Row 0 is wine 9, the most recently added item. One more adds 1080, giving 9236 and the
        // full stock of 8.
        after(cart, () -> row(cart, 0).findViewById(R.id.tvCartItemAdd).performClick(), "9236元");
        assertEquals(8, server.state.cart("u:" + user.id).get(0).num);
        // At the stock limit the add button has no click listener at all.
        assertFalse(row(cart, 0).findViewById(R.id.tvCartItemAdd).hasOnClickListeners());
        // Row 1 is wine 1; reducing it from 2 to 1 subtracts 298, giving 8938.
        after(cart, () -> row(cart, 1).findViewById(R.id.tvCartItemReduce).performClick(), "8938元");
        // At quantity 1 the reduce button loses its listener, so the quantity cannot reach zero.
        assertFalse(row(cart, 1).findViewById(R.id.tvCartItemReduce).hasOnClickListeners());
        // The checkout count is the number of units, 8 + 1, not the number of lines.
        assertTrue(shownTexts(screen(cart)).contains("结算(9)"));

        // Unchecking wine 9 removes 8 × 1080, leaving 298 and a count of 1.
        after(cart, () -> row(cart, 0).findViewById(R.id.cbCartItemCheck).performClick(), "298元");
        CheckBox all = (CheckBox) cart.findViewById(R.id.cbCartTotal);
        assertFalse(all.isChecked());
        assertTrue(shownTexts(screen(cart)).contains("结算(1)"));
        // Select-all toggles: on checks every line, off unchecks every line and disables checkout.
        after(cart, all::performClick, "8938元");
        assertTrue(((CheckBox) row(cart, 0).findViewById(R.id.cbCartItemCheck)).isChecked());
        after(cart, all::performClick, "0元");
        assertFalse(cart.findViewById(R.id.tvCloseAccount).isEnabled());
        after(cart, all::performClick, "8938元");

        server.state.wine(9).put("quantity", 5); // stock fell below the 8 in the cart
        // With stock cut to 5, the reopened cart totals only 298, and checkout is refused with a
        // stock toast.
        openCart("298元").findViewById(R.id.tvCloseAccount).performClick();
        assertEquals("商品库存不足，请调整购买数量", ShadowToast.getTextOfLatestToast());

        // A sold-out line that is not checked stays unchecked, also when tapped beside its box.
        server.state.wine(9).put("quantity", 0);
        server.state.cart("u:" + user.id).get(0).checked = false;
        final CartActivity soldOut = openCart("298元");
        ((View) row(soldOut, 0).findViewById(R.id.cbCartItemCheck).getParent()).performClick();
        // settle lets any request triggered by the tap finish before the server cart is read.
        settle();
        assertFalse(server.state.cart("u:" + user.id).get(0).checked);
    }

    @Test
    public void removeAsksFirstAndEmptyCartShows() throws Exception {
        signedIn();
        addToCart(14, 1);
        final CartActivity cart = openCart("99元");
        click(screen(cart), "删除");
        assertEquals("确定要删除此商品么？", message(alert()));
        // The negative button cancels, so the line stays in the server cart.
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(1, server.state.cart("u:" + user.id).size());
        click(screen(cart), "删除");
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the last line is removed, the empty layout replaces the list.
        waitFor(() -> cart.findViewById(R.id.layoutEmpty).isShown());
        assertTrue(server.state.cart("u:" + user.id).isEmpty());
        assertFalse(cart.findViewById(R.id.cartListView).isShown());
    }

    @Test
    public void checkoutAsksNonMembersFirst() throws Exception {
        signedIn();
        addToCart(1, 2);
        // 596 is two of wine 1 at 298 each.
        CartActivity cart = openCart("596元");
        cart.findViewById(R.id.tvCloseAccount).performClick();
        // 596 + 404 = 1000, the membership threshold the prompt names.
        assertEquals("再购买404元，可即刻享受会员价，此单可节省29元。是否再去逛逛？", message(alert()));
        alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        server.state.cart("u:" + user.id).clear();
        addToCart(14, 1); // no member price
        cart = openCart("99元");
        cart.findViewById(R.id.tvCloseAccount).performClick();
        // 99 + 901 gives the same 1000 threshold, with a different prompt because wine 14 has no
        // member price.
        assertEquals("您如果再购买901元酒，可即刻升级为会员，是否再去逛逛。", message(alert()));
        // Here the positive button still goes on to checkout.
        alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(started(WebviewActivity.class).getStringExtra("url").endsWith("/order/checkout.html"));
    }
}
