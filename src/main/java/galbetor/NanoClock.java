package galbetor;

/**
 * Singleton ClockSource whose getTimeMillis returns System.nanoTime, a nanosecond counter that is
 * only meaningful as a difference.
 */
public final class NanoClock extends ClockSource {
    public static final NanoClock INSTANCE = new NanoClock();

    private NanoClock() {
    }

    @Override
    public long getTimeMillis() {
        return System.nanoTime();
    }
}
