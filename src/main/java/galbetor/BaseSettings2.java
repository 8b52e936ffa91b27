/*
 * Declares an abstract class with no fields or methods, so it adds no behavior.
 */
package galbetor;

public abstract class BaseSettings2 {
}
