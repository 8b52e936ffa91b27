/*
 * Sorts small integer ad codes into fixed pairs and maps a requested code plus an actual code to
 * the code to use, with 1 as the fallback. Each pair check builds a new list and boxes the int for
 * contains.
 */
package galbetor;

import java.util.Arrays;

public class AdTypeChecks {

  public static boolean isType11Or9(int adType) {
    return Arrays.asList(11, 9).contains(adType);
  }

  public static boolean isType4Or8(int adType) {
    return Arrays.asList(4, 8).contains(adType);
  }

  public static boolean isType2Or6(int adType) {
    return Arrays.asList(2, 6).contains(adType);
  }

  public static boolean isType3Or7(int adType) {
    return Arrays.asList(3, 7).contains(adType);
  }

  // Returns actualAdType when it is allowed for adType, otherwise 1.
  public static int resolveAdType(int adType, int actualAdType) {
    // Requested codes 1, 2 and 5 allow 1, 2, 3, 5, 6, 7, 9 and 11. Codes 3 and 4 swap the 3/7 pair
    // for 4/8. Code 8 allows 1, 2, 4, 5, 6 and 8, but not 9 or 11. So resolveAdType(8, 9) gives 1
    // and resolveAdType(3, 8) gives 8.
    switch (adType) {
      case 1:
      case 2:
        if (actualAdType == 1
                || isType2Or6(actualAdType)
                || isType3Or7(actualAdType)
                || isType11Or9(actualAdType)
                || actualAdType == 5) {
          return actualAdType;
        }
        return 1;
      case 3:
      case 4:
        if (actualAdType == 1
                || isType2Or6(actualAdType)
                || isType4Or8(actualAdType)
                || isType11Or9(actualAdType)
                || actualAdType == 5) {
          return actualAdType;
        }
        return 1;
      case 5:
        if (actualAdType == 1
                || isType2Or6(actualAdType)
                || isType3Or7(actualAdType)
                || isType11Or9(actualAdType)
                || actualAdType == 5) {
          return actualAdType;
        }
        return 1;
      case 8:
        if (actualAdType == 1
                || isType2Or6(actualAdType)
                || isType4Or8(actualAdType)
                || actualAdType == 5) {
          return actualAdType;
        }
        return 1;
      // Any other requested code, such as 0 or 6, ignores actualAdType entirely.
      default:
        return 1;
    }
  }

}
