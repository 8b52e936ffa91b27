/*
 * Immutable span of time held as whole seconds in a_4 plus a nanosecond part in b, which the
 * factories keep within 0..999,999,999. b builds a span from a nanosecond count and c() builds the
 * largest span. Both go through a, which returns the shared zero constant c whenever both parts
 * are 0. Ordering, equality and hashing compare seconds first and nanos second. toMillis and
 * toString read the same two fields.
 */
package j$.time;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.regex.Pattern;

public final class Duration implements Comparable, Serializable {
    public static final Duration c = new Duration(0, 0);
    private final long a_4;
    private final int b;

    static {
        BigInteger.valueOf(1000000000);
        Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)D)?(T(?:([-+]?[0-9]+)H)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)(?:[.,]([0-9]{0,9}))?S)?)?", 2);
    }

    private Duration(long seconds, int nanos) {
        this.a_4 = seconds;
        this.b = nanos;
    }

    private static Duration a(long seconds, int nanos) {
        // The OR is zero only when both parts are zero, so every zero span is the same object c,
        // which toString relies on.
        if ((seconds | nanos) == 0) {
            return c;
        }
        return new Duration(seconds, nanos);
    }

    public static Duration b(long totalNanos) {
        long seconds = totalNanos / 1000000000;
        int nanos = (int) (totalNanos % 1000000000);
        // Java's % keeps the dividend's sign, so a negative remainder borrows a second. For
        // -1,500,000,000 ns this gives -1 s and -500,000,000 ns, adjusted to -2 s plus 500,000,000
        // ns.
        if (nanos < 0) {
            nanos = (int) (nanos + 1000000000);
            seconds--;
        }
        return a(seconds, nanos);
    }

    public static Duration c() {
        // floorDiv gives 0 and floorMod gives 999,999,999, so the result is Long.MAX_VALUE seconds
        // plus 999,999,999 ns, and addExact with 0 cannot overflow.
        return a(Math.addExact(Long.MAX_VALUE, Math.floorDiv(999999999, 1000000000)), (int) Math.floorMod(999999999, 1000000000));
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        Duration duration = (Duration) other;
        int compare = Long.compare(this.a_4, duration.a_4);
        // Both nano parts lie within 0..999,999,999, so their plain difference cannot overflow an
        // int.
        return compare != 0 ? compare : this.b - duration.b;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Duration)) {
            return false;
        }
        Duration duration = (Duration) other;
        return this.a_4 == duration.a_4 && this.b == duration.b;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        long seconds = this.a_4;
        return (this.b * 51) + ((int) (seconds ^ (seconds >>> 32)));
    }

    public long toMillis() {
        // Seconds are scaled with the overflow check in e, and only whole milliseconds of the nano
        // part are added. For 2 s and 1,999,999 ns the result is 2001. For -1 s plus 500,000,000
        // ns it is -1000 + 500 = -500.
        return Math.addExact(j$.lang.a.e(this.a_4), this.b / 1000000);
    }

    @Override // java.lang.Object
    public final String toString() {
        if (this == c) {
            return "PT0S";
        }
        long totalSeconds = this.a_4;
        // Hours are not reduced into days, so 90,000 s prints as PT25H. For negative spans,
        // minutes and secs keep the minus sign.
        long hours = totalSeconds / 3600;
        int minutes = (int) ((totalSeconds % 3600) / 60);
        int secs = (int) (totalSeconds % 60);
        StringBuilder sb = new StringBuilder(24);
        sb.append("PT");
        if (hours != 0) {
            sb.append(hours);
            sb.append('H');
        }
        if (minutes != 0) {
            sb.append(minutes);
            sb.append('M');
        }
        // When hours or minutes were written and nothing remains, the seconds part is left out, so
        // 3600 s prints as PT1H.
        if (secs == 0 && this.b == 0 && sb.length() > 2) {
            return sb.toString();
        }
        // A negative span with nanos is stored one second lower, so the shown second is secs + 1.
        // For -0.5 s, stored as -1 s plus 500,000,000 ns, the text "-0" is written.
        if (secs >= 0 || this.b <= 0) {
            sb.append(secs);
        } else if (secs == -1) {
            sb.append("-0");
        } else {
            sb.append(secs + 1);
        }
        if (this.b > 0) {
            // Adding 1,000,000,000, or subtracting from 2,000,000,000 when secs is negative, gives
            // a 10-digit number whose leading 1 keeps the nine fraction digits zero-padded.
            // Trailing zeros are trimmed and that 1 is overwritten by the point. For example,
            // 500,000,000 ns becomes .5 and -0.5 s prints as PT-0.5S.
            int length = sb.length();
            if (secs < 0) {
                sb.append(2000000000 - this.b);
            } else {
                sb.append(this.b + 1000000000);
            }
            while (sb.charAt(sb.length() - 1) == '0') {
                sb.setLength(sb.length() - 1);
            }
            sb.setCharAt(length, '.');
        }
        sb.append('S');
        return sb.toString();
    }
}
