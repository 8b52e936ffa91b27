/*
 * Declares an empty final class that has no members or behavior.
 */
package galbetor;

public final class PlaceholderOne12 {

}
