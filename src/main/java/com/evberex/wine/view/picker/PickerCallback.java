/*
 * Called by BirthdayPicker when the user sets a date. The picker's getDate already holds that day
 * at that point.
 */
package com.evberex.wine.view.picker;

public interface PickerCallback {
    void onDateSelected(BirthdayPicker picker);
}
