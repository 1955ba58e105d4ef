/*
 * Runs only when the app_is_premium string resource does not parse as true; Boolean.parseBoolean
 * accepts just "true" in any letter case, so any other text keeps the banner. init looks up
 * R.id.adView in the activity, so it must be called after the activity's layout is set.
 */
package com.velvevia.wastedvideomaker;

import com.velvevia.memevideomaker.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

/**
 * Loads the main screen's banner, as EditVideoActivity loads its own.
 */
class AdHelper {
	final MainActivity activity;

	AdHelper(MainActivity activity) {
		this.activity = activity;
	}

	void init() {
		if(!Boolean.parseBoolean(activity.getResources().getString(R.string.app_is_premium))){
			AdView adView = (AdView) activity.findViewById(R.id.adView);
			b_2 adRequest = new d_2().a();
			adView.a(adRequest);
		}
	}
}
