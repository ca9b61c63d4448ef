package unnamed

import android.content.Intent

/**
 * intent is nullable and separate from isSuccess, so check both.
 */
data class ActivityResult(val intent: Intent?, val isSuccess: Boolean)
