/*
 * Base Glide module. applyOptions leaves the builder unchanged and manifest parsing is reported as
 * enabled; subclasses can override either.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class AppGlideModule extends GlideModuleBase {
	public void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
	}

	public boolean isManifestParsingEnabled() {
		return true;
	}
}
