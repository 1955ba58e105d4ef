/*
 * Media controller for EditVideoActivity whose hide() does nothing, so it stays on screen. Only a
 * back-key press hides it, through the superclass hide, and then returns to MainActivity.
 */
package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.MediaController;

class BackMediaController extends MediaController {

    final EditVideoActivity activity;

    BackMediaController(EditVideoActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            super.hide();
            Intent intent = new Intent(activity, MainActivity.class);
            // If a MainActivity is already in the task, CLEAR_TOP finishes the activities above
            // it, this editor among them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

        // Other keys, and back's release, go on to the controller.
        return super.dispatchKeyEvent(event);
    }
}
