/*
 * Holds app-wide integers: a debug level and one loader id.
 */
package app.ui.callbacks;

public final class AppConstants {
    public static final int DEBUG_LEVEL = 0;
    /** The loader of QuotesInCategoryFragment's lines. */
    public static final int QUOTES_LOADER_ID = 1;
}
