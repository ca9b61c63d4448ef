package unnamed

/** Told when a watched view (e.g. the list's newest item) comes into or leaves sight. */
interface VisibilityChangeListener {
    fun onVisibilityChanged(visible: Boolean)
}
