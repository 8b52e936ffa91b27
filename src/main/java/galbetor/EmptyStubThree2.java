/*
 * Declares an empty final class that adds no behavior at all.
 */
package galbetor;

public final class EmptyStubThree2 {

}
