/*
 * Caches wall-clock milliseconds in an AtomicLong that a daemon scheduler thread refreshes every
 * interval, 1 ms for the shared instance. now() reads that cached value instead of calling the
 * system clock, so a reading can lag real time by about one interval plus scheduling delay.
 */
package galbetor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class SystemClock2 {
	private final long intervalMillis;
	private final AtomicLong timeMillis;

	private SystemClock2(long interval) {
		this.intervalMillis = interval;
		// Seeded with the current time, so now() is valid before the first scheduled refresh,
		// which only runs after one interval.
		this.timeMillis = new AtomicLong(System.currentTimeMillis());
		this.startClockThread();
	}

	public static long now() {
		return getInstance().getCurrentTime();
	}

	private long getCurrentTime() {
		return this.timeMillis.get();
	}

	private static SystemClock2 getInstance() {
		return SystemClock2.ClockHolder.instance;
	}

	private void startClockThread() {
		ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor((r) -> {
			Thread thread = new Thread(r, "System Clock");
			thread.setDaemon(true);
			return thread;
		});
		Runnable r = () -> this.timeMillis.set(System.currentTimeMillis());
		long delay = intervalMillis;
		scheduler.scheduleAtFixedRate(r, delay, intervalMillis, TimeUnit.MILLISECONDS);
	}

	/**
	 * Holder idiom: the JVM initializes this class once, thread-safely, on the first now() call,
	 * which is also when the clock thread starts.
	 */
	private static abstract class ClockHolder {
		public static final SystemClock2 instance = new SystemClock2(1L);
	}
}
