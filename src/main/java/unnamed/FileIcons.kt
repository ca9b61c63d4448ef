package unnamed

import com.cyvovel.pro.R
import java.util.Locale

/** The icon shown for an attached file: a camera for videos, the document icon otherwise. */
object FileIcons {
    private val VIDEO_EXTENSIONS = setOf("mp4", "mov", "m4v", "3gp", "avi", "mkv", "webm")

    @JvmStatic
    fun getIconResId(extension: String?): Int =
        if (extension?.toLowerCase(Locale.ROOT) in VIDEO_EXTENSIONS) R.drawable.ic_videocam else R.drawable.ic_file

    @JvmStatic
    fun getIconResource(extension: String?): Int = getIconResId(extension)
}
