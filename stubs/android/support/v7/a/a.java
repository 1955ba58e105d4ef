// Stand-in for the Android support library's ActionBar (obfuscated name a): forwards to the
// framework android.app.ActionBar it wraps.
package android.support.v7.a;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    /** setNavigationMode */
    public void b(int mode) {
        bar.setNavigationMode(mode);
    }

    /** setDisplayShowTitleEnabled */
    public void b(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** setTitle */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
