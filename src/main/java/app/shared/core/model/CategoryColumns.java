/*
 * Names only: index 0 is the count column and index 1 the name.
 */
package app.shared.core.model;

/**
 * The category cursor's columns that CategoryAdapter maps to its count and name views.
 */
public final class CategoryColumns {
    public static final String[] projection = {"quote_count", "Category"};
}
