package com.velvevia.wastedvideomaker;

/**
 * Listener for the position of a selected item
 */
public interface DrawerItemSelectionListener {
	/**
	 * Receives the selected item's position exactly as the caller supplies it.
	 */
	public void onItemSelected(int position);
}
