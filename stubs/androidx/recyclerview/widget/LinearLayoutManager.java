// Stand-in for the support linear layout manager: the orientation and order the stand-in RecyclerView lays its rows in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverse;

    /** {@code orientation} HORIZONTAL or VERTICAL; {@code reverse} lays the last item first. */
    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
