/*
 * Final class with an empty body, usable only as a type.
 */
package galbetor;

public final class EmptyMarkerE3 {
}
