// Stand-in for Google Mobile Ads' AdRequest (obfuscated name b_2): the test device ids the
// request was built with.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class b_2 {
    final Set<String> testDeviceIds;

    b_2(Set<String> testDeviceIds) {
        this.testDeviceIds = Collections.unmodifiableSet(new LinkedHashSet<>(testDeviceIds));
    }
}
