/*
 * Picks the data source for a photo stream and builds the first URL it loads. createRepository
 * uses the poll options when any are given. Otherwise it uses the chat media API for bundles that
 * canShowThread, or the post media API for all other bundles. In the last two cases it wraps the
 * mapper in PhotoStreamPager2 with the built URL. Both URL builders join the params into a query
 * string.
 */
package unnamed

import com.cyvovel.application.HostConfig
import com.cyvovel.component.photostream.GalleryDataProvider
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.util.helpers.text.TextHelper
import retrofit2.Retrofit
import java.net.URLEncoder

class PhotoStreamRepositoryFactory {

    private fun buildChatUrl(bundle: PhotoStreamBundle): String {
        val params = HashMap<String, String>()
        // Throws if threadId is null. createRepository calls this only for bundles that
        // canShowThread.
        params["threadId"] = bundle.threadId!!
        params["order"] = "0"
        params["mediaTypes"] = "photo"

        // Only the hash tag is URL-encoded (UTF-8); the other values are appended as they are.
        bundle.hashTag?.let { params["hashTag"] = URLEncoder.encode(it, "UTF-8") }

        val sb = StringBuilder(HostConfig.getApiV2Url() + "/messages/media")
        // Here params always holds at least three entries, so a query string is always appended.
        if (!params.isEmpty()) {
            sb.append("?")

            val kvHolders = ArrayList<String>(params.size)
            // HashMap iteration order decides the parameter order, so the order in the query
            // string isn't fixed.
            for ((key, value) in params) {
                kvHolders.add("$key=$value")
            }

            sb.append(kvHolders.joinToString("&"))
        }
        return sb.toString()
    }

    private fun buildPostUrl(bundle: PhotoStreamBundle): String {
        // Prepare query params
        val params = HashMap<String, String>()

        // A multi-photo post adds order=1. It also keeps every album branch below from matching.
        bundle.multiPhotoPostId?.let { params["multiPostId"] = it; params["order"] = "1" }
        bundle.hashTag?.let { params["hashTag"] = URLEncoder.encode(it, "UTF-8") }

        // The first match wins. Album URLs are built only without a multiPhotoPostId, in priority
        // page, event, contacts user, then group. For example, pageId "p1" with albumName "Trip"
        // gives /pages/page/p1/album/Trip/mediastream. The same bundle with a multiPhotoPostId
        // falls to the pageId branch and gives /pages/page/p1/mediastream with multiPostId and
        // order=1 in the query.
        val endpoint = when {
            bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.pageId != null ->
                HostConfig.getApiV2Url() + "/pages/page/" + bundle.pageId + "/album/" + TextHelper.urlEncode(bundle.albumName) + "/mediastream"
            bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.eventId != null ->
                HostConfig.getApiV2Url() + "/event/" + bundle.eventId + "/album/" + TextHelper.urlEncode(bundle.albumName) + "/mediastream"
            bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.group.isContacts ->
                HostConfig.getApiV2Url() + "/home/user/${bundle.userId}/album/${TextHelper.urlEncode(
                        bundle.albumName)}/mediastream"
            bundle.multiPhotoPostId == null && bundle.albumName != null ->
                HostConfig.getApiV3Url() + "/group/" + bundle.group._id() + "/album/" + TextHelper.urlEncode(bundle.albumName) + "/mediastream"
            // For non-album streams, an event id is checked before a page id, so an event wins
            // when both are set.
            bundle.eventId != null ->
                HostConfig.getApiV2Url() + "/event/" + bundle.eventId + "/mediastream"
            bundle.pageId != null ->
                HostConfig.getApiV2Url() + "/pages/page/" + bundle.pageId + "/mediastream"
            bundle.group.isContacts && bundle.isUserProfileFeed ->
                HostConfig.getApiV2Url() + "/home/user/${bundle.userId}/mediastream"
            bundle.group.isContacts ->
                HostConfig.getApiV2Url() + "/home/mediastream"
            bundle.group.isPrivatePost ->
                HostConfig.getApiV2Url() + "/privateposts/${bundle.threadId}/mediastream"
            else ->
                HostConfig.getApiV3Url() + "/group/" + bundle.group._id() + "/mediastream"
        }

        val sb = StringBuilder(endpoint)
        // Empty when the bundle has neither a multiPhotoPostId nor a hashTag; then the bare
        // endpoint is returned.
        if (!params.isEmpty()) {
            sb.append("?")

            val kvHolders = ArrayList<String>(params.size)
            for ((key, value) in params) {
                kvHolders.add("$key=$value")
            }

            sb.append(kvHolders.joinToString("&"))
        }

        return sb.toString()
    }

    fun createRepository(retrofit: Retrofit, pollOptionsHolder: PollOptionsHolder,
                         bundle: PhotoStreamBundle): GalleryDataProvider {
        // Non-empty poll options take priority over any thread or post settings in the bundle.
        if (!pollOptionsHolder.pollOptions.isEmpty()) {
            return PollOptionItemMapper(pollOptionsHolder.pollOptions)
        } else {
            if (bundle.canShowThread()) {
                val chatClient = retrofit.create(ChatImagesApi::class.java)
                val mapper = ChatMediaFetcher(chatClient)

                val next = buildChatUrl(bundle)
                return PhotoStreamPager2(mapper, next)
            } else {
                val cl = retrofit.create(PostMediaStreamApi::class.java)
                val mp = PostMediaItemMapper(cl)
                val nx = buildPostUrl(bundle)
                return PhotoStreamPager2(mp, nx)
            }
        }
    }

}
