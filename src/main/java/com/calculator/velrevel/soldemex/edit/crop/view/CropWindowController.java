package com.calculator.velrevel.soldemex.edit.crop.view;

import android.graphics.RectF;

/**
 * The crop window calculations of what action to do based on touch coordinates.
 */
final class CropWindowController {

    private final RectF cropRect = new RectF();

    private final RectF tempRect = new RectF();

    /**
     * Filled from the options in applyOptions; it and the other option-driven fields stay 0 until
     * that runs.
     */
    private float leftBound;

    private float topBound;

    private float rightBound;

    private float bottomBound;

    private float rightMinBound;

    private float bottomMinBound;

    private float maxWidth;

    private float maxHeight;

    /**
     * Scale starts at 1 so the limits use unscaled option values until setBoundsAndScale runs.
     */
    private float scaleX = 1;

    private float scaleY = 1;

    /**
     * @param touchX the x-coordinate of the touch point
     * @param touchY the y-coordinate of the touch point
     * @param targetRadius target radius in pixels
     * @return the edge/corner of the crop window that is within target distance from the point. If
     * no edge/corner is within target range, CENTER is returned if it is within the cropping
     * window or null if outside. A window that is too small returns CENTER for inside points
     * before its edges are checked
     */
    private CropWindowMoveHandler.Type resolveMoveType(float touchX, float touchY, float targetRadius) {
        // Order settles overlaps: corners beat edges, so a touch within radius of both a corner
        // and an edge picks the corner. A window under 100 on either side takes CENTER for any
        // strictly inside point before edges are checked, so it can still be dragged rather than
        // only resized.
        CropWindowMoveHandler.Type type;

        if (isNearCorner(touchX, touchY, cropRect.left, cropRect.top, targetRadius)) {
            type = CropWindowMoveHandler.Type.TOP_LEFT;
        } else if (isNearCorner(touchX, touchY, cropRect.right, cropRect.top,
                targetRadius)) {
            type = CropWindowMoveHandler.Type.TOP_RIGHT;
        } else if (isNearCorner(touchX, touchY, cropRect.left, cropRect.bottom,
                targetRadius)) {
            type = CropWindowMoveHandler.Type.BOTTOM_LEFT;
        } else if (isNearCorner(touchX, touchY, cropRect.right, cropRect.bottom,
                targetRadius)) {
            type = CropWindowMoveHandler.Type.BOTTOM_RIGHT;
        } else if (isInside(touchX, touchY, cropRect.left, cropRect.top,
                cropRect.right, cropRect.bottom) && isTooSmall()) {
            type = CropWindowMoveHandler.Type.CENTER;
        } else if (isOnHorizontalEdge(touchX, touchY, cropRect.left, cropRect.right,
                cropRect.top, targetRadius)) {
            type = CropWindowMoveHandler.Type.TOP;
        } else if (isOnHorizontalEdge(touchX, touchY, cropRect.left, cropRect.right,
                cropRect.bottom, targetRadius)) {
            type = CropWindowMoveHandler.Type.BOTTOM;
        } else if (isOnVerticalEdge(touchX, touchY, cropRect.left, cropRect.top,
                cropRect.bottom, targetRadius)) {
            type = CropWindowMoveHandler.Type.LEFT;
        } else if (isOnVerticalEdge(touchX, touchY, cropRect.right, cropRect.top,
                cropRect.bottom, targetRadius)) {
            type = CropWindowMoveHandler.Type.RIGHT;
        } else if (isInside(touchX, touchY, cropRect.left, cropRect.top,
                cropRect.right, cropRect.bottom) && !isTooSmall()) {
            // Reached only for points inside the window but off every corner and edge band; points
            // outside fall through to null.
            type = CropWindowMoveHandler.Type.CENTER;
        } else {
            type = null;
        }
        return type;
    }

    private boolean isTooSmall() {
        return !isLargeEnough();
    }

    /**
     * Splits the window into a 6 by 6 grid: the outer sixth on each side selects edges and
     * corners, the inner four sixths select CENTER. For a 600 wide window at left 0, left is 100
     * and right is 500. It ignores the touch radius and never returns null, so points outside map
     * to the nearest region.
     */
    private CropWindowMoveHandler.Type resolveOvalMoveType(float x, float y) {
        float cellLength = cropRect.width() / 6;
        float left = cropRect.left + cellLength;
        float right = cropRect.left + 5 * cellLength;

        cellLength = cropRect.height() / 6;
        float top = cropRect.top + cellLength;
        float bottom = cropRect.top + 5 * cellLength;

        if (x < left) {
            if (y < top) {
                return CropWindowMoveHandler.Type.TOP_LEFT;
            } else if (y < bottom) {
                return CropWindowMoveHandler.Type.LEFT;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM_LEFT;
            }
        } else if (x < right) {
            if (y < top) {
                return CropWindowMoveHandler.Type.TOP;
            } else if (y < bottom) {
                return CropWindowMoveHandler.Type.CENTER;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM;
            }
        } else {
            if (y < top) {
                return CropWindowMoveHandler.Type.TOP_RIGHT;
            } else if (y < bottom) {
                return CropWindowMoveHandler.Type.RIGHT;
            } else {
                return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
            }
        }
    }

