// Stand-in for the phone's media index (the MediaStore provider): it holds no entries, so the app's removals
// find nothing to remove; an item inserted with a relative path (a video saved into the gallery) is a file there,
// under the external storage root, which what the app writes to the item's address fills.
package com.torbelio.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.UncheckedIOException;

/**
 * Every query gives null here, unlike the real MediaStore provider, which answers with a cursor,
 * empty when nothing matches.
 */
public class MediaStoreStandIn extends ContentProvider {
    private int count;

    @Override public boolean onCreate() { return true; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
    @Override public String getType(Uri uri) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri item = ContentUris.withAppendedId(uri, ++count);
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        if (folder == null) return item;
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder),
                extension == null || name.endsWith("." + extension) ? name : name + "." + extension);
        file.getParentFile().mkdirs();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new UncheckedIOException(e);
            }
        });
        return item;
    }
}
