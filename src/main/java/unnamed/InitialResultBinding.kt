/*
 * Function object that forwards each view model Result to the fragment's setInitialResult.
 */
package unnamed

import kotlin.Unit

internal class InitialResultBinding(private val receiver: UserEmojiListFragment) : (UserEmojiListViewModel.Result) -> Unit {

    override fun invoke(p1: UserEmojiListViewModel.Result) = receiver.setInitialResult(p1)
}
