/*
 * Builds an engine from a configuration block, wraps it, and closes the engine when the wrapper's
 * coroutine job completes.
 */
package galbetor

object EngineBuilder {

    @JvmStatic
    fun create(
        engineFactory: Mapper,
        block: EngineConfig.() -> Unit
    ): EngineWrapper {
        val config = EngineConfig().apply(block)
        val engine = engineFactory.map(config.build())
        return EngineWrapper(engine, config, true).apply {
            // The !! throws if the wrapper's context has no CoroutineJob3 element, and in that
            // case no close hook is attached.
            val job = coroutineContext[CoroutineJob3.Key]!!
            (job as CoroutineJob3).invokeOnCompletion {
                engine.close()
            }
        }
    }
}
