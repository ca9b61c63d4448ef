/*
 * Retrofit service that fetches a post's multi-photo media from a full URL, with a companion that
 * builds that URL from the post's page, event, chat thread or group.
 */
package unnamed

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

import android.text.TextUtils
import com.cyvovel.application.HostConfig
import com.cyvovel.model.entity.MultiPhotoItems
import com.cyvovel.sqlite.model.Post

interface PostMediaService {
    @GET
    fun getPostMedias(@Url url: String): Single<MultiPhotoItems>

    companion object MediaUrlBuilder {
        fun buildMediaUrl(post: Post): String {
            // Branches are checked in order, so a post with a pageId gets the page URL even if it
            // is also in an event or chat thread.
            return when {
                post.pageId() != null -> String.format(
                    "%s/pages/page/%s/post/%s/multipost/medias",
                    HostConfig.getApiV2Url(),
                    post.pageId(),
                    post.id()
                )
                post.inEvent() -> String.format(
                    "%s/event/%s/post/%s/multipost/medias",
                    HostConfig.getApiV2Url(),
                    post.eventId(),
                    post.id()
                )
                post.chatThreadId() != null -> String.format(
                    "%s/privateposts/%s/post/%s/multipost/medias",
                    HostConfig.getApiV2Url(),
                    post.chatThreadId(),
                    post.id()
                )
                // A groupId of "contacts" picks the home path, and a null groupId falls through to
                // else. Only the else branch uses the v3 base: with groupId g1 and id p1 it gives
                // <v3>/group/g1/post/p1/multipost/medias.
                TextUtils.equals(post.groupId(), "contacts") -> "${HostConfig.getApiV2Url()}/home/post/${post.id()}/multipost/medias"
                else -> String.format(
                    "%s/group/%s/post/%s/multipost/medias",
                    HostConfig.getApiV3Url(),
                    post.groupId(),
                    post.id()
                )
            }
        }
    }
}
