/*
 * Last step of the effects chain. It promotes the drawn-text file to processing.mp4, then joins
 * the scaled first part splitted1.mp4 and that file, in this order, into the final output.
 * ConcatDoneStep is its callback, and seven parents up lead to MergeAudioStep's processor.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ConcatStep implements Callable {
    final DrawTextStep parent;

    ConcatStep(DrawTextStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.parent.parent.parent.parent.parent.processor.finishProcessing();
        this.parent.parent.parent.parent.parent.parent.parent.processor.concatVideos(this.parent.parent.parent.parent.parent.parent.parent.processor.appDirectory + "/temp/splitted1.mp4",
                this.parent.parent.parent.parent.parent.parent.parent.processor.processingPath + ".mp4",
                new ConcatDoneStep(this)
        );
        return null;
    }
}
