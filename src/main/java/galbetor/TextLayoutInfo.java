/*
 * Mutable holder of an id, scale, width, height and offset. toString prints them as
 * id,(width),scale, then a newline and height:offset; e.g. 3,(120),1.5 followed by 40:8.
 */
package galbetor;

public class TextLayoutInfo {
    public int id;
    public float scale;
    public int width;

    public int height;
    public int offset;

    @Override
    public String toString() {
        return id
                + ",("
                + width
                + ")"
                + ","
                + scale
                + "\n"
                + height
                + ":"
                + offset;
    }
}
