package com.velvevia.wastedvideomaker;

/**
 * A simple {@link Runnable} that acts on the drawer toggle of a
 * {@link NavigationDrawerFragment}
 */
class DrawerSyncRunnable implements Runnable {

    /**
     * The owner {@link NavigationDrawerFragment}
     */
    final NavigationDrawerFragment owner;

    DrawerSyncRunnable(NavigationDrawerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // drawerToggle is read when run() executes, so it must be assigned by then.
        owner.drawerToggle.a();
    }
}
