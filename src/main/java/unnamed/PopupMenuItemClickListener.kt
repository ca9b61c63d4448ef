/*
 * Handles the emoji popup menu's remove and remove-and-ban items, each running the owner's use
 * case on the io scheduler with results observed on the main thread.
 */
package unnamed

import io.reactivex.rxkotlin.subscribeBy

import android.view.MenuItem
import android.widget.PopupMenu
import com.cyvovel.pro.R

internal class PopupMenuItemClickListener(internal val owner: EmojiMenuClickListener) : PopupMenu.OnMenuItemClickListener {
    public override fun onMenuItemClick(item: MenuItem): Boolean {
      when (item.getItemId()) {

        R.id.menu_feed_emoji_remove -> {

          val receiver = owner.owner
          // The subscription goes to the owner's addSubscription; completion and errors reach
          // helper callbacks built with this listener.
          receiver.addSubscription(receiver.removeUserEmojiUseCase.execute(owner.item).subscribeOn(receiver.schedulerProvider.io()).observeOn(receiver.schedulerProvider.mainThread()).subscribeBy(onError = RemoveEmojiErrorHandler(this), onComplete = ItemSelectAction(this)))
        }

        R.id.menu_feed_emoji_remove_and_ban -> {

          val receiver = owner.owner
          receiver.addSubscription(receiver.removeUserEmojiAndBanUserUseCase.execute(owner.item).subscribeOn(receiver.schedulerProvider.io()).observeOn(receiver.schedulerProvider.mainThread()).subscribeBy(onError = BanUserErrorHandler(this), onSuccess = BanUserCallback(this)))
        }

        else -> {
          // Returning false reports the item as not handled here.
          return false
        }
      }

      // Both known items report true at once, before their use case finishes.
      return true
    }
}
