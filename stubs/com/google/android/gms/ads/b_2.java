// Stand-in for Google Mobile Ads' AdRequest (obfuscated name b_2): a request that no ad
// ever answers here.
package com.google.android.gms.ads;

/**
 * Holds nothing, not even the test devices given to its builder.
 */
public class b_2 {
}
