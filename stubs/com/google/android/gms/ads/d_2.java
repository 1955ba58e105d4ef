// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated name d_2): builds a b_2
// request; test device ids change nothing, since no ad is served.
package com.google.android.gms.ads;

public class d_2 {
    /** addTestDevice */
    public d_2 b(String testDeviceId) {
        // The id is dropped, where the real builder records it.
        return this;
    }

    /** build */
    public b_2 a() {
        return new b_2();
    }
}
