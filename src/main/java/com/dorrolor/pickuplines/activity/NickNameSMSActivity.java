/*
 * Reuses showSMSActivity's screen and swaps in the nickname fragment and its bottom bar through
 * the two factory overrides, which the inherited onCreate calls. Edit and save both become shares
 * to a single app's package through sendTo.
 */
package com.dorrolor.pickuplines.activity;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.dorrolor.pickuplines.R;
import com.dorrolor.pickuplines.fragments.NicknameFragment;

/**
 * Shows one nickname at a time: NicknameFragment and its bottom bar. Its bottom sheet's "Facebook"
 * and "Messenger" items reach onEdit and onSave, which send the text and link to that app.
 */
public class NickNameSMSActivity extends showSMSActivity {

    @Override
    public Fragment newFragment() {
        return new NicknameFragment();
    }

    @Override
    public Fragment newBottomBar() {
        return new NicknameFragment.BottomBarFragmentLayout();
    }

    @Override
    public void onEdit(String msg, String category, String messageId) {
        // msg is unused: category becomes the shared text and messageId the link.
        sendTo(R.string.facebook_package_id, "Facebook", category, messageId);
    }

    @Override
    public void onSave(String msg, String category, String messageId) {
        sendTo(R.string.messenger_package_id, "Messenger", category, messageId);
    }

    /** Sends the text and link to the app of the package, or says it is not installed. */
    public void sendTo(int packageId, String appName, String text, String link) {
        // Limiting the share to one package means a match exists only when that app is installed.
        // The text is joined with a newline, so text "Hi" and link "x" send "Hi\nx".
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + link)
                .setPackage(getString(packageId));
        // An empty result shows a toast and returns, so no activity start is attempted for a
        // missing app.
        if (getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            Toast.makeText(this, appName + " not installed!", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(intent);
    }
}
