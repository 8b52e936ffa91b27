/*
 * Singleton limited to INSTANCE by its private constructor, printing a fixed text.
 */
package galbetor;

public final class Unit {

    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
