/*
 * On subscription, receives the Disposable and shows the owner's activity progress indicator, if
 * the activity exists.
 */
package unnamed

import io.reactivex.disposables.Disposable

internal class ActivityRefreshConsumer2<T>(private val owner: UserEmojiListAdapter) : ValueConsumer<Disposable?> {
    override fun accept(jfa: Disposable?) {
        owner.baseActivity?.showProgressSafely()
    }

}
