// Stand-in for Google Analytics' Tracker (obfuscated name r): logs each hit locally with the
// current screen name instead of sending it; the other settings change nothing here.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class r {
    private final String trackingId;
    private String screenName;

    r(String trackingId) {
        this.trackingId = trackingId;
    }

    /** setAnonymizeIp */
    public void a(boolean anonymize) {
    }

    /** enableExceptionReporting */
    public void b(boolean enable) {
    }

    /** enableAdvertisingIdCollection */
    public void c(boolean enable) {
    }

    /** setScreenName */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    /** send */
    public void a(Map<String, String> hit) {
        Log.d("Analytics", trackingId + " screen=" + screenName + " hit=" + hit);
    }
}
