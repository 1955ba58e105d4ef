package com.velvevia.wastedvideomaker;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

class OverlayHorizontalSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final CustomizeEffectsActivity m;

	OverlayHorizontalSeekBarListener(CustomizeEffectsActivity m) {
		this.m = m;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		m.effectsPreview = (VideoView) m
				.findViewById(R.id.videoPreviewViewEffects);

		FrameLayout wrapper = (FrameLayout) m
				.findViewById(R.id.previewOverlayWrapper);

		int imgPosition = m.imgOverlaySpinner.getSelectedItemPosition();
		String itemString = m.overlayImageNames[imgPosition];

		Drawable overlayDr = Drawable
				.createFromPath(m.appFolderPath + "/assets/"
						+ itemString);

		// Overlay size scaled by the size seekbar (computed but not used further)
		int overlayHeight = m.sizeSeekBar.getProgress()
				* (overlayDr.getIntrinsicHeight() / 100);
		int overlayWidth = m.sizeSeekBar.getProgress()
				* (overlayDr.getIntrinsicWidth() / 100);

		// Initialise the overlay size from the preview size if it is not set yet
		if (m.lastYOffset == 0)
		 {
		 // Zero marks "not sized yet". The division comes first and truncates: width 1080 and
		 // progress 50 give 50*(1080/100)=500, not 540.
		 m.lastYOffset = m.sizeSeekBar.getProgress()
		 * (m.effectsPreview.getHeight() / 100);
		 }
		 if (m.lastXOffset == 0)
		 {
		 m.lastXOffset = m.sizeSeekBar.getProgress()
		 * (m.effectsPreview.getWidth() / 100);
		 }

		// This is to calculate the white space at the sides
		m.xOffset = (wrapper.getWidth() - m.effectsPreview.getWidth()) / 2;

		// xOffset centres the preview: a wrapper of 1200 and a preview of 1000 give 100 px on each
		// side.
		FrameLayout.LayoutParams marginparams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		marginparams.topMargin = m.yPosition;

		int expectedWidth = (m.sizeSeekBar.getProgress() * (m.effectsPreview
				.getWidth() / 100));

		// Progress is a percentage of the preview width plus xOffset, e.g. preview 1000, xOffset
		// 100 and progress 30 give 400.
		int calculatedPosition = (progress * (m.effectsPreview.getWidth() / 100)) + m.xOffset;

		// Any value outside the allowed range, on either side, snaps to the right edge at width +
		// xOffset - expectedWidth.
		m.xPosition = m.xOffset;

		// Keep the overlay inside the video preview
		if (calculatedPosition >= m.xOffset
				&& calculatedPosition <= m.effectsPreview.getWidth() + m.xOffset
						- expectedWidth)
		 {
		 m.xPosition = calculatedPosition;
		 }
		 else
		 {
		 // Aligns the overlay to the far right of the video preview
		 m.xPosition = (m.effectsPreview.getWidth() + m.xOffset)
		 - expectedWidth;
		 }

		marginparams.leftMargin = m.xPosition;

		// Size comes from lastXOffset and lastYOffset, not from this bar's progress.
		marginparams.width = m.lastXOffset;
		marginparams.height = m.lastYOffset;

		m.previewImage.setLayoutParams(marginparams);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
