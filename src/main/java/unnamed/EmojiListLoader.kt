package unnamed

import java.util.concurrent.Callable

internal class EmojiListLoader(private val repository: EmojiRepository, private val threadId: String) : Callable<List<EmojiKey>> {
    /**
     * The thread id is passed as the search argument. The search runs on whichever thread executes
     * call().
     */
    override fun call(): List<EmojiKey> = repository.search(threadId)
}
