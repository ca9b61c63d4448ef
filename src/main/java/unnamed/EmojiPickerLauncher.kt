/*
 * Builds and starts the emoji picker activity for a result and passes it the emojis currently held
 * by a reaction widget. The launcher also implements the function type, so it can be passed
 * wherever an activity callback is expected. In that case invoke simply calls launchPicker.
 */
package unnamed

import android.content.Intent
import com.cyvovel.ui.activity.emojiPicker.EmojiPickerActivity
import mewe.emoji.ui.widget.EmojiReactionView

/**
 * Closure like class that launches the Emoji Picker activity taking into account the reaction widget emoji state.
 */
class EmojiPickerLauncher(private val requestCode: Int, private val emojiWidget: EmojiReactionView)
    : (android.support.v4.app.FragmentActivity) -> Unit {

    fun launchPicker(activity: android.support.v4.app.FragmentActivity) {
        val intent = Intent(activity, EmojiPickerActivity::class.java)
        val options = android.support.v4.app.ActivityOptionsCompat.makeCustomAnimation(activity,
                com.cyvovel.pro.R.anim.fade_in, com.cyvovel.pro.R.anim.fade_out)
        // The widget's emojis are copied into a new ArrayList because the parcelable-list extra
        // requires one; the picker receives a snapshot taken at launch time.
        intent.putParcelableArrayListExtra("extra_emojicons", ArrayList(emojiWidget.emojicons))
        // When the compat call gives back no options, the activity is started without the fade
        // animations.
        if (options != null) {
            activity.startActivityForResult(intent, requestCode, options.toBundle())
        } else {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override operator fun invoke(activity: android.support.v4.app.FragmentActivity) {
        launchPicker(activity)
    }
}
