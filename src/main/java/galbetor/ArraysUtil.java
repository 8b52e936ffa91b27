/*
 * Wraps Arrays.asList, giving a fixed-size list backed by the given array.
 */
package galbetor;

import java.util.Arrays;
import java.util.List;

abstract class ArraysUtil {
    static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
