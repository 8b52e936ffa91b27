/*
 * Stacks child drawables into a LayerDrawable, with each layer carrying its own left, top, right
 * and bottom inset. The XML path reads up to five numbered item slots, and the Builder collects
 * layers in call order. Both keep two parallel lists, drawables and inset rectangles, appended
 * together so index i of one matches index i of the other. Insets are applied with setLayerInset
 * only after the LayerDrawable is made, since the constructor takes just the drawable array.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

import java.util.ArrayList;
import java.util.List;

public final class LayerDrawableBuilder {

    private LayerDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads item slots 0 to 4 in order, keeps only the ones whose drawable resolves, and builds
     * the layers in that order, so slot 0 is drawn lowest.
     */
    public static LayerDrawable newLayer(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Layer);
        List<Drawable> childDrawables = new ArrayList<>(5);
        List<Rect> childInsets = new ArrayList<>(5);

        // A slot whose drawable resolves to null is left out entirely, which moves later layers
        // down by one index; with slot 0 empty, slot 1 becomes layer 0.
        Drawable layerDrawable0 =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Layer_layerItem0Drawable);
        if (null != layerDrawable0) {
            childDrawables.add(layerDrawable0);
            // Shared inset for the item, used for each side that has no attribute of its own. For
            // example, Insets=4px and Left=8px give a rect of left 8, top 4, right 4, bottom 4.
            int insert = ta.getDimensionPixelSize(R.styleable.Layer_layerItem0Insets, 0);
            childInsets.add(
                new Rect(
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem0Left, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem0Top, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem0Right, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem0Bottom, insert)
                )
            );
        }

        Drawable layerDrawable1 =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Layer_layerItem1Drawable);
        if (null != layerDrawable1) {
            childDrawables.add(layerDrawable1);
            int insert = ta.getDimensionPixelSize(R.styleable.Layer_layerItem1Insets, 0);
            childInsets.add(
                new Rect(
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem1Left, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem1Top, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem1Right, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem1Bottom, insert)
                )
            );
        }

        Drawable layerDrawable2 =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Layer_layerItem2Drawable);
        if (null != layerDrawable2) {
            childDrawables.add(layerDrawable2);
            int insert = ta.getDimensionPixelSize(R.styleable.Layer_layerItem2Insets, 0);
            childInsets.add(
                new Rect(
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem2Left, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem2Top, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem2Right, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem2Bottom, insert)
                )
            );
        }

        Drawable layerDrawable3 =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Layer_layerItem3Drawable);
        if (null != layerDrawable3) {
            childDrawables.add(layerDrawable3);
            int insert = ta.getDimensionPixelSize(R.styleable.Layer_layerItem3Insets, 0);
            childInsets.add(
                new Rect(
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem3Left, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem3Top, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem3Right, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem3Bottom, insert)
                )
            );
        }

        Drawable layerDrawable4 =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Layer_layerItem4Drawable);
        if (null != layerDrawable4) {
            childDrawables.add(layerDrawable4);
            int insert = ta.getDimensionPixelSize(R.styleable.Layer_layerItem4Insets, 0);
            childInsets.add(
                new Rect(
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem4Left, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem4Top, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem4Right, insert),
                    ta.getDimensionPixelSize(R.styleable.Layer_layerItem4Bottom, insert)
                )
            );
        }
        // All attributes have already been read, so the array can be recycled before the
        // LayerDrawable is built.
        ta.recycle();
        LayerDrawable re = new LayerDrawable(childDrawables.toArray(new Drawable[0]));
        // Loop bounds come from childInsets, which always grows alongside childDrawables, so every
        // index passed to setLayerInset names a real layer.
        for (int i = 0; i < childInsets.size(); i++) {
            Rect ins = childInsets.get(i);
            re.setLayerInset(i, ins.left, ins.top, ins.right, ins.bottom);
        }
        return re;
    }

    /**
     * Every add method appends to both lists at once, which keeps the layer index and the inset
     * index in step for build().
     */
    public static class Builder {
        private final List<Drawable> drawables = new ArrayList<>();
        private final List<Rect> childInsets = new ArrayList<>();

        private Builder() {
            // Do nothing
        }

        public Builder addLayerDrawable(Drawable drawable) {
            // Adds the layer with zero inset on every side.
            return addLayerDrawable(drawable, 0, 0, 0, 0);
        }

        public Builder addLayerDrawable(Drawable drawable, int left, int top, int right, int bottom) {
            drawables.add(drawable);
            childInsets.add(new Rect(left, top, right, bottom));
            return this;
        }

        /**
         * The Rect is stored as given, so changes made to it before build() show up in that
         * layer's inset.
         */
        public Builder addLayerDrawable(Drawable drawable, Rect rect) {
            drawables.add(drawable);
            childInsets.add(rect);
            return this;
        }

        /**
         * Builds a new LayerDrawable from the layers added so far on every call; the lists are not
         * cleared, so later additions appear in later builds.
         */
        public LayerDrawable build() {
            int len = drawables.size();
            LayerDrawable re = new LayerDrawable(drawables.toArray(new Drawable[len]));
            for (int i = 0; i < childInsets.size(); i++) {
                Rect ins = childInsets.get(i);
                re.setLayerInset(i, ins.left, ins.top, ins.right, ins.bottom);
            }
            return re;
        }
    }
}
