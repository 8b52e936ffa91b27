/*
 * Five public fields; toString prints type, (size), weight, newline, row:column.
 */
package galbetor;

public class TextMetrics {
    public int row;
    public int column;
    public int size;
    public float weight;
    public int type;

    public String toString(){
        return type + ",(" + size + ")," + weight + "\n" + row + ":" + column;
    }
}
