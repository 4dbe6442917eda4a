/*
 * Declares two callbacks, edit and save, each taking the message text, category and message id as
 * strings.
 */
package app.ui.callbacks;

public interface MessageActionCallback {

    void onEdit(final String msg, final String category, final String messageId);

    void onSave(final String msg, final String category, final String messageId);

}
