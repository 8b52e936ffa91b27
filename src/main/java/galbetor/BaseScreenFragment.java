/*
 * Concrete subclass of Record that adds no members of its own.
 */
package galbetor;

public class BaseScreenFragment
extends Record {
}
