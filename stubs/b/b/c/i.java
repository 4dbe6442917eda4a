// Stand-in for the shrunken app-compat alert dialog and its builder (i.a_2): a platform AlertDialog
// built from the builder's params field a.
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class i extends AlertDialog {

    public i(Context context) {
        super(context);
    }

    public static class a_2 {
        public final Params a;

        public a_2(Context context) {
            a = new Params(context);
        }

        public i a() {
            i dialog = new i(a.a);
            if (a.c != 0) dialog.setIcon(a.c);
            dialog.setTitle(a.e);
            dialog.setMessage(a.g);
            if (a.h != null) dialog.setButton(BUTTON_POSITIVE, a.h, a.i);
            if (a.j != null) dialog.setButton(BUTTON_NEGATIVE, a.j, a.k);
            if (a.l != null) dialog.setButton(BUTTON_NEUTRAL, a.l, a.m);
            if (a.q != null) dialog.setView(a.q);
            return dialog;
        }
    }

    /** The builder's params: c icon, e title, g message, h/i, j/k, l/m the three buttons, q a custom view. */
    public static class Params {
        public final Context a;
        public int c;
        public CharSequence e, g, h, j, l;
        public DialogInterface.OnClickListener i, k, m;
        public View q;

        public Params(Context context) {
            a = context;
        }
    }
}
