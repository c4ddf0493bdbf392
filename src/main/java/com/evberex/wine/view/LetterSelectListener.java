package com.evberex.wine.view;

/**
 * Told by SideBar which letter the finger is on.
 */
public interface LetterSelectListener {
    void onLetterSelected(String letter);
}
