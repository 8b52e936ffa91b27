/*
 * Supplies image-loading data for a package-name model. Each request is keyed by the package
 * string, and its stream comes from an app-icon fetcher bound to the stored context. Every
 * package-name model is accepted, and the requested width, height and options do not change the
 * result.
 */
package galbetor;

import android.content.Context;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class ApkIconLoader implements ModelLoader2<PackageName, InputStream> {
    private final Context context;

    public ApkIconLoader(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public LoadData<InputStream> buildLoadData(PackageName apkIconModel, int width, int height,
                                               com.bumptech.glide.load.Options options) {
        Intrinsics.checkNotNullParameter(apkIconModel, "apkIconModel");
        Intrinsics.checkNotNullParameter(options, "options");
        return new LoadData(new ObjectKey(apkIconModel.getPkg()),
                new AppIconFetcher(this.context, apkIconModel));
    }

    @Override
    public boolean canHandle(PackageName apkIconModel) {
        Intrinsics.checkNotNullParameter(apkIconModel, "apkIconModel");
        return true;
    }
}
