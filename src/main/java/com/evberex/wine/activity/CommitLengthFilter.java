/*
 * Input filter for the reason text. It leaves the decision to the activity's filterReason and
 * shows the MAX_REASON_LENGTH limit in a toast when input was cut.
 */
package com.evberex.wine.activity;

import android.text.InputFilter;
import android.text.Spanned;

class CommitLengthFilter implements InputFilter {

    final CommitRecommendActivity activity;

    CommitLengthFilter(CommitRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
        CharSequence result = activity.filterReason(charSequence, start, end, spanned, dstart, dend);
        // Under the InputFilter contract, null keeps the input as typed. A result shorter than the
        // inserted span, say 2 of 5 pasted characters, means text was dropped.
        if ((result != null) && result.length() < end - start) {
            activity.toast("最多输入" + CommitRecommendActivity.MAX_REASON_LENGTH + "字");
        }
        return result;
    }

}
