package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ScaleStep implements Callable {
    final MergeAudioStep parent;

    ScaleStep(MergeAudioStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.processor.finishProcessing();
        // Scales the processed part to outputWidth x outputHeight so it can be stream-copied into
        // the final concat.
        this.parent.processor.scaleVideo(this.parent.processor.processingPath + ".mp4",
                new ScaleFirstPartStep(this)
        );
        return null;
    }
}
