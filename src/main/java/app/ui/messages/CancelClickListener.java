package app.ui.messages;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final EditMessageDialogFragment fragment;

    public CancelClickListener(EditMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The same J0(false, false) call the save button makes, but nothing is saved.
        this.fragment.J0(false, false);
    }
}
