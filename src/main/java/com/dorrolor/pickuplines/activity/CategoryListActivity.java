/*
 * Shows the home screen of a category list app, with a hand-built navigation drawer, a rating
 * prompt, an optional banner ad and the list fragment in one-pane or two-pane form. onCreate does
 * the work in a fixed order: set the layout and toolbar, read preferences, build the drawer by
 * moving the activity content into a drawer layout, then set up the rating prompt, the ad, the
 * fragment and a short loading dialog. onBackPressed closes an open drawer first, then chooses
 * between an exit dialog and the default back action from the pane mode, whether the list fragment
 * is attached and the static FBApplication.isAdEnabled flag. onCreate overwrites that flag from
 * the launch intent, and setup reads it too. The drawer field is set only near the end of
 * onCreate, so onBackPressed and onComplete check it for null before reaching into its builder.
 */
package com.dorrolor.pickuplines.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.view.SMSCategoryListFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.DrawerItemClickListener;
import com.mikepenz.materialdrawer.DrawerItemLongClickListener;
import com.mikepenz.materialdrawer.KeyboardHidingDrawerListener;
import com.mikepenz.materialdrawer.KeyboardHidingDrawerToggle;
import com.mikepenz.materialdrawer.StickyFooterClickListener;
import com.mikepenz.materialdrawer.ToolbarNavigationClickListener;
import com.mikepenz.materialdrawer.adapter.DrawerItemAdapter;
import com.mikepenz.materialdrawer.holder.StringHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialize.util.UIUtils;
import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import app.category.data.CategoryLoadTask;
import app.ui.listeners.AppLinksActivity;
import app.ui.listeners.DismissProgressClickListener;
import app.ui.listeners.DismissProgressRunnable;
import app.ui.listeners.FinishActivityClickListener;
import app.ui.listeners.NoOpDialogClickListener;
import app.ui.listeners.ReloadClickListener;
import app.ui.callbacks.AdCallback;
import app.ui.callbacks.CompletionCallback;
import app.ui.callbacks.MessageActionCallback;
import app.ui.callbacks.SetupCallback;
import app.ui.callbacks.ShareCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import rateprompt.RatePrompt;

/**
 * Of the callback methods overridden here, only setup and onComplete have bodies; onShare, onEdit
 * and onSave do nothing.
 */
public class CategoryListActivity extends AppLinksActivity implements ShareCallback, MessageActionCallback, AdCallback, SetupCallback, CompletionCallback {
	/**
	 * Built on the first single-pane back press and shown again on later presses, so the random
	 * choice of a Rate App button holds for the life of the activity.
	 */
	public AlertDialog backPressDialog;
	/**
	 * Starts at 0 and grows by one on every setup call, whether or not an ad was requested.
	 */
	public int openCount = 0;
	/**
	 * Read from the "isPaidAppAvailable" preference in onCreate, defaulting to false; when true,
	 * no banner is created and setup skips the app-open ad.
	 */
	public boolean isPaidApp = false;
	/**
	 * Gets two entries on each onCreate; the list belongs to this instance, so a recreated
	 * activity starts again from an empty list.
	 */
	public List<String> menuItems = new ArrayList<>();
	/**
	 * Set in the constructor so it is ready before onCreate reads restoredState and before
	 * onSaveInstanceState writes it.
	 */
	public String stateKey;
	/**
	 * Created only when isPaidApp is false, so onDestroy checks it for null before destroying it.
	 */
	public AdView adView;
	/**
	 * Shown as non-cancelable in onCreate and dismissed by a runnable posted for one second later,
	 * or in onDestroy if it is still showing.
	 */
	public ProgressDialog loadingDialog;

	public static final int DEFAULT_INDEX = 0;
	public Toolbar toolbar;
	/**
	 * Assigned at the end of the drawer block in onCreate; other methods reach the toggle, layout
	 * and gravity through drawer.mDrawerBuilder.
	 */
	public Drawer drawer;
	/** Reloads the category list; the back-press dialog's exit button runs it. */
	public final ContentLoader contentLoader = new ContentLoader();

	public class ContentLoader {
		public void reload() {
			// Uses prefs, which onCreate assigns, so a reload before onCreate passes a null
			// preferences object to the task.
			new CategoryLoadTask(prefs, CategoryListActivity.this).execute(0);
		}
	}

