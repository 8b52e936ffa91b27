/*
 * Empty final class with no fields, methods or constructors declared.
 */
package galbetor;

public final class RtbUtils {
}
