/*
 * Opens WebviewActivity on the user agreement page when tapped on the login screen, passing the
 * page address under the "url" extra.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

/**
 * 功能：登录页 - 用户协议
 */

class AgreementClickListener implements View.OnClickListener {

    private final LoginActivity activity;

    AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.shop.example/agreement.html");
        intent.setClass(activity, WebviewActivity.class);
        activity.startActivity(intent);
    }

}
