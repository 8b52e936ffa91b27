/*
 * Package-private contract for code that returns a Cursor for a content Uri.
 */
package galbetor;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorQuery {
    Cursor query(Uri contentUri);
}
