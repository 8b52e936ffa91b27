/*
 * Home wallpaper settings screen that registers two switch preferences and a wallpaper selection
 * preference, and reacts to an activity result carrying an image Uri. That Uri is resolved to a
 * filesystem path by getFilePath, which handles media and downloads document Uris, plain content
 * Uris and file Uris, querying the MediaStore data column where a lookup is needed. The resulting
 * path, possibly null, is passed to WallpaperEffectActivity and an analytics event is logged.
 */
package galbetor;

import android.annotation.SuppressLint;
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

public class WallpaperSettingsFragment2 extends BasePreferenceFragment {

    public RecycleViewPreference wallpaperPreference;

    /**
     * Returns the data column of the first matching row, or null when the cursor is null or empty,
     * the column is absent, or the query throws; the cursor is closed whenever one was opened.
     */
    private static String queryDataColumn(Context context, Uri uri,
            String selection, String[] selectionArgs) {
        Cursor cursor = null;
        String picturePath = null;
        String[] proj = {
                MediaStore.Images.Media.DATA
        };

        try {
            cursor = context.getContentResolver().query(uri, proj, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(proj[0]);
                picturePath = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // The path stays null when the query fails
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return picturePath;
    }

    @SuppressLint("NewApi")
    private static String getPathFromDocumentUri(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The lookup always targets the external images table, whatever the type before the
            // colon.
            if (isMediaDocument(uri)) {
                // Expects ids such as image:42, which yields row id 42 as the selection argument;
                // an id without a colon throws here.
                String[] split = docId.split(":");
                String id = split[1];
                String[] selectionArgs = new String[] { id };
                String selection = MediaStore.Images.Media._ID + "=?";
                path = queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // A document id that is not numeric yields null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    path = queryDataColumn(context, contentUri, (String) null, (String[]) null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            path = queryDataColumn(context, uri, (String) null, (String[]) null);
        } else if ("file".equals(uri.getScheme())) {
            path = uri.getPath();
        }
        return path;
    }

    public static String getFilePath(Context context, Uri uri) {
        return getPathFromDocumentUri(context, uri);
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    @Override
    public int getPreferenceResId() {
        return 0;
    }

    @Override
    public void populateViewTypes(Map<String, PreferenceViewType> types) {
        // The XML must be added before findPreference below, or the selection preference would not
        // be found.
        addPreferencesFromResource(R.xml.preferences_home_wallpaper);
        Resources resources = getResources();
        types.put(resources.getString(R.string.pref_show_wallpaper_key), PreferenceViewType.SWITCH_PREFERENCE);
        types.put(resources.getString(R.string.pref_wallpaper_scrolling_key), PreferenceViewType.SWITCH_PREFERENCE);
        // The cast fails with ClassCastException if the preference under that key is not a
        // RecycleViewPreference.
        wallpaperPreference = (RecycleViewPreference) this.findPreference(resources.getString(R.string.pref_wallpaper_select_key));
        wallpaperPreference.setFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 5 with Activity.RESULT_OK (-1) and a non-null data Uri; other
        // results are ignored.
        if (requestCode == 5 && resultCode == -1
                && data != null && data.getData() != null) {
            Uri uri = data.getData();
            // The path may be null when resolution fails, and is passed on as is.
            String filePath = getFilePath(getActivity(), uri);
            WallpaperEffectActivity.start(getActivity(), filePath);
            StatisticsUtils.logEvent2("wallpaper_edit_pv", "from", "select_img");
        }
    }
}
