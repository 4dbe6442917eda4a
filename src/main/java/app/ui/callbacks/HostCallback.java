package app.ui.callbacks;

/**
 * The host of MessageFragment; the fragment casts its context to it on attach.
 */
public interface HostCallback {
}
