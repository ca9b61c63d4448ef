package unnamed

import android.content.Context
import java.io.File

/**
 * Removes temporary media files of a post being composed. Failures are logged, never thrown.
 */
object FileCleaner {

    /** Deletes the file at path; a null path or a missing file does nothing. */
    @JvmStatic
    fun delete(path: String?) {
        if (path == null) return
        try {
            File(path).takeIf { it.exists() }?.delete()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /** Deletes a copy saved to the gallery and tells the media scanner, so galleries drop it. */
    @JvmStatic
    fun deleteFromGallery(context: Context, file: File) {
        try {
            if (file.exists() && file.delete()) {
                MediaCacheUtils.scanMediaFile(context, file)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }
}
