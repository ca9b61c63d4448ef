package unnamed

import android.view.View

/**
 * Forwards owner clicks to the fragment's presenter.
 */
internal class OwnerClickListener(private val fragment: EmojiPickerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.presenter.onOwnerClicked()
    }
}
