/*
 * Creates GradientDrawable instances in two ways. The static newShape methods read one of five
 * styleable attribute groups (Shape, Shape1 to Shape4) from an AttributeSet. The nested Builder
 * instead collects the same properties through chained setters. Both paths create a fresh drawable
 * per call and set shape, size, gradient, an optional solid fill, stroke and four corner radii in
 * the same order. The int constants copy GradientDrawable's own shape and gradient-type values, so
 * they pass straight through to the platform setters. newShape always applies a stroke, while
 * build() applies one only after strokeWidth was set.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.arch.ui.drawables.R;

public final class ShapeDrawableBuilder {
    /**
     * Lint annotation limiting annotated ints to the four shape constants below; Builder.shapeType
     * also checks the same 0 to 3 range at run time.
     */
    @IntDef({SHAPE_RECTANGLE, SHAPE_OVAL, SHAPE_LINE, SHAPE_RING})
    public @interface ShapeType {
    }

    public static final int SHAPE_RECTANGLE = GradientDrawable.RECTANGLE;
    public static final int SHAPE_OVAL = GradientDrawable.OVAL;
    public static final int SHAPE_LINE = GradientDrawable.LINE;
    public static final int SHAPE_RING = GradientDrawable.RING;


    /**
     * Lint annotation limiting annotated ints to the three gradient constants below.
     */
    @IntDef({SHAPE_GRADIENT_LINEAR, SHAPE_GRADIENT_RADIAL, SHAPE_GRADIENT_SWEEP})
    public @interface ShapeGradientType {

    }

    /**
     * GradientDrawable numbers its gradients LINEAR 0, RADIAL 1 and SWEEP 2, matching the 0 to 2
     * check in Builder.shapeGradientType.
     */
    public static final int SHAPE_GRADIENT_LINEAR = GradientDrawable.LINEAR_GRADIENT;
    public static final int SHAPE_GRADIENT_RADIAL = GradientDrawable.RADIAL_GRADIENT;
    public static final int SHAPE_GRADIENT_SWEEP = GradientDrawable.SWEEP_GRADIENT;

    /**
     * Private so the outer class is only a holder for static factories and constants.
     */
    private ShapeDrawableBuilder() {
    }

    /**
     * Each call returns a new Builder, so settings made on one builder never reach another.
     */
    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * Builds a drawable from the Shape attribute group of a view's XML. Every property is read
     * with a default, so an empty AttributeSet still yields a rectangle with no size, transparent
     * gradient stops and square corners.
     */
    public static GradientDrawable newShape(Context context, AttributeSet attrs) {
        GradientDrawable shapeDrawable = new GradientDrawable();

        // Resolves attrs against the context theme; the returned TypedArray is pooled and is
        // recycled only after the last read below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shape);

        shapeDrawable.setShape(typedArray.getInt(R.styleable.Shape_shapeType, SHAPE_RECTANGLE));

        // shapeSolidSize is the fallback for both width and height, and -1 is used when neither is
        // given. Example: size 40px with only height 20px gives setSize(40, 20).
        int size = typedArray.getDimensionPixelSize(R.styleable.Shape_shapeSolidSize, -1);
        shapeDrawable.setSize(typedArray.getDimensionPixelSize(R.styleable.Shape_shapeSolidWidth, size),
                typedArray.getDimensionPixelSize(R.styleable.Shape_shapeSolidHeight, size));

        // Without an attribute the gradient type is linear, and the radius and center fall back to
        // 0.
        shapeDrawable.setGradientType(typedArray.getInt(R.styleable.Shape_shapeGradientType, SHAPE_GRADIENT_LINEAR));
        shapeDrawable.setGradientRadius(typedArray.getDimension(R.styleable.Shape_shapeGradientRadius, 0));
        shapeDrawable.setGradientCenter(typedArray.getDimension(R.styleable.Shape_shapeGradientCenterX, 0),
                typedArray.getDimension(R.styleable.Shape_shapeGradientCenterY, 0));
        // Three-stop gradient of start, center and end colors. A missing stop reads as 0, a fully
        // transparent color, so leaving out the center color fades the middle to transparent.
        int[] gradientColors = new int[3];
        gradientColors[0] = typedArray.getColor(R.styleable.Shape_shapeGradientStartColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.Shape_shapeGradientCenterColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.Shape_shapeGradientEndColor, 0);
        shapeDrawable.setColors(gradientColors);

        // The angle attribute is used as an index into Orientation.values(), not as degrees. 0
        // gives TOP_BOTTOM, 1 TR_BL, and so on up to 7, TL_BR; any value outside 0 to 7 throws
        // ArrayIndexOutOfBoundsException.
        int i = typedArray.getInt(R.styleable.Shape_shapeGradientAngle, 0);
        shapeDrawable.setOrientation(GradientDrawable.Orientation.values()[i]);

        // setColor switches the drawable to a solid fill, so it runs only when the attribute is
        // present. Otherwise the gradient colors set above stay in effect. Because it runs after
        // setColors, a solid color wins when both are given.
        if (typedArray.hasValue(R.styleable.Shape_shapeSolidColor)) {
            shapeDrawable.setColor(typedArray.getColor(R.styleable.Shape_shapeSolidColor, -1));
        }

        // The stroke is set even when no stroke attributes exist. A missing width passes -1, and a
        // missing color passes -1, which as an ARGB int is 0xFFFFFFFF. Dash width and gap default
        // to 0.
        shapeDrawable.setStroke(typedArray.getDimensionPixelSize(R.styleable.Shape_shapeStrokeWidth, -1),
                typedArray.getColor(R.styleable.Shape_shapeStrokeColor, -1),
                typedArray.getDimensionPixelSize(R.styleable.Shape_shapeStokeDashWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.Shape_shapeStokeDashGap, 0));

        // A shared radius that each corner attribute below falls back to. Example: radius 8px with
        // top-left 0 gives square top-left and 8px on the other three corners.
        float radii = typedArray.getDimension(R.styleable.Shape_shapeCornerRadius, 0);

        float leftTopRadii = typedArray.getDimension(R.styleable.Shape_shapeCornerRadiusTopLeft, radii);
        float rightTopRadii = typedArray.getDimension(R.styleable.Shape_shapeCornerRadiusTopRight, radii);
        float rightBottomRadii = typedArray.getDimension(R.styleable.Shape_shapeCornerRadiusBottomRight, radii);
        float leftBottomRadii = typedArray.getDimension(R.styleable.Shape_shapeCornerRadiusBottomLeft, radii);

        // setCornerRadii takes four x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Each corner repeats its value so it stays circular.
        shapeDrawable.setCornerRadii(new float[]{
                leftTopRadii, leftTopRadii,
                rightTopRadii, rightTopRadii,
                rightBottomRadii, rightBottomRadii,
                leftBottomRadii, leftBottomRadii
        });

        // Returns the TypedArray to its pool; no reads may follow this call.
        typedArray.recycle();

        return shapeDrawable;
    }

    /**
     * Same steps, defaults and corner order as newShape, but reads the Shape1 attribute group, so
     * one view can carry a second independent shape description.
     */
    public static GradientDrawable newShape1(Context context, AttributeSet attrs) {
        GradientDrawable shapeDrawable = new GradientDrawable();

        // Only Shape1 attributes are resolved here; values written under the Shape group are
        // ignored.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shape1);

        shapeDrawable.setShape(typedArray.getInt(R.styleable.Shape1_shape1Type, SHAPE_RECTANGLE));

        int size = typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1SolidSize, -1);
        shapeDrawable.setSize(typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1SolidWidth, size),
                typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1SolidHeight, size));

        shapeDrawable.setGradientType(typedArray.getInt(R.styleable.Shape1_shape1GradientType, SHAPE_GRADIENT_LINEAR));
        shapeDrawable.setGradientRadius(typedArray.getDimension(R.styleable.Shape1_shape1GradientRadius, 0));
        shapeDrawable.setGradientCenter(typedArray.getDimension(R.styleable.Shape1_shape1GradientCenterX, 0),
                typedArray.getDimension(R.styleable.Shape1_shape1GradientCenterY, 0));
        int[] gradientColors = new int[3];
        gradientColors[0] = typedArray.getColor(R.styleable.Shape1_shape1GradientStartColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.Shape1_shape1GradientCenterColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.Shape1_shape1GradientEndColor, 0);
        shapeDrawable.setColors(gradientColors);

        int i = typedArray.getInt(R.styleable.Shape1_shape1GradientAngle, 0);
        // Same rule as in newShape: the angle must be an index from 0 to 7 into
        // Orientation.values().
        shapeDrawable.setOrientation(GradientDrawable.Orientation.values()[i]);

        if (typedArray.hasValue(R.styleable.Shape1_shape1SolidColor)) {
            shapeDrawable.setColor(typedArray.getColor(R.styleable.Shape1_shape1SolidColor, -1));
        }

        shapeDrawable.setStroke(typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1StrokeWidth, -1),
                typedArray.getColor(R.styleable.Shape1_shape1StrokeColor, -1),
                typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1StokeDashWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.Shape1_shape1StokeDashGap, 0));

        float radii = typedArray.getDimension(R.styleable.Shape1_shape1CornerRadius, 0);

        float leftTopRadii = typedArray.getDimension(R.styleable.Shape1_shape1CornerRadiusTopLeft, radii);
        float rightTopRadii = typedArray.getDimension(R.styleable.Shape1_shape1CornerRadiusTopRight, radii);
        float rightBottomRadii = typedArray.getDimension(R.styleable.Shape1_shape1CornerRadiusBottomRight, radii);
        float leftBottomRadii = typedArray.getDimension(R.styleable.Shape1_shape1CornerRadiusBottomLeft, radii);

        shapeDrawable.setCornerRadii(new float[]{
                leftTopRadii, leftTopRadii,
                rightTopRadii, rightTopRadii,
                rightBottomRadii, rightBottomRadii,
                leftBottomRadii, leftBottomRadii
        });

        typedArray.recycle();

        return shapeDrawable;
    }


    /**
     * Same steps and defaults as newShape, reading the Shape2 attribute group.
     */
    public static GradientDrawable newShape2(Context context, AttributeSet attrs) {
        GradientDrawable shapeDrawable = new GradientDrawable();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shape2);

        shapeDrawable.setShape(typedArray.getInt(R.styleable.Shape2_shape2Type, SHAPE_RECTANGLE));

        int size = typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2SolidSize, -1);
        shapeDrawable.setSize(typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2SolidWidth, size),
                typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2SolidHeight, size));

        shapeDrawable.setGradientType(typedArray.getInt(R.styleable.Shape2_shape2GradientType, SHAPE_GRADIENT_LINEAR));
        shapeDrawable.setGradientRadius(typedArray.getDimension(R.styleable.Shape2_shape2GradientRadius, 0));
        shapeDrawable.setGradientCenter(typedArray.getDimension(R.styleable.Shape2_shape2GradientCenterX, 0),
                typedArray.getDimension(R.styleable.Shape2_shape2GradientCenterY, 0));
        int[] gradientColors = new int[3];
        gradientColors[0] = typedArray.getColor(R.styleable.Shape2_shape2GradientStartColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.Shape2_shape2GradientCenterColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.Shape2_shape2GradientEndColor, 0);
        shapeDrawable.setColors(gradientColors);

        int i = typedArray.getInt(R.styleable.Shape2_shape2GradientAngle, 0);
        // Same rule as in newShape: the angle must be an index from 0 to 7 into
        // Orientation.values().
        shapeDrawable.setOrientation(GradientDrawable.Orientation.values()[i]);

        if (typedArray.hasValue(R.styleable.Shape2_shape2SolidColor)) {
            shapeDrawable.setColor(typedArray.getColor(R.styleable.Shape2_shape2SolidColor, -1));
        }

        shapeDrawable.setStroke(typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2StrokeWidth, -1),
                typedArray.getColor(R.styleable.Shape2_shape2StrokeColor, -1),
                typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2StokeDashWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.Shape2_shape2StokeDashGap, 0));

        float radii = typedArray.getDimension(R.styleable.Shape2_shape2CornerRadius, 0);

        float leftTopRadii = typedArray.getDimension(R.styleable.Shape2_shape2CornerRadiusTopLeft, radii);
        float rightTopRadii = typedArray.getDimension(R.styleable.Shape2_shape2CornerRadiusTopRight, radii);
        float rightBottomRadii = typedArray.getDimension(R.styleable.Shape2_shape2CornerRadiusBottomRight, radii);
        float leftBottomRadii = typedArray.getDimension(R.styleable.Shape2_shape2CornerRadiusBottomLeft, radii);

        shapeDrawable.setCornerRadii(new float[]{
                leftTopRadii, leftTopRadii,
                rightTopRadii, rightTopRadii,
                rightBottomRadii, rightBottomRadii,
                leftBottomRadii, leftBottomRadii
        });

        typedArray.recycle();

        return shapeDrawable;
    }


    /**
     * Same steps and defaults as newShape, reading the Shape3 attribute group.
     */
    public static GradientDrawable newShape3(Context context, AttributeSet attrs) {
        GradientDrawable shapeDrawable = new GradientDrawable();


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shape3);

        shapeDrawable.setShape(typedArray.getInt(R.styleable.Shape3_shape3Type, SHAPE_RECTANGLE));

        int size = typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3SolidSize, -1);
        shapeDrawable.setSize(typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3SolidWidth, size),
                typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3SolidHeight, size));

        shapeDrawable.setGradientType(typedArray.getInt(R.styleable.Shape3_shape3GradientType, SHAPE_GRADIENT_LINEAR));
        shapeDrawable.setGradientRadius(typedArray.getDimension(R.styleable.Shape3_shape3GradientRadius, 0));
        shapeDrawable.setGradientCenter(typedArray.getDimension(R.styleable.Shape3_shape3GradientCenterX, 0),
                typedArray.getDimension(R.styleable.Shape3_shape3GradientCenterY, 0));
        int[] gradientColors = new int[3];
        gradientColors[0] = typedArray.getColor(R.styleable.Shape3_shape3GradientStartColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.Shape3_shape3GradientCenterColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.Shape3_shape3GradientEndColor, 0);
        shapeDrawable.setColors(gradientColors);

        int i = typedArray.getInt(R.styleable.Shape3_shape3GradientAngle, 0);
        // Same rule as in newShape: the angle must be an index from 0 to 7 into
        // Orientation.values().
        shapeDrawable.setOrientation(GradientDrawable.Orientation.values()[i]);

        if (typedArray.hasValue(R.styleable.Shape3_shape3SolidColor)) {
            shapeDrawable.setColor(typedArray.getColor(R.styleable.Shape3_shape3SolidColor, -1));
        }

        shapeDrawable.setStroke(typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3StrokeWidth, -1),
                typedArray.getColor(R.styleable.Shape3_shape3StrokeColor, -1),
                typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3StokeDashWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.Shape3_shape3StokeDashGap, 0));

        float radii = typedArray.getDimension(R.styleable.Shape3_shape3CornerRadius, 0);

        float leftTopRadii = typedArray.getDimension(R.styleable.Shape3_shape3CornerRadiusTopLeft, radii);
        float rightTopRadii = typedArray.getDimension(R.styleable.Shape3_shape3CornerRadiusTopRight, radii);
        float rightBottomRadii = typedArray.getDimension(R.styleable.Shape3_shape3CornerRadiusBottomRight, radii);
        float leftBottomRadii = typedArray.getDimension(R.styleable.Shape3_shape3CornerRadiusBottomLeft, radii);

        shapeDrawable.setCornerRadii(new float[]{
                leftTopRadii, leftTopRadii,
                rightTopRadii, rightTopRadii,
                rightBottomRadii, rightBottomRadii,
                leftBottomRadii, leftBottomRadii
        });

        typedArray.recycle();

        return shapeDrawable;
    }


    /**
     * Same steps and defaults as newShape, reading the Shape4 attribute group.
     */
    public static GradientDrawable newShape4(Context context, AttributeSet attrs) {
        GradientDrawable shapeDrawable = new GradientDrawable();


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Shape4);

        shapeDrawable.setShape(typedArray.getInt(R.styleable.Shape4_shape4Type, SHAPE_RECTANGLE));

        int size = typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4SolidSize, -1);
        shapeDrawable.setSize(typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4SolidWidth, size),
                typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4SolidHeight, size));

        shapeDrawable.setGradientType(typedArray.getInt(R.styleable.Shape4_shape4GradientType, SHAPE_GRADIENT_LINEAR));
        shapeDrawable.setGradientRadius(typedArray.getDimension(R.styleable.Shape4_shape4GradientRadius, 0));
        shapeDrawable.setGradientCenter(typedArray.getDimension(R.styleable.Shape4_shape4GradientCenterX, 0),
                typedArray.getDimension(R.styleable.Shape4_shape4GradientCenterY, 0));
        int[] gradientColors = new int[3];
        gradientColors[0] = typedArray.getColor(R.styleable.Shape4_shape4GradientStartColor, 0);
        gradientColors[1] = typedArray.getColor(R.styleable.Shape4_shape4GradientCenterColor, 0);
        gradientColors[2] = typedArray.getColor(R.styleable.Shape4_shape4GradientEndColor, 0);
        shapeDrawable.setColors(gradientColors);

        int i = typedArray.getInt(R.styleable.Shape4_shape4GradientAngle, 0);
        // Same rule as in newShape: the angle must be an index from 0 to 7 into
        // Orientation.values().
        shapeDrawable.setOrientation(GradientDrawable.Orientation.values()[i]);

        if (typedArray.hasValue(R.styleable.Shape4_shape4SolidColor)) {
            shapeDrawable.setColor(typedArray.getColor(R.styleable.Shape4_shape4SolidColor, -1));
        }

        shapeDrawable.setStroke(typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4StrokeWidth, -1),
                typedArray.getColor(R.styleable.Shape4_shape4StrokeColor, -1),
                typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4StokeDashWidth, 0),
                typedArray.getDimensionPixelSize(R.styleable.Shape4_shape4StokeDashGap, 0));

        float radii = typedArray.getDimension(R.styleable.Shape4_shape4CornerRadius, 0);

        float leftTopRadii = typedArray.getDimension(R.styleable.Shape4_shape4CornerRadiusTopLeft, radii);
        float rightTopRadii = typedArray.getDimension(R.styleable.Shape4_shape4CornerRadiusTopRight, radii);
        float rightBottomRadii = typedArray.getDimension(R.styleable.Shape4_shape4CornerRadiusBottomRight, radii);
        float leftBottomRadii = typedArray.getDimension(R.styleable.Shape4_shape4CornerRadiusBottomLeft, radii);

        shapeDrawable.setCornerRadii(new float[]{
                leftTopRadii, leftTopRadii,
                rightTopRadii, rightTopRadii,
                rightBottomRadii, rightBottomRadii,
                leftBottomRadii, leftBottomRadii
        });

        typedArray.recycle();

        return shapeDrawable;
    }


    /**
     * Mutable collector of drawable settings. Setters validate their argument, store it and return
     * this for chaining; build() turns the current state into a new drawable. State is kept
     * between build() calls, so one builder can produce several drawables that differ only in
     * later changes.
     */
    public static class Builder {
        /**
         * Sentinel meaning no size or no stroke width was given; setters reject negative values,
         * so a stored -1 can only come from the defaults.
         */
        private static final int INVALIDATE_VALUE = -1;
        /**
         * Default for the gradient radius and both center coordinates.
         */
        private static final float GRADIENT_DEFAULT_VALUE = 0.5f;

        /**
         * Sentinel meaning no color was chosen; a solidColor equal to this value is treated as
         * unset by build().
         */
        private static final int INVALIDATE_COLOR = 0x00aaaaaa;

        /**
         * Left at the int default 0, which is SHAPE_RECTANGLE.
         */
        private int shapeType;

        /**
         * Width and height stay -1 until shapeSize is called and are passed to setSize as they
         * are.
         */
        private int shapeWidth = INVALIDATE_VALUE;
        private int shapeHeight = INVALIDATE_VALUE;

        private int shapeGradientType = SHAPE_GRADIENT_LINEAR;
        private float shapeGradientRadius = GRADIENT_DEFAULT_VALUE;
        private float gradientCenterX = GRADIENT_DEFAULT_VALUE;
        private float gradientCenterY = GRADIENT_DEFAULT_VALUE;
        /**
         * Gradient stops default to 0, a fully transparent color.
         */
        private int startColor = 0;
        private int centerColr = 0;
        private int endColor = 0;

        /**
         * Stays at the sentinel until solidColor is called, in which case build() applies a solid
         * fill.
         */
        private int solidColor = INVALIDATE_COLOR;

        /**
         * Stays -1 until strokeWidth is called; build() skips the stroke entirely while it is -1.
         */
        private int strokeWidth = INVALIDATE_VALUE;
        /**
         * Used only when a stroke width was set, so a color set alone has no effect.
         */
        private int strokeColor = INVALIDATE_COLOR;
        private int strokeDashGap = 0;
        private int strokeDashWidth = 0;

        /**
         * Corner radii default to 0, giving square corners.
         */
        private float leftTopRadius = 0;
        private float rightTopRadius = 0;
        private float leftBottomRadius = 0;
        private float rightBottomRadius = 0;

        /**
         * Default gradient direction, applied by build() even when no orientation was chosen.
         */
        private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;

        /**
         * Private so instances come only from ShapeDrawableBuilder.newBuilder().
         */
        private Builder() {
        }

        /**
         * Creates a new GradientDrawable from the current fields. Gradient colors are set before
         * the optional solid color, so a solid color replaces the gradient when both are given.
         * Example: gradientColors(red).solidColor(blue).build() paints blue.
         */
        public GradientDrawable build() {
            GradientDrawable shapeDrawable = new GradientDrawable();

            shapeDrawable.setShape(shapeType);
            shapeDrawable.setSize(shapeWidth, shapeHeight);

            shapeDrawable.setGradientType(shapeGradientType);
            shapeDrawable.setGradientRadius(shapeGradientRadius);
            shapeDrawable.setGradientCenter(gradientCenterX, gradientCenterY);
            shapeDrawable.setColors(new int[]{startColor, centerColr, endColor});

            shapeDrawable.setOrientation(orientation);
            // Compares against the sentinel, so passing exactly INVALIDATE_COLOR to solidColor
            // leaves the gradient fill in place.
            if (solidColor != INVALIDATE_COLOR) {
                shapeDrawable.setColor(solidColor);
            }

            // Any width of 0 or more set through strokeWidth counts as set, including 0.
            if (strokeWidth != INVALIDATE_VALUE) {
                shapeDrawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
            }


            // Four x,y pairs per corner in the order that setCornerRadii expects.
            shapeDrawable.setCornerRadii(new float[]{
                    leftTopRadius, leftTopRadius,     //  top left corner
                    rightTopRadius, rightTopRadius,     //  top right corner
                    rightBottomRadius, rightBottomRadius,     //  bottom right corner
                    leftBottomRadius, leftBottomRadius      //  bottom left corner
            });


            return shapeDrawable;
        }


        /**
         * Sets both center coordinates to the same value, for example 0.5f for the middle in both
         * directions.
         */
        public Builder gradientCenter(float x) {
            this.gradientCenterX = this.gradientCenterY = x;

            return this;
        }

        public Builder gradientCenter(float x, float y) {
            this.gradientCenterX = x;
            this.gradientCenterY = y;

            return this;
        }

        /**
         * Sets only the middle gradient stop; the start and end stops keep their values.
         */
        public Builder gradientCenterColor(@ColorInt int centerColor) {
            this.centerColr = centerColor;

            return this;
        }

        /**
         * Sets all three stops to one color, which draws a uniform fill through the gradient path.
         * Later start, center or end calls override single stops.
         */
        public Builder gradientColors(@ColorInt int color) {
            this.startColor = this.centerColr = this.endColor = color;

            return this;
        }

        public Builder gradientEndColor(@ColorInt int endColor) {
            this.endColor = endColor;

            return this;
        }

        public Builder gradientStartColor(@ColorInt int startColor) {
            this.startColor = startColor;

            return this;
        }

        /**
         * Negative radii are rejected with IllegalArgumentException; 0 is allowed and gives a
         * square corner.
         */
        public Builder leftBottomRadius(float radius) {
            if (radius < 0) {
                throw new IllegalArgumentException("invalidate radius :" + radius);
            }
            this.leftBottomRadius = radius;
            return this;
        }

        public Builder leftTopRadius(float radius) {
            if (radius < 0) {
                throw new IllegalArgumentException("invalidate radius :" + radius);
            }
            this.leftTopRadius = radius;
            return this;
        }

        /**
         * The value is stored as given and passed to setOrientation by build().
         */
        public Builder orientation(GradientDrawable.Orientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Sets all four corners at once. Calls order matters: radius(8).leftTopRadius(0) leaves
         * only the top-left corner square, while the reverse order sets all four to 8.
         */
        public Builder radius(float radius) {
            if (radius < 0) {
                throw new IllegalArgumentException("invalidate radius :" + radius);
            }
            this.leftTopRadius = this.rightTopRadius = this.leftBottomRadius = this.rightBottomRadius = radius;
            return this;
        }

        public Builder rightBottomRadius(float radius) {
            if (radius < 0) {
                throw new IllegalArgumentException("invalidate radius :" + radius);
            }
            this.rightBottomRadius = radius;
            return this;
        }

        public Builder rightTopRadius(float radius) {
            if (radius < 0) {
                throw new IllegalArgumentException("invalidate radius :" + radius);
            }
            this.rightTopRadius = radius;
            return this;
        }

        /**
         * Only negative values are rejected; the stored radius is passed to setGradientRadius
         * unchanged.
         */
        public Builder shapeGradientRadius(float shapeGradientRadius) {
            if (shapeGradientRadius < 0) {
                throw new IllegalArgumentException("invalidate shapeGradientRadius :" + shapeGradientRadius);
            }
            this.shapeGradientRadius = shapeGradientRadius;
            return this;
        }

        /**
         * Accepts only 0 to 2, which are the three SHAPE_GRADIENT constants.
         */
        public Builder shapeGradientType(@ShapeGradientType int shapeGradientType) {
            if (shapeGradientType < 0 || shapeGradientType > 2) {
                throw new IllegalArgumentException("unknown ShapeGradientType:" + shapeGradientType);
            }
            this.shapeGradientType = shapeGradientType;
            return this;
        }


        /**
         * Sets width and height to the same value; zero or negative sizes throw
         * IllegalArgumentException, so the -1 sentinel can only remain by not calling this method.
         */
        public Builder shapeSize(int shapeSize) {
            if (shapeSize <= 0) {
                throw new IllegalArgumentException("invalidate shapeSize:" + shapeSize);
            }
            this.shapeWidth = this.shapeHeight = shapeSize;
            return this;
        }

        /**
         * Both dimensions must be positive. Example: shapeSize(40, 0) throws and leaves the
         * earlier size unchanged.
         */
        public Builder shapeSize(int shapeWidth, int shapeHeight) {
            if (shapeWidth <= 0 || shapeHeight <= 0) {
                throw new IllegalArgumentException("invalidate width or height:[" + shapeWidth + "," + shapeHeight + "]");
            }
            this.shapeWidth = shapeWidth;
            this.shapeHeight = shapeHeight;

            return this;
        }

        /**
         * Accepts only 0 to 3, which are the four SHAPE constants.
         */
        public Builder shapeType(@ShapeType int shapeType) {
            if (shapeType < 0 || shapeType > 3) {
                throw new IllegalArgumentException("unknown shapeType:" + shapeType);
            }
            this.shapeType = shapeType;
            return this;
        }

        /**
         * Any color is stored, but build() ignores a value equal to INVALIDATE_COLOR.
         */
        public Builder solidColor(@ColorInt int color) {
            this.solidColor = color;
            return this;
        }


        /**
         * Takes effect only together with strokeWidth, because build() skips the stroke while the
         * width is -1.
         */
        public Builder strokeColor(@ColorInt int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        /**
         * Negative gaps throw; the gap is passed to setStroke with the dash width.
         */
        public Builder strokeDashGap(int dashGap) {
            if (dashGap < 0) {
                throw new IllegalArgumentException("invalidate dashGap :" + dashGap);
            }
            this.strokeDashGap = dashGap;
            return this;
        }

        /**
         * Despite the name, this stores the dash width, not the gap; negative values throw.
         */
        public Builder strokeDashGapWidth(int dashWidth) {
            if (dashWidth < 0) {
                throw new IllegalArgumentException("invalidate dashWidth :" + dashWidth);
            }
            this.strokeDashWidth = dashWidth;
            return this;
        }

        /**
         * Setting any width of 0 or more enables the stroke in build(); negative widths throw, so
         * the -1 sentinel cannot be set back through this method.
         */
        public Builder strokeWidth(int width) {
            if (width < 0) {
                throw new IllegalArgumentException("invalidate stroke width:" + width);
            }
            this.strokeWidth = width;
            return this;
        }
    }


}
