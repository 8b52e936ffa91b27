/*
 * Builds four lookup tables once, in the static initializer. Two tables turn a byte value into its
 * pair of hex characters, one lowercase and one uppercase. The other two turn a character code
 * back into its hex digit value, once as int and once as long. Only the lowercase byte table has a
 * getter.
 */
package galbetor;

public abstract class HexUtils {
    /**
     * Indexed by character code below 256; holds the digit value for 0-9, a-f and A-F, and -1 for
     * every other code.
     */
    private static final int[] hexValueInt;
    private static final long[] hexValueLong;
    /**
     * Each entry packs the two hex characters of its index: the high nibble's character in bits 8
     * to 15 and the low nibble's in bits 0 to 7.
     */
    private static final int[] lowerHexTable;
    private static final int[] upperHexTable;
    
    public static final int[] getLowerHexTable() {
        // Returns the shared table itself rather than a copy.
        return lowerHexTable;
    }
    
    static {
        String lowerHex = "0123456789abcdef";
        int[] lowerHexTable2 = new int[256];
        for (int i = 0; i < 256; i++) {
            // Example: i = 165 gives i >> 4 = 10, which is 'a' (0x61), and i & 15 = 5, which is
            // '5' (0x35), so the entry is 0x6135.
            int high = lowerHex.charAt(i >> 4) << 8;
            lowerHexTable2[i] = high | lowerHex.charAt(i & 15);
        }
        lowerHexTable = lowerHexTable2;

        String upperHex = "0123456789ABCDEF";
        int[] upperHexTable2 = new int[256];
        for (int i = 0; i < 256; i++) {
            int high = upperHex.charAt(i >> 4) << 8;
            upperHexTable2[i] = high | upperHex.charAt(i & 15);
        }
        upperHexTable = upperHexTable2;

        String lowerHexValues = "0123456789abcdef";
        int[] hexValueInt2 = new int[256];
        for (int i = 0; i < 256; i++) {
            // Every slot starts at -1, so any character that the loops below do not set reads as
            // not a hex digit.
            hexValueInt2[i] = -1;
        }
        int lowerValue = 0;
        int i = 0;
        while (i < lowerHexValues.length()) {
            hexValueInt2[lowerHexValues.charAt(i)] = lowerValue;
            i++;
            lowerValue++;
        }
        String upperHexValues = "0123456789ABCDEF";
        int upperValue = 0;
        int j = 0;
        while (j < upperHexValues.length()) {
            // Digits 0-9 are written again with the same values; only A-F add new entries, so 'B'
            // (66) maps to 11, the same as 'b'.
            hexValueInt2[upperHexValues.charAt(j)] = upperValue;
            j++;
            upperValue++;
        }
        hexValueInt = hexValueInt2;

        // Holds the same mapping as hexValueInt, stored as longs.
        long[] hexValueLong2 = new long[256];
        for (int k = 0; k < 256; k++) {
            hexValueLong2[k] = -1;
        }
        int lowerValueLong = 0;
        j = 0;
        while (j < lowerHexValues.length()) {
            hexValueLong2[lowerHexValues.charAt(j)] = (long) lowerValueLong;
            j++;
            lowerValueLong++;
        }
        int upperValueLong = 0;
        i = 0;
        while (i < upperHexValues.length()) {
            hexValueLong2[upperHexValues.charAt(i)] = (long) upperValueLong;
            i++;
            upperValueLong++;
        }
        hexValueLong = hexValueLong2;
    }
}
