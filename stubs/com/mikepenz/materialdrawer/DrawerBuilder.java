// Stand-in for the material drawer's builder: the parts CategoryListActivity assembles its navigation drawer from.
package com.mikepenz.materialdrawer;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialdrawer.adapter.DrawerItemAdapter;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerBuilder {
    /** Set once the drawer has been built from this builder. */
    public boolean mUsed;
    public Activity mActivity;
    public LinearLayoutManager mLayoutManager;
    /** The view group the drawer layout goes into. */
    public ViewGroup mRootView;
    /** Translucent status bar. */
    public boolean mTranslucentStatusBar;
    public Toolbar mToolbar;
    public DrawerLayout mDrawerLayout;
    /** The slider: the drawer panel. */
    public ScrimInsetsRelativeLayout mSliderLayout;
    /** The side of the drawer. */
    public Integer mDrawerGravity = Gravity.START;
    public ActionBarDrawerToggle mActionBarDrawerToggle;
    /** The sticky footer and its shadow. */
    public ViewGroup mStickyFooterView;
    public View mStickyFooterShadowView;
    /** The selected position, and the identifier of the item to select. */
    public int mSelectedItemPosition;
    public int mSelectedItemIdentifier;
    public RecyclerView mRecyclerView;
    public final DrawerItemAdapter mAdapter = new DrawerItemAdapter();
    /** Where the drawer items are added. */
    public final DrawerItemAdapter mItemAdapter = mAdapter;
    public LayoutTransition mItemAnimator;
    /** Items pinned below the list. */
    public List<IDrawerItem> mStickyDrawerItems = new ArrayList<>();
    /** Told of a tap on a drawer item. */
    public Drawer.OnDrawerItemClickListener mOnDrawerItemClickListener;

    public DrawerItemAdapter getAdapter() {
        return mAdapter;
    }
}
