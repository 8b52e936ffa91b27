/*
 * Static helper that builds an Android CursorWindow from a name and a size.
 */
package galbetor;

import android.database.CursorWindow;

public abstract class CursorWindowFactory {
    public static CursorWindow create(String string, long l) {
        return new CursorWindow(string, l);
    }
}
