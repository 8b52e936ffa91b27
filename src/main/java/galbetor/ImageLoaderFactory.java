/*
 * A model-loader factory for PathWrapper models that produce InputStreams. It keeps the given
 * context, and each buildLoadData call returns a new ApkIconLoaderFactory built from that context;
 * the registry is used only for its null check.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.io.InputStream;

public final class ImageLoaderFactory implements ModelLoader<PathWrapper, InputStream> {
    private final Context appContext;

    public ImageLoaderFactory(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.appContext = context;
    }

    @Override
    public ModelLoader2<PathWrapper, InputStream> buildLoadData(ModelLoaderRegistry modelLoaderRegistry) {
        Intrinsics.checkNotNullParameter(modelLoaderRegistry, "multiFactory");
        return new ApkIconLoaderFactory(appContext);
    }
}
