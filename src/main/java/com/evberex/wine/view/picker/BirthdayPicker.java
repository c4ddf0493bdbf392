package com.evberex.wine.view.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date dialog for the birthday. When the user sets a date the callback gets this picker, whose
 * getDate holds the chosen day. month is zero-based, as in Calendar.
 */
public class BirthdayPicker implements DatePickerDialog.OnDateSetListener {
    private final DatePickerDialog dialog;
    private final Calendar date = Calendar.getInstance();
    private PickerCallback callback;

    public BirthdayPicker(Activity activity, boolean cancelable, int year, int month, int day) {
        date.clear();
        date.set(year, month, day);
        dialog = new DatePickerDialog(activity, this, year, month, day);
        dialog.setCancelable(cancelable);
    }

    public BirthdayPicker setCallback(PickerCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public Calendar getDate() {
        return date;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        date.clear();
        date.set(year, month, dayOfMonth);
        if (callback != null) {
            callback.onDateSelected(this);
        }
    }
}
