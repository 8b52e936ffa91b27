/*
 * Static helpers. a feeds the BiFunction's result into the Function, and b passes one double to
 * two consumers in order. e multiplies a long by 1000 and checks for overflow.
 */
package j$.lang;

import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.m;

public abstract class a {
    public static Object a(BiFunction biFunction, Function function, Object first, Object second) {
        return function.apply(biFunction.apply(first, second));
    }

    public static void b(m firstConsumer, m secondConsumer, double d) {
        firstConsumer.accept(d);
        secondConsumer.accept(d);
    }

    // Multiplies by 1000, throwing ArithmeticException on overflow.
    public static long e(long value) {
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(value);
        int withComplement = Long.numberOfLeadingZeros(~value) + numberOfLeadingZeros;
        int withMultiplier = Long.numberOfLeadingZeros(1000) + withComplement;
        int totalLeadingZeros = Long.numberOfLeadingZeros(-1001) + withMultiplier;
        // The summed leading-zero counts bound the product's bit width, and above 65 it surely
        // fits. For value 5 the counts are 61 + 0 + 54 + 0 = 115, so 5000 is returned unchecked.
        if (totalLeadingZeros > 65) {
            return value * 1000;
        }
        if (totalLeadingZeros >= 64 && ((value >= 0) | true)) {
            long product = value * 1000;
            // The division check catches a wrapped product. For 10^16 the counts sum to 64, and
            // the product 10^19 exceeds Long.MAX_VALUE and wraps, so the quotient isn't 1000 and
            // the method throws. A zero value is tested first to avoid dividing by zero.
            if (value == 0 || product / value == 1000) {
                return product;
            }
        }
        throw new ArithmeticException();
    }
}
