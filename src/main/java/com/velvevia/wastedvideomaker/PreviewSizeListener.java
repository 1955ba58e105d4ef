/*
 * Resizes the overlay preview image as the seek bar moves: progress is a percentage of the preview
 * video's size, and the image keeps its margins at the activity's xPosition and yPosition. Both
 * views are looked up again on every change.
 */
package com.velvevia.wastedvideomaker;

import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.velvevia.memevideomaker.R;

class PreviewSizeListener implements SeekBar.OnSeekBarChangeListener {
    final CustomizeEffectsActivity activity;

    PreviewSizeListener(CustomizeEffectsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

        activity.effectsPreview = (VideoView) activity.findViewById(R.id.videoPreviewViewEffects);
        FrameLayout wrapper = (FrameLayout) activity.findViewById(R.id.previewOverlayWrapper);

        // Half the spare width of the wrapper: a 1080 wide wrapper and a 720 wide video give 180,
        // the left edge of a centered video.
        activity.xOffset = (wrapper.getWidth() - activity.effectsPreview.getWidth()) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        // Division comes first and truncates: a 720 high video at progress 50 gives 7 * 50 = 350,
        // not 360, and progress 0 gives size 0.
        activity.overlayPreviewHeight = (activity.effectsPreview.getHeight() / 100) * progress;
        activity.overlayPreviewWidth = (activity.effectsPreview.getWidth() / 100) * progress;

        layoutParams.width = activity.overlayPreviewWidth;
        layoutParams.height = activity.overlayPreviewHeight;

        layoutParams.leftMargin = activity.xPosition;
        layoutParams.topMargin = activity.yPosition;

        activity.previewImage.setLayoutParams(layoutParams);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
