/*
 * Click handler for the guide's last page: it reaches the hosting activity through the adapter's
 * fragment, casts it to WelcomeActivity and calls goToMain.
 */
package com.evberex.wine.launch;

import android.view.View;

import com.evberex.wine.activity.WelcomeActivity;

class EnterAppClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    EnterAppClickListener(GuidePagerAdapter adapter1) {
        adapter = adapter1;
    }

    @Override
    public void onClick(View v) {
        ((WelcomeActivity) adapter.fragment.getActivity()).goToMain();
    }
}
