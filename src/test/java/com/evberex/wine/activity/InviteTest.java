/*
 * Drives the invite flow against the in-process backend. inviteScreen signs in, records a chosen
 * number of invited friends directly in server state, opens the invite screen from the account
 * screen and waits until its text has loaded. The first test checks the summary count and shares
 * through WeChat, expecting the success toast. It then pages through the reward detail: ten
 * records on the first load, the rest after a drag at the list's end. The second test checks that
 * with no invitations the detail shows its empty layout in place of the list.
 */
package com.evberex.wine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.share.ShareDialog;
import com.evberex.wine.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** Job 18: the invite summary and share from the account screen, and the reward detail paged. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends BackendTestBase {

    /**
     * Friends are written to server state before any screen opens, so the first load already
     * counts them. Each friend gets a distinct mobile "1370000" + (1000 + k); for example, k = 11
     * gives 13700001011.
     */
    private InviteActivity inviteScreen(String phone, int friends) throws Exception {
        signIn(phone);
        State.User user = server.state.userByMobile(phone);
        for (int k = 0; k < friends; k++) {
            State.User friend = server.state.newUser();
            friend.mobile = "1370000" + (1000 + k);
            friend.inviter = user.id;
        }
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        final InviteActivity invite = ListScreens.open(account, R.id.layout_user_invite, InviteActivity.class);
        // Waiting for the invite text keeps the assertions from running before the backend answer
        // fills the screen.
        waitFor(() -> invite.inviteText.getText().length() > 0);
        return invite;
    }

    @Test
    public void summaryShareAndRewardDetailPaged() throws Exception {
        final InviteActivity invite = inviteScreen("13900000018", 12);
        assertTrue(shownTexts(invite.getWindow().getDecorView()).contains("已邀请12位好友"));
        invite.findViewById(R.id.tvInviteFriends).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.wechat_layout).performClick();
        waitFor(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent wechat = shadowOf(invite).getNextStartedActivity();
        // Building WXEntryActivity from the intent the share dialog started plays the return from
        // WeChat; the toast checked next is raised there.
        Robolectric.buildActivity(WXEntryActivity.class, wechat).setup();
        assertEquals("分享成功！", ShadowToast.getTextOfLatestToast());

        final InviteDetailActivity detail = ListScreens.open(invite, R.id.tvCheckDetail, InviteDetailActivity.class);
        waitFor(() -> detail.rewards.size() == 10);
        // Index 0 is the last friend added (k = 11), so 13700001011 is shown masked as
        // 137****1011. Index 11 is k = 0, so 13700001000 becomes 137****1000.
        assertEquals("137****1011", detail.rewards.get(0).getSource());
        assertTrue(shownTexts(detail.rewardRuleLayout).contains("邀请1位好友下单 得20元红包"));
        // Twelve friends make a first page of 10 and a second page of 2, so the drag must bring
        // the list to exactly 12.
        ListScreens.dragAtEnd(detail.refreshView, detail.rewardRecyclerView);
        waitFor(() -> detail.rewards.size() == 12);
        assertEquals("137****1000", detail.rewards.get(11).getSource());
    }

    @Test
    public void noInvitationsShowNoRewards() throws Exception {
        InviteActivity invite = inviteScreen("13900000019", 0);
        assertTrue(shownTexts(invite.getWindow().getDecorView()).contains("已邀请0位好友"));
        final InviteDetailActivity detail = ListScreens.open(invite, R.id.tvCheckDetail, InviteDetailActivity.class);
        waitFor(() -> detail.noRewardLayout.isShown());
        assertFalse(detail.rewardRecyclerView.isShown());
    }
}
