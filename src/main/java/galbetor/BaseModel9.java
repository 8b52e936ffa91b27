/*
 * Empty abstract base class with no fields, constructors or methods.
 */
package galbetor;

public abstract class BaseModel9 {
}
