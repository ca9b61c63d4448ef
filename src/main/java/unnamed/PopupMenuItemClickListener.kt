package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvovel.pro.R

internal class PopupMenuItemClickListener(private val owner: EmojiMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    public override fun onMenuItemClick(item: MenuItem): Boolean {
      // True marks the item as handled. Unknown ids return false so other handlers can take them.
      when (item.getItemId()) {

        R.id.menu_feed_emoji_remove -> {

          val receiver = owner.parent
          // The subscription is added to the parent, with this listener's handlers for error and
          // success.
          receiver.addSubscription(Jia.a(receiver.applySchedulers(receiver.removeUserEmojiUseCase.removeUserEmoji(owner.item)), RemoveEmojiErrorHandler(this), ItemSelectAction(this)))
        }

        R.id.menu_feed_emoji_remove_and_ban -> {

          val receiver = owner.parent
          // Remove-and-ban goes through single schedulers, unlike plain removal.
          receiver.addSubscription(Jia.a(receiver.applySingleSchedulers(receiver.removeUserEmojiAndBanUserUseCase.removeUserEmojiAndBanUser(owner.item)), BanUserErrorHandler(this), BanUserCallback(this)))
        }

        else -> {
          return false
        }
      }

      return true
    }
}
