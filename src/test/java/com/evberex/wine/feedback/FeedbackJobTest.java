/*
 * Robolectric tests for the feedback flow reached from the account screen. A picture is picked,
 * previewed and sent together with text, and the conversation held by the feedback library's
 * FeedbackAgent is compared before and after. openFromAccount builds each FeedBackActivity from
 * the intent the account row started, so the screen opens the same way a user reaches it.
 */
package com.evberex.wine.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evberex.wine.BackendTestBase;
import com.evberex.wine.R;
import com.evberex.wine.activity.AccountActivity;
import com.evberex.wine.activity.FeedBackActivity;
import com.evberex.wine.activity.FeedBackHistoryActivity;
import com.evberex.wine.activity.PreviewActivity;
import com.umeng.fb.FeedbackAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Job 20: feedback text and picture, and the conversation. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest extends BackendTestBase {

    static FeedBackActivity openFromAccount() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.findViewById(R.id.layout_user_feedback).performClick();
        return Robolectric.buildActivity(FeedBackActivity.class, shadowOf(account).getNextStartedActivity()).setup().get();
    }

    @Test
    public void sendTextAndAPictureThenSeeTheConversation() throws Exception {
        final FeedBackActivity fb = openFromAccount();
        TextView phone = (TextView) fb.findViewById(R.id.phone_text);
        phone.performClick();
        // The label shows the same number that the started intent carries as its data.
        assertEquals("客服电话：" + shadowOf(fb).getNextStartedActivity().getData().getSchemeSpecificPart(), phone.getText().toString());
        // The conversation size is taken first so the check can count the two replies that the
        // send adds, one for the text and one for the picture.
        final int before = new FeedbackAgent(fb).getDefaultConversation().getReplyList().size();
        fb.findViewById(R.id.iv_add_image).performClick();
        // The dialog option starts an ACTION_GET_CONTENT pick for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.main_tab_retroaction).performClick();
        Intent pick = shadowOf(fb).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(fb.getCacheDir(), "shot.png");
        FileOutputStream out = new FileOutputStream(picture);
        // A 40×30 PNG is written to the cache so the returned Uri points to a file that can be
        // decoded.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        shadowOf(fb).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // With a picture attached, the same add-image button opens the preview, showing "1 / 1",
        // instead of the dialog.
        fb.findViewById(R.id.iv_add_image).performClick();
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, shadowOf(fb).getNextStartedActivity()).setup().get();
        assertTrue(shownTexts(preview.getWindow().getDecorView()).contains("1 / 1"));

        ((EditText) fb.findViewById(R.id.et_fb)).setText("配送太慢了");
        fb.findViewById(R.id.toolbar_right_title).performClick();
        assertEquals("提交反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fb.isFinishing());
        // The replies appear only after the screen has finished, so the test polls until both are
        // counted.
        waitFor(() -> new FeedbackAgent(fb).getDefaultConversation().getReplyList().size() == before + 2);

        FeedBackActivity again = openFromAccount();
        again.findViewById(R.id.tv_see_his).performClick();
        FeedBackHistoryActivity history = Robolectric.buildActivity(FeedBackHistoryActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        final ListView list = (ListView) history.findViewById(R.id.lv_fb_his);
        assertTrue(shownTexts(list).contains("配送太慢了"));
        // The picture in the history row loads later, so the test polls until its drawable is set.
        waitFor(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.iv_fb)).getDrawable() != null);
    }

    @Test
    public void emptyOrBlankFeedbackIsRefusedAndNothingIsSent() throws Exception {
        FeedBackActivity fb = openFromAccount();
        int before = new FeedbackAgent(fb).getDefaultConversation().getReplyList().size();
        // Empty and whitespace-only text are both refused, even with a phone number filled in.
        for (String text : new String[]{"", " \n "}) {
            ((EditText) fb.findViewById(R.id.et_fb)).setText(text);
            ((EditText) fb.findViewById(R.id.et_phone_num)).setText("13900000000");
            ShadowToast.reset();
            fb.findViewById(R.id.toolbar_right_title).performClick();
            assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        }
        // The screen stays open and the conversation keeps its size.
        assertFalse(fb.isFinishing());
        assertEquals(before, new FeedbackAgent(fb).getDefaultConversation().getReplyList().size());
    }
}
