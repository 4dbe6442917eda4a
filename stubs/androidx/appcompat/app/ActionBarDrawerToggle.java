// Stand-in for the app-compat drawer toggle: a toolbar navigation icon that opens and closes the start drawer.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout mDrawerLayout;
    /** The icon: list lines that turn a quarter as the drawer opens. */
    public final Drawable mDrawerIndicator;
    /** Whether the icon is shown and a tap on it toggles the drawer. */
    public boolean mDrawerIndicatorEnabled = true;
    /** Content descriptions while closed (the open action) and while open (the close action). */
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    /** Told of a tap on the navigation button while the icon is off. */
    public View.OnClickListener mToolbarNavigationClickListener;
    private final Toolbar toolbar;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes,
            int closeDrawerContentDescRes) {
        this.toolbar = toolbar;
        mDrawerLayout = drawerLayout;
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        // A platform menu icon that a RotateDrawable turns through 90 degrees; app-compat draws
        // its own DrawerArrowDrawable instead.
        RotateDrawable icon = new RotateDrawable();
        icon.setDrawable(activity.getDrawable(android.R.drawable.ic_menu_sort_by_size));
        icon.setToDegrees(90.0F);
        mDrawerIndicator = icon;
        toolbar.setNavigationOnClickListener(view -> {
            if (!mDrawerIndicatorEnabled) {
                if (mToolbarNavigationClickListener != null) {
                    mToolbarNavigationClickListener.onClick(view);
                }
            } else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                mDrawerLayout.closeDrawer(Gravity.START);
            } else {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });
    }

    /** Shows how far the drawer is open, 0 to 1. */
    public void setPosition(float position) {
        mDrawerIndicator.setLevel(Math.round(position * 10000));
    }

    /** Sets the navigation icon and its content description. */
    public void setActionBarUpIndicator(Drawable icon, int contentDescRes) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(contentDescRes);
    }

    /** Turns the icon on or off. */
    public void setDrawerIndicatorEnabled(boolean enable) {
        mDrawerIndicatorEnabled = enable;
        if (enable) {
            setActionBarUpIndicator(mDrawerIndicator,
                    mDrawerLayout.isDrawerOpen(Gravity.START) ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        } else {
            setActionBarUpIndicator(null, 0);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(slideOffset);
        if (mDrawerIndicatorEnabled) {
            // The stub swaps the content description on any nonzero offset. App-compat swaps it in
            // onDrawerOpened and onDrawerClosed, and clamps the slide offset to 0..1.
            setActionBarUpIndicator(mDrawerIndicator,
                    slideOffset > 0 ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }
}
