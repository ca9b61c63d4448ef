/*
 * Helpers for media files on Android storage. getCacheDir picks the directory used by the
 * Context-based savers: the external app cache when storage is mounted and write permission is
 * granted, otherwise the internal cache. Bitmaps are written through compressBitmap as JPEG or
 * PNG, file names are split, typed and made unique by string handling, and deletion covers plain
 * files, directory trees and MediaStore rows. Only the DecimalFormat field is shared between
 * calls.
 */
package unnamed;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Locale;

public class MediaCacheUtils {

    public static String getMimeType(File file) {
        String extension = getFileExtension(file.getName());
        // getFileExtension keeps the leading dot, so substring(1) strips it before the lookup. A
        // name without a dot gets the generic binary type, while an extension MimeTypeMap does not
        // know makes the lookup return null.
        if (extension.length() > 0)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.substring(1));

        return "application/octet-stream";
    }

    public static String getMimeTypeFromPath(String path) {
        return getMimeType(new File(path));
    }

    public static File saveBitmap(Context context, Bitmap b, boolean recycle) {
        final String fileDir = getCacheDirPath(context);
        // Locale.ENGLISH keeps the millisecond digits ASCII whatever the device locale, giving
        // paths like <cacheDir>/<millis>.jpg. The bitmap is then written at JPEG quality 100.
        final String path = String.format(Locale.ENGLISH, "%s/%d%s", fileDir, System.currentTimeMillis(), ".jpg");

        File filePath = new File(path);

        saveBitmap(filePath, b, recycle);
        return filePath;
    }

    public static File saveBitmap(Context context, Bitmap b) {
        return saveBitmap(context, b, false);
    }

    /**
     * Splits at the last dot, keeping the dot with the extension. For example, "photo.v2.jpg"
     * gives {"photo.v2", ".jpg"} and "notes" gives {"notes", ""}. Because split drops trailing
     * empty parts, "name." yields {"name.", ""}.
     */
    public static String[] splitFileName(String fileName) {
        String[] res = {"", ""};
        String[] parts = fileName.split("\\.");
        if (parts.length > 1) {
            res[1] = String.format(".%s", parts[parts.length - 1]);
            res[0] = fileName.replace(res[1], "");
        } else {
            res[0] = fileName;
        }
        return res;
    }

    /**
     * The pattern prints no grouping separators and at most one fraction digit.
     */
    private static final DecimalFormat sizeFormat = new DecimalFormat("###.#");

    /**
     * Divides by 1024 at most three times, changing the unit each time the value is still strictly
     * above 1024. For example, 1536 gives "1.5 KB", exactly 1024 stays "1024 B", and anything
     * beyond the GB step stays in GB, so 2048 GB prints as "2048 GB".
     */
    public static String formatSize(long size) {
        String measure = " B";
        float resultSize = size;
        if (resultSize > 1024) {
            resultSize = resultSize / 1024;
            measure = " KB";
        }
        if (resultSize > 1024) {
            resultSize = resultSize / 1024;
            measure = " MB";
        }
        if (resultSize > 1024) {
            resultSize = resultSize / 1024;
            measure = " GB";
        }

        return sizeFormat.format(resultSize) + measure;
    }


    /**
     * Searches the whole string for the last dot and returns from it onward, so "b.tar.gz" gives
     * ".gz" and "dir.v1/file" gives ".v1/file". No dot gives an empty string, and null input
     * returns null.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return null;
        }
        String ext;
        int i = path.lastIndexOf(".");
        if (i >= 0) {
            ext = path.substring(i);
        } else {
            ext = "";
        }
        return ext;
    }

    public static boolean isGifMimeType(String mimeType) {
        return mimeType != null && mimeType.equals("image/gif");
    }

    public static boolean isGifPath(String path) {
        return isGifMimeType(getMimeTypeFromPath(path));
    }

    public static boolean isLargeFile(String f) {
        // The threshold of 524288000 bytes is inclusive. File.length() reports 0 for a missing
        // file, so such a path counts as not large.
        return !TextUtils.isEmpty(f) && new File(f).length() >= 524288000L;
    }

    private static boolean hasStoragePermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static File getCacheDir(Context context) {
        // If getExternalStorageState throws NullPointerException, state keeps its initial value,
        // which fails the MEDIA_MOUNTED test and skips the external branch.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
        }
        File appCacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            if (hasStoragePermission(context)) {
                // This can still be null when the external directory cannot be created, which
                // falls through to the internal cache.
                appCacheDir = getExternalCacheDir(context);
            }
        }
        if (appCacheDir == null) {
            appCacheDir = context.getCacheDir();
        }
        if (appCacheDir == null) {
            // The last fallback path is returned without being created.
            String cacheDirPath = context.getFilesDir().getPath() + context.getPackageName() + "/cache/";
            Logger.error("Can't define system cache directory! '%s' will be used", cacheDirPath);
            appCacheDir = new File(cacheDirPath);
        }
        return appCacheDir;
    }

    public static String getCacheDirPath(Context context) {
        return getCacheDir(context).getAbsolutePath();
    }

    /**
     * Builds <external storage>/Android/data/<package>/cache. On first creation it adds an empty
     * .nomedia file so the media scanner skips the folder; a failure to create that file is only
     * logged. It returns null only when mkdirs fails.
     */
    private static File getExternalCacheDir(Context context) {
        File dataDir = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
        File appCacheDir = new File(new File(dataDir, context.getPackageName()), "cache");
        if (!appCacheDir.exists()) {
            if (!appCacheDir.mkdirs()) {
                Logger.error("Unable to create external cache directory");
                return null;
            }
            try {
                new File(appCacheDir, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.warn(e, "Can't create \".nomedia\" file in application external cache directory");
            }
        }
        return appCacheDir;
    }

    public static boolean isInCacheDir(Context context, String filename) {
        // This is a substring test against the directory getCacheDir picks at call time. A file
        // saved while the external cache was active no longer matches once the internal cache is
        // chosen.
        return !TextUtils.isEmpty(filename) && filename.contains(getCacheDirPath(context));
    }

    /**
     * Tries fileName, then name(1).ext, name(2).ext and so on until a path does not exist. For
     * example, with photo.jpg and photo(1).jpg present it returns photo(2).jpg. The folder comes
     * from getExternalDir, so it is created if absent.
     */
    public static File getUniqueFile(String dir, String fileName) {
        String ext = fileName.lastIndexOf(".") == -1 ? fileName : fileName.substring(fileName.lastIndexOf("."));
        File desFile = getExternalDir(dir);
        File file = new File(desFile.getPath(), fileName);
        File result;
        if (file.exists()) {
            result = new File(desFile.getPath(), fileName.replace(ext, String.format("(%s)%s", 1, ext)));
            if (result.exists()) {
                result = file;
                int i = 1;
                boolean done = false;
                while (!done) {
                    i++;
                    result = new File(desFile.getPath(), fileName.replace(ext,
                            String.format("(%s)%s", i, ext)));
                    done = !result.exists();
                }
            }
        } else {
            result = file;
        }
        return result;
    }



    /**
     * Deletes only paths that isInCacheDir accepts and leaves any other path untouched. Errors go
     * to the log rather than to the caller.
     */
    public static void deleteFromCache(Context context, String path) {
        try {
            if (isInCacheDir(context, path)) {
                File fileToDelete = new File(path);
                fileToDelete.delete();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }



    /**
     * Creates a "secret" subfolder of the current cache directory on first use, with a .nomedia
     * file. Returns null if the folder cannot be created.
     */
    public static String getSecretCacheDirPath(Context context) {
        String secretCacheDirPath = String.format("%s/%s", getCacheDirPath(context), "secret");
        File cacheDir = new File(secretCacheDirPath);
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Logger.error("Unable to create external cache directory");
                return null;
            }
            try {
                new File(secretCacheDirPath, ".nomedia").createNewFile();
            } catch (IOException e) {
                Logger.warn("Can't create \".nomedia\" file in application external secret cache directory");
            }
        }
        return secretCacheDirPath;
    }


    public static File getExternalDir(String albumName) {
        File dir = new File(Environment.getExternalStorageDirectory()
                + File.separator + albumName);
        if (!dir.exists()) {
            // mkdir creates only the last level and its result is ignored, so the returned File
            // may not exist when parent folders are missing.
            dir.mkdir();
        }
        return dir;
    }

    public static void scanMediaFile(Context context, File filePath) {
        Uri contentUri = Uri.fromFile(filePath);
        // sendBroadcast returns at once; the media scanner indexes the file later, outside this
        // call.
        Intent broadcastIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri);
        context.sendBroadcast(broadcastIntent);
    }

    public static File saveBitmap(File filePath, Bitmap b, boolean recycle) {
        return saveBitmap(filePath, b, recycle, 100);
    }

    public static File saveBitmap(File filePath, Bitmap b, boolean recycle, int qual) {
        return compressBitmap(filePath, b, recycle, qual, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Returns filePath on every path, and failures reach only the log. When recycle is true the
     * bitmap is recycled after the stream is closed, so callers must not use it afterwards.
     */
    public static File compressBitmap(File filePath, Bitmap b, boolean recycle, int qual, Bitmap.CompressFormat format) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);
            b.compress(format, qual, out);
        } catch (Exception e) {
            Logger.warn(e);
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (recycle) {
                    b.recycle();
                }
            } catch (IOException e1) {
                Logger.warn(e1);
            }
        }
        return filePath;
    }


    public static File savePng(Context context, Bitmap b) {
        final String fileDir = getCacheDirPath(context);
        final String path = String.format(Locale.ENGLISH, "%s/%d%s", fileDir, System.currentTimeMillis(), ".png");

        File filePath = new File(path);

        // PNG is lossless, so the quality value has no effect. Unlike saveBitmap(Context, Bitmap),
        // this always recycles the bitmap.
        compressBitmap(filePath, b, true, 100, Bitmap.CompressFormat.PNG);
        return filePath;
    }

    public static void deleteRecursively(File fileOrDirectory) {
        // Children are removed before their directory because File.delete fails on a non-empty
        // directory. Every delete result is ignored.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Deletes the file first, then removes the MediaStore image row whose DATA column equals its
     * absolute path. Only the first matching row is deleted, and every exception is swallowed.
     */
    public static void deleteMediaImage(Context context, File file) {
        try {
            file.delete();
            String[] projection = {MediaStore.Images.Media._ID};

            // Match on the file path
            String selection = MediaStore.Images.Media.DATA + " = ?";
            String[] selectionArgs = new String[]{file.getAbsolutePath()};

            // Query for the ID of the media matching the file path
            Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getContentResolver();
            Cursor c = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
            try {
                if (c != null && c.moveToFirst()) {
                    // We found the ID, delete the item via the content provider
                    long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    contentResolver.delete(deleteUri, null, null);
                }
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } catch (Exception ignored) {
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Returns <cacheDir>/<Md5Utils.md5OfFile(origFile)>.jpg only if that file already exists.
     * Returns null when the hash comes back empty or null, or when no such file exists.
     */
    public static File findCachedJpeg(Context context, File origFile) {
        final String uri = Md5Utils.md5OfFile(origFile);
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        final File f = new File(getCacheDirPath(context), uri + ".jpg");

        if (!f.exists()) {
            return null;
        }
        return f;
    }

    public static String getVideoDuration(String path) {
        if (TextUtils.isEmpty(path)) return null;
        File file = new File(path);
        if (!file.exists()) return null;

        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            metadataRetriever.setDataSource(file.getAbsolutePath());
            // extractMetadata returns null when the duration key is absent, and
            // Long.parseLong(null) then throws into the catch below, so the caller gets null as
            // for an empty path, a missing file or a read failure.
            long millis = Long.parseLong(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return TimeFormatUtils.formatDuration(millis);
        } catch (Exception e) {
            return null;
        } finally {
            // Called in finally so the retriever is released on every path. release() declares
            // IOException on current SDKs; a failed release changes nothing for the caller.
            try {
                metadataRetriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
