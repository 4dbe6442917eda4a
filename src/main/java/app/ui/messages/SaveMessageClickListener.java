/*
 * Save handler for the edit dialog. It writes non-empty text to the MessageFragment's shown view
 * and to the Messages row with the dialog's id, shows a toast on a successful save, then closes
 * the dialog.
 */
package app.ui.messages;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.activeandroid.Model;
import com.dorrolor.pickuplines.db.Messages;
import com.dorrolor.pickuplines.fragments.MessageFragment;

public final class SaveMessageClickListener implements View.OnClickListener {
    public final EditMessageDialogFragment fragment;

    public SaveMessageClickListener(EditMessageDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        EditMessageDialogFragment dialog = this.fragment;
        EditMessageDialogFragment.EditMessageCallback callback = dialog.callback;
        String text = dialog.messageInput.getText().toString();
        int messageId = dialog.messageId;
        // The dialog's callback must be a MessageFragmentCallback, or this cast throws.
        MessageFragment messageFragment = ((MessageFragmentCallback) callback).fragment;
        // Empty input skips both the view update and the database write and goes straight to
        // dismissal.
        if (text != null && !TextUtils.isEmpty(text)) {
            // The shown text changes before the save, so it changes even when save does not return
            // a positive result.
            messageFragment.contentView.setText(text);
            Messages model = Model.load(Messages.class, messageId);
            model.pickup = text;
            // The toast only appears when save returns a positive value.
            if (model.save() > 0L) {
                Toast.makeText(messageFragment.context, "Updated!", Toast.LENGTH_SHORT).show();
            }
        }
        // dismissInternal(false, false) runs whether or not anything was saved.
        dialog.dismissInternal(false, false);
    }
}
