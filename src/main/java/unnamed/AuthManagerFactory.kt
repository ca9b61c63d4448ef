/*
 * Builds an AuthSession from the given store and a ReportPrefs over the context's shared
 * preferences.
 */
package unnamed

import android.content.Context

class AuthManagerFactory {

    fun createAuthManager(authData: SessionStore, context: Context): AuthSession {
        return AuthSession(authData, ReportPrefs(AppPreferences2(context).getSharedPreferences()))
    }
}
