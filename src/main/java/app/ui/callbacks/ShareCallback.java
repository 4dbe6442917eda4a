/*
 * Declares one share callback that takes a text plus message and category ids as strings.
 */
package app.ui.callbacks;

public interface ShareCallback {

    void onShare(final String s, final String msg_id, final String cat_id);
}
