// Stand-in for Fresco's ProgressBarDrawable (outside SDK, no registry serves it): draws a thin
// bar along the bottom edge whose length follows the drawable level (0 to 10000); hidden at 0
// and when full.
package com.facebook.drawee.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ProgressBarDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressBarDrawable() {
        paint.setColor(0x800080FF);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        int level = getLevel();
        if (level <= 0 || level >= 10000) {
            return;
        }
        Rect bounds = getBounds();
        int barHeight = Math.max(1, bounds.height() / 50);
        canvas.drawRect(bounds.left, bounds.bottom - barHeight,
                bounds.left + bounds.width() * level / 10000f, bounds.bottom, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
