/*
 * Memberless final class; instances hold no data and define nothing.
 */
package galbetor;

public final class EmptyMarkerC3 {
}
