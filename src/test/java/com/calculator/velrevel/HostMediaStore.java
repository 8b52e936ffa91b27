package com.calculator.velrevel;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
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
 * opens its file, as on a device (e.g. the picker's crop reads the chosen photo through it). Queries on the files
 * table (MediaStore.Files) list every file of the shared storage with its media type, as a device's index does
 * (folders under a dot or with a .nomedia file and Android/ left out), filtered and ordered as the query asks.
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
        if (uri.getPath() != null && uri.getPath().endsWith("/file")) return files(uri, projection, args);
        boolean video = uri.getPath() != null && uri.getPath().contains("/video/");
        // The thumbnails table (kind = 1 AND image_id = ?): the picture's own row stands as its thumbnail.
        String[] selected = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
        String thumbOf = uri.getPath() != null && uri.getPath().contains("/thumbnails") && selected != null ? selected[0] : null;
        String folder = video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        List<File> dirs = new ArrayList<>();
        dirs.add(Environment.getExternalStoragePublicDirectory(folder));
        for (File volume : volumes) dirs.add(new File(volume, folder));
        MatrixCursor c = new MatrixCursor(projection);
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            if (files == null) continue;
            for (File f : files) {
                if (!f.isFile() || thumbOf != null && !thumbOf.equals(String.valueOf(Math.abs(f.getAbsolutePath().hashCode())))) continue;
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
        Bundle query = new Bundle();
        query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
        query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
        query.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
        return query(uri, projection, query, null);
    }

    /** The files table: a row for each file of the shared storage, the query's selection, order and page applied. */
    private Cursor files(Uri uri, String[] projection, Bundle args) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE files (_id INTEGER, _display_name TEXT, title TEXT, _size INTEGER, date_modified INTEGER,"
                    + " mime_type TEXT, media_type INTEGER, bucket_id TEXT, bucket_display_name TEXT, _data TEXT, duration INTEGER)");
            List<File> roots = new ArrayList<>(volumes);
            roots.add(0, Environment.getExternalStorageDirectory());
            for (File root : roots) index(db, uri, root);
            Bundle a = args == null ? new Bundle() : args;
            String order = a.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String[] sortColumns = a.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
            if (order == null && sortColumns != null) {
                order = String.join(",", sortColumns) + (a.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                        == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : "");
            }
            String limit = a.containsKey(ContentResolver.QUERY_ARG_LIMIT) ? a.getInt(ContentResolver.QUERY_ARG_OFFSET)
                    + "," + a.getInt(ContentResolver.QUERY_ARG_LIMIT) : null;
            try (Cursor rows = db.query("files", projection, a.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                    a.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, order, limit)) {
                MatrixCursor c = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        int type = rows.getType(i);
                        row[i] = type == Cursor.FIELD_TYPE_INTEGER ? (Object) rows.getLong(i)
                                : type == Cursor.FIELD_TYPE_NULL ? null : rows.getString(i);
                    }
                    c.addRow(row);
                }
                return c;
            }
        } finally {
            db.close();
        }
    }

    private void index(SQLiteDatabase db, Uri uri, File dir) {
        if (dir.getName().startsWith(".") || new File(dir, ".nomedia").exists()
                || dir.equals(new File(Environment.getExternalStorageDirectory(), "Android"))) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                index(db, uri, f);
                continue;
            }
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(f.getName()));
            int mediaType = mime == null ? MediaStore.Files.FileColumns.MEDIA_TYPE_NONE
                    : mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                    : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
            long id = Math.abs(f.getAbsolutePath().hashCode());
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("_display_name", f.getName());
            v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
            v.put("_size", f.length());
            v.put("date_modified", f.lastModified() / 1000);
            v.put("mime_type", mime);
            v.put("media_type", mediaType);
            v.put("bucket_id", String.valueOf(dir.getAbsolutePath().toLowerCase().hashCode()));
            v.put("bucket_display_name", dir.getName());
            v.put("_data", f.getAbsolutePath());
            v.put("duration", mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? 1000L : null);
            db.insert("files", null, v);
            Shadows.shadowOf(getContext().getContentResolver()).registerInputStreamSupplier(ContentUris.withAppendedId(uri, id), () -> {
                try { return new FileInputStream(f); } catch (FileNotFoundException e) { throw new UncheckedIOException(e); }
            });
        }
    }

    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}
