/*
 * Thread factory that delegates creation to the JDK default thread factory, then renames each
 * thread with a fixed prefix and a running number.
 */
package galbetor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = defaultFactory.newThread(r);
        // The counter starts at 1 and getAndIncrement is atomic, so concurrent calls get distinct
        // names; prefix "io" yields io-1, io-2 and so on.
        thread.setName(namePrefix + "-" + threadCounter.getAndIncrement());
        return thread;
    }
}
