/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package galbetor;

public final class EmptyHolderOne3 {
}
