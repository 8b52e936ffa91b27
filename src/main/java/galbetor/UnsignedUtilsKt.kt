package galbetor

/** Converts a double to an unsigned 32-bit value stored in an Int, clamping out-of-range input. */
fun doubleToUInt(v: Double): Int {
    if (v.isNaN()) return 0
    // Anything at or below zero, including negative zero and negative infinity, clamps to 0.
    if (v <= uIntToDouble(0)) return 0
    // At or above 4294967295 (and positive infinity) clamps to -1, which has all 32 bits set.
    if (v >= uIntToDouble(-1)) return -1

    return if (v <= Int.MAX_VALUE) {
        UnsignedInt.of(v.toInt())
    } else {
        UnsignedInt.of(UnsignedInt.of((v - Int.MAX_VALUE).toInt()) + UnsignedInt.of(Int.MAX_VALUE))
    }
}

 /**
  * Flipping the sign bit maps unsigned order onto signed order, so -1 (0xFFFFFFFF) sorts above 1.
  */
 fun compareUInt(o1: Int, o2: Int): Int =
    (o1 xor Int.MIN_VALUE).compareTo(o2 xor Int.MIN_VALUE)

/** Reads the Int as an unsigned 32-bit value. */
fun uIntToDouble(v: Int): Double {
    val int = v
    // Low 31 bits plus the top bit worth 2^31; -1 gives 2147483647 + 2147483648 = 4294967295.
    return (int and Int.MAX_VALUE).toDouble() + (int ushr 31).toDouble() * (Int.MAX_VALUE.toDouble() + 1.0)
}

 fun compareULong(o1: Long, o2: Long): Int =
    (o1 xor Long.MIN_VALUE).compareTo(o2 xor Long.MIN_VALUE)


/** Formats the Long as an unsigned 64-bit value in the given radix. */
fun Long.ulongToStringRadix(radix: Int): String {
    if (this >= 0) return this.toString(radix)
    val radixInt = radix

    // Halving first makes the dividend non-negative. The doubled quotient may be one short,
    // leaving a remainder in [0, 2*radix), which the next lines correct.
    val quotient = ((this ushr 1) / radixInt) shl 1
    val rem = this - quotient * radix
    val div = quotient + if (rem >= radixInt) 1 else 0
    val s = div.toString(radix) + (rem - if (rem >= radixInt) radixInt else 0).toString(radix)
    return s
}

/** Reads the Long as an unsigned 64-bit value. */
fun uLongToDouble(v: Long) = (v ushr 11).toDouble() * (1 shl 11) + (v and 0x7ffL).toDouble()
