/*
 * Mutable grid cell: row and column, plus spans defaulting to 1 and offset to 0.
 */
package galbetor;

public class GridPosition {
    public int row;
    public int column;

    public int columnSpan = 1;
    public int rowSpan = 1;

    public int offset = 0;
}
