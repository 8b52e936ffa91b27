/*
 * Static helper that sets the given array as the EditorInfo's accepted content MIME types,
 * replacing any earlier value.
 */
package galbetor;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeTypes {
  public static void setContentMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
    editorInfo.contentMimeTypes = mimeTypes;
  }
}
