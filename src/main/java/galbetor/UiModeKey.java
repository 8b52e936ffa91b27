/*
 * Cache key that extends a context-derived key with the night-mode bits of the current
 * configuration. The same context therefore yields different keys in light and dark mode.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements CacheKey {
    private final CacheKey delegateKey;
    private final int uiMode;

    private UiModeKey(int i, CacheKey cacheKey) {
        this.uiMode = i;
        this.delegateKey = cacheKey;
    }

    @NonNull
    public static CacheKey create(@NonNull Context context) {
        CacheKey key = ContextKeys.obtain(context);
        // 48 is Configuration.UI_MODE_NIGHT_MASK, so a uiMode of 0x21 keeps 0x20.
        int i = context.getResources().getConfiguration().uiMode & 48;
        return new UiModeKey(i, key);
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        this.delegateKey.updateDigest(messageDigest);
        // The mode is appended after the delegate's bytes as four big-endian bytes; for example,
        // 32 becomes 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof UiModeKey)) {
            return false;
        }
        UiModeKey uiModeKey = (UiModeKey) obj;
        return this.uiMode == uiModeKey.uiMode && this.delegateKey.equals(uiModeKey.delegateKey);
    }

    @Override
    public int hashCode() {
        return CollectionUtil.combineHash(this.delegateKey, this.uiMode);
    }
}
