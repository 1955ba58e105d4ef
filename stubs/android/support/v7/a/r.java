// Stand-in for the Android support library's ActionBarActivity (obfuscated name r): the
// activities' base class, giving access to the action bar and to fragments by id.
package android.support.v7.a;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

public class r extends Activity {

    /** The support action bar: the framework action bar wrapped in {@link a}. */
    public a g() {
        return new a(getActionBar());
    }

    /** The support fragment manager: looks fragments up in the framework fragment manager. */
    public FragmentLookup f() {
        return new FragmentLookup(getFragmentManager());
    }

    /** Stand-in for the support FragmentManager, reduced to finding a fragment by id. */
    public static class FragmentLookup {
        private final FragmentManager manager;

        FragmentLookup(FragmentManager manager) {
            this.manager = manager;
        }

        public Fragment a(int id) {
            return manager.findFragmentById(id);
        }
    }
}
