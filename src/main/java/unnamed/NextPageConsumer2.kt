/*
 * Stores each received page's next-page href on the owning pager, replacing the previous value.
 */
package unnamed

import com.cyvovel.model.entity.UsersWithEmojis
import io.reactivex.functions.Consumer

internal class NextPageConsumer2<T>(
    private val owner: UsersWithEmojisPager
) : Consumer<UsersWithEmojis> {
    override fun accept(data: UsersWithEmojis) {
        owner.nextPageLink = data._links.nextPage.href
    }
}
