// Stand-in for Tencent Bugly's Beta upgrade check (outside SDK, no registry serves it). There is
// no upgrade service: a check never finds an upgrade; a manual, non-silent check says so in a
// toast, as the real check does.
package com.tencent.bugly.beta;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.bugly.Bugly;

public class Beta {

    public static void checkUpgrade(boolean isManual, boolean isSilence) {
        if (isManual && !isSilence && Bugly.applicationContext != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Bugly.applicationContext, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
