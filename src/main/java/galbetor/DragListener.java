/*
 * Callback contract that reports scale, four crop edges and drag offsets as floats.
 */
package galbetor;

interface DragListener {
    void onScale(float scaleX, float scaleY, float focusRatio);
    void onCrop(float cropL, float cropT, float cropR, float cropB);
    void onDrag(float dragX, float dragY);
}
