package unnamed

import android.content.Intent

/** Reads what another app shared into ours. */
object ShareIntentHelper {
    /** True when the share carries files (images, videos) rather than only text. */
    @JvmStatic
    fun hasMedia(intent: Intent): Boolean =
            intent.hasExtra(Intent.EXTRA_STREAM) || intent.clipData?.let { it.itemCount > 0 && it.getItemAt(0).uri != null } == true
}
