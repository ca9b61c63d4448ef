/*
 * Base for the emoji picker screens. Subclasses supply the current emojis through selectedEmojis.
 * showEmojiFragment fills R.id.container with either the full or the fast picker, passing that
 * list under "selected_emojis". The fragment registers itself through bindPresenter, and refresh
 * and reset are then forwarded to it. Choosing an emoji, or closing the picker, finishes the
 * screen with a fade.
 */
package com.cyvovel.ui.activity.emojiPicker

import android.os.Bundle
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import unnamed.ActivityCallback
import unnamed.EmojiKey
import io.reactivex.disposables.Disposable
import unnamed.DisplayEmoji
import unnamed.EmojiFastPickerFragment
import unnamed.EmojiPickerFragment
import unnamed.RefreshListener2 as RefreshListener
import unnamed.ThemeManager
import unnamed.toArrayList

abstract class EmojiPickerBaseActivity : BaseActivity(), ActivityCallback {

   /**
    * Holds the fragment last bound through bindPresenter. It is read only through
    * refreshListener(), which subclasses may override.
    */
   private var lifecycleCallback: RefreshListener? = null

   override fun bindPresenter(fragment: Fragment) {
      // The safe cast stores null for a fragment that is not a RefreshListener, clearing any
      // earlier one.
      lifecycleCallback = fragment as? RefreshListener
   }

   override fun refresh() {
      super.refresh()
      refreshListener()?.refresh()
   }

   override fun finish() {
      super.finish()
      // Called after super.finish so the fade replaces the default exit animation on every path
      // that closes the screen.
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
   }

   override fun reset() {
      super.reset()
      refreshListener()?.reset()
   }

   override fun showCategories() {
      // Showing categories only hides the keyboard here.
      hideKeyboard2()
   }

   override fun getStatusBarStyle() = ThemeManager.ThemeFeature.TRANSPARENT_CONTENT

   /**
    * Closing the picker closes the screen.
    */
   override fun closeEmojiPicker() {
      finish()
   }

   /** The picked emoji is the screen's result, under "emoji" (what its callers read). */
   override fun onEmojiSelected(emojiKey: EmojiKey) {
      setResult(Activity.RESULT_OK, Intent().putExtra("emoji", emojiKey))
      finish()
   }

   /** The fast picker opens the full picker in its place. */
   override fun onFastPickerClicked() {
      supportFragmentManager.beginTransaction()
         .replace(R.id.container, EmojiPickerFragment().apply { arguments = Bundle().apply {
            // Always swaps in the full picker, whatever the number of selected emojis.
            putParcelableArrayList("selected_emojis", selectedEmojis().toArrayList()) }})
         .commit()
   }

   /** These screens show no bundle switch of their own, so there is nothing to hide. */
   override fun hideEmojiSwitch() = Unit

   abstract fun selectedEmojis(): List<DisplayEmoji>

   open fun refreshListener() = lifecycleCallback

   fun showEmojiFragment() {
      // With 3 selected emojis the full picker is shown, and with 4 or more the fast picker is
      // shown. selectedEmojis is called again inside the chosen branch.
      if (selectedEmojis().size < 4){
         supportFragmentManager.beginTransaction()
            .replace(R.id.container, EmojiPickerFragment().apply { arguments = Bundle().apply {
               putParcelableArrayList("selected_emojis", selectedEmojis().toArrayList()) }})
            .commit()
      } else {
         supportFragmentManager.beginTransaction()
               .replace(R.id.container, EmojiFastPickerFragment().apply {
                  arguments = Bundle().apply { putParcelableArrayList("selected_emojis", selectedEmojis().toArrayList()) }
               })
               .commit()
      }
   }

   /**
    * Adds the disposable to the activity's disposables collection, so the inherited handling of
    * that collection covers it.
    */
   protected fun Disposable.autoDispose() {
      disposables.add(this)
   }
}
