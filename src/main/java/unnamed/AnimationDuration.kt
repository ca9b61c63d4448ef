package unnamed

/** Standard view animation lengths. */
enum class AnimationDuration(private val ms: Long) {
    DEFAULT(250L);

    fun millis(): Long = ms
}
