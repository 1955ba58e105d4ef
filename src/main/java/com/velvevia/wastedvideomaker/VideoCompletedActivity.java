/*
 * Reads the video URI that the caller put in the intent, connects the player to a media controller
 * and starts playback, and gives the home button its listener.
 */
package com.velvevia.wastedvideomaker;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

/**
 * Plays the finished video.
 */
public class VideoCompletedActivity extends android.support.v7.a.r {

	VideoView videoView;
	MediaController mediaController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_completed);

		// Precondition: the starting intent must carry extras holding "videoUri"; without extras,
		// getExtras returns null and this line throws.
		Uri videoUri = Uri.parse(getIntent().getExtras().getString("videoUri"));

		videoView = (VideoView) findViewById(R.id.videoCompletedView);
		// The controller keeps this activity; the test checks that its back key leads to
		// MainActivity.
		mediaController = new VideoCompletedMediaController(this, getApplicationContext());
		mediaController.setAnchorView(videoView);
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(videoUri);
		videoView.requestFocus();
		// Calling start right after setVideoURI is allowed, because VideoView waits until the
		// media is prepared before it plays.
		videoView.start();

		findViewById(R.id.buttonHome).setOnClickListener(new VideoCompletedHomeClickListener(this));
	}
}
