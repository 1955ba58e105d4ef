/*
 * Runs onCreate once per process, before any activity, and fills two static fields that any class
 * can read. These fields stay null until then. The tracking id comes from a string resource and is
 * interned before use.
 */
package com.velvevia.wastedvideomaker;

import android.app.Application;

import com.velvevia.memevideomaker.R;

public class GoogleAnalyticsApp extends Application{

	public static com.google.android.gms.analytics.h analytics; 
	public static com.google.android.gms.analytics.r defaultTracker;
	@Override  public void onCreate() {
	    super.onCreate();
	    
	    analytics = com.google.android.gms.analytics.h.a(this);
	    analytics.a(1800);
	    
	    String GA_TRACK_ID = getString(R.string.app_analytics_tracking_id);
	    defaultTracker = analytics.a(GA_TRACK_ID.intern()); //make sure the resource is canonical
	    defaultTracker.a(false); 
	    defaultTracker.c(true);
	    defaultTracker.b(true);
	    defaultTracker.a("main screen");
	    defaultTracker.a(new com.google.android.gms.analytics.l().a("UX").b("click").c("submit").a());
	    defaultTracker.a(new com.google.android.gms.analytics.l().a("UX").b("click").c("help popup").a());
	}
	
	
}
