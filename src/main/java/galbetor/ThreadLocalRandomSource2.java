/*
 * Returns a Random bound to the calling thread, so separate threads get separate instances. The
 * null check holds because initialValue always creates one.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class ThreadLocalRandomSource2 extends BaseRandomSource {

    private final RandomThreadLocal implStorage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
