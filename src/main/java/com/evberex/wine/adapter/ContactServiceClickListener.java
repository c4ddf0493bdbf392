/*
 * Handles a tap on the contact-service button. It logs an analytics event and shows a dialog with
 * the service phone prompt; the positive button goes to ContactServiceConfirmListener and the
 * negative button only closes the dialog.
 */
package com.evberex.wine.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.evberex.wine.R;

class ContactServiceClickListener implements View.OnClickListener{
    final OrderExpandableAdapter adapter;

    ContactServiceClickListener(OrderExpandableAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "102_UserOrder_ContactUs_Click", "联系客服点击");
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context).setMessage("联系酒窖客服请拨打电话4001234567");
        builder.setPositiveButton("确定", new ContactServiceConfirmListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
}
