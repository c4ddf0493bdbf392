/*
 * Receives a 0 to 100 percentage from LevelClipDrawable.
 */
package com.evberex.wine.view.widget.level;

/**
 * 用于接收换算后的百分比
 */
public interface LevelListener{
    void onLevelChanged(int level);
}
