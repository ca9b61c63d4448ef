/*
 * Offers a static entry point, callable from Java, that refreshes the app component's cache
 * repository for the current team color.
 */
package unnamed

import com.cyvovel.application.App
import com.cyvovel.util.TeamColorHelper

class CacheRefresher {

    companion object {

        @JvmStatic
        fun refresh() {
            CacheRefreshCommand((App.context as App).component.cacheRepository())
                .execute(TeamColorHelper.getTeamColor())
        }
    }
}
