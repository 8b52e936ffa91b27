/*
 * Immutable pair of two Class references, primary and secondary, held in public final fields.
 */
package galbetor;

public class TypePair {
    public final Class primaryType;
    public final Class secondaryType;

    public TypePair(Class cls, Class cls2) {
        this.primaryType = cls;
        this.secondaryType = cls2;
    }
}
