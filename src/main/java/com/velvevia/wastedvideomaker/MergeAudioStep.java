package com.velvevia.wastedvideomaker;

import android.widget.EditText;

import java.util.concurrent.Callable;

/**
 * Runs after slowDown: it promotes the slowed second part and merges in the streams of the music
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
                processor.appDirectory + processor.musicFile,
                new ScaleStep(this));
        return null;
    }
}
