/*
 * Declares an empty abstract base class that adds no state or behavior.
 */
package galbetor;

public abstract class FallbackBase {
}
