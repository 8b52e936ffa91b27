/*
 * A single-instance time source built on System.nanoTime. It measures nanoseconds elapsed since
 * startNanos, which is captured when the class is initialized. read converts elapsedNanos through
 * G80.OooO00o.OooO0o0, and markNow wraps read's result. durationBetween and elapsedSince subtract
 * in nanoseconds through DurationMath.
 */
package galbetor;

import kotlin.time.DurationUnit;

public final class MonotonicTimeSource2 implements ElapsedTimeSource {
    public static final MonotonicTimeSource2 INSTANCE = new MonotonicTimeSource2();
    private static final long startNanos;

    static {
        startNanos = System.nanoTime();
    }

    private MonotonicTimeSource2() {
    }

    private final long elapsedNanos() {
        // The offset from startNanos counts from class initialization. For example, with
        // startNanos 1000 and nanoTime 1500 the result is 500.
        return System.nanoTime() - startNanos;
    }

    public final long durationBetween(long j, long j2) {
        return DurationMath.minusChecked(j, j2, DurationUnit.NANOSECONDS);
    }

    public final long elapsedSince(long j) {
        return DurationMath.minus(elapsedNanos(), j, DurationUnit.NANOSECONDS);
    }

    @Override
    public Duration2 markNow() {
        return G80.OooO00o.OooO0O0(read());
    }

    public long read() {
        return G80.OooO00o.OooO0o0(elapsedNanos());
    }

    @Override
    public String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
