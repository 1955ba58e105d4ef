/*
 * Runs after grayscale: promotes that output to processing.mp4 and crops it with factor 1.5 when
 * zoomEnabled is set, else 1, then chains to OverlayStep. Four parents up reach MergeAudioStep's
 * processor.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class CropStep implements Callable {
    final GrayscaleStep parent;

    CropStep(GrayscaleStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.parent.parent.processor.finishProcessing();
        this.parent.parent.parent.parent.processor.cropVideo(this.parent.parent.parent.parent.processor.processingPath + ".mp4",
                this.parent.parent.parent.parent.processor.zoomEnabled ? "1.5" : "1",
                new OverlayStep(this)
        );
        return null;
    }
}
