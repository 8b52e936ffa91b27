/*
 * Mutable settings: both zoom factors default to 1, and the offsets and angle default to 0.
 */
package galbetor;

public class SampleOptions {
    public int zoomX = 1;
    public int zoomY = 1;
    public int offsetX;
    public int offsetY;
    public int angle = 0;

}
