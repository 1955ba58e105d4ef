/*
 * Runs after the crop: promotes its output and overlays the chosen asset image on processing.mp4
 * at the processor's overlay position and size, then chains to DrawTextStep. Five parents up reach
 * MergeAudioStep's processor.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class OverlayStep implements Callable {
    final CropStep parent;

    OverlayStep(CropStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.parent.parent.parent.processor.finishProcessing();
        // An overlayHeight of 0 makes overlayVideo size the image by overlayWidth alone.
        this.parent.parent.parent.parent.parent.processor.overlayVideo(this.parent.parent.parent.parent.parent.processor.processingPath + ".mp4",
                this.parent.parent.parent.parent.parent.processor.appDirectory + "/assets/" + this.parent.parent.parent.parent.parent.processor.overlayAsset,
                this.parent.parent.parent.parent.parent.processor.overlayX,
                this.parent.parent.parent.parent.parent.processor.overlayY,
                this.parent.parent.parent.parent.parent.processor.overlayWidth,
                this.parent.parent.parent.parent.parent.processor.overlayHeight,
                new DrawTextStep(this)
        );
        return null;
    }
}
