/*
 * Singleton ValueCollector that ignores each emitted value and always returns Oe0.OooO00o.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public final class NoOpEmitter implements ValueCollector {
    public static final NoOpEmitter INSTANCE = new NoOpEmitter();

    private NoOpEmitter() {
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return Oe0.OooO00o;
    }
}
