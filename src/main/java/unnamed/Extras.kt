package unnamed

import com.evernote.android.job.util.support.PersistableBundleCompat

/**
 * Job extras: android-job's PersistableBundleCompat, which JobRequest.Builder and Job.Params carry.
 */
typealias Extras = PersistableBundleCompat

/** Stores a String, Int, Long, Boolean, Double or nested extras; null stores a null String. */
fun PersistableBundleCompat.put(key: String, value: Any?) {
    when (value) {
        null -> putString(key, null)
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Boolean -> putBoolean(key, value)
        is Double -> putDouble(key, value)
        is PersistableBundleCompat -> putPersistableBundleCompat(key, value)
        else -> throw IllegalArgumentException("Unsupported extra type for $key: ${value.javaClass}")
    }
}

fun PersistableBundleCompat.getString(key: String): String? = getString(key, null)
