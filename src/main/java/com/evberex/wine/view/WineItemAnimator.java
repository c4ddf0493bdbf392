package com.evberex.wine.view;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the wine lists: the default add, remove, move and change animations.
 */
public class WineItemAnimator extends DefaultItemAnimator {
}
