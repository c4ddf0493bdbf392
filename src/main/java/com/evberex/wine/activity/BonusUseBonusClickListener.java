/*
 * Reports the use-points click, then starts MainActivity. setFlags replaces any flags on the
 * intent with the single raw value given.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.view.View;

class BonusUseBonusClickListener implements View.OnClickListener {
    final BonusActivity activity;

    BonusUseBonusClickListener(BonusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onUmengEvent("110_Bonus_Use_Bonus_Click", "使用积分买酒点击");
        Intent intent = new Intent();
        intent.setClass(this.activity, MainActivity.class);
        intent.setFlags(67108864);
        this.activity.startActivity(intent);
    }
}
