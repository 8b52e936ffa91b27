/*
 * Immutable point on the time line held as epoch seconds in a_4 and nanoseconds in b_3. The
 * factories j and k keep b_3 within 0..999,999,999 and both pass through g, which checks the range
 * and reuses the zero constant c. Field support, field values and queries go through b, c, e and
 * d. toEpochMilli converts back to milliseconds, atOffset pairs the instant with a ZoneOffset, and
 * toString delegates to DateTimeFormatter.f.
 */
package j$.time;

import j$.time.format.DateTimeFormatter;
import j$.time.temporal.p;
import j$.time.temporal.q;

import java.io.Serializable;

public final class Instant implements j$.time.temporal.k, Comparable<Instant>, Serializable {
    public static final Instant c = new Instant(0, 0);
    private final long a_4;
    private final int b_3;

    static {
        k(-31557014167219200L, 0L);
        k(31556889864403199L, 999999999);
    }

    private Instant(long seconds, int nanos) {
        this.a_4 = seconds;
        this.b_3 = nanos;
    }

    private static Instant g(long seconds, int nanos) {
        // The OR is zero only when both parts are, and then the shared constant c is returned
        // without a range test.
        if ((seconds | nanos) == 0) {
            return c;
        }
        // Both bounds are inclusive, so exactly -31557014167219200 or 31556889864403199 seconds is
        // accepted.
        if (seconds < -31557014167219200L || seconds > 31556889864403199L) {
            throw new c("Instant exceeds minimum or maximum instant");
        }
        return new Instant(seconds, nanos);
    }

    public static Instant j(long epochMilli) {
        // floorDiv and floorMod keep the remainder non-negative. For example, -1 ms becomes -1 s
        // plus 999 ms, that is 999,000,000 ns.
        return g(Math.floorDiv(epochMilli, 1000L), (int) Math.floorMod(epochMilli, 1000L) * 1000000);
    }

    public static Instant k(long seconds, long nanoAdjustment) {
        // Nano adjustments outside a second are folded into the seconds, so k(10, -1) gives 9 s
        // and 999,999,999 ns. addExact throws if the seconds overflow a long.
        return g(Math.addExact(seconds, Math.floorDiv(nanoAdjustment, 1000000000L)), (int) Math.floorMod(nanoAdjustment, 1000000000L));
    }

    public static Instant now() {
        b.b();
        // The clock is read in milliseconds, so the nano part of the result is a whole number of
        // milliseconds.
        return j(System.currentTimeMillis());
    }

    @Override // j$.time.temporal.k
    public final q a(j$.time.temporal.l field) {
        return j$.time.temporal.j.c(this, field);
    }

    public OffsetDateTime atOffset(ZoneOffset zoneOffset) {
        return OffsetDateTime.g(this, zoneOffset);
    }

    @Override // j$.time.temporal.k
    public final boolean b(j$.time.temporal.l field) {
        // The built-in fields supported are instant seconds and nano, micro and milli of second.
        // Other field kinds decide for themselves through their a method, and null gives false.
        if (field instanceof j$.time.temporal.a) {
            return field == j$.time.temporal.a.INSTANT_SECONDS || field == j$.time.temporal.a.NANO_OF_SECOND
                    || field == j$.time.temporal.a.MICRO_OF_SECOND || field == j$.time.temporal.a.MILLI_OF_SECOND;
        }
        return field != null && field.a(this);
    }

    @Override // j$.time.temporal.k
    public final long c(j$.time.temporal.l field) {
        int value;
        if (!(field instanceof j$.time.temporal.a)) {
            // A field that isn't built in computes its value from this instant through its own d
            // method.
            return field.d(this);
        }
        // These cases depend on the declaration order of j$.time.temporal.a. Ordinal 0 returns the
        // raw nanos, 2 micros, 4 millis and 28 the seconds, so 123,456,789 ns reads as 123,456
        // micros or 123 millis. Any other built-in field throws p.
        int ordinal = ((j$.time.temporal.a) field).ordinal();
        if (ordinal == 0) {
            return (long) this.b_3;
        }
        if (ordinal == 2) {
            value = this.b_3 / 1000;
        } else if (ordinal != 4) {
            if (ordinal == 28) {
                return this.a_4;
            }
            throw new p("Unsupported field: " + field);
        } else {
            value = this.b_3 / 1000000;
        }
        return (long) value;
    }

    @Override // j$.time.temporal.k
    public final Object d(j$.time.temporal.n query) {
        // The precision query answers NANOS, six specific queries from j$.time.temporal.j get
        // null, and any other query works out its own answer from this instant.
        if (query == j$.time.temporal.j.h()) {
            return j$.time.temporal.b.NANOS;
        }
        if (query == j$.time.temporal.j.d() || query == j$.time.temporal.j.j() || query == j$.time.temporal.j.i()
                || query == j$.time.temporal.j.g() || query == j$.time.temporal.j.e() || query == j$.time.temporal.j.f()) {
            return null;
        }
        return query.a(this);
    }

    @Override // j$.time.temporal.k
    public final int e(j$.time.temporal.a field) {
        if (!(field instanceof j$.time.temporal.a)) {
            return j$.time.temporal.j.c(this, field).a(c(field), field);
        }
        // Nano, micro and milli cases match those in c but return int.
        int ordinal = field.ordinal();
        if (ordinal == 0) {
            return this.b_3;
        }
        if (ordinal == 2) {
            return this.b_3 / 1000;
        }
        if (ordinal == 4) {
            return this.b_3 / 1000000;
        }
        if (ordinal == 28) {
            j$.time.temporal.a.INSTANT_SECONDS.e(this.a_4);
        }
        throw new p("Unsupported field: " + field);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Instant)) {
            return false;
        }
        Instant instant = (Instant) other;
        return this.a_4 == instant.a_4 && this.b_3 == instant.b_3;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Instant instant) {
        int compare = Long.compare(this.a_4, instant.a_4);
        // Nano parts lie within 0..999,999,999, so their difference cannot overflow an int.
        return compare != 0 ? compare : this.b_3 - instant.b_3;
    }

    public final long h() {
        return this.a_4;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long seconds = this.a_4;
        return (this.b_3 * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    public final int i() {
        return this.b_3;
    }

    public long toEpochMilli() {
        int nanos = this.b_3;
        long seconds = this.a_4;
        long millis;
        int milliAdjustment;
        // For a pre-epoch instant with a nano part, the seconds are raised by one before scaling
        // and 1000 ms is taken back. This lets j(Long.MIN_VALUE) convert back without overflow,
        // and -1 s plus 500,000,000 ns gives 0 + (500 - 1000) = -500.
        if (seconds < 0 && nanos > 0) {
            millis = j$.lang.a.e(seconds + 1);
            milliAdjustment = nanos / 1000000 - 1000;
        } else {
            millis = j$.lang.a.e(seconds);
            milliAdjustment = nanos / 1000000;
        }
        // addExact throws ArithmeticException if the final sum leaves the long range.
        return Math.addExact(millis, milliAdjustment);
    }

    @Override // java.lang.Object
    public final String toString() {
        return DateTimeFormatter.f.a(this);
    }
}
