/*
 * Full-screen activity that crops the image named by the "path" extra. It loads the file into
 * CropView, wires the cancel and select buttons, and frees the view's bitmaps when destroyed. The
 * caller gets a cancel result unless a crop is saved and reported through ResultListener.
 */
package com.evberex.wine.view.crop;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.evberex.wine.R;

public class CropActivity extends Activity {

   CropView cropView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.crop_layout);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        // cropView is assigned in setupViews before any early finish, so it is set by the time
        // this runs.
        cropView.recycleBitmaps();
        super.onDestroy();
    }

    /**
     * 进行图片裁剪的一些初始化
     */
    private void setupViews() {
        // Set first so that every exit not going through ResultListener, including the early
        // finish below, reports cancel.
        setResult(Activity.RESULT_CANCELED);
        String path = getIntent().getStringExtra("path");
        cropView = (CropView) findViewById(R.id.crop);
        if (path == null || path.equals("")) {
            finish();
        } else {
            cropView.setBackground(path);
            cropView.setOnCropViewListener(new ResultListener(this));
            ((TextView) findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener(this));
            ((TextView) findViewById(R.id.select)).setOnClickListener(new SelectClickListener(this));
        }
    }

}
