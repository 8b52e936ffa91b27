/*
 * Abstract scope holder keeping a context; subclasses implement three suspending processing steps.
 */
package galbetor

abstract class ContextBinding(val context: Any) : CoroutineScopeHolder {

    abstract suspend fun prepare(): Any?
    abstract suspend fun process(result: Any): Any?
    abstract suspend fun processResult(result: Any): Any?
}
