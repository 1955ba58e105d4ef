/*
 * Plays one spinner row's tone when its preview button is clicked, reading the file from the
 * assets folder under the given media path.
 */
package com.velvevia.wastedvideomaker;

import android.view.View;

class AudioPreviewClickListener implements View.OnClickListener {

	final CustomAudioSpinnerAdapter adapter;
	final String pathToMedia;
	final int position;

	AudioPreviewClickListener(CustomAudioSpinnerAdapter adapter,
			String pathToMedia, int position) {
		this.adapter = adapter;
		this.pathToMedia = pathToMedia;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.playAudio(pathToMedia + "/assets",
				adapter.tones[position]);
	}
}
