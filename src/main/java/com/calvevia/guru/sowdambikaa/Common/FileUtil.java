/*
 * Copies the content behind a Uri into a file in the app's cache directory and returns that file,
 * so code that needs a real File can work with content from a resolver.
 */
package com.calvevia.guru.sowdambikaa.Common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        // Fallback name if the provider reports no display name; if both are null, new File(null)
        // below throws NullPointerException.
        String fileName = uri.getLastPathSegment();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst() && cursor.getString(0) != null) {
                fileName = cursor.getString(0);
            }
            cursor.close();
        }
        // getName keeps only the last part of the name, so a name with slashes still lands
        // directly in the cache directory; an existing file of the same name is overwritten.
        File file = new File(context.getCacheDir(), new File(fileName).getName());
        // Both streams close when the block ends, even on an exception, which the method passes to
        // its caller.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the data; only the bytes actually read each time are
            // written.
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
        }
        return file;
    }
}
