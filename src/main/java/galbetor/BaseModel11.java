/*
 * Abstract class declaring no members; it carries no state itself.
 */
package galbetor;

public abstract class BaseModel11 {
}
