/*
 * Wraps a context-derived cache key and adds the night-mode bits of the current configuration, so
 * cached results differ between light and dark mode.
 */
package galbetor;

import android.content.Context;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeCacheKey implements CacheKey {
    private final CacheKey delegate;
    private final int uiMode;

    private UiModeCacheKey(int uiMode, CacheKey delegate) {
        this.uiMode = uiMode;
        this.delegate = delegate;
    }

    public static CacheKey create(Context context) {
        CacheKey base = ContextSignature.obtain(context);
        // 48 is Configuration.UI_MODE_NIGHT_MASK, keeping only the night-mode bits and dropping
        // the UI type.
        int mode = context.getResources().getConfiguration().uiMode & 48;
        return new UiModeCacheKey(mode, base);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegate.updateDiskCacheKey(messageDigest);
        // The mode is added after the delegate's bytes, as four big-endian bytes.
        byte[] bytes = ByteBuffer.allocate(4).putInt(this.uiMode).array();
        messageDigest.update(bytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeCacheKey) {
            UiModeCacheKey other = (UiModeCacheKey) o;
            return this.uiMode == other.uiMode && this.delegate.equals(other.delegate);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return CollectionUtils.combineHash(this.delegate, this.uiMode);
    }
}
