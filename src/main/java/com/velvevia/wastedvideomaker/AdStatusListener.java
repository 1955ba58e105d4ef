/*
 * Reads the activity's interstitialAd field only when the callback fires, so that field must
 * already be assigned by then.
 */
package com.velvevia.wastedvideomaker;

import com.google.android.gms.ads.a_2;

/**
 * Shows MainActivity's interstitial once it has loaded.
 */
class AdStatusListener extends a_2 {
    final MainActivity activity;

    AdStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.interstitialAd.a();
    }
}
