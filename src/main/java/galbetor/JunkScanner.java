/*
 * Contract for running a junk scan and reading its grouped and checked results.
 */
package galbetor;

import java.util.List;

public interface JunkScanner {
    List getCheckedSelectors();

    List getGroups();

    boolean hasCheckedItems();

    void removeListener(CleanCallback2 cleanCallback2);

    void start();
}
