package galbetor

import java.util.NoSuchElementException

/**
 * A sequence whose first value comes from [getInitialValue] and each following one from [getNextValue],
 * ending at the first null value.
 */
private class GeneratorSequence<T : Any>(private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        private var value: T? = null
        // Starts at -2 so the first hasNext or next call uses getInitialValue.
        private var state = -2

        // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue
        private fun computeNext() {
            // value is non-null here when state is -1, because next only sets -1 after returning a
            // non-null value.
            value = if (state == -2) getInitialValue() else getNextValue(value!!)
            // State 0 is final, so getNextValue is never called again after the first null.
            state = if (value == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0) {
                computeNext()
            }

            if (state == 0) {
                throw NoSuchElementException()
            }

            @Suppress("UNCHECKED_CAST")
            val result = value as T
            // Repeated hasNext calls do not advance; only next clears the cached value.
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                computeNext()
            }

            return state == 1
        }
    }
}
