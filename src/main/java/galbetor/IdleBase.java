/*
 * Abstract class with no fields or methods of its own.
 */
package galbetor;

public abstract class IdleBase {

}
