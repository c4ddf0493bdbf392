/*
 * Runs the launch screen, showing either the guide fragment or a splash image, then hands off to
 * MainActivity. While the "show_guide" preference is true, which is its default, the guide
 * fragment fills the container and no timer is set. Otherwise, a startup ad with a bitmap replaces
 * the image, and the ad's duration replaces the 1500 ms default before WelcomeTimeoutTask runs.
 * goToMain sets the preference to false, so later launches take the splash path. onSkip leaves
 * early through the skip button.
 */
package com.evberex.wine.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.evberex.wine.BaseActivity;
import com.evberex.wine.R;
import com.evberex.wine.launch.GuideFragment;
import com.evberex.wine.launch.SplashAd;
import com.evberex.wine.launch.StartupAdManager;
import com.evberex.wine.util.StringUtils;

public class WelcomeActivity extends BaseActivity {

    SplashAd adInfo = null;
    private long delayMillis = 1500l;
    boolean skipped = false;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Sets the analytics session continuation window to 60000 ms.
        com.umeng.analytics.MobclickAgent.setSessionContinueMillis(60000L);
        // The skip button stays hidden unless an ad image is shown.
        findViewById(R.id.skip).setVisibility(View.GONE);
        if (hasShownGuide()) {
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            GuideFragment roomFragment = new GuideFragment();
            transaction.replace(R.id.container, roomFragment);
            transaction.commit();
        } else {
            adInfo = StartupAdManager.getCurrentAd(this);
            // Without an ad or its bitmap, the layout's own image stays and the 1500 ms default
            // delay applies.
            if (adInfo != null && adInfo.bitmap != null) {
                delayMillis = adInfo.duration;
                ImageView imageView = (ImageView) findViewById(R.id.img);
                imageView.setImageBitmap(adInfo.bitmap);
                findViewById(R.id.skip).setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(adInfo.clickUrl)) {
                    imageView.setOnClickListener(new EnterMainClickListener(this));
                }

                // The value "fit" stretches the image with FIT_XY; any other value uses
                // CENTER_INSIDE.
                if (adInfo.scaleType.equals("fit")) {
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            scheduleFinish(delayMillis);
        }
    }


    private boolean hasShownGuide() {
        // Returns true until goToMain has stored false, because true is the default.
        return getSharedPreferences("guide", MODE_PRIVATE).getBoolean("show_guide", true);
    }

    public void goToMain() {
        SharedPreferences sharedPreferences = getSharedPreferences("guide", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // commit writes the preference synchronously, before MainActivity is started.
        editor.putBoolean("show_guide", false).commit();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes the pending timeout task so that it cannot run after the activity is
            // destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void scheduleFinish(long delayMillis) {
        // Only onSkip sets skipped to true.
        if (skipped) {
            finish();
        } else {
            if (!isFinishing()) {
                handler = new Handler();
                handler.postDelayed(new WelcomeTimeoutTask(this), delayMillis);
            }
        }
    }


    public void onSkip(View view) {
        skipped = true;
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of creating another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }
}
