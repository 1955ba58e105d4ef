// Stand-in for Google Analytics' GoogleAnalytics (obfuscated name h): hands out one tracker
// per tracking id; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class h {
    private static h instance;

    private final Map<String, r> trackers = new HashMap<>();
    private int dispatchPeriodSeconds;

    /** getInstance */
    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** setLocalDispatchPeriod */
    public void a(int dispatchPeriodSeconds) {
        this.dispatchPeriodSeconds = dispatchPeriodSeconds;
    }

    /** newTracker: the same tracker for the same id. */
    public synchronized r a(String trackingId) {
        r tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new r(trackingId);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
