// Stand-in for Google Analytics' HitBuilders.EventBuilder (obfuscated name l): builds an event
// hit as a parameter map.
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class l {
    private final Map<String, String> hit = new LinkedHashMap<>();

    public l() {
        hit.put("&t", "event");
    }

    /** setCategory */
    public l a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** setAction */
    public l b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** setLabel */
    public l c(String label) {
        hit.put("&el", label);
        return this;
    }

    /** build */
    public Map<String, String> a() {
        return new LinkedHashMap<>(hit);
    }
}
