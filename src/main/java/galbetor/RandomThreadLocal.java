/*
 * Gives each thread its own Random, which is created on that thread's first get().
 */
package galbetor;

import java.util.Random;

public final class RandomThreadLocal extends ThreadLocal<Random> {
    RandomThreadLocal() {
    }

    @Override
    protected Random initialValue() {
        return new Random();
    }
}
