/*
 * Single-method interface whose implementers return a Cursor for a given Uri.
 */
package galbetor;

import android.database.Cursor;
import android.net.Uri;

interface CursorQuery {
    Cursor query(Uri uri);
}
