package com.calculator.velrevel;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Host part: a device's MediaStore indexes the public Pictures and Movies folders; Robolectric has no media
 * provider. This one answers queries on images/video with the files those folders hold now (rows a device would
 * index, e.g. after the app's own scan), so the app's pickers list what a test placed there; a row's content uri
 * opens its file, as on a device (e.g. the picker's crop reads the chosen photo through it).
 */
public class HostMediaStore extends ContentProvider {
    private static final List<File> volumes = new ArrayList<>();

    public static void install() {
        volumes.clear();
        Robolectric.setupContentProvider(HostMediaStore.class, MediaStore.AUTHORITY);
    }

    /** A removable volume (SD card) whose Pictures and Movies folders are indexed too, as a device indexes every volume. */
    public static void addVolume(File root) {
        volumes.add(root);
    }

    @Override public boolean onCreate() { return true; }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        boolean video = uri.getPath() != null && uri.getPath().contains("/video/");
        String folder = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(folder));
        for (File volume : volumes) dirs.add(new File(volume, folder));
        MatrixCursor c = new MatrixCursor(projection);
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (!f.isFile()) continue;
                String ext = MimeTypeMap.getFileExtensionFromUrl(f.getName());
                String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                if (mime == null) mime = video ? "video/mp4" : "image/jpeg";
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (String.valueOf(projection[i])) {
                        case "_id": row[i] = (long) Math.abs(f.getAbsolutePath().hashCode()); break;
                        case "_display_name": row[i] = f.getName(); break;
                        case "_size": row[i] = f.length(); break;
                        case "date_modified": row[i] = f.lastModified() / 1000; break;
                        case "mime_type": row[i] = mime; break;
                        case "bucket_id": row[i] = String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()); break;
                        case "bucket_display_name": row[i] = dir.getName(); break;
                        case "_data": row[i] = f.getAbsolutePath(); break;
                        case "duration": row[i] = 1000L; break;
                        default: row[i] = null;
                    }
                }
                c.addRow(row);
                long id = Math.abs(f.getAbsolutePath().hashCode());
                Shadows.shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(ContentUris.withAppendedId(uri, id), () -> {
                    try { return new FileInputStream(f); } catch (FileNotFoundException e) { throw new UncheckedIOException(e); }
                });
            }
        }
        return c;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return query(uri, projection, (Bundle) null, null);
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
