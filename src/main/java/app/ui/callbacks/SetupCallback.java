/*
 * Declares one setup hook with no arguments; QuotesInCategoryFragment casts its host to this and
 * calls it.
 */
package app.ui.callbacks;

public interface SetupCallback {

    void setup();
}
