/*
 * Type with a single member, which returns a raw Iterator.
 */
package galbetor;

import java.util.Iterator;

public interface ResultIterable {
    Iterator iterator();
}
