/*
 * Receives the picked date and stores it on the activity as birthdayCalendar. It then starts
 * BirthdayUploadTask on the thread pool, which reads that field both when posting and when
 * updating the screen.
 */
package com.evberex.wine.activity;

import android.os.AsyncTask;

import com.evberex.wine.view.picker.BirthdayPicker;
import com.evberex.wine.view.picker.PickerCallback;

/**
 * Birthday pick listener
 */
class BirthdayPickListener implements PickerCallback {
    final BirthdayClickListener birthdayListener;

    BirthdayPickListener(BirthdayClickListener birthdayListener) {
        this.birthdayListener = birthdayListener;
    }

    @Override
    public void onDateSelected(BirthdayPicker picker) {
        birthdayListener.activity.birthdayCalendar = picker.getDate();
        new BirthdayUploadTask(birthdayListener.activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }
}
