// Stand-in for the shrunken connect callbacks: a() tells every listener in its register that the
// network is connected.
package d.g.a;

import java.util.ArrayList;

import app.connectivity.ConnectionListener;

public class b_2 {
    public final x<? extends ConnectionListener> a;

    public b_2(x<? extends ConnectionListener> listeners) {
        this.a = listeners;
    }

    public void a() {
        for (ConnectionListener listener : new ArrayList<ConnectionListener>(a.a)) {
            listener.onConnected();
        }
    }
}
