package app.ui.callbacks;

import app.shared.core.callbacks.QuotesCallback;

/**
 * Marks a host that shows ads; it serves the category list as its QuotesCallback.
 */
public interface AdCallback extends QuotesCallback {
}
