package unnamed

/** A screen with a search view, told when a search has finished loading. */
interface OnSearchViewListener {
    fun onFinish()
}
