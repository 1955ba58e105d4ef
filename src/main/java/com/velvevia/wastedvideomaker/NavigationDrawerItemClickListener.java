package com.velvevia.wastedvideomaker;

import android.view.View;
import android.widget.AdapterView;

/**
 * An {@link android.widget.AdapterView.OnItemClickListener} for the navigation
 * drawer list of the Navigation Drawer
 */
class NavigationDrawerItemClickListener implements
		AdapterView.OnItemClickListener {

	/**
	 * The owner {@link NavigationDrawerFragment}
	 */
	final NavigationDrawerFragment owner;

	NavigationDrawerItemClickListener(NavigationDrawerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter position is passed to selectItem unchanged, and the row id is ignored.
		owner.selectItem(position);

	}

}
