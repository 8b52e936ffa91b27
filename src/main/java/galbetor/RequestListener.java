package galbetor;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

/**
 * Callbacks for a load failing or yielding an R. Both return a boolean.
 */
public interface RequestListener<R> {

    boolean onLoadFailed(@Nullable GlideException p0, Object p1, Target<R> p2, boolean p3);

    boolean onResourceReady(R p0, Object p1, Target<R> p2, DataSource p3, boolean p4);
}
