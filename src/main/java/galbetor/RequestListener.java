/*
 * Callback pair for an image load using Glide types: onLoadFailed gets the optional
 * GlideException, and onResourceReady gets the loaded resource and its DataSource.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface RequestListener<R> {

    boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
