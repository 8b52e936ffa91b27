/*
 * Implements RandomBase by fetching ThreadLocalRandom.current() on every call instead of keeping
 * an instance, so each thread draws from its own generator. Upper bounds are exclusive, and
 * nextInt or nextLong with from not below until throws IllegalArgumentException.
 */
package galbetor

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomBridge : RandomBase() {

    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(bound: Double): Double {
        // The bound must be positive; the result lies in [0, bound).
        return ThreadLocalRandom.current().nextDouble(bound)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(bound: Long): Long {
        return ThreadLocalRandom.current().nextLong(bound)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
