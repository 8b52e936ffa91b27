/*
 * An empty final class that holds no state or behaviour.
 */
package galbetor;

public final class PlaceholderOy1 {
}
