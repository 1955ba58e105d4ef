/*
 * Runs after the overlay: promotes its output and draws the user's text at size 70 with the
 * processor's position and color, then chains to ConcatStep.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class DrawTextStep implements Callable {
    final OverlayStep parent;

    DrawTextStep(OverlayStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.parent.parent.parent.parent.processor.finishProcessing();
        // The text comes from MergeAudioStep's EditText, six parents up; runs of whitespace become
        // one underscore, so 'you  died' turns into 'you_died' and cannot split the
        // space-separated command.
        this.parent.parent.parent.parent.parent.parent.processor.drawText(this.parent.parent.parent.parent.parent.parent.processor.processingPath + ".mp4",
                this.parent.parent.parent.parent.parent.parent.text.getText().toString().replaceAll("\\s+", "_"),
                this.parent.parent.parent.parent.parent.parent.processor.textPosition,
                this.parent.parent.parent.parent.parent.parent.processor.textColor,
                "70",
                new ConcatStep(this)
        );
        return null;
    }
}
