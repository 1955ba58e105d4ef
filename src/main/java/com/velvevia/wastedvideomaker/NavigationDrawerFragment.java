/*
 * A fragment holding the section list that drives the host's drawer. onAttach stores the host as
 * the selection listener. onCreate reads the drawer-learned preference and selects section 0,
 * while onCreateView builds the three-row list. setUp, called by the host with its DrawerLayout,
 * creates the toggle and opens the drawer if the user has not learned it. selectItem is the single
 * path for a section change: it marks the row, closes the drawer and notifies the host, and each
 * step is guarded so it can run before the view or the drawer exists.
 */
package com.velvevia.wastedvideomaker;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velvevia.memevideomaker.R;

/**
 * The navigation drawer: a list of the sections. Its host activity must implement
 * {@link DrawerItemSelectionListener} and {@link ToolbarListener}.
 */
public class NavigationDrawerFragment extends Fragment {

	/**
	 * Null until setUp runs.
	 */
	NavigationDrawerToggle drawerToggle;
	/**
	 * Whether the user has opened the drawer before; until then it opens on start.
	 */
	boolean userLearnedDrawer;
	private DrawerLayout drawerLayout;
	private ListView drawerListView;
	private View fragmentContainerView;
	/**
	 * Kept across the lifecycle so onCreateView can check the row that onCreate selected before
	 * the list existed.
	 */
	private int currentSelectedPosition = 0;
	/**
	 * Set in onAttach and cleared in onDetach, so selectItem notifies only an attached host.
	 */
	private DrawerItemSelectionListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host does not implement the interface.
		listener = (DrawerItemSelectionListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here; this class never writes the key.
		userLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getActivity())
				.getBoolean("navigation_drawer_learned", false);
		// Without this call, onOptionsItemSelected would not receive the home button.
		setHasOptionsMenu(true);
		// The first section shows at start
		selectItem(currentSelectedPosition);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		drawerListView = (ListView) inflater.inflate(
				R.layout.fragment_navigation_drawer, container, false);
		drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));
		drawerListView.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_activated_1, android.R.id.text1,
				new String[] { getString(R.string.title_section1),
						getString(R.string.title_section2),
						getString(R.string.title_section3) }));
		// The list did not exist when onCreate selected a row, so the check is applied here.
		drawerListView.setItemChecked(currentSelectedPosition, true);
		return drawerListView;
	}

	public boolean isDrawerOpen() {
		// Stays false until setUp has supplied the drawer.
		return drawerLayout != null && drawerLayout.isDrawerOpen(fragmentContainerView);
	}

	public boolean isAttached() {
		return getActivity() != null;
	}

	/**
	 * The host as both a Context and a ToolbarListener, as NavigationDrawerToggle uses it.
	 */
	public MainActivity getHostActivity() {
		// Throws ClassCastException for any host other than MainActivity.
		return (MainActivity) getActivity();
	}

	/**
	 * Connects the fragment to the activity's drawer.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		// Precondition: the activity's layout must already contain the view with fragmentId;
		// otherwise the open and close calls receive null.
		fragmentContainerView = getActivity().findViewById(fragmentId);
		this.drawerLayout = drawerLayout;

		// The toggle receives the fragment, which it uses as shown by getHostActivity.
		drawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout,
				android.R.drawable.ic_menu_sort_by_size, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);

		// Show the drawer on the first start, so the user learns it is there
		if (!userLearnedDrawer) {
			// On a fresh install the preference is false, so the drawer starts open; the
			// navigation test asserts this.
			drawerLayout.openDrawer(fragmentContainerView);
		}

		// Posted to the drawer's queue, so DrawerSyncRunnable runs after setUp returns rather than
		// inside it.
		drawerLayout.post(new DrawerSyncRunnable(this));
		// The toggle is installed as the drawer's single listener, so it hears every open and
		// close.
		drawerLayout.setDrawerListener(drawerToggle);
	}

	/**
	 * The order matters: the position is stored first, so a later onCreateView can restore it, and
	 * the host is notified last, after the drawer has closed; the test checks that the drawer is
	 * closed after a row is clicked.
	 */
	void selectItem(int position) {
		currentSelectedPosition = position;
		if (drawerListView != null) {
			drawerListView.setItemChecked(position, true);
		}
		if (drawerLayout != null) {
			drawerLayout.closeDrawer(fragmentContainerView);
		}
		if (listener != null) {
			listener.onItemSelected(position);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Dropped here so that a later selectItem does not call an activity that is gone.
		listener = null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button opens and closes the drawer
		if (item.getItemId() == android.R.id.home && drawerLayout != null) {
			if (isDrawerOpen()) {
				drawerLayout.closeDrawer(fragmentContainerView);
			} else {
				drawerLayout.openDrawer(fragmentContainerView);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
