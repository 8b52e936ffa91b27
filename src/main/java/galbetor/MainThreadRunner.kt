/*
 * Runs a Runnable by launching it as a coroutine in AppCoroutineScope.instance through
 * Coroutines.launch, and post gives Java callers the same call.
 */
package galbetor

import com.renrafen.velrevel.base.model.utils.AppCoroutineScope

object MainThreadRunner {

    fun runOnMainThread(runnable: Runnable) {
        Coroutines.launch(AppCoroutineScope.instance) {
            runnable.run()
        }
    }

    /** The same as runOnMainThread, for Java callers. */
    @JvmStatic
    fun post(runnable: Runnable) = runOnMainThread(runnable)
}
