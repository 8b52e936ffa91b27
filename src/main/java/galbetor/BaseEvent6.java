/*
 * Declares an empty abstract type with no fields or methods.
 */
package galbetor;

public abstract class BaseEvent6 {
}
