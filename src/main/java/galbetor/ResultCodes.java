/*
 * Classifies integer result codes against fixed lists through one shared CodeFilter. The static
 * helpers expose its status-code and known-error checks.
 */
package galbetor;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class ResultCodes {
  public static final CodeFilter filter = new CodeFilter(null);

  public static final boolean isSpecialStatus(int code) {
    return filter.isStatusCode(code);
  }

  public static final boolean isKnownErrorCode(int code) {
    return filter.isKnownErrorCode(code);
  }

  public static final class CodeFilter {

    private CodeFilter() {
    }

    /**
     * The marker argument is ignored. It only selects this public constructor.
     */
    public CodeFilter(ReservedSlot80 marker) {
      this();
    }

    public final boolean isStatusCode(int code) {
      // Ten is not in the list, so 10 returns false while 9 and 11 return true.
      Integer[] elements = {6, 7, 8, 9, 11};
      List list = ArraysKt.asList(elements);
      return list.contains(code);
    }


    public final boolean isKnownErrorCode(int code) {
      Integer[] elements = {
        50001,
        50025,
        50027,
        50035,
        50036,
        50030,
        50043,
        50041};
      List list = ArraysKt.asList(elements);
      return list.contains(code);
    }


    public final boolean isNonDefaultError(int code) {
      // For example, 50025 gives true, 50001 gives false, and an unlisted 50002 gives false.
      return code != 50001 && isKnownErrorCode(code);
    }


    public final boolean isPrimaryCode(int code) {
      return code == 50025;
    }
  }
}
