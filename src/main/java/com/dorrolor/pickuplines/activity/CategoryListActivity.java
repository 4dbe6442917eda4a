package com.dorrolor.pickuplines.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import d.f.c.h;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import rateprompt.RatePrompt;

public class CategoryListActivity extends AppLinksActivity implements ShareCallback, MessageActionCallback, AdCallback, SetupCallback, CompletionCallback {
	public AlertDialog backPressDialog;
	public int openCount = 0;
	public boolean isPaidApp = false;
	public List<String> menuItems = new ArrayList<>();
	public String stateKey;
	public AdView adView;
	public ProgressDialog loadingDialog;

	public static final int DEFAULT_INDEX = 0;
	public Toolbar toolbar;
	public d.f.c.a_2 drawer;
	/** Reloads the category list; the back-press dialog's exit button runs it. */
	public final ContentLoader contentLoader = new ContentLoader();

	public class ContentLoader {
		public void reload() {
			new CategoryLoadTask(prefs, CategoryListActivity.this).execute(0);
		}
	}

	public CategoryListActivity() {
		new HashSet<String>();
		stateKey = "resolve_error";
	}

	@Override
	public void setTitle(CharSequence title) {
	}

	@Override
	public void setup() {
		// The app-open ad is requested only when the app is not paid and isAdEnabled is false,
		// whereas openCount grows on every call.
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
		if (drawer != null) {
			drawer.a.j.f(true);
		}
	}

	public SharedPreferences prefs;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	public boolean isTwoPane;

	@Override
	public void onBackPressed() {
		// close the drawer first if it is open
		if (drawer != null) {
			// An open drawer is closed first, and the back press is consumed.
			h drawerBuilder = drawer.a;
			DrawerLayout drawerLayout = drawerBuilder.g;
			if (drawerLayout != null && drawerBuilder.h != null && drawerLayout.n(drawerBuilder.i.intValue())) {
				h openBuilder = drawer.a;
				DrawerLayout openLayout = openBuilder.g;
				if (openLayout != null) {
					openLayout.b(openBuilder.i);
				}
				return;
			}
		}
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
			// This tag must match the one used when the fragment is added in onCreate.
			Fragment fragment = getSupportFragmentManager().findFragmentByTag("SMSCategoryListFragment");
			if (fragment != null && fragment.isAdded()) {
				if (!FBApplication.isAdEnabled) {
					// The exit dialog is built on the first back press and reused after that.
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
					// nextInt() may be negative, but any multiple of 5 gives a remainder of 0, so
					// about one build in five gets the extra button. Because the dialog is cached,
					// this is decided once per activity.
					if (new Random().nextInt() % 5 == 0) {
						builder.mParams.mNeutralButtonText = "Rate App";
						builder.mParams.mNeutralButtonListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
							}
						};
					}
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_category_onepane);
		toolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// isPaidApp defaults to false, so the banner is loaded unless the preference is stored as
		// true.
		isPaidApp = prefs.getBoolean("isPaidAppAvailable", false);
		Bundle bundle = new Bundle();
		bundle.putString("location", getPackageName() + ".Category");
		bundle.putString("item_name", "Activity Open");
		bundle.putString("content_type", "View");
		menuItems.add("Remove Ads");
		menuItems.add("Rate App");
		h builder = new h();
		builder.d = (ViewGroup) (findViewById(android.R.id.content));
		builder.b = this;
		//material-drawer
		{
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false); //initialize and set the LinearLayoutManager
			builder.c = linearLayoutManager;

			builder.e = true; // set true or false to enable/disable the fullscreen

