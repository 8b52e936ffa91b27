/*
 * Receives position updates with an index, offset and touch x, and a release notice.
 */
package galbetor;

public interface TouchCallback {

    public void onPositionChanged(int index, float offset, float touchX);

    public void onRelease();
}
