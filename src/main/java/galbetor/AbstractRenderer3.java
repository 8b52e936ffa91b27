/*
 * An abstract class declared with no fields, methods or constructors.
 */
package galbetor;

public abstract class AbstractRenderer3 {
}
