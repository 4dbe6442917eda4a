/*
 * Activity whose onCreate only runs the base setup and fetches the default shared preferences; a
 * static block parses three app link URIs once, when the class loads.
 */
package app.ui.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public class AppLinksActivity extends AppCompatActivity {

	// app link URIs are parsed once; the results are not kept
	static {
		Uri.parse("android-app://com.dorrolor.pickuplines/http/quotes.example/");
		Uri.parse("android-app://com.dorrolor.pickuplines/http/quotes.example/home");
		Uri.parse("https://quotes.example");
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The returned SharedPreferences object is not kept; only the call itself happens here.
		PreferenceManager.getDefaultSharedPreferences(this);
	}
}
