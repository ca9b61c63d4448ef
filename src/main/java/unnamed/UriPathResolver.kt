package unnamed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked Uri into a local file path. file: Uris give their path; content: Uris are
 * copied into the app's cache, since providers need not expose a real file.
 */
object UriPathResolver {

    /** Folder for camera captures and copied picks; created when missing. */
    @JvmStatic
    fun getStorageDirectory(context: Context): String {
        val dir = context.getExternalFilesDir(null) ?: context.filesDir
        dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * The path of [uri], or null when it can't be read; [emitter], when given, gets the failure.
     */
    @JvmStatic
    @JvmOverloads
    fun resolve(context: Context, uri: Uri?, emitter: MediaPickerObservable.MediaEmitter? = null): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        return try {
            val target = File(context.cacheDir, displayName(context, uri) ?: "pick_${System.currentTimeMillis()}")
            context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            emitter?.error(e)
            null
        }
    }

    private fun displayName(context: Context, uri: Uri): String? =
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0)?.substringAfterLast('/') else null
            }
}
