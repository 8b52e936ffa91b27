/*
 * A select clause that carries a value with start and optional end markers, stamped with
 * Clock.defaultTimer() when it is built.
 */
package galbetor

class BoundValue(
    override val value: Any?,
    override val startValue: TriFunction,
    override val endValue: TriFunction? = null
) : SelectClause {
    override val createdAt: TriFunction = Clock.defaultTimer()
}