			//set the toolbar to use for the MaterialDrawer
			builder.f = toolbar;
			//set the items to be displayed in the drawer
			d.f.c.l.g.a_2[] drawerItems = new d.f.c.l.g.a_2[5];
			d.f.c.l.f_2 rateItem = new d.f.c.l.f_2();
			rateItem.d_5 = new d.f.c.j.d_2(R.string.rate);
			// These identifiers must match the branches in the click handler: 2 opens the store
			// page, while 3, 5 and 6 open links. The 2000 to 2003 branches match none of the items
			// built here.
			rateItem.a = 2L;
			drawerItems[0] = rateItem;
			drawerItems[1] = new d.f.c.l.e_2();
			d.f.c.l.f_2 pictureQuotesItem = new d.f.c.l.f_2();
			pictureQuotesItem.d_5 = new d.f.c.j.d_2("Picture Quotes");
			pictureQuotesItem.a = 6L;
			drawerItems[2] = pictureQuotesItem;
			d.f.c.l.f_2 loveMessagesItem = new d.f.c.l.f_2();
			loveMessagesItem.d_5 = new d.f.c.j.d_2("5000 Love Messages");
			loveMessagesItem.a = 3L;
			drawerItems[3] = loveMessagesItem;
			d.f.c.l.f_2 smsCollectionItem = new d.f.c.l.f_2();
			smsCollectionItem.d_5 = new d.f.c.j.d_2("SMS Collection");
			smsCollectionItem.a = 5L;
			drawerItems[4] = smsCollectionItem;
			builder.t.u(drawerItems);
			builder.z = new d.f.c.a_2.a_3() {
				@Override
				public boolean a(View view, int position, d.f.c.l.g.a_2 drawerItem) {
					if (drawerItem != null && drawerItem.f() == 1) {
					} else if (drawerItem != null && drawerItem.f() == 2) {
						Intent intent = null;
						Uri uri = Uri.parse("market://details?id="
								+ getPackageName());
						intent = new Intent("android.intent.action.VIEW", uri);
						startActivity(intent);
					} else if (drawerItem != null && drawerItem.f() == 2000) {
						openUrl(CategoryListActivity.this, "https://links-one.example/lYHi");
					} else if (drawerItem != null && drawerItem.f() == 2001) {
						openUrl(CategoryListActivity.this, "https://links-one.example/1oPo");
					} else if (drawerItem != null && drawerItem.f() == 2002) {
						openUrl(CategoryListActivity.this, "https://links-one.example/JPYQ");
					} else if (drawerItem != null && drawerItem.f() == 2003) {
						openUrl(CategoryListActivity.this, "https://links-one.example/Y2QC");
					}
					else if (drawerItem != null && drawerItem.f() == 5) {
						openUrl(CategoryListActivity.this, "https://links-two.example/naxz");
					}
					else if (drawerItem != null && drawerItem.f() == 3) {
						openUrl(CategoryListActivity.this, "https://links-two.example/zgxL");
					}
					else if (drawerItem != null && drawerItem.f() == 6) {
						openUrl(CategoryListActivity.this, "https://links-two.example/D6bk");
					}
					return true;
				}
			};
			// no initial selection
			builder.p = -1;
			// A builder can run this block only once: the flag is set right after the check, and
			// builder.b is cleared at the end, so a second run fails one of these checks.
			if (builder.a)
				throw new RuntimeException("you must not reuse a DrawerBuilder builder");
			else if (builder.b == null)
				throw new RuntimeException("please pass an activity");
			builder.a = true;

			if (builder.g == null) {
				builder.g = (DrawerLayout) builder.b.getLayoutInflater().inflate(R.layout.material_drawer, builder.d, false);
			}
			Activity activity = builder.b;
			ViewGroup contentView = (ViewGroup) activity.findViewById(android.R.id.content);
			ViewGroup rootView = builder.d;
			boolean translucentStatusBar = builder.e;
			ViewGroup drawerContainer = builder.g;
			if (drawerContainer == null) throw new RuntimeException("please pass a container");

			// move the current content into the drawer layout
			View content = rootView.getChildAt(0);
			rootView.removeView(content);
			drawerContainer.addView(content, new FrameLayout.LayoutParams(-1, -1));
			rootView.addView(drawerContainer, new ViewGroup.LayoutParams(-1, -1));
			// draw system bar backgrounds / translucent status bar
			if (translucentStatusBar) {
				activity.getWindow().addFlags(Integer.MIN_VALUE);
			}
			if (translucentStatusBar) {
				d.f.d.a_2.e(activity, 67108864, false);
				activity.getWindow().setStatusBarColor(0);
			}

			// drawer toggle on the toolbar
			Activity toggleActivity = builder.b;
			d.f.c.b_2 navigationListener = new d.f.c.b_2(builder);
			if (builder.j == null) {
				Toolbar drawerToolbar = builder.f;
				if (drawerToolbar != null) {
					b.b.c.c_2 newToggle = new d.f.c.c_2(builder, toggleActivity, builder.g, drawerToolbar,
							R.string.material_drawer_open, R.string.material_drawer_close);
					builder.j = newToggle;
					if (newToggle.b.n(8388611)) {
						newToggle.g(1.0F);
					} else {
						newToggle.g(0.0F);
					}
					if (newToggle.f) {
						newToggle.e(newToggle.c, newToggle.b.n(8388611) ? newToggle.h : newToggle.g);
					}
				}
			}
			Toolbar navigationToolbar = builder.f;
			if (navigationToolbar != null) {
				navigationToolbar.setNavigationOnClickListener(navigationListener);
			}
			b.b.c.c_2 toggle = builder.j;
			if (toggle != null) {
				toggle.i = navigationListener;
				builder.g.setDrawerListener(toggle);
			} else {
				builder.g.setDrawerListener(new d.f.c.d_2(builder));
			}

