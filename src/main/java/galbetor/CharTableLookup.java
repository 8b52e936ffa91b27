package galbetor;

public abstract class CharTableLookup {

    /**
     * Looks up the corresponding byte for a char.
     *
     * @param c char to lookup
     * @return corresponding byte
     */
    public static final byte lookupByteForChar(char c) {
        // Chars at or above '~' return byte 0 instead of indexing the table; lower chars index
        // charToByte directly.
        if (c >= '~') {
            return (byte) 0;
        }
        return CharTables.charToByte[c];
    }

    /**
     * Looks up the corresponding char for an index.
     *
     * @param i index to lookup
     * @return corresponding char
     */
    public static final char lookupCharForIndex(int i) {
        // Indexes 117 and above return char 0 without touching indexToChar.
        if (i >= 117) {
            return (char) 0;
        }
        return CharTables.indexToChar[i];
    }
}
