/*
 * Singleton predicate that answers true exactly when its argument is null.
 */
package galbetor

internal object IsNullPredicate : UnaryFunction<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean = value == null
}
