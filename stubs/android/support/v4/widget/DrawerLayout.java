// Stand-in for the Android support library's DrawerLayout: a FrameLayout whose child with
// layout_gravity="start" is a drawer, hidden (GONE) while closed and VISIBLE while open.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Drawers open and close at once by visibility, with none of the support library's sliding,
 * dragging, scrim or tap-outside closing, and only a start-side child counts as a drawer, so an
 * end drawer is treated as content.
 */
public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens or closes. */
    public interface DrawerListener {
        /**
         * Only two callbacks here; the support library's DrawerListener also has onDrawerSlide and
         * onDrawerStateChanged.
         */
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View drawer = findDrawer(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(View.GONE);
        }
    }

    public void setDrawerListener(DrawerListener l) {
        listener = l;
    }

    public void openDrawer(View view) {
        open(drawerOf(view));
    }

    public void closeDrawer(View view) {
        close(drawerOf(view));
    }

    public boolean isDrawerOpen(View view) {
        return drawerOf(view).getVisibility() == View.VISIBLE;
    }

    private void open(View drawer) {
        if (drawer.getVisibility() != View.VISIBLE) {
            drawer.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onDrawerOpened(drawer);
            }
        }
    }

    private void close(View drawer) {
        if (drawer.getVisibility() != View.GONE) {
            drawer.setVisibility(View.GONE);
            if (listener != null) {
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** The start drawer if the given gravity resolves to the start side, else null. */
    private View findDrawer(int gravity) {
        int start = horizontal(Gravity.START);
        if (horizontal(gravity) != start) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childGravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
            if (childGravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    && horizontal(childGravity) == start) {
                return child;
            }
        }
        return null;
    }

    private int horizontal(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection())
                & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    /** The drawer child that is the given view or contains it. */
    private View drawerOf(View view) {
        View child = view;
        while (child != null && child.getParent() != this) {
            child = child.getParent() instanceof View ? (View) child.getParent() : null;
        }
        if (child == null || child != findDrawer(Gravity.START)) {
            throw new IllegalArgumentException("View " + view + " is not a drawer");
        }
        return child;
    }
}
