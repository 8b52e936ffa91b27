/*
 * Declares a final class, empty of fields, methods and constructors.
 */
package galbetor;

public final class EmptyStubSix {

}
