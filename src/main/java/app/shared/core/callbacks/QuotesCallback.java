package app.shared.core.callbacks;

/**
 * The host of the category list; SMSCategoryListFragment casts its context to it on attach.
 */
public interface QuotesCallback {
}
