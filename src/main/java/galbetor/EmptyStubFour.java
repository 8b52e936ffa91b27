/*
 * Declares a final class that has no fields or methods.
 */
package galbetor;

public final class EmptyStubFour {

}
