// Stand-in for the shrunken drawer builder: the parts CategoryListActivity assembles its navigation drawer from.
package d.f.c;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.materialize.view.ScrimInsetsRelativeLayout;

import b.b.c.c_2;
import d.f.a.b_2;
import d.f.c.a_2.a_3;
import d.f.c.l.g.a_2;

import java.util.ArrayList;
import java.util.List;

public class h {
    /** Set once the drawer has been built from this builder. */
    public boolean a;
    public Activity b;
    public LinearLayoutManager c;
    /** The view group the drawer layout goes into. */
    public ViewGroup d;
    /** Translucent status bar. */
    public boolean e;
    public Toolbar f;
    public DrawerLayout g;
    /** The slider: the drawer panel. */
    public ScrimInsetsRelativeLayout h;
    /** The side of the drawer. */
    public Integer i = 8388611;
    public c_2 j;
    /** The sticky footer and its shadow. */
    public ViewGroup m;
    public View n;
    /** The selected position, and the identifier of the item to select. */
    public int o;
    public int p;
    public RecyclerView q;
    public final b_2 r = new b_2();
    /** Where the drawer items are added. */
    public final b_2 t = r;
    public LayoutTransition v;
    /** Items pinned below the list. */
    public List<a_2> w = new ArrayList<>();
    /** Told of a tap on a drawer item. */
    public a_3 z;

    public b_2 b() {
        return r;
    }
}
