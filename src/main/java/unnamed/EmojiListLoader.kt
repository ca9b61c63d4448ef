package unnamed

import java.util.concurrent.Callable

internal class EmojiListLoader(private val repository: EmojiRepository, private val search: String) : Callable<List<EmojiKey>> {
    /**
     * The search runs on whichever thread executes call().
     */
    override fun call(): List<EmojiKey> = repository.filterEmojis(search)
}
