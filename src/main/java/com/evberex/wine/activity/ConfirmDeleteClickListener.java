package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ConfirmDeleteClickListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog per click; DeleteConfirmListener gets this object to reach activity and its
        // orderId.
        new android.support.v7.a.v(activity).b("确定要删除订单么？")
                .a(R.string.ok, new DeleteConfirmListener(this))
                .b(R.string.cancel, null)
                .b().show();
    }
}
