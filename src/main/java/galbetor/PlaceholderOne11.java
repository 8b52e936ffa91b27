/*
 * Declares an empty final class that cannot be subclassed and holds no state.
 */
package galbetor;

public final class PlaceholderOne11 {
}
