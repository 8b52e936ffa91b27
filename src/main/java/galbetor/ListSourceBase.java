/*
 * Abstract BaseTask3 subtype whose subclasses must supply their items through getItems.
 */
package galbetor;

import java.util.List;

public abstract class ListSourceBase extends BaseTask3 {
    public abstract List getItems();
}
