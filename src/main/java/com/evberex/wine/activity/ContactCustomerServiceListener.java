package com.evberex.wine.activity;

import android.view.View;

import com.evberex.wine.R;

class ContactCustomerServiceListener implements View.OnClickListener {
    final UserOrderInfoActivity activity;

    ContactCustomerServiceListener(UserOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A new dialog per click; ContactConfirmListener gets this object to reach activity.
        new android.support.v7.a.v(activity).b("联系醇香客服请拨打电话4001234567")
                .a("确定", new ContactConfirmListener(this))
                .b(R.string.cancel, null)
                .b().show();
    }
}
