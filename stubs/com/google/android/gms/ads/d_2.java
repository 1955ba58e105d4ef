// Stand-in for Google Mobile Ads' AdRequest.Builder (obfuscated name d_2): collects test
// device ids and builds a b_2 request.
package com.google.android.gms.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class d_2 {
    private final Set<String> testDeviceIds = new LinkedHashSet<>();

    /** addTestDevice */
    public d_2 b(String testDeviceId) {
        testDeviceIds.add(testDeviceId);
        return this;
    }

    /** build */
    public b_2 a() {
        return new b_2(testDeviceIds);
    }
}