    /**
     * @param x the x-coordinate of the touch point
     * @param y the y-coordinate of the touch point
     * @param left the x-coordinate of the left bound
     * @param top the y-coordinate of the top bound
     * @param right the x-coordinate of the right bound
     * @param bottom the y-coordinate of the bottom bound
     * @return true if the touch point is inside the bounding rectangle
     */
    private static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        // Strict comparisons: a point exactly on the border is not inside.
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param left the x-coordinate of the left bound
     * @param right the x-coordinate of the right bound
     * @param top the y-coordinate of the top bound
     * @param targetRadius the target radius in pixels
     * @return true if the touch point lies between left and right and within target radius
     * distance of the horizontal edge
     */
    private static boolean isOnHorizontalEdge(float x, float y,
                                              float left, float right,
                                              float top, float targetRadius) {
        // Strict ends leave the corner squares to isNearCorner, which resolveMoveType checks
        // first.
        return x > left
                && x < right
                && Math.abs(y - top) <= targetRadius;
    }

    /**
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param left the x-coordinate of the corner
     * @param top the y-coordinate of the corner
     * @param targetRadius the target radius in pixels
     * @return true if the touch point is within target radius distance of the corner on both axes
     */
    private static boolean isNearCorner(float x, float y,
                                        float left, float top,
                                        float targetRadius) {
        // A per-axis square test, not a circle: a point a full radius away on both axes still
        // counts.
        return Math.abs(x - left) <= targetRadius
                && Math.abs(y - top) <= targetRadius;
    }

    /**
     * @param x the x-coordinate of the point
     * @param y the y-coordinate of the point
     * @param left the x-coordinate of the vertical edge
     * @param top the y-coordinate of the top bound
     * @param bottom the y-coordinate of the bottom bound
     * @param targetRadius the target radius in pixels
     * @return true if the touch point lies between top and bottom and within target radius
     * distance of the vertical edge
     */
    private static boolean isOnVerticalEdge(float x, float y,
                                            float left,
                                            float top, float bottom,
                                            float targetRadius) {
        return Math.abs(x - left) <= targetRadius
                && y > top && y < bottom;
    }


    /**
     * Float division by a scale of 0 gives infinity, so min then returns rightBound. Example:
     * maxWidth 4000 and scaleX 4 give 1000; with rightBound 800 the result is 800.
     */
    public float getLeftLimit() {
        return Math.min(rightBound, maxWidth / scaleX);
    }

    public float getRightLimit() {
        // Example: leftBound 40 and rightMinBound 400 with scaleX 4 give max(40, 100) = 100.
        return Math.max(leftBound, rightMinBound / scaleX);
    }

    public float getBottomLimit() {
        return Math.min(bottomBound, maxHeight / scaleY);
    }

    public float getTopLimit() {
        return Math.max(topBound, bottomMinBound / scaleY);
    }

    public RectF getCropRectCopy() {
        // Each call overwrites and returns the same tempRect, so a caller must read it before the
        // next call and not keep it.
        tempRect.set(cropRect);
        return tempRect;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public CropWindowMoveHandler getMoveHandler(float x, float y, float targetRadius, CropImageView.CropShape shape) {
        // Oval shapes always yield a handler; rectangular ones give null when the touch is outside
        // the window.
        CropWindowMoveHandler.Type type = shape == CropImageView.CropShape.OVAL ?
                resolveOvalMoveType(x, y) : resolveMoveType(x, y, targetRadius);
        return type != null ? new CropWindowMoveHandler(type, this, x, y) : null;
    }

    public void setBoundsAndScale(float rightBound, float bottomBound, float scaleX, float scaleY) {
        this.rightBound = rightBound;
        this.bottomBound = bottomBound;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setCropRect(RectF rect) {
        this.cropRect.set(rect);
    }

    /**
     * Apply the given options on the controller.
     */
    public void applyOptions(CropImageOptions moveHandler) {
        // Window minimums feed leftBound and topBound; result minimums and maximums feed the
        // scaled limits.
        leftBound = moveHandler.minCropWindowWidth;
        topBound = moveHandler.minCropWindowHeight;
        rightMinBound = moveHandler.minCropResultWidth;
        bottomMinBound = moveHandler.minCropResultHeight;
        maxWidth = moveHandler.maxCropResultWidth;
        maxHeight = moveHandler.maxCropResultHeight;
    }

    public boolean isLargeEnough() {
        // Written as !(x < 100): exactly 100 counts as large enough, and a NaN size also passes.
        return !(cropRect.width() < 100) && !(cropRect.height() < 100);
    }
}
