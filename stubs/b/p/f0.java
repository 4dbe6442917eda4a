// Stand-in for the shrunken view-model store: the models of one owner, by key.
package b.p;

import java.util.HashMap;

public class f0 {
    public final HashMap<String, z> a = new HashMap<>();
}
