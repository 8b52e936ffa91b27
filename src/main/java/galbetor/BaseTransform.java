/*
 * Empty abstract base class that declares no fields or methods.
 */
package galbetor;

public abstract class BaseTransform {
}
