// Stand-in for the shrunken network check: l.a asks ConnectivityManager whether the active network is
// connected.
package d.g.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class l {
    public static final l a = new l();

    public boolean isConnected(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
