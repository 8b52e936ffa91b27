/*
 * Follows cause links to the deepest throwable; returns the receiver when it has no cause.
 */
package galbetor

/**
 * 异常根源
 */
fun Throwable.findRootCause(): Throwable {
    var cur = this
    while (cur.cause != null) {
        cur = cur.cause!!
    }
    return cur
}
