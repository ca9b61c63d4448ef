package unnamed

/** Told when a scrolled list wants its floating button hidden (true) or shown again (false). */
interface FabVisibilityListener {
    fun onVisibilityChanged(hidden: Boolean)
}
