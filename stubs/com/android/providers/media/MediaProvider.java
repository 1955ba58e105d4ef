// Stand-in for the device's media provider (authority "media"): the video, video thumbnail,
// image and audio tables of external storage, kept in an in-memory SQLite database.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import java.util.Arrays;
import java.util.List;

/**
 * Rows live only in memory and vanish with the process, and each table has only the columns
 * created below, so other columns fail; the real provider keeps a persistent database.
 */
public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video_media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " title TEXT, mime_type TEXT, datetaken INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE video_thumbnails (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _data TEXT, video_id INTEGER)");
        db.execSQL("CREATE TABLE images_media (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _data TEXT, title TEXT, mime_type TEXT)");
        db.execSQL("CREATE TABLE audio_media (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _data TEXT, title TEXT, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return db.query(table(uri), projection, where(uri, selection), args(uri, selectionArgs),
                null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        // Always null, where the real provider returns the MIME type for the URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long rowId = db.insert(table(uri), null, values);
        return rowId == -1 ? null : ContentUris.withAppendedId(uri, rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    }

    /** The table named by the two segments before any trailing id, e.g. video/media. */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        int end = id(uri) == null ? segments.size() : segments.size() - 1;
        if (end >= 2) {
            // The volume segment is not read, so internal and external URIs share one table.
            String table = segments.get(end - 2) + "_" + segments.get(end - 1);
            if (Arrays.asList("video_media", "video_thumbnails", "images_media", "audio_media")
                    .contains(table)) {
                return table;
            }
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    /** The trailing numeric segment, or null. */
    private static String id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? last : null;
    }

    private static String where(Uri uri, String selection) {
        if (id(uri) == null) {
            return selection;
        }
        return selection == null || selection.isEmpty()
                ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        String id = id(uri);
        if (id == null) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = id;
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }
}
