/*
 * Final class with an empty body and no declared fields or methods.
 */
package galbetor;

public final class NoOpHolderTwo {

}
