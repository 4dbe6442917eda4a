/*
 * Hosts a one-line screen. onCreate inflates the layout, makes the toolbar the action bar and, on
 * first creation only, adds the content fragment and bottom bar from the newFragment and
 * newBottomBar factories, which subclasses override. The fragments reach it through the callback
 * interfaces it implements. Share, edit and save do nothing here, and setup() decides whether to
 * show an ad.
 */
package com.dorrolor.pickuplines.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.callbacks.HostCallback;
import app.ui.callbacks.MessageActionCallback;
import app.ui.callbacks.SetupCallback;
import app.ui.callbacks.ShareCallback;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.fragments.MessageFragment;

/**
 * Shows one line at a time: MessageFragment, with the line's extras as its arguments, above its
 * bottom bar, which is added after it so that MessageFragment hands the bar its click listener
 * first.
 */
public class showSMSActivity extends AppCompatActivity implements ShareCallback, MessageActionCallback, HostCallback, SetupCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_sms);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        // On recreation the fragment manager restores both fragments, and skipping this block
        // keeps their state instead of replacing them with fresh ones.
        if (savedInstanceState == null) {
            Fragment fragment = newFragment();
            // The launching intent's extras pass unchanged as the fragment's arguments; null
            // extras give null arguments.
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.sms_container, fragment, "MessageFragment");
            transaction.replace(R.id.bottomBarFragmentLayout, newBottomBar(), "BottomBarFragmentLayout");
            transaction.commit();
        }
    }

    public Fragment newFragment() {
        return new MessageFragment();
    }

    public Fragment newBottomBar() {
        return new MessageFragment.BottomBarFragmentLayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home leaves the line for the list it was opened from.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A missing preference defaults to false, so an unknown purchase state counts as unpaid.
     */
    @Override
    public void setup() {
        // As on the category list: no ad for a paid user or an app-link launch.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("isPaidAppAvailable", false)
                && !FBApplication.isAdEnabled) {
            ((FBApplication) getApplication()).showAppOpenAd();
        }
    }

    /**
     * Empty here; subclasses override the callbacks their bottom bar uses, as NickNameSMSActivity
     * does for edit and save.
     */
    @Override
    public void onShare(String s, String msg_id, String cat_id) {
    }

    @Override
    public void onEdit(String msg, String category, String messageId) {
    }

    @Override
    public void onSave(String msg, String category, String messageId) {
    }
}
