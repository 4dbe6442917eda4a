/*
 * When the dialog is shown, this first forwards the event to the DialogController's own
 * showListener if one is set. It then attaches the controller's adapter to its list, starts the
 * list's layout animation and hides the loading view.
 */
package app.menu;

import android.content.DialogInterface;
import android.view.View;

public class DialogShowListener implements DialogInterface.OnShowListener  {

    public final DialogController owner;

    public DialogShowListener(DialogController dialog) {
        this.owner = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogInterface.OnShowListener showListener = owner.showListener;
        if (showListener != null) {
            showListener.onShow(dialog);
        }

        // The adapter is attached only here, so the list stays empty until the dialog is shown.
        owner.listView.setAdapter(owner.mAdapter);
        owner.listView.startLayoutAnimation();

        owner.loadingView.setVisibility(View.GONE);
    }

}
