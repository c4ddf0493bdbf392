/*
 * Positions UpgradeActivity's celebration views once the shimmer view has a real size, then starts
 * the animation. It sets the shimmer layout and congrats text heights from center_layout, scales
 * five star positions to the layout's size, and puts the four light views in place with pivots and
 * rotations. It then calls initStars and startLightRotation, in that order.
 */
package com.evberex.wine.activity;

import android.view.ViewTreeObserver;

import com.evberex.wine.R;
import com.evberex.wine.util.DisplayUtil;

class UpgradeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final UpgradeActivity activity;

    UpgradeLayoutListener(final UpgradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Before the first measured layout the height is 0 and every size-based position below
        // would be wrong, so the listener waits.
        if (activity.shimmer.getHeight() > 0) {
            // Removed before doing any work, so later layout passes do not reposition the views or
            // restart the rotation.
            activity.shimmer.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            // Raises the shimmer layout above center_layout by 0.46377 of its height, e.g. center
            // at 1000 and height 828 gives about 616.
            float oneY = activity.findViewById(R.id.center_layout).getY() - activity.shimmerLayout.getHeight() * 0.46377f;
            activity.shimmerLayout.setY(oneY);
            // With the same numbers, the text sits 365/414 of the height below, 616 + 730 = 1346.
            activity.congratsText.setY(oneY + (int) ((float) activity.shimmerLayout.getHeight() * 365 / 414.0f));

            int width = activity.shimmerLayout.getWidth();
            int height = activity.shimmerLayout.getHeight();

            // Star offsets are scaled as fractions of 414, e.g. width and height 828 put this star
            // at (140, 388).
            activity.starPositions[0][0] = (int) (width * 70.0f / 414.0f);
            activity.starPositions[0][1] = (int) (height * 194.0f / 414.0f);

            activity.starPositions[1][0] = (int) (width * 102.0f / 414.0f);
            activity.starPositions[1][1] = (int) (height * 58.0f / 414.0f);

            activity.starPositions[2][0] = (int) (width * 131.0f / 414.0f);
            activity.starPositions[2][1] = (int) (height * 210.0f / 414.0f);

            activity.starPositions[3][0] = (int) (width * 244.0f / 414.0f);
            activity.starPositions[3][1] = (int) (height * 110.0f / 414.0f);

            activity.starPositions[4][0] = (int) (width * 320.0f / 414.0f);
            activity.starPositions[4][1] = (int) (height * 128.0f / 414.0f);

            // A pivot at the left edge and vertical middle makes each light rotate around its left
            // end.
            activity.lightOne.setPivotX(0.0f);
            activity.lightOne.setPivotY(activity.lightOne.getHeight() / 2);

            activity.lightTwo.setPivotX(0.0f);
            activity.lightTwo.setPivotY(activity.lightTwo.getHeight() / 2);

            activity.lightThree.setPivotX(0.0f);
            activity.lightThree.setPivotY(activity.lightThree.getHeight() / 2);

            activity.lightFour.setPivotX(0.0f);
            activity.lightFour.setPivotY(activity.lightFour.getHeight() / 2);

            // Starting angles are spread 30 degrees apart, from -30 to -150.
            activity.lightOne.setRotation(-30.0f);
            activity.lightTwo.setRotation(-120.0f);
            activity.lightThree.setRotation(-60.0f);
            activity.lightFour.setRotation(-150.0f);

            // The integer halving drops a pixel for odd heights; lights two and three sit 40
            // pixels higher than one and four.
            activity.lightOne.setY(oneY + activity.shimmerLayout.getHeight() / 2);
            activity.lightTwo.setY(oneY + activity.shimmerLayout.getHeight() / 2 - 40);
            activity.lightThree.setY(oneY + activity.shimmerLayout.getHeight() / 2 - 40);
            activity.lightFour.setY(oneY + activity.shimmerLayout.getHeight() / 2);
            // Half the screen width, e.g. 540 on a 1080-pixel screen, puts the lights at 620, 580,
            // 500 and 460.
            int alphabetX = DisplayUtil.getScreenWidth(activity) / 2;
            activity.lightOne.setX(alphabetX + 80);
            activity.lightTwo.setX(alphabetX + 40);
            activity.lightThree.setX(alphabetX - 40);
            activity.lightFour.setX(alphabetX - 80);
            // Runs only after starPositions and the light views are set, and before the rotation
            // starts.
            activity.initStars();

            activity.startLightRotation();
        }
    }
}
