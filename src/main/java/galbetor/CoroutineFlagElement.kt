/*
 * Coroutine context element, looked up by its companion Key, holding one mutable boolean flag.
 */
package galbetor

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineFlagElement : AbstractCoroutineContextElement(Key) {

    @JvmField
    var flag = false

    companion object Key : CoroutineContext.Key<CoroutineFlagElement>
}
