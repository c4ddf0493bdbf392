/*
 * Progress bar drawable that also reports each Drawable level change to a listener as a whole
 * percentage.
 */
package com.evberex.wine.view.widget.level;

import com.facebook.drawee.drawable.ProgressBarDrawable;

/**
 * 将 level 换算成百分比并回调的绘制容器
 */
public class LevelClipDrawable extends ProgressBarDrawable {

    private LevelListener listener;

    public LevelClipDrawable(LevelListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    protected boolean onLevelChange(int level) {
        // Levels run 0 to 10000 and are truncated, so 2550 becomes 25 and 9999 becomes 99.
        int value = (int) ((level / 10000.0) * 100);
        if (listener != null) {
            listener.onLevelChanged(value);
        }
        return super.onLevelChange(level);
    }
}
