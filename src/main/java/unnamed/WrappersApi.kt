package unnamed

import io.reactivex.Single

import com.cyvovel.model.entity.Wrappers
import com.cyvovel.model.entity.group.WrappersDismissBody

interface WrappersApi {

    @HttpPut(value = "/api/v2/pages/page/{pageId}/wrapper/mute")
    fun muteWrappersForPage(@PathParam("pageId") pageId: String): RxCompletable

    /**
     * Fetches up to 1000 wrappers in one request. The limit is fixed in the path and there is no
     * paging parameter.
     */
    @HttpGet(value = "/api/v2/communities/wrappers?limit=1000")
    fun getAllWrappers(): Single<Wrappers>

    @HttpPut(value = "/api/v2/myworld/wrappers/mute/{groupId}")
    fun muteWrappersForGroup(@PathParam("groupId") groupId: String): RxCompletable

    @HttpPost(value = "/api/v2/communities/wrappers/dismiss")
    fun dismissWrappers(@BodyParam body: WrappersDismissBody): RxCompletable
}
