/*
 * Runs after rotateAndWatermark: promotes its output to processing.mp4, then splits that file at
 * offset milliseconds into splitted1 and splitted2. The caller's callback is passed on through
 * TrimDoneStep.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class TrimStep implements Callable {
    final VideoProcessor processor;
    final double duration;
    final double offset;
    final Callable callback;

    TrimStep(VideoProcessor processor, double duration, double offset, Callable callback) {
        this.processor = processor;
        this.duration = duration;
        this.offset = offset;
        this.callback = callback;
    }

    @Override
    public Object call() {
        this.processor.finishProcessing();
        processor.splitVideo(processor.processingPath + ".mp4", duration, offset, new TrimDoneStep(this));
        return null;
    }
}
