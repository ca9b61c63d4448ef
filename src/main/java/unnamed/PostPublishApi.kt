package unnamed

/**
 * Publish and unpublish use one path; the HTTP method picks the action.
 */
interface PostPublishApi {

    @HttpPost("/api/v2/home/post/{postId}/publish")
    fun publish(@PathParam("postId") postId: String): Completable

    @HttpDelete("/api/v2/home/post/{postId}/publish")
    fun unpublish(@PathParam("postId") postId: String): Completable
}
