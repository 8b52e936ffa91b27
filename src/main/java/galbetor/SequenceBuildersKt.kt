/*
 * Builds ItemIterable sequences either from an existing iterator, which may be walked only once,
 * or from a generator driven by a seed value or seed function.
 */
package galbetor

fun <T> asSequence(iterator: Iterator<T>): ItemIterable<T> = object : ItemIterable<T> {
    override fun iterator(): Iterator<T> = iterator
}.constrainOnce()

fun <T> ItemIterable<T>.constrainOnce(): ItemIterable<T> {
    return if (this is OnceSequence) this else OnceSequence(this)
}

fun <T : Any> generateSequenceFromSeed(seed: T?, nextFunction: UnaryFunction<T, T>): ItemIterable<T> =
    if (seed == null) EmptyIterable else GeneratorSequence({ seed }, nextFunction)

fun <T : Any> generateSequenceLazy(seedFunction: Producer<T?>, nextFunction: UnaryFunction<T, T?>): ItemIterable<T> =
    GeneratorSequence(seedFunction, nextFunction)
