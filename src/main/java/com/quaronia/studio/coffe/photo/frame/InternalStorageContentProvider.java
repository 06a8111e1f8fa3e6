/*
 * Serves one private file, img_temp.jpg in the app's internal files directory, under a content URI
 * that other apps can open for reading and writing. onCreate makes sure that file exists. openFile
 * hands out a read-write descriptor to it whatever URI is asked for. getType maps a .jpg or .jpeg
 * ending to the JPEG MIME type. Insert, query, update and delete change nothing and return null or
 * 0.
 */
package com.quaronia.studio.coffe.photo.frame;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class InternalStorageContentProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri
            .parse("content://eu.janmuller.android.simplecropimage.example/");
    private static final HashMap<String, String> mimeTypes = new HashMap<String, String>();
    static {
        mimeTypes.put(".jpg", "image/jpeg");
        mimeTypes.put(".jpeg", "image/jpeg");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        String url = uri.toString();
        // The match is on the suffix of the whole URI string and is case-sensitive, so a URI
        // ending in ".JPG", or with a query after the name, gets null.
        for (String extension : mimeTypes.keySet()) {
            if (url.endsWith(extension)) {
                return (mimeTypes.get(extension));
            }
        }
        return (null);
    }



    @Override
    public Uri insert(Uri uri, ContentValues contentvalues)
    { return null; }

    @Override
    public boolean onCreate() {
        try {
            File tmpFile = new File(getContext().getFilesDir(), "img_temp.jpg");
            if (!tmpFile.exists()) {
                tmpFile.createNewFile();
                // Observers of CONTENT_URI are notified only when the file is newly created, not
                // when it was already there.
                getContext().getContentResolver().notifyChange(CONTENT_URI, null);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The URI does not choose the file: every URI opens this same file, and its path only
        // appears in the exception message when the file is absent.
        File f = new File(getContext().getFilesDir(), "img_temp.jpg");
        if (f.exists()) {
            return (ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_WRITE));
        }
        throw new FileNotFoundException(uri.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }

}
