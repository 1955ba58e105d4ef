package com.velvevia.wastedvideomaker;

import android.widget.EditText;

import java.util.concurrent.Callable;

/**
 * Runs after speedUp: it promotes the slowed second part and merges in the streams of the overlay
 * file.
 */
class MergeAudioStep implements Callable {
    final VideoProcessor processor;
    final EditText text;
    final Callable callback;

    MergeAudioStep(VideoProcessor processor, EditText text, Callable callback) {
        this.processor = processor;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public Object call() {
        this.processor.finishProcessing();
        processor.mergeAudio(processor.processingPath + ".mp4",
                processor.appDirectory + processor.overlayPath,
                new ScaleStep(this));
        return null;
    }
}
