/*
 * Creates a SessionStore backed by the SharedPreferences that AppPreferences2 gives for the
 * context.
 */
package unnamed

import android.content.Context

class RepositoryFactory {

    fun createRepository(context: Context): SessionStore {
        return SharedPrefsTokenStore(AppPreferences2(context).getSharedPreferences())
    }
}
