/*
 * One loader id, apart from QUOTES_LOADER_ID 1 and LOADER_ID 3.
 */
package app.ui.callbacks;

public final class LoaderIds {
    /** The loader of MessageFragment's lines. */
    public static final int ID_MESSAGES = 2;
}
