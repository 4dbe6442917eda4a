/*
 * Declares one method, with no arguments and no result; implementers react in onConnected.
 */
package app.connectivity;

/** Told when the device's network becomes connected. */
public interface ConnectionListener {
    void onConnected();
}
