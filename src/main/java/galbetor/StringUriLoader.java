/*
 * Adapts a Uri-based Glide model loader so it accepts string models. Each string is turned into a
 * Uri: absolute paths and scheme-less strings become file URIs, and other strings are parsed as
 * given. The wrapped loader then decides whether it handles that Uri and builds the load. The
 * nested factories each obtain a Uri loader for one data type from the multi-factory and wrap it.
 */
package galbetor;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements ModelLoader2<String, Data> {

    private final ModelLoader2<Uri, Data> delegate;

    public StringUriLoader(ModelLoader2<Uri, Data> uriLoader) {
        this.delegate = uriLoader;
    }

    @Nullable
    private static Uri parseUri(String model) {
        Uri result = null;
        if (!TextUtils.isEmpty(model)) {
            if (model.charAt(0) == '/') {
                result = toFileUri(model);
            } else {
                final Uri uri = Uri.parse(model);
                result = uri.getScheme() == null ? toFileUri(model) : uri;
            }
        }
        return result;
    }

    private static Uri toFileUri(String path) {
        File file = new File(path);
        return Uri.fromFile(file);
    }

    @Nullable
    @Override
    public LoadData<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        Uri uri = parseUri(model);
        // A string that yields no Uri, or a Uri the delegate refuses, produces null, so no load is
        // attempted.
        if (uri == null || !this.delegate.handles(uri)) {
            return null;
        }
        return this.delegate.buildLoadData(uri, width, height, options);
    }

    @Override
    public boolean handles(@NonNull String model) {
        // Accepts every string; rejection happens later in buildLoadData by returning null.
        return true;
    }

    public static class ParcelFileDescriptorFactory implements a72<String, ParcelFileDescriptor> {

        @NonNull
        @Override
        public ModelLoader2<String, ParcelFileDescriptor> OooO0Oo(@NonNull y72 multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }

    public static class StreamFactory implements a72<String, InputStream> {

        @NonNull
        @Override
        public ModelLoader2<String, InputStream> OooO0Oo(
                @NonNull y72 multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }
    }

    public static final class AssetFileDescriptorFactory implements a72<String, AssetFileDescriptor> {

        @Override
        public ModelLoader2<String, AssetFileDescriptor> OooO0Oo(@NonNull y72 multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
}
