/*
 * Final class whose body is empty: no fields, methods or constructors.
 */
package galbetor;

public final class NoOpHolderSeven {

}
