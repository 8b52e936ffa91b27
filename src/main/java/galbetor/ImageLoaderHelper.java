/*
 * Forwards image-load requests through a singleton to one ImageLoader held in a static field.
 * setEngine must be called before load or loadWithCallback, or the engine check throws. load goes
 * through the default-argument helper so that it passes a null spec.
 */
package galbetor;

import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLoaderHelper {

    public static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();

    /**
     * Bit 8 in the mask marks the spec as omitted and replaces it with null. Other bits and
     * obj3 have no effect.
     */
    public static void loadWithCallback$default(ImageLoaderHelper imageLoaderHelper, Object obj, ImageView imageView, Object obj2, DimensionSpec spec, int i, Object obj3) {
        if ((i & 8) != 0) {
            spec = null;
        }
        imageLoaderHelper.loadWithCallback(obj, imageView, obj2, spec);
    }

    private static ImageLoader mEngine;

    private ImageLoaderHelper() {
    }

    public final void load(Object host, ImageView view, Object obj) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(view, "view");
        // Mask 8 makes the helper null the spec, so this equals loadWithCallback(host, view, obj,
        // null).
        loadWithCallback$default(this, host, view, obj, null, 8, null);
    }

    public final void loadWithCallback(Object host, ImageView view, Object obj, DimensionSpec spec) {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(view, "view");
        ImageLoader imageEngine = mEngine;
        // With no engine set, the Kotlin intrinsic throws UninitializedPropertyAccessException, so
        // loadImage is never reached on null.
        if (imageEngine == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEngine");
            imageEngine = null;
        }
        imageEngine.loadImage(host, view, obj, spec);
    }

    public final void setEngine(ImageLoader engine) {
        Intrinsics.checkNotNullParameter(engine, "engine");
        // Overwrites any earlier engine; since the field is static, every later load uses this
        // one.
        mEngine = engine;
    }
}
