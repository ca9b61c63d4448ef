package unnamed

import com.cyvovel.model.entity.session.UserInfoCache

/** Reloads the signed-in user's account from the server into UserInfoCache. Blocking: call off the main thread. */
object UserInfoRefresher {

    /** True when the server answered with account data; the cache is left as it was otherwise. */
    @JvmStatic
    fun refresh(): Boolean {
        val response = AccountApi2.getAccountInfo()
        val userInfo = UserInfoCache.getUserInfo()
        if (response.hasValidData() && userInfo != null) {
            userInfo.update(response.data)
            userInfo.updateTeamSetting(response.data)
            UserInfoCache.getInstance().store(userInfo)
        }
        return response.hasValidData()
    }
}
