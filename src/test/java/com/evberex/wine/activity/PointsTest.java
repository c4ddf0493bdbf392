/*
 * Loads the points records (IntegralActivity) and the bonus records (BonusActivity) from backend
 * state seeded by earnedAndSpent, which adds twelve earned records and three spent ones. The tests
 * check the first page of 10, the totals shown, paging by a drag at the list end, and filtering
 * through the popup's options. They also check that picking the current filter again leaves its
 * first page and that a drag after the last page adds nothing. Finally, they check that a failed
 * page load shows the no-network layout and that retrying reloads from the top.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.model.IntegralBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.State;

/** Job 17: the points and bonus records, paged from the first page to the end, filtered in the popup. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends BackendTestBase {

    /** Signs in with 12 earned records (10 to 21 points, oldest first) and then 3 spent ones (5 each). */
    private State.User earnedAndSpent(String phone) throws Exception {
        // Earned records are added with type 1 and spent ones with type 2, as types() reads them
        // back; added last, the spent ones come first in the lists.
        signIn(phone);
        State.User user = server.state.userByMobile(phone);
        for (int k = 0; k < 12; k++) {
            server.state.addPoints(user, 10 + k, 1, 1, "品鉴" + k);
        }
        for (int k = 0; k < 3; k++) {
            server.state.addPoints(user, 5, 2, 2, "买酒" + k);
        }
        return user;
    }

    /**
     * Clicks an option in the latest popup window the application showed, so the popup must
     * already be open.
     */
    private static void pick(int option) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(option).performClick();
    }

    /**
     * Joins each record's type so a whole list compares as one string; for example, three spent
     * records give "222".
     */
    private static String types(List<IntegralBean> records) {
        StringBuilder types = new StringBuilder();
        for (IntegralBean record : records) {
            types.append(record.getType());
        }
        return types.toString();
    }

    @Test
    public void pointsRecordsFilteredToPay() throws Exception {
        earnedAndSpent("13900000019");
        final IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        waitFor(() -> points.integrals.size() == 10);
        // 10 + 11 + … + 21 = 186 earned, minus 3 × 5 = 15 spent, gives 171.
        assertEquals("171", points.integralCount.getText().toString());
        assertTrue(shownTexts(points.recyclerView).contains("-5分"));
        points.findViewById(R.id.tvIntegralTypeChoose).performClick();
        pick(R.id.tvPayIntegral);
        waitFor(() -> points.integrals.size() == 3);
        // The spent filter leaves only the three type-2 records.
        assertEquals("222", types(points.integrals));
    }

    @Test
    public void bonusRecordsFilteredToIncomeAndPaged() throws Exception {
        earnedAndSpent("13900000020");
        final BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        waitFor(() -> bonus.bonusList.size() == 10);
        // The same 171 points are shown as 17.1 yuan.
        assertEquals("相当于17.1元", bonus.integralToMoney.getText().toString());
        bonus.coverLayout.performClick();
        pick(R.id.tvIncomeIntegral);
        waitFor(() -> bonus.bonusList.size() == 10 && bonus.bonusList.get(0).getType() == 1);
        assertTrue(shownTexts(bonus.coverLayout).contains("收入"));
        // Under the income filter, the last earned record, 品鉴11, comes first.
        assertEquals("品鉴11", bonus.bonusList.get(0).getDesc());
        ListScreens.dragAtEnd(bonus.swipeLayout, bonus.recyclerView);
        waitFor(() -> bonus.bonusList.size() == 12);
        // Ten income records, then two more after the drag, all of type 1.
        assertEquals("111111111111", types(bonus.bonusList));
    }

    @Test
    public void filterTypeSentAndPagingFromFirstPageToTheEnd() throws Exception {
        State.User user = earnedAndSpent("13900000021");
        final IntegralActivity points = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        waitFor(() -> points.integrals.size() == 10);
        // The 15 records run newest first, from 买酒2 down to 品鉴0 at index 14.
        assertEquals("买酒2", points.integrals.get(0).getDesc());
        ListScreens.dragAtEnd(points.refreshView, points.recyclerView);
        waitFor(() -> points.integrals.size() == 15);
        assertEquals("品鉴0", points.integrals.get(14).getDesc());
        points.findViewById(R.id.tvIntegralTypeChoose).performClick();
        pick(R.id.tvIncomeIntegral);
        waitFor(() -> points.integrals.size() == 10 && points.integrals.get(0).getType() == 1);
        // Picking the filter already in force is followed by settling, and the list is still the
        // first ten income records.
        points.findViewById(R.id.tvIntegralTypeChoose).performClick();
        pick(R.id.tvIncomeIntegral);
        settle();
        assertEquals("1111111111", types(points.integrals));

        final BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        waitFor(() -> bonus.bonusList.size() == 10);
        ListScreens.dragAtEnd(bonus.swipeLayout, bonus.recyclerView);
        waitFor(() -> bonus.bonusList.size() == 15);
        // A record added after the list has reached its end does not make a further drag add
        // anything; the list stays at 15.
        server.state.addPoints(user, 1, 1, 1, "签到");
        ListScreens.dragAtEnd(bonus.swipeLayout, bonus.recyclerView);
        settle();
        assertEquals(15, bonus.bonusList.size());
        bonus.coverLayout.performClick();
        pick(R.id.tvPayIntegral);
        waitFor(() -> bonus.bonusList.size() == 3);
        assertEquals("222", types(bonus.bonusList));
        assertTrue(shownTexts(bonus.coverLayout).contains("支出"));
    }

    @Test
    public void bonusLoadFailureIsRetriedBackAtTheTop() throws Exception {
        earnedAndSpent("13900000022");
        final BonusActivity bonus = Robolectric.buildActivity(BonusActivity.class).setup().get();
        waitFor(() -> bonus.bonusList.size() == 10);
        final View records = bonus.findViewById(R.id.container);
        // With the backend down, the drag's page request fails while the container is scrolled
        // down. The retry then reloads all 15 records with the container back at scroll 0.
        backendUp(false);
        ListScreens.dragAtEnd(bonus.swipeLayout, bonus.recyclerView);
        assertTrue(records.getScrollY() > 0);
        waitFor(() -> bonus.findViewById(R.id.layoutNoNet).isShown() && !records.isShown());
        backendUp(true);
        bonus.findViewById(R.id.netRefresh).performClick();
        waitFor(() -> bonus.bonusList.size() == 15 && records.isShown());
        assertEquals(0, records.getScrollY());
    }
}
