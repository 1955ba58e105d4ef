// Stand-in for Google Mobile Ads' AdView: a banner view that stays empty, since no ad is
// ever served here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View here, while the real AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: nothing is served, so the view stays empty. */
    public void a(b_2 request) {
    }
}
