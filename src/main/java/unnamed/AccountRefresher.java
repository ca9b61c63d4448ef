package unnamed;

import com.cyvovel.model.entity.UserInfo;
import com.cyvovel.model.entity.session.UserInfoCache;

/**
 * Reloads the signed-in account from the server into UserInfoCache. Blocking.
 */
public final class AccountRefresher {

    private AccountRefresher() {
    }

    /** Keeps the cached account when the request fails. */
    public static void refresh() {
        ApiResponse<UserInfo> response = AccountApi2.getAccountInfo();
        UserInfo cached = UserInfoCache.getUserInfo();
        if (response.hasValidData() && cached != null) {
            cached.update(response.getData());
            UserInfoCache.getInstance().store(cached);
        }
    }
}