			// slider layout and its size
			builder.h = (ScrimInsetsRelativeLayout) builder.b.getLayoutInflater()
					.inflate(R.layout.material_drawer_slider, builder.g, false);
			builder.h.setBackgroundColor(d.f.d.a_2.d(builder.b, R.attr.material_drawer_background,
					R.color.material_drawer_background));
			DrawerLayout.e_2 sliderParams = (DrawerLayout.e_2) builder.h.getLayoutParams();
			if (sliderParams != null) {
				sliderParams.a = builder.i;
				Integer gravity = builder.i;
				// For the gravity values 5 and 8388613 the margin moves from the right side to the
				// left.
				if (gravity != null && (gravity.intValue() == 5 || builder.i.intValue() == 8388613)) {
					sliderParams.rightMargin = 0;
					sliderParams.setMarginEnd(0);
					sliderParams.leftMargin = builder.b.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin);
					sliderParams.setMarginEnd(builder.b.getResources().getDimensionPixelSize(R.dimen.material_drawer_margin));
				}
				Context sliderContext = builder.b;
				int screenWidth = sliderContext.getResources().getDisplayMetrics().widthPixels;
				TypedArray array = null;
				int actionBarSize;
				// The TypedArray is recycled in finally, so it is returned even when reading the
				// size throws.
				try {
					array = sliderContext.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
					actionBarSize = array.getDimensionPixelSize(0, 0);
				} finally {
					if (array != null) {
						array.recycle();
					}
				}
				// The slider width is the screen width minus one action bar, capped at
				// material_drawer_width. For example, a 1080 px screen with a 168 px action bar
				// gives 912 px, and the smaller of that and the dimension is used. If the theme
				// reports 0, the default material action bar height is used instead.
				sliderParams.width = Math.min(screenWidth - (actionBarSize == 0
						? sliderContext.getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material)
						: actionBarSize), sliderContext.getResources().getDimensionPixelSize(R.dimen.material_drawer_width));
				builder.h.setLayoutParams(sliderParams);
			}

			// drawer item list
			View recyclerContent = builder.q;
			// A list is inflated and configured only when builder.q is unset. Otherwise the preset
			// view is added as it is.
			if (recyclerContent == null) {
				recyclerContent = LayoutInflater.from(builder.b).inflate(R.layout.material_drawer_recycler_view, builder.h, false);
				builder.q = (RecyclerView) recyclerContent.findViewById(R.id.material_drawer_recycler_view);
				builder.q.setItemAnimator(builder.v);
				builder.q.setFadingEdgeLength(0);
				builder.q.setClipToPadding(false);
				builder.q.setLayoutManager(builder.c);
				int topPadding = d.f.d.a_2.c(builder.b);
				builder.q.setPadding(0, topPadding, 0, 0);
			}
			LinearLayout.LayoutParams recyclerParams = new LinearLayout.LayoutParams(-1, -1);
			recyclerParams.weight = 1.0F;
			builder.h.addView(recyclerContent, recyclerParams);

			// sticky footer items
			d.f.c.e_2 footerClickListener = new d.f.c.e_2(builder);
			Context context = builder.h.getContext();
			List<d.f.c.l.g.a_2> stickyItems = builder.w;
			// A footer is built only for a non-empty sticky list. Disabled items are shown but get
			// no click listener.
			if (stickyItems != null && stickyItems.size() > 0) {
				LinearLayout footer = new LinearLayout(context);
				footer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
				footer.setOrientation(1);
				footer.setBackgroundColor(d.f.d.a_2.d(context, R.attr.material_drawer_background,
						R.color.material_drawer_background));
				for (d.f.c.l.g.a_2 item : builder.w) {
					View itemView = item.j(footer.getContext(), footer);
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
				builder.m = footer;
			}
			// The footer is pinned below the list, and the shadow view sits just above the footer.
			// The list keeps its other padding and gains material_drawer_padding at the bottom.
			if (builder.m != null) {
				RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(-1, -2);
				footerParams.addRule(12, 1);
				builder.m.setId(R.id.material_drawer_sticky_footer);
				builder.h.addView(builder.m, footerParams);
				RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) builder.q.getLayoutParams();
				listParams.addRule(2, R.id.material_drawer_sticky_footer);
				builder.q.setLayoutParams(listParams);
				builder.n = new View(context);
				builder.n.setBackgroundResource(R.drawable.material_drawer_shadow_top);
				builder.h.addView(builder.n, -1,
						context.getResources().getDimensionPixelSize(R.dimen.material_drawer_sticky_footer_elevation));
				RelativeLayout.LayoutParams shadowParams = (RelativeLayout.LayoutParams) builder.n.getLayoutParams();
				shadowParams.addRule(2, R.id.material_drawer_sticky_footer);
				builder.n.setLayoutParams(shadowParams);
				ViewGroup list = builder.q;
				list.setPadding(list.getPaddingLeft(), builder.q.getPaddingTop(), builder.q.getPaddingRight(),
						context.getResources().getDimensionPixelSize(R.dimen.material_drawer_padding));
			}
			d.f.a.b_2 adapter = builder.r;
			adapter.h = false;
			builder.q.setAdapter(adapter);

			// resolve the selected position from the selected identifier
			if (builder.o == 0) {
				// builder.p is -1 here, so the search is skipped and the selected position becomes
				// -1. An identifier of 0 skips resolution and leaves builder.o at 0. For a
				// non-negative identifier, the position is the first item whose f() equals it, or
				// -1 if none does.
				int selectedIdentifier = builder.p;
				if (selectedIdentifier != 0) {
					long identifier = selectedIdentifier;
					int position;
					found: {
						if (identifier >= 0L) {
							for (position = 0; position < builder.b().g; position++) {
								if (((d.f.c.l.g.a_2) builder.b().B(position)).f() == identifier) {
									break found;
								}
							}
						}
						position = -1;
					}
					builder.o = position;
				}
			}
			builder.r.w();
			builder.r.M(builder.o);
			d.f.a.b_2 drawerAdapter = builder.r;
			drawerAdapter.o = new d.f.c.f_2(builder);
			drawerAdapter.p = new d.f.c.g(builder);
			RecyclerView recyclerView = builder.q;
			if (recyclerView != null) {
				recyclerView.i0(0);
			}

			d.f.c.a_2 result = new d.f.c.a_2(builder);
			// Clearing builder.b leaves the builder holding no reference to this activity once the
			// drawer is built.
			builder.b = null;
			builder.h.setId(R.id.material_drawer_slider_layout);
			// The slider is inserted at index 1, after the content moved in above, because
			// DrawerLayout treats its first child as the main content.
			builder.g.addView(builder.h, 1);

			// drawer is assigned only here, at the end of onCreate, so onBackPressed and
			// onComplete must null-check it.
			drawer = result;
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);
			drawer.a.j.f(true);
		}
		RatePrompt ratePrompt = new RatePrompt(this, "support@apphome.example");
		ratePrompt.mMessage = "If you like this app, would you mind taking a moment to review the app?";
		ratePrompt.mTitle = "Like Pickup Lines?";
		ratePrompt.mCancelable = false;
		ratePrompt.mMinStarsForStore = 4;
		ratePrompt.build();
		// count launches and show the rating dialog from the seventh on
		SharedPreferences.Editor edit = ratePrompt.mPreferences.edit();
		// The counter starts at 1 on the first launch. The dialog shows on the seventh launch and
		// on every later one, unless "disabled" is stored as true.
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

			// The width is converted from pixels to dp for the adaptive size. For example, 1080 px
			// at density 2.625 gives 411 dp.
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
			adView.setAdListener(new AdListener(){
				@Override
				public void onAdClosed() {
					super.onAdClosed();
				}

				@Override
				public void onAdFailedToLoad(LoadAdError loadAdError) {
					super.onAdFailedToLoad(loadAdError);
					// The banner container is hidden when loading fails and shown only once an ad
					// has loaded.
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

		boolean isAppLink = intent.getBooleanExtra(getString(R.string.isAppLink), false);
		// This static flag is overwritten by every launch intent and defaults to false when the
		// extra is missing. setup and onBackPressed read it later.
		FBApplication.isAdEnabled = isAppLink;
		loadingDialog = new ProgressDialog(this);
		// The dialog cannot be cancelled by the user, and the runnable is posted to run after 1000
		// ms.
		loadingDialog.setCancelable(false);
		loadingDialog.setMessage("Loading Quotes....");
		loadingDialog.show();
		new Handler().postDelayed(new DismissProgressRunnable(this), 1000L);
		bundle = new Bundle();
		bundle.putString("location", getPackageName() + ".CategoryList");
		bundle.putString("item_name", "Activity Open");
		bundle.putString("content_type", "View");
		// The flag round-trips under stateKey and is false on a fresh start.
		restoredState = savedInstanceState != null && savedInstanceState.getBoolean(stateKey, false);
	}

	@Override
	public void onDestroy() {
		// A dialog still showing when the activity is destroyed is dismissed here rather than left
		// attached to a dead window.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (adView != null) {
			// The banner exists only for the non-paid path, hence the null check.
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
		// savedMessage falls back to 0 when "msg" is absent.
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
		// "msg" is written before the superclass call and stateKey after it; both keys are read
		// back on restore.
		outState.putInt("msg", this.savedMessage);
		super.onSaveInstanceState(outState);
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

	public static void openUrl(CategoryListActivity mNavigationDrawerFragment, String url) {
		// A null activity fails here, before any intent is built.
		Objects.requireNonNull(mNavigationDrawerFragment);
		mNavigationDrawerFragment.startActivity(new Intent(
				Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
