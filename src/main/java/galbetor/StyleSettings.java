/*
 * Holds the settings for drawing a styled shape: stroke width and color, fill color, corner
 * radius, four margins, an optional color array and child palettes. The fields are
 * package-private, and only the margins have getters.
 */
package galbetor;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class StyleSettings  {

        boolean enabled;
        ColorPalette shape;
        int  strokeWidth;
        int strokeColor;
        @ColorInt
        int fillColor;
        int radius;
        int marginLeft;
        int marginRight = 0;
        int marginTop = 0;
        int marginBottom;
        @ColorInt
        int[] colors=null;
        final List<ColorPalette> children = new ArrayList<ColorPalette>();
        public int getMarginLeft() {
                return marginLeft;
        }

        public int getMarginRight() {
                return marginRight;
        }

        public int getMarginTop() {
                return marginTop;
        }

        public int getMarginBottom() {
                return marginBottom;
        }
    /**
     * Starts at -1, which is outside any valid list index.
     */
    int selectedIndex= -1;
}
