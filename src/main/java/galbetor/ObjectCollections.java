/*
 * Static helper that passes the object to a(Object) on the given z instance and returns what that
 * call gives back.
 */
package galbetor;

import java.util.Collection;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class ObjectCollections<K, V> {
    public static Collection asCollection(com.applovin.exoplayer2.common.a.z asCollection, @NullableDecl Object o) {
        return asCollection.a((Object) o);
    }
}
