/*
 * Holds five process-wide AdPlacementDefinition objects, each created once when the class loads.
 * Each getter returns its own field, so every caller of a given getter shares the same object.
 */
package galbetor;

public abstract class CleanPools {
    private static final AdPlacementDefinition pool1 = new AdPlacementDefinition();
    private static final AdPlacementDefinition pool2 = new AdPlacementDefinition();
    private static final AdPlacementDefinition pool3 = new AdPlacementDefinition();
    private static final AdPlacementDefinition pool4 = new AdPlacementDefinition();
    private static final AdPlacementDefinition pool5 = new AdPlacementDefinition();

    /**
     * The getters are not listed in numeric order, but each returns the field with its own number.
     */
    public static final AdPlacementDefinition getPool1() { return pool1; }
    public static final AdPlacementDefinition getPool2() { return pool2; }
    public static final AdPlacementDefinition getPool5() { return pool5; }
    public static final AdPlacementDefinition getPool4() { return pool4; }
    public static final AdPlacementDefinition getPool3() { return pool3; }
}
