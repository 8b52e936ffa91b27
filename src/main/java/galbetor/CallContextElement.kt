/*
 * Carries a coroutine context inside another context, looked up through its companion Key.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

class CallContextElement(val callContext: CoroutineContext) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<CallContextElement>

    override val key: CoroutineContext.Key<*>
        get() = Key
}
