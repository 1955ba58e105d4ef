// Stand-in for Google Analytics' Tracker (obfuscated name r): keeps its settings and logs each
// hit locally with the current screen name instead of sending it.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class r {
    private final String trackingId;
    private boolean anonymizeIp;
    private boolean exceptionReporting;
    private boolean advertisingIdCollection;
    private String screenName;

    r(String trackingId) {
        this.trackingId = trackingId;
    }

    /** setAnonymizeIp */
    public void a(boolean anonymize) {
        anonymizeIp = anonymize;
    }

    /** enableExceptionReporting */
    public void b(boolean enable) {
        exceptionReporting = enable;
    }

    /** enableAdvertisingIdCollection */
    public void c(boolean enable) {
        advertisingIdCollection = enable;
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