	public CategoryListActivity() {
		new HashSet<String>();
		stateKey = "resolve_error";
	}

	/**
	 * Does nothing and does not call super, so titles set through this method never reach the
	 * window or the toolbar.
	 */
	@Override
	public void setTitle(CharSequence title) {
	}

	/**
	 * Asks the application object for an app-open ad only when the app is not paid and the static
	 * ad flag is false; openCount is incremented in every case.
	 */
	@Override
	public void setup() {
		if (!isPaidApp && !FBApplication.isAdEnabled) {
			final Calendar currentTime = Calendar.getInstance();
			SharedPreferences.Editor editor = PreferenceManager
					.getDefaultSharedPreferences(this).edit();
			((FBApplication) getApplication()).showAppOpenAd();
		}
		openCount++;
	}

	@Override
	public void onComplete() {
		// The null check covers calls made before onCreate has built the drawer; afterwards it
		// shows the drawer indicator on the toolbar again.
		if (drawer != null) {
			drawer.mDrawerBuilder.mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
		}
	}

	public SharedPreferences prefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public boolean isTwoPane;

	/**
	 * Each branch either consumes the press by closing the drawer or showing a dialog, or passes
	 * it to the default handler, which finishes the activity.
	 */
	@Override
	public void onBackPressed() {
		// close the drawer first if it is open
		if (drawer != null) {
			DrawerBuilder drawerBuilder = drawer.mDrawerBuilder;
			DrawerLayout drawerLayout = drawerBuilder.mDrawerLayout;
			// Acts only when the slider exists and the drawer is open at the builder's gravity;
			// closing it consumes this press.
			if (drawerLayout != null && drawerBuilder.mSliderLayout != null && drawerLayout.isDrawerOpen(drawerBuilder.mDrawerGravity.intValue())) {
				drawerLayout.closeDrawer(drawerBuilder.mDrawerGravity);
				return;
			}
		}
		// In two-pane mode a new exit dialog is built on every press, with no caching, when the
		// detail fragment is attached and the ad flag is false.
		if (isTwoPane) {
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.category_detail_container);
			if (fragment != null && fragment.isAdded()) {
				if (!FBApplication.isAdEnabled) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.mParams.mMessage = "Do you want to exit?";
					builder.mParams.mIconId = R.mipmap.ic_launcher;
					builder.mParams.mPositiveButtonText = "Exit";
					builder.mParams.mPositiveButtonListener = new FinishActivityClickListener(this);
					builder.mParams.mNegativeButtonText = "No";
					builder.mParams.mNegativeButtonListener = NoOpDialogClickListener.INSTANCE;
					builder.create().show();
				} else {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		} else {
			// Looks up the fragment by the tag that onCreate's single-pane transaction gives it,
			// so without that transaction this falls through to the default back action.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("SMSCategoryListFragment");
			if (fragment != null && fragment.isAdded()) {
				if (!FBApplication.isAdEnabled) {
					if (backPressDialog != null) {
						backPressDialog.show();
						return;
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					LayoutInflater li = LayoutInflater.from(this);
					View dialogLayout = li.inflate(R.layout.back_press_dialog,
							null);
					final LinearLayout nativeContainer = dialogLayout.findViewById(R.id
							.nativeContainer);
					Button exitButton = dialogLayout
							.findViewById(R.id.exitButton);
					Button cancelButton = dialogLayout
							.findViewById(R.id.cancelButton);
					// Besides the dialog's own Exit and No buttons, the inflated layout has exit
					// and cancel buttons wired to their own listeners, which receive this
					// activity.
					exitButton.setOnClickListener(new ReloadClickListener(this));
					cancelButton
							.setOnClickListener(new DismissProgressClickListener(this));
					nativeContainer.setVisibility(View.GONE);
					builder.mParams.mView = dialogLayout;
					builder.mParams.mTitle = "Confirm exit?";
					builder.mParams.mIconId = R.mipmap.ic_launcher;
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							CategoryListActivity.this.finish();
						}
					};
					builder.mParams.mPositiveButtonText = "Exit";
					builder.mParams.mPositiveButtonListener = dialogClickListener;
					builder.mParams.mNegativeButtonText = "No";
					builder.mParams.mNegativeButtonListener = new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					};
					// nextInt can return any int, negatives included, and the remainder is 0 for
					// every multiple of 5 of either sign, for example -10 % 5 == 0 but 7 % 5 == 2,
					// so about one dialog in five gets the neutral button.
					if (new Random().nextInt() % 5 == 0) {
						builder.mParams.mNeutralButtonText = "Rate App";
						builder.mParams.mNeutralButtonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						};
					}
					// Caching the built dialog means the next press takes the early return above
					// and shows this same dialog.
					backPressDialog = builder.create();
					backPressDialog.show();
				} else {
					super.onBackPressed();
				}
			} else {
				super.onBackPressed();
			}
		}
	}


	static {
		Uri.parse("android-app://com.dorrolor.pickuplines/http/apphome.example/");
		Uri.parse("https://apphome.example/");
	}

	/**
	 * The layout must be set before the drawer is built, because the drawer block takes the first
	 * child of android.R.id.content as the content to wrap.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_category_onepane);
		toolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to false, so a missing preference takes the ad path below.
		isPaidApp = prefs.getBoolean("isPaidAppAvailable", false);
		Bundle bundle = new Bundle();
		bundle.putString("location", getPackageName() + ".Category");
		bundle.putString("item_name", "Activity Open");
		bundle.putString("content_type", "View");
		menuItems.add("Remove Ads");
		menuItems.add("Rate App");
		// The block below fills the builder's fields directly and then runs its build steps
		// inline, rather than calling builder methods.
		DrawerBuilder builder = new DrawerBuilder();
		builder.mRootView = findViewById(android.R.id.content);
		builder.mActivity = this;
		//material-drawer
		{
			builder.mLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false); //initialize and set the LinearLayoutManager

			builder.mTranslucentStatusBar = true; // set true or false to enable/disable the fullscreen

			//set the toolbar to use for the MaterialDrawer
			builder.mToolbar = toolbar;
			//set the items to be displayed in the drawer
			IDrawerItem[] drawerItems = new IDrawerItem[5];
			PrimaryDrawerItem rateItem = new PrimaryDrawerItem();
			rateItem.mName = new StringHolder(R.string.rate);
			rateItem.mIdentifier = 2L;
			drawerItems[0] = rateItem;
			drawerItems[1] = new DividerDrawerItem();
			PrimaryDrawerItem pictureQuotesItem = new PrimaryDrawerItem();
			pictureQuotesItem.mName = new StringHolder("Picture Quotes");
			pictureQuotesItem.mIdentifier = 6L;
			drawerItems[2] = pictureQuotesItem;
			PrimaryDrawerItem loveMessagesItem = new PrimaryDrawerItem();
			loveMessagesItem.mName = new StringHolder("5000 Love Messages");
			loveMessagesItem.mIdentifier = 3L;
			drawerItems[3] = loveMessagesItem;
			PrimaryDrawerItem smsCollectionItem = new PrimaryDrawerItem();
			smsCollectionItem.mName = new StringHolder("SMS Collection");
			smsCollectionItem.mIdentifier = 5L;
			drawerItems[4] = smsCollectionItem;
			builder.mItemAdapter.add(drawerItems);
			// Picks an action by the item's identifier: 2 opens the store page for this package,
			// 5, 3 and 6 open web links through openUrl, and 1 does nothing; the listener returns
			// true for every item.
			builder.mOnDrawerItemClickListener = new Drawer.OnDrawerItemClickListener() {
				@Override
				public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
					if (drawerItem != null && drawerItem.getIdentifier() == 1) {
					} else if (drawerItem != null && drawerItem.getIdentifier() == 2) {
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(intent);
					} else if (drawerItem != null && drawerItem.getIdentifier() == 2000) {
						openUrl(CategoryListActivity.this, "https://links-one.example/lYHi");
					} else if (drawerItem != null && drawerItem.getIdentifier() == 2001) {
						openUrl(CategoryListActivity.this, "https://links-one.example/1oPo");
					} else if (drawerItem != null && drawerItem.getIdentifier() == 2002) {
						openUrl(CategoryListActivity.this, "https://links-one.example/JPYQ");
					} else if (drawerItem != null && drawerItem.getIdentifier() == 2003) {
						openUrl(CategoryListActivity.this, "https://links-one.example/Y2QC");
					}
					else if (drawerItem != null && drawerItem.getIdentifier() == 5) {
						openUrl(CategoryListActivity.this, "https://links-two.example/naxz");
					}
					else if (drawerItem != null && drawerItem.getIdentifier() == 3) {
						openUrl(CategoryListActivity.this, "https://links-two.example/zgxL");
					}
					else if (drawerItem != null && drawerItem.getIdentifier() == 6) {
						openUrl(CategoryListActivity.this, "https://links-two.example/D6bk");
					}
					return true;
				}
			};
			// no initial selection
			builder.mSelectedItemIdentifier = -1;
			// A builder can run this block only once: the flag is set right after the check, and
			// builder.mActivity is cleared at the end, so a second run fails one of these checks.
			if (builder.mUsed)
				throw new RuntimeException("you must not reuse a DrawerBuilder builder");
			else if (builder.mActivity == null)
				throw new RuntimeException("please pass an activity");
			builder.mUsed = true;

			// Inflated with the root view as parent only to get matching layout params; it is not
			// attached until it replaces the content below.
			if (builder.mDrawerLayout == null) {
				builder.mDrawerLayout = (DrawerLayout) builder.mActivity.getLayoutInflater().inflate(R.layout.material_drawer, builder.mRootView, false);
			}
			Activity activity = builder.mActivity;
			ViewGroup rootView = builder.mRootView;
			boolean translucentStatusBar = builder.mTranslucentStatusBar;
			ViewGroup drawerContainer = builder.mDrawerLayout;
			if (drawerContainer == null) throw new RuntimeException("please pass a container");

			// move the current content into the drawer layout
			View content = rootView.getChildAt(0);
			rootView.removeView(content);
			drawerContainer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			rootView.addView(drawerContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			// draw system bar backgrounds / translucent status bar
			if (translucentStatusBar) {
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			}
			if (translucentStatusBar) {
				// Passing false to setFlag clears the translucent-status flag; the transparent
				// status bar color then lets the drawer draw under the status bar.
				UIUtils.setFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
				activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
			}

			// drawer toggle on the toolbar
			ToolbarNavigationClickListener navigationListener = new ToolbarNavigationClickListener(builder);
			// A toggle is made only when none was preset and a toolbar exists; its starting
			// position, 1 when the drawer is already open and 0 when it is closed, sets the
			// indicator icon and its content description.
			if (builder.mActionBarDrawerToggle == null) {
				Toolbar drawerToolbar = builder.mToolbar;
				if (drawerToolbar != null) {
					ActionBarDrawerToggle newToggle = new KeyboardHidingDrawerToggle(builder, builder.mActivity,
							builder.mDrawerLayout, drawerToolbar,
							R.string.material_drawer_open, R.string.material_drawer_close);
					builder.mActionBarDrawerToggle = newToggle;
					if (newToggle.mDrawerLayout.isDrawerOpen(Gravity.START)) {
						newToggle.setPosition(1.0F);
					} else {
						newToggle.setPosition(0.0F);
					}
					if (newToggle.mDrawerIndicatorEnabled) {
						newToggle.setActionBarUpIndicator(newToggle.mDrawerIndicator, newToggle.mDrawerLayout.isDrawerOpen(Gravity.START)
								? newToggle.mCloseDrawerContentDescRes : newToggle.mOpenDrawerContentDescRes);
					}
				}
			}
			Toolbar navigationToolbar = builder.mToolbar;
			if (navigationToolbar != null) {
				navigationToolbar.setNavigationOnClickListener(navigationListener);
			}
			// With a toggle, the toggle is the drawer listener and keeps the navigation listener;
			// without one, a keyboard-hiding listener is used instead.
			ActionBarDrawerToggle toggle = builder.mActionBarDrawerToggle;
			if (toggle != null) {
				toggle.mToolbarNavigationClickListener = navigationListener;
				builder.mDrawerLayout.setDrawerListener(toggle);
			} else {
				builder.mDrawerLayout.setDrawerListener(new KeyboardHidingDrawerListener(builder));
			}

			// slider layout and its size
			builder.mSliderLayout = (ScrimInsetsRelativeLayout) builder.mActivity.getLayoutInflater()
					.inflate(R.layout.material_drawer_slider, builder.mDrawerLayout, false);
			builder.mSliderLayout.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(builder.mActivity, R.attr.material_drawer_background,
					R.color.material_drawer_background));
			DrawerLayout.LayoutParams sliderParams = (DrawerLayout.LayoutParams) builder.mSliderLayout.getLayoutParams();
			if (sliderParams != null) {
				// The gravity set here is what makes DrawerLayout treat the slider as the sliding
				// drawer rather than as content.
				sliderParams.gravity = builder.mDrawerGravity;
				Integer gravity = builder.mDrawerGravity;
				// For the gravity values Gravity.RIGHT and Gravity.END the margin moves from the right side to the
				// left.
				if (gravity != null && (gravity.intValue() == Gravity.RIGHT || builder.mDrawerGravity.intValue() == Gravity.END)) {
					sliderParams.rightMargin = 0;
					sliderParams.setMarginEnd(0);
					sliderParams.leftMargin = builder.mActivity.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
					sliderParams.setMarginEnd(builder.mActivity.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
				}
				Context sliderContext = builder.mActivity;
				int screenWidth = sliderContext.getResources().getDisplayMetrics().widthPixels;
				TypedArray array = null;
				int actionBarSize;
				try {
					// The action bar height comes from the theme attribute, and the TypedArray is
					// recycled in finally even if the lookup throws.
					array = sliderContext.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
					actionBarSize = array.getDimensionPixelSize(0, 0);
				} finally {
					if (array != null) {
						array.recycle();
					}
				}
				// Width is the smaller of the screen width minus the action bar height and the
				// drawer width dimension; for example, with a 1080 px screen, a 168 px bar and a
				// 960 px dimension it is min(912, 960) = 912. A theme height of 0 falls back to
				// the default action bar height.
				sliderParams.width = Math.min(screenWidth - (actionBarSize == 0
						? sliderContext.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
						: actionBarSize), sliderContext.getResources().getDimensionPixelSize(R.dimen.material_drawer_width));
				builder.mSliderLayout.setLayoutParams(sliderParams);
			}

			// drawer item list
			View recyclerContent = builder.mRecyclerView;
			// A list is inflated and configured only when builder.mRecyclerView is unset. Otherwise the preset
			// view is added as it is.
			if (recyclerContent == null) {
				recyclerContent = LayoutInflater.from(builder.mActivity).inflate(R.layout.material_drawer_recycler_view, builder.mSliderLayout, false);
				builder.mRecyclerView = recyclerContent.findViewById(R.id.material_drawer_recycler_view);
				builder.mRecyclerView.setItemAnimator(builder.mItemAnimator);
				builder.mRecyclerView.setFadingEdgeLength(0);
				builder.mRecyclerView.setClipToPadding(false);
				builder.mRecyclerView.setLayoutManager(builder.mLayoutManager);
				// Top padding equals the status bar height so the first item sits below the status
				// bar that the drawer now draws under.
				builder.mRecyclerView.setPadding(0, UIUtils.getStatusBarHeight(builder.mActivity), 0, 0);
			}
			LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			recyclerParams.weight = 1.0F;
			builder.mSliderLayout.addView(recyclerContent, recyclerParams);

			// sticky footer items
			StickyFooterClickListener footerClickListener = new StickyFooterClickListener(builder);
			Context context = builder.mSliderLayout.getContext();
			List<IDrawerItem> stickyItems = builder.mStickyDrawerItems;
			// A footer is built only when the builder holds sticky items; each item view is tagged
			// with its item so the shared click listener can find it, and only enabled items get
			// that listener.
			if (stickyItems != null && stickyItems.size() > 0) {
				LinearLayout footer = new LinearLayout(context);
				footer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				footer.setOrientation(LinearLayout.VERTICAL);
				footer.setBackgroundColor(UIUtils.getThemeColorFromAttrOrRes(context, R.attr.material_drawer_background,
						R.color.material_drawer_background));
				for (IDrawerItem item : builder.mStickyDrawerItems) {
					View itemView = item.generateView(footer.getContext(), footer);
					itemView.setTag(item);
					if (item.isEnabled()) {
						itemView.setOnClickListener(footerClickListener);
					}
					footer.addView(itemView);
					int padding = itemView.getContext().getResources()
							.getDimensionPixelSize(R.dimen.material_drawer_vertical_padding);
					itemView.setPadding(padding, 0, padding, 0);
				}
				footer.setPadding(0, 0, 0, 0);
				builder.mStickyFooterView = footer;
			}
			// The footer is pinned to the bottom, and the list and a shadow strip are both placed
			// above it by the footer's id, which is why the id is set before those rules are
			// added.
			if (builder.mStickyFooterView != null) {
				RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				builder.mStickyFooterView.setId(R.id.material_drawer_sticky_footer);
				builder.mSliderLayout.addView(builder.mStickyFooterView, footerParams);
				RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) builder.mRecyclerView.getLayoutParams();
				listParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
				builder.mRecyclerView.setLayoutParams(listParams);
				builder.mStickyFooterShadowView = new View(context);
				builder.mStickyFooterShadowView.setBackgroundResource(R.drawable.material_drawer_shadow_top);
				builder.mSliderLayout.addView(builder.mStickyFooterShadowView, ViewGroup.LayoutParams.MATCH_PARENT,
						context.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));
				RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) builder.mStickyFooterShadowView.getLayoutParams();
				shadowParams.addRule(RelativeLayout.ABOVE, R.id.material_drawer_sticky_footer);
				builder.mStickyFooterShadowView.setLayoutParams(shadowParams);
				ViewGroup list = builder.mRecyclerView;
				list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(),
						context.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
			}
			DrawerItemAdapter adapter = builder.mAdapter;
			adapter.mHasStableIds = false;
			builder.mRecyclerView.setAdapter(adapter);

			// resolve the selected position from the selected identifier
			if (builder.mSelectedItemPosition == 0) {
				// builder.mSelectedItemIdentifier is -1 here, so the search is skipped and the selected position becomes
				// -1. An identifier of 0 skips resolution and leaves builder.mSelectedItemPosition at 0. For a
				// non-negative identifier, the position is the first item whose getIdentifier() equals it, or
				// -1 if none does.
				int selectedIdentifier = builder.mSelectedItemIdentifier;
				if (selectedIdentifier != 0) {
					long identifier = selectedIdentifier;
					int position;
					found: {
						if (identifier >= 0L) {
							for (position = 0; position < builder.getAdapter().mItemCount; position++) {
								if (builder.getAdapter().getItem(position).getIdentifier() == identifier) {
									break found;
								}
							}
						}
						position = -1;
					}
					builder.mSelectedItemPosition = position;
				}
			}
			// Clears any earlier selection and then selects the resolved position, which is -1
			// here because no identifier was chosen.
			builder.mAdapter.deselect();
			builder.mAdapter.select(builder.mSelectedItemPosition);
			adapter.mOnClickListener = new DrawerItemClickListener(builder);
			adapter.mOnLongClickListener = new DrawerItemLongClickListener(builder);
			RecyclerView recyclerView = builder.mRecyclerView;
			if (recyclerView != null) {
				recyclerView.scrollToPosition(0);
			}

			// The Drawer wraps the builder, which is how other methods reach the toggle and layout
			// through drawer.mDrawerBuilder.
			Drawer result = new Drawer(builder);
			// Clearing builder.mActivity leaves the builder holding no reference to this activity once the
			// drawer is built.
			builder.mActivity = null;
			builder.mSliderLayout.setId(R.id.material_drawer_slider_layout);
			// Index 1 keeps the moved content at index 0 as the main view, with the slider added
			// after it as the drawer.
			builder.mDrawerLayout.addView(builder.mSliderLayout, 1);

			drawer = result;
			// Hides the up arrow and turns the drawer indicator on; the toggle exists here because
			// a toolbar was passed to the builder.
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			drawer.mDrawerBuilder.mActionBarDrawerToggle.setDrawerIndicatorEnabled(true);
		}
		RatePrompt ratePrompt = new RatePrompt(this, "support@apphome.example");
		ratePrompt.mMessage = "If you like this app, would you mind taking a moment to review the app?";
		ratePrompt.mTitle = "Like Pickup Lines?";
		ratePrompt.mCancelable = false;
		ratePrompt.mMinStarsForStore = 4;
		ratePrompt.build();
		// count launches and show the rating dialog from the seventh on
		SharedPreferences.Editor edit = ratePrompt.mPreferences.edit();
		// For example, a stored count of 6 becomes 7, is saved, and the dialog is then shown
		// unless the "disabled" preference is true.
		int launches = ratePrompt.mPreferences.getInt("numOfAccess", 0) + 1;
		edit.putInt("numOfAccess", launches);
		edit.apply();
		if (launches >= 7 && !ratePrompt.mPreferences.getBoolean("disabled", false)) {
			ratePrompt.build();
			ratePrompt.mDialog.show();
		}
		if (!isPaidApp) {
			adView = new AdView(this);
			Display display = getWindowManager().getDefaultDisplay();
			DisplayMetrics outMetrics = new DisplayMetrics();
			display.getMetrics(outMetrics);

			float widthPixels = outMetrics.widthPixels;
			float density = outMetrics.density;

			// Converts pixels to density-independent width for the adaptive banner; for example,
			// 1080 px at density 2.625 gives 411 after truncating 411.43.
			int adWidth = (int) (widthPixels / density);
			AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(CategoryListActivity.this, adWidth);
			adView.setAdSize(adSize);
			adView.setAdUnitId(getString(R.string.home_banner));
			// Find the Ad Container
			final LinearLayout adContainer = findViewById(R.id.startAppBanner);

			// Add the ad view to the container
			adContainer.addView(adView);

			// Initiate a generic request to load it with an ad
			AdRequest adRequest = new AdRequest.Builder().build();
			// The container is hidden when loading fails and shown when an ad loads; the listener
			// is set before loadAd so neither callback can come before it is attached.
			adView.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					adContainer.setVisibility(View.GONE);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					adContainer.setVisibility(View.VISIBLE);

				}
			});
			// Request for Ads
			adView.loadAd(adRequest);
		}
		// Check whether the activity is using the layout version with
		// the detail container. If so, this is a two-pane layout.
		if (findViewById(R.id.category_detail_container) != null) {
			isTwoPane = true;
			SMSCategoryListFragment listFragment = (SMSCategoryListFragment) getSupportFragmentManager()
					.findFragmentById(R.id.category_list);
			listFragment.sortMode = 0;
			listFragment.isTwoPane = true;
		} else {
			// In one-pane mode a new list fragment with type 0 is put in the main content
			// container under the tag that onBackPressed looks up; commitAllowingStateLoss lets
			// the commit go ahead even after the state is saved.
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			Fragment listFragment = new SMSCategoryListFragment();
			Bundle args = new Bundle();
			args.putInt("type", 0);
			listFragment.setArguments(args);
			ft.replace(R.id.content_main_activity, listFragment,"SMSCategoryListFragment");
			ft.commitAllowingStateLoss();
		}
		Intent intent = getIntent();

		// The static flag is replaced on every onCreate with this intent extra, defaulting to
		// false, and setup and onBackPressed both read it later.
		boolean isAppLink = intent.getBooleanExtra(getString(R.string.isAppLink), false);
		FBApplication.isAdEnabled = isAppLink;
		loadingDialog = new ProgressDialog(this);
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage("Loading Quotes....");
		loadingDialog.show();
		// A Handler made with no looper binds to the current thread's looper, here the main
		// thread, so the dismiss runs on the UI thread after 1000 ms.
		new Handler().postDelayed(new DismissProgressRunnable(this), 1000L);
		bundle = new Bundle();
		bundle.putString("location", getPackageName() + ".CategoryList");
		bundle.putString("item_name", "Activity Open");
		bundle.putString("content_type", "View");
		// False on a first launch, and also when the saved bundle lacks the key;
		// onSaveInstanceState writes it back under the same key.
		restoredState = savedInstanceState != null && savedInstanceState.getBoolean(stateKey, false);
	}

	@Override
	public void onDestroy() {
		// Dismissing a dialog that is still showing keeps its window from outliving the activity;
		// clearing the field leaves no reference to it.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Reads "msg" before super runs, with 0 when the key is missing; onSaveInstanceState
		// writes the same key.
		int data = savedInstanceState.getInt("msg", 0);
		this.savedMessage = data;
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public int savedMessage;
	public boolean restoredState;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("msg", this.savedMessage);
		super.onSaveInstanceState(outState);
		// Written after super but into the same bundle, so it is saved together with the "msg"
		// entry.
		outState.putBoolean(stateKey, restoredState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onShare(String uuid, String title, String message) {

	}

	@Override
	public void onEdit(String uuid, String title, String message) {

	}

	@Override
	public void onSave(String messageId, String text, String category) {

	}

	/**
	 * requireNonNull throws NullPointerException on a null activity before any intent is built;
	 * the URL is opened with a generic view intent.
	 */
	public static void openUrl(CategoryListActivity activity, String url) {
		Objects.requireNonNull(activity);
		activity.startActivity(new Intent(
				Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
