/*
 * Tests open the coupon screen from the account screen. They check the usable count and the status
 * icon on each row, and that a failed load can be retried into an empty list. Loads are awaited
 * through the activity's coupons list or the visibility of its layouts.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 16: the coupon list from the account screen; used and expired ones told apart; empty list; retry. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest extends BackendTestBase {

    private static CouponActivity couponScreen() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        return ListScreens.open(account, R.id.layout_user_coupon, CouponActivity.class);
    }

    private static int statusIcon(RecyclerView list, int row) {
        ImageView icon = (ImageView) list.getChildAt(row).findViewById(R.id.ivUseStatus);
        // The result is 0 when the icon is hidden; otherwise it is the drawable resource the icon
        // was created from. A 0 therefore means the row carries no status mark.
        return icon.isShown() ? shadowOf(icon.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void couponsShowUsableCountAndMarkUsedAndExpired() throws Exception {
        signIn("13900000016");
        final CouponActivity coupons = couponScreen();
        // The server holds four coupons for this number; the screen is ready once all are in its
        // list.
        waitFor(() -> coupons.coupons.size() == 4);
        // Idling lays out the rows before their children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // Two of the four are usable: rows 0 and 1, which carry no mark.
        assertTrue(shownTexts(coupons.findViewById(R.id.layoutLeftCoupon)).contains("2张可用礼券"));
        RecyclerView list = (RecyclerView) coupons.findViewById(R.id.rvCoupon);
        assertTrue(shownTexts(list.getChildAt(0)).contains("满300减30"));
        assertEquals(0, statusIcon(list, 0));
        assertEquals(0, statusIcon(list, 1));
        assertEquals(R.drawable.out_time, statusIcon(list, 2));
        assertEquals(R.drawable.has_used, statusIcon(list, 3));
    }

    @Test
    public void failedLoadIsRetriedAndAnEmptyListIsShown() throws Exception {
        signIn("13900000017");
        backendUp(false);
        final CouponActivity coupons = couponScreen();
        waitFor(() -> coupons.findViewById(R.id.layoutNoNet).isShown());
        backendUp(true);
        // The coupons are cleared before the retry, so it returns an empty list and the
        // empty-coupon layout appears instead of the rows.
        server.state.userByMobile("13900000017").coupons.clear();
        coupons.findViewById(R.id.netRefresh).performClick();
        waitFor(() -> coupons.findViewById(R.id.layoutNoCoupon).isShown());
        assertFalse(coupons.findViewById(R.id.layoutNoNet).isShown());
    }
}
