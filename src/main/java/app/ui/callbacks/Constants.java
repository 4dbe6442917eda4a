/*
 * One loader id, kept apart from AppConstants' 1 and LoaderIds' 2.
 */
package app.ui.callbacks;

public final class Constants {
    /** The loader of NicknameFragment's rows. */
    public static final int LOADER_ID = 3;
}
