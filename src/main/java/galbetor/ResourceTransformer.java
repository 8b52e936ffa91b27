/*
 * Builds a new resource with BitmapDrawableResource.obtain from the incoming resource and the
 * Resources given at construction; the options are ignored.
 */
package galbetor;

import com.bumptech.glide.load.Options;

import android.content.res.Resources;

public class ResourceTransformer implements ResourceEncoder2
{
    private final Resources resources;
    
    public ResourceTransformer(final Resources resources) {
        this.resources = (Resources) Checks.checkNotNull(resources);
    }
    
    @Override
    public Recyclable transform(final Recyclable drawableResource, final Options options) {
        return BitmapDrawableResource.obtain(this.resources, drawableResource);
    }
}
