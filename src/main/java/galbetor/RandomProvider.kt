/*
 * Gives each thread its own java.util.Random, created on that thread's first access, so threads
 * never share a generator.
 */
package galbetor

import java.util.Random

class RandomProvider : RandomBase() {

    private val randomHolder = RandomThreadLocal()

    override val random: Random
        get() = randomHolder.get()

    private class RandomThreadLocal : ThreadLocal<Random>() {
        override fun initialValue(): Random {
            return Random()
        }
    }
}
