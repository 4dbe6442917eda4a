/*
 * Holds a MessageFragment so that SaveMessageClickListener can reach it through the dialog's
 * callback field.
 */
package app.ui.messages;

import com.dorrolor.pickuplines.fragments.MessageFragment;

public final class MessageFragmentCallback implements EditMessageDialogFragment.EditMessageCallback {

    public final MessageFragment fragment;

    public MessageFragmentCallback(MessageFragment fragment) {
        this.fragment = fragment;
    }
}
