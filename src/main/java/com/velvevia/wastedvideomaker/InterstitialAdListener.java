/*
 * Registered on the processor's interstitialAd in startProcessing; its a() override calls a() on
 * that same field.
 */
package com.velvevia.wastedvideomaker;

import com.google.android.gms.ads.a_2;

class InterstitialAdListener extends a_2 {
    final VideoProcessor processor;

    InterstitialAdListener(VideoProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void a() {
        this.processor.interstitialAd.a();
    }
}
