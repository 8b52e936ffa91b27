/*
 * Settings screen for the home wallpaper. It registers two switch preferences and hands a
 * wallpaper-select preference this fragment. When an image pick returns with request code 5, the
 * returned Uri becomes a file path and WallpaperEffectActivity opens with it. Path lookup covers
 * media documents, download documents, other content Uris and file Uris; the MediaStore DATA
 * column supplies the path.
 */
package galbetor;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.ixrazo.launcher.R;
import com.ixrazo.launcher.settings.model.PreferenceViewType;
import com.ixrazo.launcher.settings.ui.component.RecycleViewPreference;
import com.ixrazo.launcher.settings.ui.wallpaper.WallpaperEffectActivity;

import java.util.Map;

public class WallpaperPreferenceFragment extends BasePreferenceFragment {
    public RecycleViewPreference wallpaperSelectPreference;

    @Override
    public int getPreferenceResId() {
        // Preferences are loaded in initPreferenceTypes through addPreferencesFromResource, not
        // through this id.
        return 0;
    }

    @Override
    public void initPreferenceTypes(Map<String, PreferenceViewType> preferenceTypes) {
        addPreferencesFromResource(R.xml.preferences_home_wallpaper);
        Resources resources = getResources();
        preferenceTypes.put(resources.getString(R.string.pref_show_wallpaper_key), PreferenceViewType.SWITCH_PREFERENCE);
        preferenceTypes.put(resources.getString(R.string.pref_wallpaper_scrolling_key), PreferenceViewType.SWITCH_PREFERENCE);

        // The key must name a RecycleViewPreference in the XML; a missing key leaves null and the
        // next line throws.
        wallpaperSelectPreference = (RecycleViewPreference) findPreference(resources.getString(R.string.pref_wallpaper_select_key));
        wallpaperSelectPreference.attachFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Proceeds only for request code 5 with RESULT_OK and a non-null data Uri; anything else
        // does nothing.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            final Uri selectedImageUri = data.getData();
            // The path can be null when no lookup matches, and it is passed on unchanged.
            String filePath = getFilePathFromUri(getActivity(), selectedImageUri);
            WallpaperEffectActivity.start(getActivity(), filePath);
            AnalyticsLogger2.logKeyValueEvent("wallpaper_edit_pv", "from", "select_img");
        }
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] PROJECTION = new String[]{MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, PROJECTION, selection, selectionArgs, null);
            // Only the first row is read; an empty result gives null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
            }
        } catch (Exception e) {
            // query failed, fall back to null
        } finally {
            // Runs on every path, including the early return above, so the cursor is always
            // released.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static String resolveFilePath(Context context, Uri uri) {
        // A media document id "image:42" becomes "42" and is looked up by _id in external images.
        // Download ids that are not numeric return null. Other document authorities return null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // The document id must contain ":"; otherwise indexing [1] throws. Every media
                // document is looked up in the images table.
                String id = docId.split(":")[1];
                String[] selectionArgs = new String[]{id};
                return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content Uris that are not documents are queried directly for their DATA column.
            return queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // File Uris already carry the path.
            return uri.getPath();
        }
        return null;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Public entry point that forwards to resolveFilePath.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        return resolveFilePath(context, uri);
    }
}
