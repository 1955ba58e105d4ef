package com.velvevia.wastedvideomaker;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

class OverlayHorizontalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final CustomizeEffectsActivity activity;

	OverlayHorizontalSeekBarListener(CustomizeEffectsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.effectsPreview = (VideoView) activity
				.findViewById(R.id.videoPreviewViewEffects);

		FrameLayout wrapper = (FrameLayout) activity
				.findViewById(R.id.previewOverlayWrapper);

		int imgPosition = activity.imgOverlaySpinner.getSelectedItemPosition();
		String itemString = activity.overlayImageNames[imgPosition];

		Drawable overlayDr = Drawable
				.createFromPath(activity.appFolderPath + "/assets/"
						+ itemString);

		// Overlay size scaled by the size seekbar (computed but not used further)
		int overlayHeight = activity.sizeSeekBar.getProgress()
				* (overlayDr.getIntrinsicHeight() / 100);
		int overlayWidth = activity.sizeSeekBar.getProgress()
				* (overlayDr.getIntrinsicWidth() / 100);

		// Initialise the overlay size from the preview size if it is not set yet
		if (activity.overlayPreviewHeight == 0)
		 {
		 // Zero marks "not sized yet". The division comes first and truncates: width 1080 and
		 // progress 50 give 50*(1080/100)=500, not 540.
		 activity.overlayPreviewHeight = activity.sizeSeekBar.getProgress()
		 * (activity.effectsPreview.getHeight() / 100);
		 }
		 if (activity.overlayPreviewWidth == 0)
		 {
		 activity.overlayPreviewWidth = activity.sizeSeekBar.getProgress()
		 * (activity.effectsPreview.getWidth() / 100);
		 }

		// This is to calculate the white space at the sides
		activity.xOffset = (wrapper.getWidth() - activity.effectsPreview.getWidth()) / 2;

		// xOffset centres the preview: a wrapper of 1200 and a preview of 1000 give 100 px on each
		// side.
		FrameLayout.LayoutParams marginparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		marginparams.topMargin = activity.yPosition;

		int expectedWidth = (activity.sizeSeekBar.getProgress() * (activity.effectsPreview
				.getWidth() / 100));

		// Progress is a percentage of the preview width plus xOffset, e.g. preview 1000, xOffset
		// 100 and progress 30 give 400.
		int calculatedPosition = (progress * (activity.effectsPreview.getWidth() / 100)) + activity.xOffset;

		// Any value outside the allowed range, on either side, snaps to the right edge at width +
		// xOffset - expectedWidth.
		activity.xPosition = activity.xOffset;

		// Keep the overlay inside the video preview
		if (calculatedPosition >= activity.xOffset
				&& calculatedPosition <= activity.effectsPreview.getWidth() + activity.xOffset
						- expectedWidth)
		 {
		 activity.xPosition = calculatedPosition;
		 }
		 else
		 {
		 // Aligns the overlay to the far right of the video preview
		 activity.xPosition = (activity.effectsPreview.getWidth() + activity.xOffset)
		 - expectedWidth;
		 }

		marginparams.leftMargin = activity.xPosition;

		// Size comes from overlayPreviewWidth and overlayPreviewHeight, not from this bar's progress.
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
