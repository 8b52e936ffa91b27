/*
 * Declares an empty abstract class that has no fields or methods.
 */
package galbetor;

public abstract class AbstractMarker2  {
}
