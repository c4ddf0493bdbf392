/*
 * Delegates length limiting to the activity's filterInput and only adds a warning toast showing
 * maxLength when that filter cut the inserted text.
 */
package com.evberex.wine.activity;

import android.text.InputFilter;
import android.text.Spanned;

// 推荐理由长度过滤器
class ReasonLengthFilter implements InputFilter
{
    final RecommendReasonActivity activity;

    ReasonLengthFilter(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend)
    {
        CharSequence filter = activity.filterInput(source, start, end, dest, dstart, dend);

        // 提示长度超限
        if (filter != null && filter.length() < end - start)
        {
            activity.toast("最多输入" + RecommendReasonActivity.maxLength + "字");
        }
        return filter;
    }
}
