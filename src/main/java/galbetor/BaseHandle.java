/*
 * Declares an empty abstract base type with no state or behaviour.
 */
package galbetor;

public abstract class BaseHandle {

}
