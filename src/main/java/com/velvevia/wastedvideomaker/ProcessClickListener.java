/*
 * Click handler that starts trimming. It shows a progress dialog, takes the current playback
 * position as the cut point and a length of at most 10 seconds, and passes both to the shared
 * VideoProcessor. DismissDialogTask runs at the end.
 */
package com.velvevia.wastedvideomaker;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

class ProcessClickListener implements View.OnClickListener {
    final EditVideoActivity activity;

    ProcessClickListener(EditVideoActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ProgressDialog progressDialog = ProgressDialog.show(activity, "", "Loading. Please wait...", true);

        double duration;
        double position = activity.videoView.getCurrentPosition();

        Log.d("DURATION!!: ", activity.videoView.getDuration() + "");

        //Check for duration -> cut max. 10sec from videos
        if (activity.videoView.getDuration() <= 10000) {
            duration = activity.videoView.getDuration();
        } else {
            // A 25000 ms video gives 10000 and a 7300 ms one keeps 7300; splitVideo divides both
            // values by 1000.
            duration = 10000;
        }

        Log.d("DURATION!!: ", duration + "");

        EditVideoActivity.sharedSettings.processUri(activity.videoUri, duration, position, new DismissDialogTask(this, progressDialog));
    }
}
