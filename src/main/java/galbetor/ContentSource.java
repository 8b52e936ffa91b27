/*
 * Source of raw content that resolves resource paths, tests membership and iterates entries.
 */
package galbetor;

import java.util.Iterator;

public interface ContentSource {
    byte[] getContent();

    String getPath(String resource);

    boolean contains(String resource);

    Iterator entries();
}
