/*
 * Final class with no members; it only declares a type.
 */
package galbetor;

public final class EmptyHolderThree2 {
    
}
