/*
 * Callback interface through which a UserEmojiListFragment is handed to its implementer.
 */
package unnamed

import io.reactivex.Single

interface ItemCallback {

    fun accept(item: UserEmojiListFragment)
}
