package unnamed

/**
 * Asks for the earlier comments or replies of the open post (the "show earlier" row).
 */
interface LoadMoreAnswersListener {
    fun loadMore()
}
