/*
 * Declares an empty abstract class with no fields or methods, usable only through subclasses.
 */
package galbetor;

public abstract class Event2 {
}
