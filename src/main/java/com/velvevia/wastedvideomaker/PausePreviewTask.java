/*
 * Runnable that pauses the activity's previewVideoView each time it runs.
 */
package com.velvevia.wastedvideomaker;

class PausePreviewTask implements Runnable {
    final CustomizeEffectsActivity activity;

    PausePreviewTask(CustomizeEffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.previewVideoView.pause();
    }
}
