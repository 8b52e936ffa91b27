/*
 * Declares an empty public abstract class with no members or behavior.
 */
package galbetor;

public abstract class AbstractModelD {
}
