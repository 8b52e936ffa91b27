/*
 * Declares a final class with no declared fields or methods.
 */
package galbetor;

public final class EmptyStubSeven {

}
