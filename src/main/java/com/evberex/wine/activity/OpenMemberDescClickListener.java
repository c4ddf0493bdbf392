/*
 * Opens the membership description page inside the app's web view screen, passing the page address
 * through the intent's "url" extra.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class OpenMemberDescClickListener implements View.OnClickListener {
    final VIPActivity activity;

    OpenMemberDescClickListener(VIPActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("url", "https://m.wineshop.example/action/member/memberDesc.html");
        activity.startActivity(intent);
    }
}
