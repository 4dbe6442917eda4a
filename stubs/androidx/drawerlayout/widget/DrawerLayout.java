// Stand-in for the shrunken drawer layout: a FrameLayout whose child with a side gravity is a drawer, hidden until opened.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private d_2 listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the drawer on the side of {@code gravity} is open. */
    public boolean n(int gravity) {
        View drawer = drawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void o(int gravity) {
        move(gravity, true);
    }

    public void b(int gravity) {
        move(gravity, false);
    }

    public void setDrawerListener(d_2 listener) {
        this.listener = listener;
    }

    private void move(int gravity, boolean open) {
        View drawer = drawer(gravity);
        if (drawer == null || (drawer.getVisibility() == VISIBLE) == open) {
            return;
        }
        drawer.setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            listener.a(drawer, open ? 1.0F : 0.0F);
        }
    }

    private View drawer(int gravity) {
        int side = side(gravity);
        for (int k = 0; k < getChildCount(); k++) {
            View child = getChildAt(k);
            int childSide = side(((e_2) child.getLayoutParams()).a);
            if (childSide != 0 && childSide == side) {
                return child;
            }
        }
        return null;
    }

    /** Gravity.LEFT or Gravity.RIGHT for a side gravity (START/END resolved), else 0. */
    private int side(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        e_2 params = (e_2) child.getLayoutParams();
        if (side(params.a) != 0) {
            params.gravity = params.a;
            child.setVisibility(GONE);
        }
    }

    @Override
    public e_2 generateLayoutParams(AttributeSet attrs) {
        return new e_2(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        return new e_2(params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
        return params instanceof e_2;
    }

    /** Told when a drawer opens (offset 1) or closes (offset 0). */
    public interface d_2 {
        void a(View drawer, float offset);
    }

    /** Layout params whose {@code a} is the side of a drawer child (0 for the content). */
    public static class e_2 extends FrameLayout.LayoutParams {
        public int a;

        public e_2(Context context, AttributeSet attrs) {
            super(context, attrs);
            a = gravity == UNSPECIFIED_GRAVITY ? 0 : gravity;
        }

        public e_2(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof e_2) {
                a = ((e_2) source).a;
            }
        }
    }
}
