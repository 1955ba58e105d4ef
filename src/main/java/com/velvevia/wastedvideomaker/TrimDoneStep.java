/*
 * Ends the trim chain: clears the processing flag that processUri set, then runs the caller's
 * callback held by TrimStep.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class TrimDoneStep implements Callable {
    final TrimStep parent;

    TrimDoneStep(TrimStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() throws Exception {
        parent.processor.processing = false;
        parent.callback.call();
        return null;
    }
}
