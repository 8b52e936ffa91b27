/*
 * Final class declaring nothing; it carries no state or behavior.
 */
package galbetor;

public final class EmptyMarkerB3 {
}
