/*
 * Glide resource callback: receives a ready resource with its data source, or a load failure.
 */
package galbetor;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

public interface ResourceCallback {

    void onResourceReady(Recyclable resource, DataSource dataSource, boolean fromAlternateKey);

    void onLoadFailed(GlideException e);

    Object getRequestKey();

}
