package unnamed

import android.text.TextUtils
import com.cyvovel.application.App
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.post.NetworkPost
import com.cyvovel.sqlite.model.Post
import com.cyvovel.sqlite.model.PostMedia
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Loads a post again to read its medias, e.g. when an existing multi-media post is edited.
 */
interface PostMediasClient {

    @GET
    fun getPostMedias(@Url url: String): Single<Response>

    /** The post part of the post response; only its medias are read. */
    class Response(val post: NetworkPost) {
        /** The photo and video medias of the loaded post, stored under the given post's keys. */
        fun toPostMedias(target: Post): List<PostMedia> =
                post.medias.orEmpty()
                        .filter { it.photo != null || it.video != null }
                        .map { PostMapper.mediaToEntity(it, target.id(), target.inProfile(), target.hashTag(), false) }
    }

    companion object {
        fun create(): PostMediasClient = App.component.retrofit.create(PostMediasClient::class.java)

        /**
         * The post's own URL, chosen in the order page, private post, event, contacts, then group
         * (as PostFeedRequests.resolvePost does).
         */
        fun mediasUrl(post: Post): String = when {
            !TextUtils.isEmpty(post.pageId()) -> "${HostConfig.getApiV2Url()}/pages/page/${post.pageId()}/post/${post.id()}"
            post.groupId() == "privacymail" -> "${HostConfig.getApiV2Url()}/privateposts/${post.chatThreadId()}/post/${post.id()}"
            !TextUtils.isEmpty(post.eventId()) -> "${HostConfig.getApiV2Url()}/event/${post.eventId()}/post/${post.id()}"
            post.groupId() == "contacts" -> "${HostConfig.getApiV2Url()}/home/post/${post.id()}"
            else -> "${HostConfig.getApiV3Url()}/group/${post.groupId()}/post/${post.id()}"
        }
    }
}
