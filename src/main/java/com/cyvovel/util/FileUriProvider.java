/*
 * Turns a file into a content Uri through FileProvider with a fixed authority; the file must lie
 * within that provider's configured paths.
 */
package com.cyvovel.util;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriProvider {
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, "com.cyvovel.pro.provider", file);
    }
}
