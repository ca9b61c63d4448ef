package unnamed

/**
 * Adapter from PageModerationApi onto PageApi; arguments pass through unchanged except emoji
 * collections, which are joined first.
 */
class PageModerationApiImpl(private val pagesClient: PageApi) : PageModerationApi {

  override fun deleteEmojisForComment(
      commentId: String,
      userId: String,
      emojis: Collection<String>) = pagesClient.deleteEmojisForComment(commentId, userId, emojis.joinEmojis())

  /**
   * Completion becomes a Single: success maps to an empty Unit result, failure to a failed result.
   */
  override fun banUser(pageId: String, userId: String) =
      pagesClient.banUser(pageId, userId)
          .toResult({ Result2.success(Unit) }, { Result2.failure<Unit>(it) })

  override fun deleteEmojisForPost(pageId: String,
                                       postId: String,
                                       userId: String,
                                       emojis: Collection<String>) =
      pagesClient.deleteEmojisForPost(pageId, postId, userId, emojis.joinEmojis())

  override fun deleteComment(pageId: String, commentId: String) =
      pagesClient.deleteComment(commentId)

  /**
   * Comma-separated with no spaces, e.g. ["x", "y"] becomes "x,y".
   */
  private fun Collection<String>.joinEmojis(): String {
    return joinToString(",")
  }
}
