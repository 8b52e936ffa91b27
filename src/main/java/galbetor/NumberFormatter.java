package galbetor;

public abstract class NumberFormatter {

  /**
   * Groups digits in a string into groups of three.
   * 
   * @param displayStr the string to format
   * @param displayStart the starting index of the contents of the string
   * @param displayEnd the ending index of the contents of the string
   * @return the number with comma separators
   */
  public static String formatGrouped(final String displayStr, final int displayStart, final int displayEnd) {
      final StringBuilder s = new StringBuilder();
      int i = displayStart;
      // Do first group:
      while (i < displayEnd && (displayStr.charAt(i) == '-' || displayStr.charAt(i) == ' ')) i++;
      s.append(displayStr, displayStart, i);
      // Do remaining groups
      while (i < displayEnd) {
          s.append(displayStr.charAt(i++));
          // Every character after that prefix counts toward grouping. A comma goes in when the
          // remaining count is a multiple of three, except at the end. For example, "-1234567"
          // becomes "-1,234,567".
          if (((displayEnd - i) % 3 == 0) && displayEnd != i) s.append(',');
      }
      return s.toString();
  }
  
    /**
     * Returns the rest of partialOutput after prefix, skipping ignore characters in both,
     * or null if prefix does not match the start of partialOutput.
     */
    public static CharSequence stripPrefix(CharSequence partialOutput, CharSequence prefix, char ignore) {
        int outputEndIndex = partialOutput.length();
        int prefixEndIndex = prefix.length();
        int prefixCurIndex = 0;
        int outputCurIndex = 0;
        while (true) {
            // Ignore characters in the prefix are skipped one at a time without advancing the
            // output position.
            if (prefixCurIndex < prefixEndIndex && prefix.charAt(prefixCurIndex) == ignore) {
                ++prefixCurIndex;
                continue;
            }
            while (outputCurIndex < outputEndIndex && partialOutput.charAt(outputCurIndex) == ignore) ++outputCurIndex;
            // Once the prefix is used up, ignore characters at that point in the output are
            // dropped too. For example, ("1,234", "12", ',') returns "34". An empty prefix returns
            // the output without its leading ignore characters.
            if (prefixCurIndex == prefixEndIndex) {
                while (outputCurIndex < outputEndIndex && partialOutput.charAt(outputCurIndex) == ignore) ++outputCurIndex;
                return partialOutput.subSequence(outputCurIndex, outputEndIndex);
            }
            // Returns null if the output runs out first or a character differs.
            if (outputCurIndex == outputEndIndex || partialOutput.charAt(outputCurIndex) != prefix.charAt(prefixCurIndex)) {
                return null;
            }
            ++prefixCurIndex;
            ++outputCurIndex;
        }
    }
    /**
     * A count of zero or less gives an empty string.
     */
    public static String repeat(final char s, int count) {
        final StringBuilder t = new StringBuilder();
        for (int i = 0; i < count; ++i) {
            t.append(s);
        }
        return t.toString();
    }
}
