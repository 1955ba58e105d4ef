// Stand-in for Google Mobile Ads' AdListener (obfuscated name a_2): a() is "ad loaded"; the
// project's listeners override it.
package com.google.android.gms.ads;

/**
 * Lacks the real AdListener's other callbacks, such as onAdFailedToLoad.
 */
public class a_2 {

    /** onAdLoaded */
    public void a() {
    }
}
