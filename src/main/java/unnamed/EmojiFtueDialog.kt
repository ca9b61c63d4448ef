/*
 * Shows the chat emoji dialog layout in a plain Dialog. It can be closed with its close button,
 * the back key, or a touch outside it.
 */
package unnamed

import android.app.Dialog
import android.support.v4.app.FragmentActivity
import android.widget.Button
import com.cyvovel.pro.R

object EmojiFtueDialog : (FragmentActivity) -> Unit {

  override fun invoke(activity: FragmentActivity) {
    showEmojiFtue(activity)
  }

  fun showEmojiFtue(activity: FragmentActivity) {
    val dialog = Dialog(activity)
    val inflater = activity.layoutInflater
    // Inflated with a null parent, so the root's layout params are not resolved against a
    // container.
    val inflate = inflater.inflate(R.layout.dialog_chat_emoji_ftue, null, false)
    val closeButton = inflate.findViewById<Button>(R.id.btnClose)
    closeButton.setOnClickListener(DismissClickListener(dialog))
    dialog.setContentView(inflate)
    dialog.setCanceledOnTouchOutside(true)
    dialog.setCancelable(true)
    dialog.show()
  }
}
