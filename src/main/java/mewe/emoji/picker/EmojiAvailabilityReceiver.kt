package mewe.emoji.picker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Reloads the picker's bundles when new emojis become available while it is shown.
 */
internal class EmojiAvailabilityReceiver(private val picker: EmojiPickerBase) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        picker.viewModel.reset()
    }
}
