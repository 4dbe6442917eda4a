// Stand-in for the shrunken app-compat action bar: hands each call on to the platform ActionBar.
package b.b.c;

import android.app.ActionBar;

public class a_2 {
    public final ActionBar bar;

    public a_2(ActionBar bar) {
        this.bar = bar;
    }

    public void t(CharSequence title) {
        bar.setTitle(title);
    }

    public void s(CharSequence subtitle) {
        bar.setSubtitle(subtitle);
    }

    public void m(boolean homeAsUp) {
        bar.setDisplayHomeAsUpEnabled(homeAsUp);
    }

    public void n(boolean showTitle) {
        bar.setDisplayShowTitleEnabled(showTitle);
    }

    public void q(boolean homeEnabled) {
        bar.setHomeButtonEnabled(homeEnabled);
    }
}
