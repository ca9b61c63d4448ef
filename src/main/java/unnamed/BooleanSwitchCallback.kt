/*
 * Adapts a boolean callback to the emoji picker's host: false hides the emoji switch, and true
 * does nothing.
 */
package unnamed

internal class BooleanSwitchCallback internal constructor(private val owner: EmojiPickerFragment) : Function1<Boolean, Unit> {
    override operator fun invoke(p1: Boolean) {
        onSwitched(p1)
    }

    fun onSwitched(switched: Boolean) {
        if (!switched) {
            owner.activityCallback.hideEmojiSwitch()
        }
    }
}
