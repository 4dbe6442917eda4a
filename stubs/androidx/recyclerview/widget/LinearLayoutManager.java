// Stand-in for the shrunken linear layout manager: the orientation and order the stand-in RecyclerView lays its rows in.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;
    final boolean reverse;

    /** {@code orientation} 0 horizontal, 1 vertical; {@code reverse} lays the last item first. */
    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
        this.reverse = reverse;
    }
}
