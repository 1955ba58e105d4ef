// Stand-in for the Android support library's ActionBarDrawerToggle: keeps the action bar's
// home button in step with a DrawerLayout's drawer.
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    private final Activity activity;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    /**
     * drawerLayout and drawerImageRes are ignored here, while the support library's toggle draws
     * drawerImageRes as the home indicator.
     */
    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
            int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
    }

    /** syncState: shows the home button. */
    public void a() {
        // Only enables the home button, where the support library's syncState also moves the
        // indicator to match whether the drawer is open.
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setHomeButtonEnabled(true);
        }
    }

    /** onDrawerOpened: the home button now closes the drawer. */
    public void a(View drawerView) {
        describeHome(closeDrawerContentDescRes);
    }

    /** onDrawerClosed: the home button now opens the drawer. */
    public void b(View drawerView) {
        describeHome(openDrawerContentDescRes);
    }

    private void describeHome(int descriptionRes) {
        ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setHomeActionContentDescription(descriptionRes);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(drawerView);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        b(drawerView);
    }
}
