/*
 * Runs after the slowed part is scaled: promotes that result, then scales splitted1.mp4 to the
 * same output size into splitted1_temp.mp4 and chains to GrayscaleStep.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class ScaleFirstPartStep implements Callable {
    final ScaleStep parent;

    ScaleFirstPartStep(ScaleStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.processor.finishProcessing();
        this.parent.parent.processor.scaleVideo(this.parent.parent.processor.appDirectory + "/temp/splitted1.mp4",
                new GrayscaleStep(this)
        );
        return null;
    }
}
