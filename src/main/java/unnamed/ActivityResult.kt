package unnamed

import android.content.Intent

/**
 * intent is nullable and separate from success, so check both.
 */
data class ActivityResult(val intent: Intent?, val success: Boolean)
