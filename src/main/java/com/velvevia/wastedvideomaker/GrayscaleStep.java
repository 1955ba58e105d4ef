/*
 * Runs after splitted1.mp4 is scaled: promotes splitted1_temp.mp4 rather than the processing file,
 * then desaturates only processing.mp4 and chains to CropStep.
 */
package com.velvevia.wastedvideomaker;

import java.util.concurrent.Callable;

class GrayscaleStep implements Callable {
    final ScaleFirstPartStep parent;

    GrayscaleStep(ScaleFirstPartStep parent) {
        this.parent = parent;
    }

    @Override
    public Object call() {
        this.parent.parent.parent.processor.finishSplitted1();
        this.parent.parent.parent.processor.toGrayscale(this.parent.parent.parent.processor.processingPath + ".mp4",
                new CropStep(this)
        );
        return null;
    }
}
