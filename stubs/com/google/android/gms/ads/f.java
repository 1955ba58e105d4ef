// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name f): no ad is ever served
// here, so a load never completes, the listener is never told loaded, and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class f {
    public f(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
    }

    /** loadAd */
    public void a(b_2 request) {
    }

    /** setAdListener */
    public void a(a_2 listener) {
    }

    /** show */
    public void a() {
    }
}
