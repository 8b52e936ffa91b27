/*
 * Empty abstract class; all transform behavior lives in its subclasses.
 */
package galbetor;

public abstract class BaseTransform2 {
}
