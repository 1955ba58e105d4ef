package com.velvevia.wastedvideomaker;

import android.view.View;

/**
 * A {@link View.OnClickListener} that forwards clicks to the secondary action of a
 * {@link ContextActionHandler}.
 */
class ContextSecondaryClickListener implements View.OnClickListener {

    /**
     * {@link ContextActionHandler} to handle click
     */
    final ContextActionHandler handler;

    /**
     * The handler is fixed at construction, and every click on the view is forwarded to it.
     */
    ContextSecondaryClickListener(ContextActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's own context is passed on, so the action runs in whichever context
        // hosts the view.
        handler.showSecondaryAction(v.getContext());
    }

}
