/*
 * One link of the split chain: when called, it starts the second ffmpeg command with the
 * processor's own context and hands it callback as the next step.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

/**
 * Runs the second split command once the first has reported back.
 */
class SecondSplitStep implements Callable {
    final VideoProcessor processor;
    final String secondCommand;
    final Callable callback;

    SecondSplitStep(VideoProcessor processor, String secondCommand, Callable callback) {
        this.processor = processor;
        this.secondCommand = secondCommand;
        this.callback = callback;
    }

    @Override
    public Object call() {
        processor.runFfmpeg(secondCommand, processor.context, callback);
        return null;
    }
}
