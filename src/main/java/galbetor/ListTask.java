/*
 * Abstract BaseTask3 whose subclasses supply the item and footer lists.
 */
package galbetor;

import java.util.List;

public abstract class ListTask extends BaseTask3 {
    public abstract List getFooters();

    public abstract List getItems();
}
