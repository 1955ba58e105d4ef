// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name f): no ad is ever served
// here, so a load never completes and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    private String adUnitId;
    private b_2 request;
    private a_2 listener;

    public f(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd: remembers the request; no ad arrives, so the listener is never told loaded. */
    public void a(b_2 request) {
        this.request = request;
    }

    /** setAdListener */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** show: only a loaded ad can be shown, and none ever is, so there is nothing to show. */
    public void a() {
    }
}
