/*
 * Tests cover the collections screen and the batch share screen that opens from it, with
 * collections written straight into the server state. The tests watch the activities' own lists,
 * collects and wines, to tell when a load has finished, then check server.state for removals and
 * recorded shares. Paging is driven by dragging at the list end. The WeChat step is completed by
 * hand: the entry activity is built from the recorded intent, and its reply is passed to
 * onNewIntent.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.model.ChooseWineBean;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.State;

/** Job 15: collected wines, paged, removed by the swipe menu, shared in a batch to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest extends BackendTestBase {

    /** Signs in and collects the first n wines of the catalog, oldest first; returns their ids. */
    private List<Integer> collecting(String phone, int n) throws Exception {
        signIn(phone);
        List<Integer> ids = new ArrayList<Integer>();
        // The ids come from the first n wines of the server's catalog list.
        for (Map<String, Object> wine : server.state.list("wines").subList(0, n)) {
            ids.add(((Number) wine.get("id")).intValue());
        }
        // The ids go straight into the server record, so no collect request is made through the
        // app.
        server.state.userByMobile(phone).collects.addAll(ids);
        return ids;
    }

    private CollectActivity collectScreen() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        return ListScreens.open(account, R.id.layout_user_collection, CollectActivity.class);
    }

    @Test
    public void collectedWinesPageRemoveBySwipeAndShareToTimeline() throws Exception {
        final List<Integer> ids = collecting("13900000015", 12);
        final CollectActivity collect = collectScreen();
        // The first page holds 10 of the 12 collected wines.
        waitFor(() -> collect.collects.size() == 10);
        // The newest collection comes first, so row 0 is ids[11], the last one added.
        assertEquals((int) ids.get(11), collect.collects.get(0).getId());
        // Dragging at the list end loads the next page; its last row is the oldest collection,
        // ids[0].
        ListScreens.dragAtEnd(collect.refreshView, collect.collectList);
        waitFor(() -> collect.collects.size() == 12);
        assertEquals((int) ids.get(0), collect.collects.get(11).getId());

        // After scrolling to the top, idling the looper lays out the rows so child 0 is the first
        // item.
        collect.collectList.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup row = (ViewGroup) collect.collectList.getChildAt(0);
        // The row's second child holds the swipe menu, and its first item is the cancel action.
        TextView cancel = (TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        final State.User user = server.state.userByMobile("13900000015");
        // With ids[11] removed, 11 remain but only 10 are shown, starting at ids[10], so the list
        // is reloaded from the first page rather than trimmed.
        waitFor(() -> !user.collects.contains(ids.get(11)) && collect.collects.size() == 10
                && collect.collects.get(0).getId() == ids.get(10));

        final BatchShareActivity share = ListScreens.open(collect, R.id.toolbar_right_title, BatchShareActivity.class);
        waitFor(() -> share.wines.size() == 10);
        RecyclerView rows = (RecyclerView) share.findViewById(R.id.rvBatchShare);
        rows.getChildAt(0).findViewById(R.id.cbChooseWineCheck).performClick();
        // Rows 0 and 2 hold ids[10] and ids[8].
        rows.getChildAt(2).findViewById(R.id.cbChooseWineCheck).performClick();
        TextView shareButton = (TextView) share.findViewById(R.id.toolbar_right_title);
        assertEquals("分享(2)", shareButton.getText().toString());
        shareButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.wechatground_layout).performClick();
        assertFalse(dialog.isShowing());
        // The server records the checked ids in list order.
        assertEquals("[" + ids.get(10) + ", " + ids.get(8) + "]", server.state.shares.get(0).ids.toString());
        assertEquals(5, server.state.shares.get(0).type);

        // The WeChat intent is started only after the share request returns, so the test waits for
        // it.
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        ActivityController<WXEntryActivity> wechat = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(share).getNextStartedActivity()).setup();
        // The entry activity shows the success toast as soon as it is set up.
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(wechat.get()).getNextStartedActivity();
        assertEquals(BatchShareActivity.class.getName(), back.getComponent().getClassName());
        // Delivering the reply through onNewIntent makes the share screen finish.
        share.onNewIntent(back);
        assertTrue(share.isFinishing());
    }

    @Test
    public void expertsPickWinesForARecommendation() throws Exception {
        final List<Integer> ids = collecting("13800000001", 3);
        final BatchShareActivity share = ListScreens.open(collectScreen(), R.id.toolbar_right_title, BatchShareActivity.class);
        waitFor(() -> share.wines.size() == 3);
        ((RecyclerView) share.findViewById(R.id.rvBatchShare)).getChildAt(1).findViewById(R.id.cbChooseWineCheck).performClick();
        // For this account the share button starts CommitRecommendActivity instead of sharing.
        Intent recommend = ListScreens.started(share, R.id.toolbar_right_title, CommitRecommendActivity.class);
        assertEquals("batch_share", recommend.getStringExtra("key"));
        assertTrue(recommend.getBooleanExtra("isCollect", false));
        List<ChooseWineBean> picked = recommend.getParcelableArrayListExtra("chooseWineList");
        assertEquals(1, picked.size());
        assertEquals((long) ids.get(1), picked.get(0).getId());
        // Picking wines for a recommendation records no share.
        assertTrue(server.state.shares.isEmpty());
    }

    @Test
    public void pagingEndsAtTheLastPageAndAFailedLoadIsRetried() throws Exception {
        collecting("13900000016", 5);
        // With the backend down, the first load fails and shows the no-network layout with a retry
        // button.
        backendUp(false);
        final CollectActivity collect = collectScreen();
        waitFor(() -> collect.findViewById(R.id.layoutNoNet).isShown());
        assertEquals("加载失败,请重试", ShadowToast.getTextOfLatestToast());
        backendUp(true);
        collect.findViewById(R.id.netRefresh).performClick();
        waitFor(() -> collect.collects.size() == 5 && collect.collectList.isShown());
        // A sixth collection is added on the server after the first load.
        server.state.userByMobile("13900000016").collects.add(((Number) server.state.list("wines").get(9).get("id")).intValue());
        ListScreens.dragAtEnd(collect.refreshView, collect.collectList);
        settle();
        // The first page returned 5, fewer than a full page of 10, so it was the last page:
        // dragging loads nothing, and the sixth item stays unseen.
        assertEquals(5, collect.collects.size());
    }
}
