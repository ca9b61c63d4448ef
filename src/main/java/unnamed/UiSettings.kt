package unnamed

/** Look of loaded images: rounded corners and the key that invalidates cached ones. */
object UiSettings {

    /** Part of every image's cache signature; raise it to make Glide drop images cached before. */
    @JvmStatic
    val version = 1

    /** Radius in pixels for rounded image corners (8dp). */
    @JvmStatic
    fun getCornerRadius() = ScreenUtils.dpToPx(8f)

    /** Right-to-left layout: rounded corners are mirrored. */
    @JvmStatic
    fun isRtl() = ScreenUtils.isRtlLayout
}
