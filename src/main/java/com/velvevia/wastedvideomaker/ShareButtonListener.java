/*
 * Share button handler on the effects screen. It first stores an indeterminate progress dialog on
 * effectSettings, then starts applying the chosen effects.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.view.View;

class ShareButtonListener implements View.OnClickListener {
    final CustomizeEffectsActivity activity;

    ShareButtonListener(CustomizeEffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ConcatDoneStep dismisses the dialog when the video is made.
        activity.effectSettings.progressDialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);
        // The dialog must be stored before this call so that the end of the chain can find and
        // dismiss it.
        activity.applyEffectSettings(activity);
    }
}
