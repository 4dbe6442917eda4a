/*
 * The constructor installs DialogShowListener once, through super.setOnShowListener. The override
 * below only stores a caller's listener in a field, so a later setOnShowListener call never
 * displaces DialogShowListener.
 */
package app.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A dialog whose list gets its adapter only once it is on screen; until then the loading view
 * shows. The subclass builds listView, mAdapter and loadingView in onCreate.
 */
public class DialogController extends Dialog {

    /** The caller's own show listener, run by DialogShowListener before the list is filled. */
    public OnShowListener showListener;
    public ListView listView;
    public ListAdapter mAdapter;
    public View loadingView;

    public DialogController(Context context, int theme) {
        super(context, theme);
        // Calling super bypasses the override, which would only store the listener.
        super.setOnShowListener(new DialogShowListener(this));
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

}
