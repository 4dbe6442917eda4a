// Stand-in for the shrunken connectivity listener register: the listeners, in list a.
package d.g.a;

import java.util.ArrayList;
import java.util.List;

import app.connectivity.ConnectionListener;

public class x<T extends ConnectionListener> {
    public final List<T> a = new ArrayList<>();
}
