// Stand-in for Google Analytics' GoogleAnalytics (obfuscated name h): hands out trackers that
// only log; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
    private static h instance;

    /** getInstance */
    public static synchronized h a(Context context) {
        // The context is not read, where the real getInstance uses it.
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** setLocalDispatchPeriod: nothing is dispatched. */
    public void a(int dispatchPeriodSeconds) {
    }

    /** newTracker */
    public r a(String trackingId) {
        return new r(trackingId);
    }
}
