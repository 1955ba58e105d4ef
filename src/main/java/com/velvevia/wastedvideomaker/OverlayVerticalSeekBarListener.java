/*
 * Moves the overlay preview image up or down over the video preview as its seekbar changes, by
 * rebuilding the image's frame layout parameters. It shares position and size fields with the
 * activity, so the stored horizontal position is kept and the new vertical position is left for
 * the horizontal listener to reuse.
 */
package com.velvevia.wastedvideomaker;

import android.util.Log;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

class OverlayVerticalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final CustomizeEffectsActivity activity;

	OverlayVerticalSeekBarListener(CustomizeEffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.effectsPreview = (VideoView) activity
				.findViewById(R.id.videoPreviewViewEffects);

		FrameLayout wrapper = (FrameLayout) activity
				.findViewById(R.id.previewOverlayWrapper);

		// This is to calculate the white space at the sides.
		activity.xOffset = (wrapper.getWidth() - activity.effectsPreview.getWidth())
				/ 2;

		FrameLayout.LayoutParams marginparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Keeps the horizontal position last stored in the activity.
		marginparams.leftMargin = activity.xPosition;

		// If image has not been sized with the sizeBar before, do so now.
		if (activity.overlayPreviewHeight == 0)
		 {
		 // Size is a percentage of the preview: with size progress 30 and preview height 640, 640
		 // / 100 = 6, so the height is 180.
		 activity.overlayPreviewHeight = activity.sizeSeekBar.getProgress()
		 * (activity.effectsPreview.getHeight() / 100);
		 }
		 if (activity.overlayPreviewWidth == 0)
		 {
		 activity.overlayPreviewWidth = activity.sizeSeekBar.getProgress()
		 * (activity.effectsPreview.getWidth() / 100);
		 }

		Log.d("HEIGHT!!!!!!: ", "" + activity.previewImage.getMeasuredHeight());
		// The division comes first, so each step is a whole pixel count: with height 720 each step
		// is 7 and progress 50 gives top margin 350; a preview under 100 pixels tall gives 0.
		int calculatedPosition = progress * (activity.effectsPreview.getHeight() / 100);
		activity.yPosition = calculatedPosition;
		marginparams.topMargin = activity.yPosition;

		marginparams.width = activity.overlayPreviewWidth;
		marginparams.height = activity.overlayPreviewHeight;

		activity.previewImage.setLayoutParams(marginparams);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
