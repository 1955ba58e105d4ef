/*
 * Last link of a chain of Callable steps in which each step keeps the step that built it as its
 * parent. Running it clears the processor's preparing flag, closes any progress dialog and then
 * runs the first step's callback.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

/**
 * The end of the chain: the final video is written, so the callback handed to startProcessing
 * runs.
 */
class ConcatDoneStep implements Callable {
    final ConcatStep parent;

    ConcatDoneStep(ConcatStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() throws Exception {
        // Eight parent hops lead back to the MergeAudioStep at the head of the chain, which holds
        // both the processor and the caller's callback.
        MergeAudioStep first = this.parent.parent.parent.parent.parent.parent.parent.parent;
        first.processor.preparing = false;
        // The dialog is null unless something stored one, so the dismiss is guarded.
        if (first.processor.progressDialog != null) {
            first.processor.progressDialog.dismiss();
        }
        first.callback.call();
        return null;
    }
}
