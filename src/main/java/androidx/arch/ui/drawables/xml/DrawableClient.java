package androidx.arch.ui.drawables.xml;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.builder.AnimationDrawableBuilder;
import androidx.arch.ui.drawables.builder.ClipDrawableBuilder;
import androidx.arch.ui.drawables.builder.InsetDrawableBuilder;
import androidx.arch.ui.drawables.builder.LayerDrawableBuilder;
import androidx.arch.ui.drawables.builder.LevelDrawableBuilder;
import androidx.arch.ui.drawables.builder.RippleDrawableBuilder;
import androidx.arch.ui.drawables.builder.ScaleDrawableBuilder;
import androidx.arch.ui.drawables.builder.ShapeDrawableBuilder;

/**
 * Builds drawables from a view's XML attributes: a drawable attribute may name a drawable resource
 * or a colour, and a view whose attributes hold one of the drawable groups (Layer, Level, Ripple,
 * Inset, Clip, Scale, Animation, Shape: the first present wins) gets that drawable as background.
 */
public final class DrawableClient {
    /** The (Context, AttributeSet) constructor of views created by reflection. */
    public static final Class<?>[] sConstructorSignature = new Class[]{Context.class, AttributeSet.class};
    /** Shared argument array for those constructors; cleared after each use. */
    public static final Object[] sConstructorArgs = new Object[2];

    private DrawableClient() {
    }

    /** The drawable at {@code index} of {@code ta}: a resource, a colour, or null when absent. */
    public static Drawable getDrawable(Context context, TypedArray ta, AttributeSet attrs, int index) {
        if (!ta.hasValue(index)) {
            return null;
        }
        TypedValue value = ta.peekValue(index);
        if (value != null && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return new ColorDrawable(value.data);
        }
        return ta.getDrawable(index);
    }

    /** Builds the drawable that {@code attrs} describe, or null when they describe none. */
    public static Drawable createDrawable(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return null;
        }
        if (has(context, attrs, R.styleable.Layer)) {
            return LayerDrawableBuilder.newLayer(context, attrs);
        }
        if (has(context, attrs, R.styleable.Level)) {
            return LevelDrawableBuilder.newLevel(context, attrs);
        }
        if (has(context, attrs, R.styleable.Ripple)) {
            return RippleDrawableBuilder.newRipple(context, attrs);
        }
        if (has(context, attrs, R.styleable.Inset)) {
            return InsetDrawableBuilder.newInset(context, attrs);
        }
        if (has(context, attrs, R.styleable.Clip)) {
            return ClipDrawableBuilder.newClip(context, attrs);
        }
        if (has(context, attrs, R.styleable.Scale)) {
            return ScaleDrawableBuilder.newScale(context, attrs);
        }
        if (has(context, attrs, R.styleable.Animation)) {
            return AnimationDrawableBuilder.newAnimation(context, attrs);
        }
        if (has(context, attrs, R.styleable.Shape)) {
            return ShapeDrawableBuilder.newShape(context, attrs);
        }
        return null;
    }

    /** Sets the drawable that {@code attrs} describe as the view's background, if they describe one. */
    public static void applyDrawableToView(View view, AttributeSet attrs) {
        Drawable drawable = createDrawable(view.getContext(), attrs);
        if (drawable != null) {
            view.setBackground(drawable);
        }
    }

    private static boolean has(Context context, AttributeSet attrs, int[] styleable) {
        TypedArray ta = context.obtainStyledAttributes(attrs, styleable);
        try {
            return ta.getIndexCount() > 0;
        } finally {
            ta.recycle();
        }
    }
}
