package unnamed

/** Told when a scrolled list wants its floating button shown (true) or hidden (false). */
interface FabVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
