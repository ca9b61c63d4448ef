/*
 * Runs when invoked, binding the fragment's activity to its emoji store resolver only when
 * attached.
 */
package unnamed

internal class ActivityDispatchLambda(private val emojiPickerFragment: EmojiPickerFragment) : () -> Unit {
	override fun invoke() {
		val activity = emojiPickerFragment.activity
		if (activity != null) {
			emojiPickerFragment.emojiStoreResolver.bindActivity(activity)
		}
	}
}
