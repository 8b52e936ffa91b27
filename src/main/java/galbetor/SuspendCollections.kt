/*
 * Awaits all waiters in a collection or array, returning an empty list when there are none, and
 * joins jobs one by one.
 */
package galbetor

suspend fun Collection<SuspendWaiter>.collectAll(): List<Any?> =
    if (isEmpty()) emptyList() else AwaitAll(toTypedArray()).awaitAll()

suspend fun Array<SuspendWaiter>.collectArray(): List<Any?> =
    if (isEmpty()) emptyList() else AwaitAll(this).awaitAll()

suspend fun Collection<CoroutineJob3>.joinAll() {
    forEach { it.join() }
}
