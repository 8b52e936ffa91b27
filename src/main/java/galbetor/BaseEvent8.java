/*
 * Empty abstract base class with no members, usable only as a common supertype.
 */
package galbetor;

public abstract class BaseEvent8 {
}
