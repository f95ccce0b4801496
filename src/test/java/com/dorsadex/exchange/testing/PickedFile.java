package com.dorsadex.exchange.testing;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * Stands for the system's document, image or photo picker: one file, its path in the DATA column
 * and its type, under the authority given to {@link #register}.
 */
public class PickedFile extends ContentProvider {
    private static String path;
    private static String type;

    /** Serves the file under content://authority/... as the picker's answer. */
    public static void register(String authority, File file, String mimeType) {
        path = file.getAbsolutePath();
        type = mimeType;
        Robolectric.setupContentProvider(PickedFile.class, authority);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[] {path});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
