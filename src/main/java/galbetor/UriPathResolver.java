/*
 * Turns a content or file Uri into a filesystem-style path string, or null when none is found.
 * getPath first rewrites document-provider Uris by authority. External-storage documents resolve
 * directly against the external storage root. Downloads documents become a public_downloads Uri
 * with the id appended. Media documents become the matching MediaStore collection plus an _id
 * selection. Content Uris are then queried for their _data column, isGooglePhotosUri matches
 * return their last path segment, and file Uris return their path.
 */
package galbetor;

import android.net.Uri;
import kotlin.jvm.internal.Intrinsics;

public final class UriPathResolver {
    /**
     * Stateless singleton; getPath keeps all its state in locals.
     */
    public static final UriPathResolver INSTANCE = new UriPathResolver();

    private UriPathResolver()
    {
    }

    /**
     * Each authority check compares exactly and case-sensitively; a null authority gives false.
     */
    private final boolean isDownloadsDocument(Uri uri) {
        return Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority());
    }

    private final boolean isExternalStorageDocument(Uri uri) {
        return Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority());
    }

    private final boolean isGooglePhotosUri(Uri uri) {
        return Intrinsics.areEqual("com.google.android.apps.photos.content", uri.getAuthority());
    }

    private final boolean isMediaDocument(Uri uri) {
        return Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority());
    }

    /**
     * Performs a ContentResolver query, so it is marked for worker threads.
     */
    @androidx.annotation.WorkerThread
    public final String getPath(android.content.Context context,
    android.net.Uri fileUri) throws java.net.URISyntaxException {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileUri, "fileUri");
        String data = null;
        java.lang.String selection = null;
        java.lang.String[] selectionArgs = null;
        if (isExternalStorageDocument(fileUri)) {
            java.lang.String docId = android.provider.DocumentsContract.getDocumentId(fileUri);
            Intrinsics.checkNotNullExpressionValue(docId, "docId");
            // Expects ids of the form volume:relativePath. Only primary volume ids are resolved:
            // the part after the colon is joined to the external storage root.
            java.lang.String[] split = ((java.util.Collection<java.lang.String>) kotlin.text.StringsKt.split(docId, new java.lang.String[]{":"}, false, 0)).toArray(new java.lang.String[0]);
            // For example "primary:DCIM/a.jpg" gives the storage root plus "/DCIM/a.jpg"; an id
            // with no colon or another volume name returns null, and "primary" matches ignoring
            // case.
            if (split.length < 2 || !kotlin.text.StringsKt.equals("primary", split[0], true)) {
                return null;
            }
            return android.os.Environment.getExternalStorageDirectory().toString() + java.io.File.separator + split[1];
        } else
            if (isDownloadsDocument(fileUri)) {
                java.lang.String id = android.provider.DocumentsContract.getDocumentId(fileUri);
                android.net.Uri contentUri = android.net.Uri.parse("content://downloads/public_downloads");
                // A non-numeric id throws NumberFormatException out of getPath, because this step
                // is outside the try below.
                java.lang.Long l = java.lang.Long.valueOf(id);
                Intrinsics.checkNotNullExpressionValue(l, "valueOf(id)");
                // An id of "42" becomes the public_downloads Uri with 42 appended, which the
                // content query below reads with no selection.
                fileUri = android.content.ContentUris.withAppendedId(contentUri, l);
                Intrinsics.checkNotNullExpressionValue(fileUri, "withAppendedId(\n        \u2026va.lang.Long.valueOf(id))");
            } else
                if (isMediaDocument(fileUri)) {
                    java.lang.String docId = android.provider.DocumentsContract.getDocumentId(fileUri);
                    Intrinsics.checkNotNullExpressionValue(docId, "docId");
                    java.lang.String[] split = ((java.util.Collection<java.lang.String>) kotlin.text.StringsKt.split(docId, new java.lang.String[]{":"}, false, 0)).toArray(new java.lang.String[0]);
                    // An id such as "image:17" selects the Images collection with _id=17; an
                    // unknown type keeps the document Uri but still adds the _id selection, and an
                    // id with no colon throws ArrayIndexOutOfBoundsException at split[1].
                    java.lang.String type = split[0];
                    android.net.Uri contentUri = fileUri;
                    if (Intrinsics.areEqual("image", type)) {
                        contentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                    } else
                        if (Intrinsics.areEqual("video", type)) {
                            contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                        } else
                            if (Intrinsics.areEqual("audio", type)) {
                                contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
                            }

                    selection = "_id=?";
                    selectionArgs = new java.lang.String[]{split[1]};
                    fileUri = contentUri;
                }
        // The scheme match ignores case; isGooglePhotosUri matches return their last path segment
        // without any query.
        if (kotlin.text.StringsKt.equals("content", fileUri.getScheme(), true)) {
            if (isGooglePhotosUri(fileUri)) {
                return fileUri.getLastPathSegment();
            }
            java.lang.String[] projection = new java.lang.String[]{"_data"};
            try {
                android.content.ContentResolver contentResolver = context.getContentResolver();
                android.database.Cursor cursor = null;
                if (contentResolver != null) {
                    // A null resolver leaves cursor null, so the method returns null.
                    cursor = contentResolver.query(fileUri, projection, selection, selectionArgs, null);
                }
                if (cursor != null) {
                    try {
                        // A missing _data column throws here; the finally closes the cursor and
                        // the catch below turns this into a null result.
                        int column_index = cursor.getColumnIndexOrThrow("_data");
                        // Only the first row is read; an empty cursor yields null.
                        if (cursor.moveToFirst()) {
                            data = cursor.getString(column_index);
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return data;
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        } else {
            // file Uris return their path directly; any other scheme returns null.
            if (kotlin.text.StringsKt.equals("file", fileUri.getScheme(), true)) {
                return fileUri.getPath();
            }
        }
        return null;
    }
}
