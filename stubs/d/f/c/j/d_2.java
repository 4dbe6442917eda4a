// Stand-in for the shrunken text holder of the drawer: a string resource or a plain string.
package d.f.c.j;

import android.content.Context;

public class d_2 {
    private final int res;
    private final String text;

    public d_2(int res) {
        this.res = res;
        this.text = null;
    }

    public d_2(String text) {
        this.res = 0;
        this.text = text;
    }

    /** The text, read from the resources when it is a resource. */
    public String a(Context context) {
        return text != null ? text : context.getString(res);
    }
}
