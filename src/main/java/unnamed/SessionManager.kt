package unnamed

import com.cyvovel.model.entity.auth.UserAuthInfo
import com.cyvovel.util.TeamColorHelper

/** Session switch (e.g. to another team): store the new tokens, then reload what depends on them. */
object SessionManager {

    @JvmStatic
    fun saveAuthInfo(authInfo: UserAuthInfo) = AuthManager.saveAuthInfo(authInfo)

    /** Reloads the account for the current tokens and drops the cached team colour. Blocking. */
    @JvmStatic
    fun refresh() {
        UserInfoRefresher.refresh()
        TeamColorHelper.resetTeamColor()
    }
}
