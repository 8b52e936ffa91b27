/*
 * String-to-string LruCache with a limit of 2 * 1024 * 1024 = 2,097,152.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import android.util.LruCache;

public final class StringLruCache extends LruCache<String, String> {

    StringLruCache() {
        super(1024 * 1024 * 2);
    }

    @Override
    protected int sizeOf(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // LruCache's default sizeOf counts each entry as 1, so the limit is a number of entries.
        return super.sizeOf(key, value);
    }
}
