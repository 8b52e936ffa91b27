/*
 * Extends kotlin.coroutines.OooO0Oo.OooO0O0 with updateThreadContext, which returns an Object, and
 * restoreThreadContext, which takes a context and an Object.
 */
package galbetor;

public interface ThreadContextElement extends kotlin.coroutines.OooO0Oo.OooO0O0 {

    /**
     * fold and minusKey pass the element itself as first argument to the static OooO00o and
     * OooO0Oo helpers in OooO0Oo.OooO0O0.OooO00o, returning their results unchanged.
     */
    abstract class ThreadContextDefaults {
        public static Object fold(ThreadContextElement threadContextElement, Object obj, Invoker invoker) {
            return kotlin.coroutines.OooO0Oo.OooO0O0.OooO00o.OooO00o(threadContextElement, obj, invoker);
        }

        public static kotlin.coroutines.OooO0Oo minusKey(ThreadContextElement threadContextElement, kotlin.coroutines.OooO0Oo context) {
            return kotlin.coroutines.OooO0Oo.OooO0O0.OooO00o.OooO0Oo(threadContextElement, context);
        }
    }

    void restoreThreadContext(kotlin.coroutines.OooO0Oo context, Object obj);

    Object updateThreadContext(kotlin.coroutines.OooO0Oo context);
}
