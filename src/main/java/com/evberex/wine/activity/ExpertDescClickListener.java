/*
 * Opens the expert description page in WebviewActivity. The fixed page address is passed in the
 * "url" extra.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class ExpertDescClickListener implements View.OnClickListener {

    final ExpertActivity activity;

    ExpertDescClickListener(ExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", "http://m.appserver.example/action/account/darenDesc.html");
        activity.startActivity(intent);
    }

};
