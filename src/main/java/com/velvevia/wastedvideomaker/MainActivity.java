/*
 * Hosts the navigation drawer and swaps fragments in R.id.container according to the drawer
 * position. It creates the VideoProcessor that later screens share through static fields, sets up
 * an AdHelper, and prepares the ad object kept in interstitialAd. setupActionBar reads the title
 * field, so onCreate sets the first section title before calling it.
 */
package com.velvevia.wastedvideomaker;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.a.a;
import android.view.Menu;
import android.view.MenuItem;

import com.velvevia.memevideomaker.R;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

public class MainActivity extends android.support.v7.a.r implements FragmentListener, ToolbarListener, DrawerItemSelectionListener, QualitySelectionListener, MyVideoInteractionListener {

	/**
	 * Replaced by a new VideoProcessor each time onCreate runs; EditVideoActivity copies this
	 * reference.
	 */
	static VideoProcessor sharedSettings;
	private NavigationDrawerFragment navigationDrawer;
	private CharSequence title;
	com.google.android.gms.ads.f interstitialAd;
	private AdHelper adHelper;
	
	 /**
	  * Builds a request with a fixed string argument and hands it to interstitialAd; it is called
	  * from onCreate after the ad unit id has been set.
	  */
	 private void loadAdRequest(){
		b_2 adRequest = new d_2()
         .b("787009CF93F22F70EF35121363A824A3")
         .a();
		interstitialAd.a(adRequest);
	 }
	
	/**
	 * Position 1 shows MyVideoFragment, 2 shows SettingsFragment, and any other position shows
	 * ContextActionHandler, replacing whatever the container held. The new title is only shown
	 * once setupActionBar runs again, for example from onCreateOptionsMenu.
	 */
	@Override
	public void onItemSelected(int position) {
		
		
		FragmentManager fragmentManager = getFragmentManager();
		setSectionTitle(position);
		switch(position){
			case 1:
				Fragment videoFragment = new MyVideoFragment();
				fragmentManager.beginTransaction().replace(R.id.container, videoFragment).commit();
				break;
			case 2:
				Fragment settingsFragment = new SettingsFragment();
				fragmentManager.beginTransaction().replace(R.id.container, settingsFragment).commit();
				break;
			default:
				Fragment makeVideoFragment = new ContextActionHandler();
				fragmentManager.beginTransaction().replace(R.id.container, makeVideoFragment).commit();
		}
	}
	
	/**
	 * Only positions 0 to 2 set a title; any other value keeps the previous one, even though
	 * onItemSelected still shows ContextActionHandler.
	 */
	public void setSectionTitle(int sectionNumber) {
		switch (sectionNumber) {
		case 0:
			title = getString(R.string.title_section1);
			break;
		case 1:
			title = getString(R.string.title_section2);
			break;
		case 2:
			title = getString(R.string.title_section3);
			break;
		}
	}	
	
	
	@Override
	public void onQualitySelected(String quality) {
		
		
	}
	
	@Override
	public void onVideoSelected(String id) {
		
	}
	
	/**
	 * invalidateOptionsMenu makes onCreateOptionsMenu run again, which re-applies the current
	 * title.
	 */
	@Override
	public void refreshOptionsMenu() {
		invalidateOptionsMenu();
	}
	
	/**
	 * Passes the current title to the action bar object, so title must already be set.
	 */
	public void setupActionBar() {
		a actionBar = g();
		actionBar.b(0);
		actionBar.b(true);
		actionBar.a(title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		navigationDrawer = (NavigationDrawerFragment) f()
				.a(R.id.navigation_drawer);
		// Replaced below by the first section title before setupActionBar reads it.
		title = getTitle();

		// Setup the drawer
		navigationDrawer.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));
		
		sharedSettings = new VideoProcessor(this);
		
		adHelper = new AdHelper(this);
		adHelper.init();
		
		title = getString(R.string.title_section1);
		setupActionBar();

		interstitialAd = new com.google.android.gms.ads.f(this);
		interstitialAd.a(this.getResources().getString(R.string.customizevideo_interstitial_ad_unit_id));
		
		// The request is loaded in every build, but AdStatusListener is only created and handed
		// over when app_is_premium is not "true".
		loadAdRequest();
		if(!Boolean.valueOf(Boolean.parseBoolean(this.getResources().getString(R.string.app_is_premium)))){
			interstitialAd.a(new AdStatusListener(this));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!navigationDrawer.isDrawerOpen()) {
			// Only show items in the action bar relevant to this screen
			// if the drawer is not showing. Otherwise, let the drawer
			// decide what to show in the action bar.
			getMenuInflater().inflate(R.menu.main, menu);
			
			setupActionBar();
			return true;
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

}
