package com.evberex.wine.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.evberex.wine.config.AppRouter;

/**
 * 该类用来触发点击链接事件，此类只具备启动和关闭Activity的功能，
 * 没有Layout布局
 */
public class WineSchemaListener extends Activity {
    private Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        uri = getIntent().getData();
        if (uri != null) {
            Log.d("WineSchemaListener", "uri : " + uri.toString());
            handleUri();
        } else {
            finish();
        }
    }

    private void handleUri() {
        if (uri != null) {
            String uriString = uri.toString();
            if (uriString.startsWith("wine://")) {
                String action = uriString.substring("wine://".length() - 1);
                AppRouter.getInstance().open(action);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        }
        finish();
    }

}
