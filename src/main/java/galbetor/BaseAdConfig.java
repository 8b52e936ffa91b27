/*
 * Abstract type without members, so extending it adds no state or behavior.
 */
package galbetor;

public abstract class BaseAdConfig {
}
