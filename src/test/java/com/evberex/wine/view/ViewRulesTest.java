/*
 * Checks two view classes on a bare host activity, without a backend. SideBar is measured and laid
 * out by hand, then given synthetic touches, and the letters its listener reports are compared.
 * CropActivity gets a picture file, or no file, through the "path" extra, and the test checks the
 * result code it finishes with and the size of the image it writes.
 */
package com.evberex.wine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evberex.wine.R;
import com.evberex.wine.view.crop.CropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules of the first-commit view classes that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

    /**
     * Each event has equal down and event time, x fixed at 5 (inside the 40-pixel width) and no
     * meta state, so only y decides the letter.
     */
    private static void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    @Test
    public void sideBarReportsEachNewLetterOnceAndIgnoresTouchesOutside() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SideBar bar = new SideBar(activity);
        // Four letters split the measured height into four equal rows, which the row size below
        // depends on.
        bar.setAlphaLetterList(new ArrayList<String>(Arrays.asList("A", "B", "C", "D")));
        final List<String> letters = new ArrayList<String>();
        bar.setOnTouchingLetterChangedListener(letters::add);
        // The width is exact, and the height is capped at 1000 so the bar picks its own height;
        // the layout step then gives getHeight a real value.
        bar.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 40, bar.getMeasuredHeight());
        float row = bar.getHeight() / 4f;

        // Trace: 2.5 rows falls in the third row, so "C" is reported; 2.7 stays in "C" and adds
        // nothing; 0.5 reports "A"; 9 rows lies past the last row and adds nothing.
        touch(bar, MotionEvent.ACTION_DOWN, row * 2.5f);
        touch(bar, MotionEvent.ACTION_MOVE, row * 2.7f);
        touch(bar, MotionEvent.ACTION_MOVE, row * 0.5f);
        touch(bar, MotionEvent.ACTION_MOVE, row * 9);
        touch(bar, MotionEvent.ACTION_UP, row * 9);
        // After the out-of-range move and the lift, a new touch on "A" is reported again, even
        // though "A" was the last letter reported.
        touch(bar, MotionEvent.ACTION_DOWN, row * 0.5f);
        assertEquals(Arrays.asList("C", "A", "A"), letters);
    }

    @Test
    public void cropReturnsA480SquareOfThePictureOrCancelsWithoutOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A 600 by 300 source, wider than tall, shows that the result is cut to a square rather
        // than kept at the source shape.
        Bitmap picture = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        File file = new File(host.getCacheDir(), "picture.png");
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class,
                new Intent().putExtra("path", file.getPath())).setup();
        CropActivity crop = controller.get();
        View cropView = crop.findViewById(R.id.crop);
        // Robolectric does no real layout, so the crop view gets a 480 by 800 size by hand. The
        // global-layout dispatch and the looper idle then run the work a real layout pass would
        // trigger.
        cropView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cropView.layout(0, 0, 480, 800);
        cropView.getViewTreeObserver().dispatchOnGlobalLayout();
        shadowOf(Looper.getMainLooper()).idle();
        crop.findViewById(R.id.select).performClick();

        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("path");
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read and no bitmap is decoded.
        BitmapFactory.decodeFile(path, bounds);
        assertEquals(480, bounds.outWidth);
        assertEquals(480, bounds.outHeight);

        // Without a "path" extra the activity finishes during setup itself, with RESULT_CANCELED
        // and no picture.
        ActivityController<CropActivity> empty = Robolectric.buildActivity(CropActivity.class, new Intent()).setup();
        assertTrue(empty.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty.get()).getResultCode());
        empty.destroy();
    }
}
