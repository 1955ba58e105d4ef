/*
 * Final callback of the trim chain, reached through TrimDoneStep: closes the progress dialog that
 * ProcessClickListener opened, then calls openCustomizeEffects on the editing activity.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;

import java.util.concurrent.Callable;

class DismissDialogTask implements Callable {
    final ProcessClickListener clicker;

    final ProgressDialog dialog;

    DismissDialogTask(ProcessClickListener clicker, ProgressDialog dialog) {

        this.clicker = clicker;
        this.dialog = dialog;
    }

    @Override
    public Object call() {
        this.dialog.dismiss();
        this.clicker.activity.openCustomizeEffects();
        return null;
    }
}
