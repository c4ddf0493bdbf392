/*
 * Handles the cancel button on the recommendation-reason screen. It logs the event and hides the
 * keyboard, then closes at once with RESULT_OK if the trimmed reason is empty. Otherwise it asks
 * for confirmation, and only the discard button finishes the screen.
 */
package com.evberex.wine.activity;

import android.app.Activity;
import android.view.View;

import com.evberex.wine.util.StringUtils;

// 取消按钮点击监听器
class ReasonCancelClickListener implements View.OnClickListener
{
    final RecommendReasonActivity activity;

    ReasonCancelClickListener(RecommendReasonActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onUmengEvent("110_RecommendReason_Cancel_Click", "推荐理由取消点击");
        activity.closeInput();

        // 没有填写推荐理由直接关闭
        if (StringUtils.isEmpty(activity.reasonEdit.getText().toString().trim()))
        {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
        else
        {
            // 弹框确认
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
            builder.setPositiveButton("放弃", new ReasonDiscardDialogListener(this));
            // A null listener means this button just dismisses the dialog and keeps the typed
            // text.
            builder.setNegativeButton("取消", null);
            builder.setMessage("您在此页的操作将不再保存，确定放弃推荐操作吗？");
            builder.create().show();
        }
    }
}
