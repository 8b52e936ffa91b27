/*
 * A stateless singleton that builds TextLoader instances for different inputs. File, String and
 * Uri inputs each get their own VideoDurationLoader variant. createCacheFileSource returns a
 * separate File loader, FileModifiedTimeLabel. Each call creates a new loader from the given
 * non-null context.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class ImageSourceFactory {

    public static final ImageSourceFactory INSTANCE = new ImageSourceFactory();
    private ImageSourceFactory() {
    }

    public final TextLoader<File> createFileSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new VideoDurationLoader(context);
    }

    public final TextLoader<String> createStringSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new VideoDurationLoader2(context);
    }

    public final TextLoader<Uri> createUriSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new VideoDurationLoader3(context);
    }

    public final TextLoader<File> createCacheFileSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new FileModifiedTimeLabel(context);
    }
}
