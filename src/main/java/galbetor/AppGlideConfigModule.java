package galbetor;

import android.content.Context;

import com.bumptech.glide.module.LibraryGlideModule;

/**
 * Base module that applies no extra options and keeps manifest parsing enabled.
 */
public abstract class AppGlideConfigModule extends LibraryGlideModule {

    /**
     * Adds no options, so the builder keeps its defaults.
     */
    public void applyOptions(Context context, com.bumptech.glide.GlideBuilder builder) {}

    /**
     * Returning true keeps manifest-declared modules loading.
     */
    public boolean isManifestParsingEnabled() {
        return true;
    }
}
