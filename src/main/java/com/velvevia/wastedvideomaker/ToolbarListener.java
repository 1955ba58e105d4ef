/*
 * A single-method contract; the drawer side reaches its MainActivity implementer through
 * NavigationDrawerFragment.getHostActivity.
 */
package com.velvevia.wastedvideomaker;

/**
 * Implemented by the activity that hosts the {@link NavigationDrawerFragment}, which asks it to
 * rebuild its action bar when the drawer opens or closes.
 */
public interface ToolbarListener {
	public void refreshOptionsMenu();
}
