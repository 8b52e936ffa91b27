package androidx.arch.ui.drawables.builder;

import android.view.Gravity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The Gravity values a clip or scale drawable takes (flags, combinable).
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(flag = true, value = {Gravity.TOP, Gravity.BOTTOM, Gravity.LEFT, Gravity.RIGHT, Gravity.START,
        Gravity.END, Gravity.CENTER_VERTICAL, Gravity.FILL_VERTICAL, Gravity.CENTER_HORIZONTAL,
        Gravity.FILL_HORIZONTAL, Gravity.CENTER, Gravity.FILL, Gravity.CLIP_VERTICAL, Gravity.CLIP_HORIZONTAL})
public @interface DrawableGravity {
}
