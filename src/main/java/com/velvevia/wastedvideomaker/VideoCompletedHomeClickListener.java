/*
 * Returns to MainActivity on click; with FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the
 * task has the activities above it cleared.
 */
package com.velvevia.wastedvideomaker;

import android.content.Intent;
import android.view.View;

class VideoCompletedHomeClickListener implements View.OnClickListener {

	final VideoCompletedActivity activity;

	VideoCompletedHomeClickListener(VideoCompletedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, MainActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(i);
	}
}
