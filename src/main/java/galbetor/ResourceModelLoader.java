/*
 * Loads Android resource ids through Glide as an AssetFileDescriptor, an InputStream or a
 * Drawable. Each public factory method returns a factory that also acts as the ResourceDecoder for
 * its data type, and its build passes itself into a new ResourceModelLoader. buildLoadData pairs
 * an ObjectKey for the id with a ResourceDataFetcher. The fetcher opens the resource through that
 * decoder when Glide asks for data and gives it back to the decoder on recycle.
 */
package galbetor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceModelLoader implements ModelLoader<Integer, Object> {

    /**
     * Opens and releases resources for one data type; supplied by the factory that built this
     * loader.
     */
    private final ResourceDecoder decoder;

    private final Context context;

    ResourceModelLoader(Context context, ResourceDecoder decoder) {
        // Keeps the application context, whose resources are used whenever the options carry no
        // theme.
        this.context = context.getApplicationContext();
        this.decoder = decoder;
    }

    public static ModelLoaderFactory<Integer, AssetFileDescriptor> assetFileDescriptorFactory(Context context) {
        return new AssetFileDescriptorFactory(context);
    }

    public static ModelLoaderFactory<Integer, Drawable> drawableFactory(Context context) {
        return new ResourceModelLoader.DrawableFactory(context);
    }

    public static ModelLoaderFactory<Integer, InputStream> streamFactory(Context context) {
        return new StreamFactory(context);
    }

    @Override
    public boolean handles(Integer model) {
        return true;
    }

    @Override
    public LoadData<Object> buildLoadData(Integer model, int width, int height, Options options) {
        // A theme passed in the options takes precedence over the application resources.
        Resources.Theme theme = (Resources.Theme) options.get(ThemeOptions.THEME);
        Resources resources = theme != null ? theme.getResources() : this.context.getResources();
        // Width and height are not used here; the key wraps only the resource id.
        return new LoadData<>(new ObjectKey(model), new ResourceDataFetcher(theme, resources, this.decoder, model));
    }

    /**
     * Strategy per data type: the class the fetcher reports, how an id is opened, and how opened
     * data is freed.
     */
    private interface ResourceDecoder {

        Class getDataClass();

        Object openResource(Resources.Theme theme, Resources resources, int resId);

        void release(Object data) throws IOException;
    }

    /**
     * Serves raw resources as AssetFileDescriptors from openRawResourceFd, closed again when the
     * fetcher is recycled.
     */
    private static final class AssetFileDescriptorFactory implements
            ModelLoaderFactory<Integer, AssetFileDescriptor>, ResourceModelLoader.ResourceDecoder {

        private final Context context;

        AssetFileDescriptorFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return AssetFileDescriptor.class;
        }

        @Override
        public void release(Object data) throws IOException {
            closeDescriptor((AssetFileDescriptor) data);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceModelLoader(this.context, this);
        }

        @Override
        public AssetFileDescriptor openResource(Resources.Theme theme, Resources resources, int resId) {
            return resources.openRawResourceFd(resId);
        }

        public void closeDescriptor(AssetFileDescriptor data) throws IOException {
            data.close();
        }
    }

    /**
     * Serves raw resources as InputStreams from openRawResource, closed again when the fetcher is
     * recycled.
     */
    private static final class StreamFactory implements ModelLoaderFactory<Integer, InputStream>,
            ResourceDecoder {

        private final Context context;

        StreamFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return InputStream.class;
        }

        @Override
        public void release(Object data) throws IOException {
            closeStream((InputStream) data);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceModelLoader(this.context, this);
        }

        @Override
        public InputStream openResource(Resources.Theme theme, Resources resources, int resId) {
            return resources.openRawResource(resId);
        }

        public void closeStream(InputStream data) throws IOException {
            data.close();
        }
    }

    /**
     * Serves Drawables by passing this factory's context, the id and the theme to
     * ooOoOooO.OooO00o; the resources argument is not used.
     */
    private static final class DrawableFactory implements ModelLoaderFactory<Integer, Drawable>,
            ResourceDecoder {

        private final Context context;

        DrawableFactory(Context context) {
            this.context = context;
        }

        @Override
        public Class getDataClass() {
            return Drawable.class;
        }

        @Override
        public void release(Object data) {
            releaseDrawable((Drawable) data);
        }

        @Override
        public ModelLoader build(MultiModelLoaderFactory multiFactory) {
            return new ResourceModelLoader(this.context, this);
        }

        @Override
        public Drawable openResource(Resources.Theme theme, Resources resources, int resId) {
            return ooOoOooO.OooO00o(this.context, resId, theme);
        }

        /**
         * Left empty, so recycling a Drawable fetcher frees nothing.
         */
        public void releaseDrawable(Drawable data) {
        }
    }

    /**
     * Handles one load: opens the resource in loadData and keeps it in data so recycle can release
     * it.
     */
    private static final class ResourceDataFetcher implements ImageDataFetcher<Object> {
        private final Resources.Theme theme;
        private final ResourceDecoder decoder;
        private final int resourceId;
        private final Resources resources;
        private Object data;

        ResourceDataFetcher(Resources.Theme theme, Resources resources, ResourceDecoder decoder, int resourceId) {
            this.theme = theme;
            this.resources = resources;
            this.decoder = decoder;
            this.resourceId = resourceId;
        }

        @Override
        public void loadData(Priority priority, ImageDataFetcher.DataCallback<? super Object> callback) {
            // Only Resources.NotFoundException is reported through onLoadFailed; any other runtime
            // exception from openResource propagates to the caller.
            try {
                this.data = this.decoder.openResource(theme, resources, resourceId);
                callback.onDataReady(this.data);
            } catch (Resources.NotFoundException e) {
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public void recycle() {
            // Skips release when nothing was opened; an IOException while closing is swallowed.
            if (this.data != null) {
                try {
                    this.decoder.release(this.data);
                } catch (IOException e) {
                }
            }
        }

        @Override
        public Class getDataClass() {
            return this.decoder.getDataClass();
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data comes from the device rather than a remote source.
            return DataSource.LOCAL;
        }
    }
}
