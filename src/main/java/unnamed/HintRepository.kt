package unnamed

import io.reactivex.Completable

/**
 * Feature hints of the signed-in user: whether one is still to be shown, and marking it seen.
 */
interface HintRepository {

    fun hasHint(hint: EmojiSet): Boolean

    fun checkHint(hint: EmojiSet): Completable
}
