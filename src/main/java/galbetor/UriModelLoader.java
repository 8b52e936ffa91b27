/*
 * Turns string models into Uris and hands them to a wrapped Uri loader. Its three nested factories
 * build it over a loader for InputStream, ParcelFileDescriptor or AssetFileDescriptor data.
 * handles accepts every string, so rejection happens in buildLoadDataFromString. That method
 * returns null when the string is empty or when the wrapped loader does not handle the parsed Uri.
 */
package galbetor;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

public class UriModelLoader implements ModelLoader {
    private final ModelLoader modelLoader;
    
    public static class StreamFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, InputStream.class));
        }
    }
    
    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }
    }
    
    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory {
        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new UriModelLoader(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }
    }
    
    public UriModelLoader(ModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }
    
    private static Uri fileUri(String path) {
        return Uri.fromFile(new File(path));
    }
    
    private static Uri parseUri(String uriOrPath) {
        if (TextUtils.isEmpty(uriOrPath)) {
            return null;
        }
        if (uriOrPath.charAt(0) == '/') {
            return fileUri(uriOrPath);
        }
        Uri uri = Uri.parse(uriOrPath);
        if (uri.getScheme() == null) {
            return fileUri(uriOrPath);
        }
        return uri;
    }
    
    @Override
    public ModelLoader.LoadData buildLoadData(Object model, int width, int height, com.bumptech.glide.load.Options options) {
        // A model that is not a String makes this cast throw ClassCastException.
        return buildLoadDataFromString((String) model, width, height, options);
    }
    
    @Override
    public boolean handles(Object model) {
        return handlesString((String) model);
    }
    
    public ModelLoader.LoadData buildLoadDataFromString(String model, int width, int height, com.bumptech.glide.load.Options options) {
        Uri uri = parseUri(model);
        // Asking the wrapped loader first lets this return null instead of building load data for
        // a Uri that loader cannot handle.
        if (uri == null || !this.modelLoader.handles(uri)) {
            return null;
        }
        return this.modelLoader.buildLoadData(uri, width, height, options);
    }

    public boolean handlesString(String model) {
        return true;
    }
}
