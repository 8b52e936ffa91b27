/*
 * Empty abstract base type with no members; subclasses gain only the type itself.
 */
package galbetor;

public abstract class BaseModel8 {
}
