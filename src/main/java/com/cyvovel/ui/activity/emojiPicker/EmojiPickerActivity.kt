/*
 * Shows the emoji picker as a standalone screen over a translucent background. The already-chosen
 * emojis arrive as a parcelable list extra under EXTRA_EMOJICONS. onCreate stores that list,
 * styles the container and window, and then calls showEmojiFragment, which reads the list back
 * through selectedEmojis to choose the picker.
 */
package com.cyvovel.ui.activity.emojiPicker

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import com.cyvovel.pro.R
import kotlinx.android.synthetic.main.container.*
import unnamed.DisplayEmoji

class EmojiPickerActivity : EmojiPickerBaseActivity() {
   /**
    * Assigned in onCreate before showEmojiFragment runs, because selectedEmojis reads it.
    */
   private lateinit var emojicons: List<DisplayEmoji>

   companion object {
      const val EXTRA_EMOJICONS = "extra_emojicons"
   }

   private fun setupWindowInsets(){
      container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      // Uses the shared EmojiInsetsListener instance rather than a listener per activity.
      container.setOnApplyWindowInsetsListener(EmojiInsetsListener.instance)
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      setContentView(R.layout.container)
      emojicons = intent.getParcelableArrayListExtra(EXTRA_EMOJICONS)
      container.setBackgroundColor(ContextCompat.getColor(this, R.color.black_translucent))
      setupWindowInsets()
      // A transparent status bar lets the translucent container, laid out fullscreen above, show
      // behind it.
      window.statusBarColor = Color.TRANSPARENT
      showEmojiFragment()
   }

   override fun selectedEmojis(): List<DisplayEmoji> {
      return emojicons
   }
}
