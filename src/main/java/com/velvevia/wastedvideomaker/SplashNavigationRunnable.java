package com.velvevia.wastedvideomaker;

import android.content.Intent;

/**
 * A simple {@link Runnable} which opens the {@link MainActivity} and finishes the
 * {@link SplashScreenActivity}.
 */
class SplashNavigationRunnable implements Runnable {

	/**
	 * {@link SplashScreenActivity} that has spawned this runnable
	 */
	final SplashScreenActivity activity;

	SplashNavigationRunnable(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent i = new Intent(activity, MainActivity.class);
		activity.startActivity(i);
		// Finishing after starting MainActivity removes the splash from the back stack, so Back
		// does not return to it.
		activity.finish();
	}
}
