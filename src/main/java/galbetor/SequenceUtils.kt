/*
 * Static factories for ResultIterable sequences built on GeneratorSequence, ConstrainedSequence,
 * the shared empty instance and ArrayUtils. Seeded generators take a seed function plus a next
 * function; sequenceFrom and asSequence wrap their result with constrainOnce.
 */
package galbetor

internal abstract class SequenceUtils : SequenceUtilsBase() {

    companion object {
        @JvmStatic
        fun <T> generate(seedFunction: Invokable<T?>, nextFunction: Invokable2<T>): ResultIterable<T?> {
            return GeneratorSequence<T?>(seedFunction, nextFunction)
        }

        @JvmStatic
        fun <T : Any> sequenceFrom(nextFunction: Invokable<T?>): ResultIterable<T?> {
            // every next element comes from the same function, the previous one is ignored
            return constrainOnce(GeneratorSequence<T?>(nextFunction) { invokeSeed(nextFunction, it) })
        }

        /**
         * Adapts a no-argument function to the next-function shape by ignoring the previous
         * element.
         */
        private fun <T> invokeSeed(nextFunction: Invokable<T>, it: Any): T {
            return nextFunction()
        }

        private fun <T> identity(value: T): T {
            return value
        }

        @JvmStatic
        fun <T> sequenceOf(vararg elements: T): ResultIterable<T> {
            return ArrayUtils.asResultIterable(elements)
        }

        @JvmStatic
        fun <T> generateOrEmpty(o: T?, nextFunction: Invokable2<T>): ResultIterable<T?> {
            // A null seed gives the shared empty sequence; otherwise the seed function always
            // returns o.
            return if (o == null) EmptySequenceHolder.instance else GeneratorSequence<T?>({ identity(o) }, nextFunction)
        }

        @JvmStatic
        fun <T> constrainOnce(sequence: ResultIterable<T>): ResultIterable<T> {
            // Already constrained sequences are returned unchanged, so repeated calls never nest
            // wrappers.
            if (sequence is ConstrainedSequence<*>) {
                return sequence
            }

            return ConstrainedSequence(sequence)
        }

        @JvmStatic
        fun <T> asSequence(source: Iterator<T>): ResultIterable<T> {
            return constrainOnce(object : ResultIterable<T> {
                // Every call to iterator() returns the same source iterator, so elements consumed
                // by one pass are gone for the next.
                override fun iterator(): Iterator<T> = source
            })
        }

        @JvmStatic
        fun <T> emptySequence(): ResultIterable<T> {
            return EmptySequenceHolder.instance
        }

    }

}
