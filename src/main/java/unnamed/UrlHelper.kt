package unnamed

/** Avatar URLs for notifications; the same URLs AssetUtils builds everywhere else. */
object UrlHelper {
    @JvmStatic
    fun buildAvatarUrl(userId: String, fingerprint: String?): String = AssetUtils.buildAvatarUrl(userId, fingerprint)

    @JvmStatic
    fun buildAvatarUrl(userId: String, groupId: String, fingerprint: String?): String = AssetUtils.buildAvatarUrl(userId, groupId, fingerprint)
}
