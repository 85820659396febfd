package com.elrivel.sportstalent.widget.dialog;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;

public class SlideTop extends BaseEffects {

	@Override
	protected void setupAnimation(View view) {
		// Drops in from one panel height above its place while fading in over the first two thirds.
		getAnimatorSet().playTogether(
				ObjectAnimator.ofFloat(view, "translationY", -view.getMeasuredHeight(), 0).setDuration(mDuration),
				ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 2 / 3));
	}
}
