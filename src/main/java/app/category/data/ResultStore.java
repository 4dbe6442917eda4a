/*
 * Declares an empty class with no fields or methods.
 */
package app.category.data;

public class ResultStore {}
