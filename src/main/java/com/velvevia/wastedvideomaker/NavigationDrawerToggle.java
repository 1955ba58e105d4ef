/*
 * Extends the drawer toggle so that its a and b callbacks also refresh the host activity's options
 * menu. The a callback also records in default shared preferences that the user has seen the
 * drawer, writing only while the owner's userLearnedDrawer flag is still false.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * A {@link ActionBarDrawerToggle} with custom logic for the
 * Navigation drawer
 */
class NavigationDrawerToggle extends ActionBarDrawerToggle {

	/**
	 * The owner {@link NavigationDrawerFragment}
	 */
	final NavigationDrawerFragment owner;

	NavigationDrawerToggle(NavigationDrawerFragment owner, Activity activity,
			DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes,
				closeDrawerContentDescRes);

		this.owner = owner;
	}

	@Override
	public void a(View drawerView) {
		super.a(drawerView);
		// Nothing is updated unless the owner reports that it is attached, since its host activity
		// is used below.
		if (owner.isAttached()) {
			// Remember that the user has seen the drawer
			if (!owner.userLearnedDrawer) {
				owner.userLearnedDrawer = true;
				SharedPreferences sp = PreferenceManager
						.getDefaultSharedPreferences(owner.getHostActivity());
				// apply() writes the flag in the background, so this callback does not block on
				// disk.
				sp.edit()
						.putBoolean("navigation_drawer_learned", true)
						.apply();
			}
			owner.getHostActivity().refreshOptionsMenu();
		}
	}

	@Override
	public void b(View drawerView) {
		super.b(drawerView);

		if (owner.isAttached()) {
			owner.getHostActivity().refreshOptionsMenu();
		}
	}


}
