/*
 * Shows a membership celebration after a level-up or an unfreeze. Intent extras choose the level
 * icon, the message and the shimmer grade, and a 3-second shimmer starts at once. initStars and
 * startLightRotation fill the two AnimatorSets with star pulses and four rotating lights. onPause
 * cancels those sets and the shimmer only when the activity is finishing.
 */
package com.evberex.wine.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evberex.wine.R;
import com.evberex.wine.view.ShimmerFrameLayout;

public class UpgradeActivity extends Activity {

	TextView congratsText;
    ShimmerFrameLayout shimmer;

    @SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upgrade_layout);

		grade = getIntent().getStringExtra("grade");
		title = getIntent().getStringExtra("title");

		levelUp = getIntent().getBooleanExtra("levelUp", true);
		unfreeze = getIntent().getBooleanExtra("unfreeze", false);

		// rank indexes levelIcons, where only indexes 1 to 5 hold drawables. A missing extra
		// defaults to 1.
		rank = getIntent().getIntExtra("rank", 1);
		// Rank 0 maps to the 0 entry of levelIcons, which is no drawable, so the screen closes
		// before any view is touched.
		if (rank == 0) {
			finish();
			return;
		}

		((ImageView) (findViewById(R.id.level)))
				.setImageResource(levelIcons[rank]);

		lightOne = findViewById(R.id.light1);
		lightTwo = findViewById(R.id.light2);
		lightThree = findViewById(R.id.light3);
		lightFour = findViewById(R.id.light4);

		congratsText = (TextView) findViewById(R.id.cong_text);
		// Three messages: level-up with unfreeze, level-up alone naming grade and title, and
		// otherwise the restored-status text whatever unfreeze holds.
		if (levelUp && unfreeze) {
			congratsText.setText("会员特权解冻，恭喜升级");
		} else if (levelUp) {
			congratsText.setText("恭喜您已升级为" + grade + title);
		} else {
			congratsText.setText("会员特权解冻，身份恢复");
		}
		((ImageView) findViewById(R.id.bg_level)).setImageResource(ShimmerFrameLayout.getGradeDrawable(rank));

		shimmerLayout = (FrameLayout) findViewById(R.id.shimmer_layout);
		shimmer = ((ShimmerFrameLayout) findViewById(R.id.shimmer));
		shimmer.setDuration(3000);
		// One repeat makes the shimmer run twice, about 6 seconds in total.
		shimmer.setRepeatCount(1);
		shimmer.setRepeatMode(ValueAnimator.RESTART);

		shimmer.setGrade(rank);

		findViewById(R.id.close).setOnClickListener(new UpgradeCloseListener(this));
		findViewById(R.id.view_button).setOnClickListener(new UpgradeVipClickListener(this));
		shimmer.getViewTreeObserver().addOnGlobalLayoutListener(new UpgradeLayoutListener(this));

		shimmer.startShimmer();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {

		// Cancels only when finishing, so a pause caused by another window leaves the animations
		// running. Both sets are created at declaration, so cancel works even if they were never
		// started.
		if (isFinishing()) {
			shimmer.stopShimmer();
			starAnimators.cancel();
			lightAnimators.cancel();
		}

		super.onPause();
	}

	private String grade;
	private String title;
	private boolean levelUp;
	private boolean unfreeze;
	private int rank;
	View lightOne;
	View lightTwo;
	View lightThree;
	View lightFour;
	FrameLayout shimmerLayout;
	/**
	 * Five left/top pixel offsets used as margins by initStars. They share their index with
	 * starBgs, sizes and delays, so all four arrays must keep the same length.
	 */
	int[][] starPositions = { { 0, 0 }, { 0, 0 }, { 0, 0 }, { 0, 0 },
			{ 0, 0 } };
	private AnimatorSet starAnimators = new AnimatorSet();
	private AnimatorSet lightAnimators = new AnimatorSet();
	/**
	 * Index 0 is 0 rather than a drawable, so that rank 1 to 5 can index the list directly.
	 */
	private static final int[] levelIcons = { 0, R.drawable.vip_v1_big,
			R.drawable.vip_v2_big, R.drawable.vip_v3_big,
			R.drawable.vip_v4_big, R.drawable.vip_v5_big };

	/**
	 * 挂到shimmerLayout上
	 */
	final void initStars() {

		int[] starBgs = { R.drawable.yellow_star, R.drawable.yellow_star,
				R.drawable.white_star, R.drawable.white_star,
				R.drawable.yellow_star };

		// Width and height pairs in raw pixels, passed to FrameLayout.LayoutParams without any
		// density conversion.
		int[][] sizes = { { 30, 30 }, { 40, 40 }, { 40, 45 }, { 56, 63 },
				{ 40, 40 } };

		int[] delays = { 100, 400, 300, 800, 1000 };

		FrameLayout layout = (FrameLayout) findViewById(R.id.shimmer_layout);

		for (int i = 0; i < starPositions.length; i++) {
			int x = starPositions[i][0];
			int y = starPositions[i][1];
			ImageView star = new ImageView(this);
			star.setImageResource(starBgs[i]);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					sizes[i][0], sizes[i][1]);
			params.leftMargin = x;
			params.topMargin = y;
			layout.addView(star, params);

			animateStar(star, delays[i]);
		}
		// Each star's animators were added in animateStar, and starting the set once runs them
		// all, each after its own delay.
		starAnimators.start();
	}

	/**
	 * Adds one star's alpha pulse (0.4 to 1) and its 1.5x scale, played together, to
	 * starAnimators. With 1000ms and three REVERSE repeats, each animator makes four passes (up,
	 * down, up, down), lasting 4 seconds and ending at the start values. The star with a 1000ms
	 * delay therefore finishes 5 seconds after the set starts.
	 */
	private void animateStar(ImageView star, long delay) {
		ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(star, "alpha",
				0.4F, 1.0F);
		ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(star, "scaleX",
				1F, 1.5F);
		ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(star, "scaleY",
				1F, 1.5F);
		alphaAnimator.setDuration(1000);
		alphaAnimator.setRepeatCount(3);
		alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

		scaleXAnimator.setDuration(1000);
		scaleXAnimator.setRepeatCount(3);
		scaleXAnimator.setRepeatMode(ValueAnimator.REVERSE);

		scaleYAnimator.setDuration(1000);
		scaleYAnimator.setRepeatCount(3);
		scaleYAnimator.setRepeatMode(ValueAnimator.REVERSE);

		alphaAnimator.setStartDelay(delay);
		scaleXAnimator.setStartDelay(delay);
		scaleYAnimator.setStartDelay(delay);
		starAnimators.play(alphaAnimator).with(scaleXAnimator)
				.with(scaleYAnimator);

	}

	/**
	 * Swings each light through 90 degrees, with lightOne and lightThree turning one way and
	 * lightTwo and lightFour the other. Two REVERSE repeats give three 1-second passes (forward,
	 * back, forward), so each light ends at its end value. lightOne, for example, finishes at
	 * -120.
	 */
	final void startLightRotation() {
		ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(lightOne,
				"rotation", -30, -120);
		ObjectAnimator rotationAnimator2 = ObjectAnimator.ofFloat(lightTwo,
				"rotation", -120, -30);
		ObjectAnimator rotationAnimator3 = ObjectAnimator.ofFloat(lightThree,
				"rotation", -60, -150);
		ObjectAnimator rotationAnimator4 = ObjectAnimator.ofFloat(lightFour,
				"rotation", -150, -60);
		rotationAnimator.setDuration(1000);
		rotationAnimator.setRepeatCount(2);
		rotationAnimator.setRepeatMode(ValueAnimator.REVERSE);

		rotationAnimator2.setDuration(1000);
		rotationAnimator2.setRepeatCount(2);
		rotationAnimator2.setRepeatMode(ValueAnimator.REVERSE);

		rotationAnimator3.setDuration(1000);
		rotationAnimator3.setRepeatCount(2);
		rotationAnimator3.setRepeatMode(ValueAnimator.REVERSE);

		rotationAnimator4.setDuration(1000);
		rotationAnimator4.setRepeatCount(2);
		rotationAnimator4.setRepeatMode(ValueAnimator.REVERSE);

		lightAnimators.playTogether(rotationAnimator, rotationAnimator2,
				rotationAnimator3, rotationAnimator4);
		lightAnimators.start();
	}

}
