package com.cyvovel.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * An intent that opens the file in an app that views the given MIME type, reading it through
     * the app's FileProvider.
     */
    public static Intent getOpenFileIntent(Context context, File file, String mimeType) {
        Uri uri = FileUriProvider.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
