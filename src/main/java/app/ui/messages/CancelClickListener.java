package app.ui.messages;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final EditMessageDialogFragment fragment;

    public CancelClickListener(EditMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The same dismissInternal(false, false) call the save button makes, but nothing is saved.
        this.fragment.dismissInternal(false, false);
    }
}
