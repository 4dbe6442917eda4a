/*
 * Declares one callback that takes no arguments and returns nothing.
 */
package app.ui.callbacks;

public interface CompletionCallback {

    void onComplete();
}
