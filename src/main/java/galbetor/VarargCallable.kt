/*
 * An EventSink that can also be called as a function with any number of untyped arguments.
 */
package galbetor

import kotlin.jvm.internal.FunctionBase

interface VarargCallable : EventSink, FunctionBase<Any?> {
    operator fun invoke(vararg args: Any?): Any?
}
