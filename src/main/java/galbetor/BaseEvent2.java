/*
 * Empty abstract base class with no members, usable only through subclasses.
 */
package galbetor;

public abstract class BaseEvent2 {
}
