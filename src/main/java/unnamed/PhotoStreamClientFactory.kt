/*
 * Picks the gallery data source behind a photo stream and builds the request that source pages
 * through. createPhotoStreamSource checks the cases in a fixed order: poll options first, then
 * message media when the bundle can show a thread, then a single post, and otherwise album or feed
 * media. The private builders turn bundle fields into an API URL. For paged sources they also add
 * query parameters and wrap both in a PhotoStreamUrl; the single-post case gets a plain URL.
 * HostConfig gives the API base URL, v2 for most routes and v3 for group routes.
 */
package unnamed

import com.cyvovel.application.HostConfig
import com.cyvovel.component.photostream.GalleryDataSource
import com.cyvovel.component.photostream.PhotoStreamBundle
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.network.PostApi
import com.cyvovel.util.helpers.text.TextHelper
import retrofit2.Retrofit

class PhotoStreamClientFactory {

  fun createPhotoStreamSource(retrofit: Retrofit, bundle: PhotoStreamBundle, pollOptionsHolder: PollOptionsHolder): GalleryDataSource {
        val currentUserId = UserInfoCache.getUserInfo()?.id.orEmpty()
        return when {
            // Any non-empty poll option list wins over every other bundle flag, so a poll bundle
            // never reaches the chat or post APIs.
            pollOptionsHolder.pollOptions.isNotEmpty() ->
                PollOptionHost(pollOptionsHolder.pollOptions, bundle.isPollEnded, bundle.pollQuestion.orEmpty())
            // Message media is paged by imgId, album and feed media by postItemId. The current
            // user id is empty when no user is cached.
            bundle.canShowThread() ->
                GalleryPager(GalleryItemFetcher(retrofit.create(ChatImagesApi::class.java), currentUserId),
                        buildMessageMediaRequest(bundle), "imgId")
            // Reached only when the bundle cannot show a thread. The post is loaded from one URL,
            // with no paging key.
            bundle.isSinglePost ->
                PhotoStreamProvider3(retrofit.create(PostApi::class.java), buildPostUrl(bundle), currentUserId)
            else ->
                GalleryPager(PhotostreamGalleryLoader(retrofit.create(PostPhotoStreamApi::class.java), currentUserId,
                        bundle.group._id(), bundle.userName, bundle.threadId, false),
                        buildAlbumRequest(bundle), "postItemId")
        }
  }

  /**
   * Album and feed query: order=1 and skipVideos=1 are always sent, while multiPostId and hashTag
   * are added only when the bundle has them.
   */
  private fun buildAlbumRequest(bundle: PhotoStreamBundle): PhotoStreamUrl {
    val params = HashMap<String, String>().apply {
      bundle.multiPhotoPostId?.let {
        set("multiPostId", it)
      }
      set("order", "1")
      set("skipVideos", "1")
      bundle.hashTag?.let {
        set("hashTag", it)
      }
    }
    // The first matching branch wins. The album routes need an albumName and no multiPhotoPostId,
    // and pageId is tested before eventId. So a bundle with an album name, pageId and eventId
    // takes the page album route. With multiPhotoPostId and eventId both set, it gets
    // /event/{eventId}/media.
    val url = when {
      bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.pageId != null ->
        "${HostConfig.getApiV2Url()}/pages/page/${bundle.pageId}/album/${TextHelper.urlEncode(bundle.albumName)}/media"
      bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.eventId != null ->
        "${HostConfig.getApiV2Url()}/event/${bundle.eventId}/album/${TextHelper.urlEncode(bundle.albumName)}/media"
      bundle.multiPhotoPostId == null && bundle.albumName != null && bundle.group.isContacts ->
        "${HostConfig.getApiV2Url()}/home/user/${bundle.userId}/album/${TextHelper.urlEncode(bundle.albumName)}/media"
      bundle.multiPhotoPostId == null && bundle.albumName != null ->
        "${HostConfig.getApiV3Url()}/group/${bundle.group._id()}/album/${TextHelper.urlEncode(bundle.albumName)}/media"
      bundle.eventId != null ->
        "${HostConfig.getApiV2Url()}/event/${bundle.eventId}/media"
      bundle.pageId != null ->
        "${HostConfig.getApiV2Url()}/pages/page/${bundle.pageId}/media"
      // For contacts, a user profile feed or a multi-photo post is scoped to bundle.userId, and
      // any other contacts request uses the home media feed.
      bundle.group.isContacts && (bundle.isUserProfileFeed || bundle.multiPhotoPostId != null) ->
        "${HostConfig.getApiV2Url()}/home/user/${bundle.userId}/media"
      bundle.group.isContacts -> "${HostConfig.getApiV2Url()}/home/media"
      bundle.group.isPrivatePost -> "${HostConfig.getApiV2Url()}/privateposts/${bundle.threadId}/media"
      else -> "${HostConfig.getApiV3Url()}/group/${bundle.group._id()}/media"
    }
    return PhotoStreamUrl(url, params)
  }

  /**
   * Requires a non-null threadId; the !! throws NullPointerException otherwise. Only photos are
   * asked for, with order=0 rather than the album query's 1.
   */
  private fun buildMessageMediaRequest(bundle: PhotoStreamBundle): PhotoStreamUrl {
    val params = HashMap<String, String>().apply {
      set("threadId", bundle.threadId!!)
      set("order", "0")
      set("mediaTypes", "photo")
      bundle.hashTag?.let {
        set("hashTag", it)
      }
    }
    return PhotoStreamUrl("${HostConfig.getApiV2Url()}/messages/media", params)
  }

  /**
   * Same precedence as the feed routes: event, page, contacts, private post, and otherwise the v3
   * group route, each ending in /post/{postId}.
   */
  private fun buildPostUrl(bundle: PhotoStreamBundle) =
        when {
            bundle.eventId != null -> {
                "${HostConfig.getApiV2Url()}/event/${bundle.eventId}/post/${bundle.postId}"
            }
            bundle.pageId != null -> {
                "${HostConfig.getApiV2Url()}/pages/page/${bundle.pageId}/post/${bundle.postId}"
            }
            bundle.group.isContacts -> {
                "${HostConfig.getApiV2Url()}/home/post/${bundle.postId}"
            }
            bundle.group.isPrivatePost -> {
                "${HostConfig.getApiV2Url()}/privateposts/${bundle.threadId}/post/${bundle.postId}"
            }
            else -> {
                "${HostConfig.getApiV3Url()}/group/${bundle.group._id()}/post/${bundle.postId}"
            }
        }

}
