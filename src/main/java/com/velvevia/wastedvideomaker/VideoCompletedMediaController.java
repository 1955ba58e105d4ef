package com.velvevia.wastedvideomaker;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.MediaController;

class VideoCompletedMediaController extends MediaController {
	final VideoCompletedActivity activity;

	VideoCompletedMediaController(VideoCompletedActivity activity,
			Context applicationContext) {
		super(applicationContext);
		this.activity = activity;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			super.hide();

			Intent i = new Intent(activity, MainActivity.class);
			// clears the back stack when starting the activity
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			activity.startActivity(i);

			return true;
		}

		// Other keys, and back's release, go on to the controller.
		return super.dispatchKeyEvent(event);
	}
}
