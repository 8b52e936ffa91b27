/*
 * Loader for PathWrapper models that yields an InputStream: each request gets load data pairing a
 * PathFetcher built from the wrapper's path with an AppIconFetcher holding the context and the
 * wrapper.
 */
package galbetor;

import android.content.Context;

import java.io.InputStream;

public final class ApkIconLoaderFactory implements ModelLoader2<PathWrapper, InputStream> {
    private final Context context;

    public ApkIconLoaderFactory(Context context) {
        this.context = context;
    }

    @Override
    public ModelLoader2.LoadData<InputStream> buildLoadData(PathWrapper model, int width, int height, com.bumptech.glide.load.Options options) {
        return new ModelLoader2.LoadData<>(new PathFetcher(model.getPath()), new AppIconFetcher(context, model));
    }

    @Override
    public boolean canHandle(PathWrapper model) {
        return true;
    }

}
