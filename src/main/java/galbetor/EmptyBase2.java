/*
 * Abstract class with no members; it can only serve as a supertype.
 */
package galbetor;

public abstract class EmptyBase2 {

}
