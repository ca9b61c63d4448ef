/*
 * Reads and writes the private "SGSession" preferences through BaseApplication's context; editor()
 * opens a fresh editor on each call, and clear() wipes the file and commits synchronously.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

import com.cyvovel.application.BaseApplication

class AppPreferences2(context: Context) {
    private val prefsName = "SGSession"

    fun clear() {
        editor().clear().commit()
    }

    fun getSharedPreferences(): SharedPreferences {
        return BaseApplication.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun editor(): SharedPreferences.Editor {
        return getSharedPreferences().edit()
    }
}
