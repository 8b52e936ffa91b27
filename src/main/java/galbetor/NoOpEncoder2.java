/*
 * Provides one shared DrawableTarget whose bindDrawable always returns false, plus a factory that
 * returns that same instance whatever data source or transform flag it is given.
 */
package galbetor;

import com.bumptech.glide.load.DataSource;

public class NoOpEncoder2 implements DrawableTarget {
    static final NoOpEncoder2 INSTANCE = new NoOpEncoder2();
    
    private static final EncoderFactory factory = new Factory();
    
    public static class Factory implements EncoderFactory {
        @Override
        public DrawableTarget create(DataSource dataSource, boolean isTransformed) {
            return NoOpEncoder2.INSTANCE;
        }
    }
    
    public static DrawableTarget getInstance() {
        return INSTANCE;
    }
    
    public static EncoderFactory getFactory() {
        return factory;
    }
    
    @Override
    public boolean bindDrawable(Object holder, DrawableTarget.DrawableHolder drawableHolder) {
        // Always returns false and leaves the holder untouched.
        return false;
    }
}
