package unnamed;

import android.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * EXIF helpers for captured and edited photos.
 */
public class ExifUtils {
    private static final String[] COPIED_TAGS = {
            ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL, ExifInterface.TAG_FLASH, ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_WHITE_BALANCE};

    /**
     * The ExifInterface.ORIENTATION_* value of the file; ORIENTATION_NORMAL when it has none.
     */
    public static int getOrientation(String path) throws IOException {
        return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
    }

    public static ExifInterface readExif(File file) throws IOException {
        return new ExifInterface(file.getAbsolutePath());
    }

    /**
     * Copies the tags of exif (read from an earlier version of the picture) into file, which a
     * bitmap save has just rewritten without them.
     */
    public static void writeExif(File file, ExifInterface exif) throws IOException {
        ExifInterface target = new ExifInterface(file.getAbsolutePath());
        for (String tag : COPIED_TAGS) {
            String value = exif.getAttribute(tag);
            if (value != null) {
                target.setAttribute(tag, value);
            }
        }
        target.saveAttributes();
    }
}
