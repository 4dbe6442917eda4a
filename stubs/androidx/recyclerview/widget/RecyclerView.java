// Stand-in for the support recycler view: a LinearLayout showing one row per adapter item, rebuilt when the adapter changes.
package androidx.recyclerview.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class RecyclerView extends LinearLayout {
    private ListAdapter adapter;
    private boolean reverse;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    public void setLayoutManager(LinearLayoutManager manager) {
        setOrientation(manager.orientation);
        reverse = manager.reverse;
        fill();
    }

    /** Animates rows coming and going; null for none. */
    public void setItemAnimator(LayoutTransition animator) {
        setLayoutTransition(animator);
    }

    /** Scrolls the row at {@code position} to the start, as far as the rows reach. */
    public void scrollToPosition(int position) {
        int count = getChildCount();
        if (position < 0 || position >= count) {
            return;
        }
        View row = getChildAt(reverse ? count - 1 - position : position);
        View last = getChildAt(count - 1);
        if (getOrientation() == VERTICAL) {
            scrollTo(0, clamp(row.getTop() - getPaddingTop(), last.getBottom() + getPaddingBottom() - getHeight()));
        } else {
            scrollTo(clamp(row.getLeft() - getPaddingLeft(), last.getRight() + getPaddingRight() - getWidth()), 0);
        }
    }

    private static int clamp(int wanted, int most) {
        return Math.max(0, Math.min(wanted, most));
    }

    private void fill() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Every row is built at once, and no view is reused; the support RecyclerView binds only
        // the rows in view and recycles them.
        for (int k = 0; k < count; k++) {
            addView(adapter.getView(reverse ? count - 1 - k : k, null, this));
        }
    }
}
