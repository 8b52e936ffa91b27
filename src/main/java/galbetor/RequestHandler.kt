/*
 * Sealed base for handlers whose suspending process maps an untyped input to an untyped result.
 */
package galbetor

sealed class RequestHandler {
    abstract suspend fun process(input: Any?): Any?
}
