/*
 * Decides which part of a crop window a touch grabs and hands that choice to a
 * CropWindowMoveHandler. The caller first stores state through setCropRect, setBounds and
 * setOptions. createMoveHandler then tests the touch against the stored rectangle, using a sixths
 * grid for ovals or radius tests on corners and edges otherwise, and passes itself to the new
 * handler with the touch point. The bound and scale getters expose the stored limits, and
 * getCropRect hands out a reusable copy of the window.
 */
package com.calculator.velrevel.soldemex.edit.crop.view;

import android.graphics.RectF;

import com.calculator.velrevel.soldemex.edit.crop.view.CropImageView.CropShape;
import com.calculator.velrevel.soldemex.edit.crop.view.CropWindowMoveHandler.Type;

final class CropWindowHitTester {

    private final RectF cropRect = new RectF();

    /**
     * getCropRect returns this one object and overwrites it on each call, so a caller that keeps
     * the result sees it change on the next call, while edits to it never reach cropRect.
     */
    private final RectF cropRectCopy = new RectF();
    private float minX;
    private float minY;
    private float scaleX = 1;
    private float scaleY = 1;
    private float minLeft;
    private float minTop;
    private float maxRight;
    private float maxBottom;
    private float imageWidth;
    private float imageHeight;

    /**
     * Returns null only on the rectangular path, when the touch misses every corner, edge and the
     * interior; findOvalMoveType always yields a type, so an oval window accepts any touch, even
     * one outside it.
     */
    public CropWindowMoveHandler createMoveHandler(float x, float y, float targetRadius,
                                                   CropImageView.CropShape cropShape) {
        Type type =
                cropShape == CropShape.OVAL
                        ? findOvalMoveType(x, y)
                        : findMoveType(x, y, targetRadius);
        return type != null ? new CropWindowMoveHandler(type, this, x, y) : null;
    }


    public RectF getCropRect() {
        cropRectCopy.set(cropRect);
        return cropRectCopy;
    }

    public float getMinYBound() {
        return Math.min(minY, imageHeight / scaleY);
    }

    public float getMinXBound() {
        return Math.min(minX, imageWidth / scaleX);
    }

    public float getMaxXBound() {
        return Math.max(minTop, maxBottom / scaleY);
    }

    public float getMaxYBound() {
        return Math.max(minLeft, maxRight / scaleX);
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setBounds(float minX, float minY, float scaleX, float scaleY) {
        this.minX = minX;
        this.minY = minY;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect.set(cropRect);
    }

    /**
     * Copies six values out of the options object; the four bound getters divide some of them by
     * the stored scales, so this should run before bounds are read.
     */
    public void setOptions(CropImageOptions options) {
        this.minLeft = options.OooOoo0;
        this.minTop = options.OooOoo;
        this.maxRight = options.OooOooO;
        this.maxBottom = options.OooOooo;
        this.imageWidth = options.Oooo000;
        this.imageHeight = options.Oooo00O;
    }

    /**
     * Both sides must be at least 100; a window of 100 by 99 counts as too small, which changes
     * the order of the rectangular hit tests.
     */
    public boolean isLargeEnough() {
        return !(cropRect.width() < 100) && !(cropRect.height() < 100);
    }

    // Corners are tested first; a small window is moved from its inside before its edges are tested.
    private Type findMoveType(float x, float y, float targetRadius) {
        // With a 200 by 200 window at the origin and a radius of 24, a touch at (10, 190) is
        // within 24 of x 0 and y 200, so TOP_LEFT fails and BOTTOM_LEFT matches. When the window
        // is narrower than twice the radius, both top corners can match and TOP_LEFT wins because
        // it is tested first.
        if (CropWindowHitTester.isNearCorner(x, y, cropRect.left, cropRect.top, targetRadius)) {
            return Type.TOP_LEFT;
        } else if (CropWindowHitTester.isNearCorner(x, y, cropRect.right, cropRect.top, targetRadius)) {
            return Type.TOP_RIGHT;
        } else if (CropWindowHitTester.isNearCorner(x, y, cropRect.left, cropRect.bottom, targetRadius)) {
            return Type.BOTTOM_LEFT;
        } else if (CropWindowHitTester.isNearCorner(x, y, cropRect.right, cropRect.bottom, targetRadius)) {
            return Type.BOTTOM_RIGHT;
        } else if (CropWindowHitTester.isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
                && isTooSmall()) {
            return Type.CENTER;
        } else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.top, targetRadius)) {
            return Type.TOP;
        } else if (isNearHorizontalEdge(x, y, cropRect.left, cropRect.right, cropRect.bottom, targetRadius)) {
            return Type.BOTTOM;
        } else {
            if (CropWindowHitTester.isNearVerticalEdge(x, y, cropRect.left, cropRect.top, cropRect.bottom, targetRadius)) {
                return Type.LEFT;
            } else if (CropWindowHitTester.isNearVerticalEdge(x, y, cropRect.right, cropRect.top, cropRect.bottom, targetRadius)) {
                return Type.RIGHT;
            } else {
                // An interior touch on a large window moves it; a touch that is outside the window
                // and far from every edge gives null.
                return CropWindowHitTester.isInside(x, y, cropRect.left, cropRect.top, cropRect.right, cropRect.bottom)
                        && !isTooSmall()
                        ? Type.CENTER
                        : null;
            }
        }
    }

    // Splits the rect into sixths: the outer sixths resize, the middle four sixths move.
    private Type findOvalMoveType(float x, float y) {
        // For a window 600 wide at left 0, the columns split at 100 and 500: x 50 picks a left
        // handle, x 300 picks TOP, CENTER or BOTTOM, x 550 picks a right handle; rows split the
        // same way on the height.
        float eachColumnWidth = cropRect.width() / 6;
        float centerX = cropRect.left + eachColumnWidth;

        float eachCellHeight = cropRect.height() / 6;
        float centerY = cropRect.top + eachCellHeight;

        if (x < centerX) {
            return (y < centerY) ? Type.TOP_LEFT : (y < cropRect.top + eachCellHeight * 5) ? Type.LEFT : Type.BOTTOM_LEFT;
        } else if (x < cropRect.left + eachColumnWidth * 5) {
            return (y < centerY) ? Type.TOP : (y < cropRect.top + eachCellHeight * 5) ? Type.CENTER : Type.BOTTOM;
        } else {
            return y < centerY ? Type.TOP_RIGHT : y < cropRect.top + eachCellHeight * 5 ? Type.RIGHT : Type.BOTTOM_RIGHT;
        }
    }

    private static boolean isInside(
            float x, float y, float left, float top, float right, float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    private static boolean isNearHorizontalEdge(
            float x, float y, float left, float right, float edgeTolerance, float targetRadius) {
        // The fifth argument is the edge's y coordinate; x must be strictly inside the span and y
        // within targetRadius of that edge, inclusive, so a touch exactly on a side's x falls
        // through.
        return x > left && x < right && Math.abs(y - edgeTolerance) <= targetRadius;
    }

    private static boolean isNearCorner(
            float x, float y, float cornerX, float cornerY, float targetRadius) {
        // This is a square test, not a circle: with a radius of 24, a touch 24 right and 24 down
        // still counts.
        return Math.abs(x - cornerX) <= targetRadius && Math.abs(y - cornerY) <= targetRadius;
    }

    private static boolean isNearVerticalEdge(
            float x, float y, float edgeTolerance, float top, float bottom, float targetRadius) {
        return Math.abs(x - edgeTolerance) <= targetRadius && y > top && y < bottom;
    }

    private boolean isTooSmall() {
        return !isLargeEnough();
    }
}
