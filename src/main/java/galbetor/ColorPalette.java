/*
 * Package-private holder of plain mutable layout fields, including an array of color ints.
 */
package galbetor;

import androidx.annotation.ColorInt;

class ColorPalette {
    int offsetX;
    int topMargin;

    @ColorInt
    int[] colors;

    int lineSpacing;

    int startX;
    int endX;

    int maxLines;
    int lineHeight;
    int bottomMargin;

    boolean enabled;
    boolean visible;
}
