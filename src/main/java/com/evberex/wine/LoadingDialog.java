/*
 * Progress dialog whose default look is replaced by a custom layout with an animated image and an
 * optional message. The views are inflated once in the constructor, so setMessage can be called
 * before show. show first lets the base class build its window, then swaps in this layout, sizes
 * it to a square a third of the screen width and starts the frame animation.
 */
package com.evberex.wine;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberex.wine.util.DisplayUtil;

public class LoadingDialog extends ProgressDialog {
    private View contentView;
    private ImageView loadingView;
    private TextView messageView;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_custom_dialog, null);
        loadingView = (ImageView) contentView.findViewById(R.id.cv_loading_view);
        messageView = (TextView) contentView.findViewById(R.id.message);
    }

    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
        // A null or empty message hides the text view, so only the animation is visible.
        if (message != null && message.length() != 0) {
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // This must run after super.show(), where the base dialog sets its own view, so that this
        // layout replaces it.
        setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (null != layoutParams) {
            layoutParams.width = layoutParams.height = DisplayUtil.getScreenWidth(getContext()) / 3;
        }
        // The cast requires the image in the layout to hold an AnimationDrawable.
        AnimationDrawable drawable = (AnimationDrawable) loadingView.getDrawable();
        drawable.start();
    }
}
