/*
 * Shows the emoji picker for one chat message, using a ChatMessage and ChatThread read from the
 * intent with popFromHeap. If either is null, the screen finishes at once. Otherwise it injects
 * dependencies, binds a view model built from the thread and message, and can start a
 * HighlightController over the passed views. It then sets up insets and lets the base class pick
 * the full or fast picker from the view model's emojis. The highlight controller is dismissed in
 * onDestroy.
 */
package com.cyvovel.ui.activity.emojiPicker

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import com.cyvovel.application.App
import com.cyvovel.common.android.getDimen
import com.cyvovel.component.chat.chatMessageActions.ChatMessageActionRouter
import com.cyvovel.component.chat.chatMessageActions.viewModel.ChatMessageActionsActivityViewModel
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.ChatMessage
import com.cyvovel.sqlite.model.ChatThread
import java.lang.ref.WeakReference
import javax.inject.Inject
import mewe.emoji.picker.EmojiPickerSizeResolver
import unnamed.AccountTypeProvider
import unnamed.ChatMessageActionsActivityBinding
import unnamed.DisplayEmoji
import unnamed.HighlightController
import unnamed.popFromHeap

class ChatMessageActionsActivity : EmojiPickerBaseActivity() {

   @Inject lateinit var router: ChatMessageActionRouter
   @Inject lateinit var appSettings: AccountTypeProvider
   @Inject lateinit var emojiPickerSizeResolver: EmojiPickerSizeResolver

   private lateinit var binding: ChatMessageActionsActivityBinding
   private lateinit var viewModel: ChatMessageActionsActivityViewModel

   /**
    * Stays null unless both weak view references arrive in the intent, so onDestroy and the show
    * call both use safe calls.
    */
   private var highlightController: HighlightController? = null


   private fun setupWindowInsets(){
      binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      binding.actionsLayout.setOnApplyWindowInsetsListener(ChatMessageInsetsListener(this))
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)

      val message = intent.popFromHeap<ChatMessage>("chatMessage")
      val thread = intent.popFromHeap<ChatThread>("chat_thread")

      if (message != null && thread != null){
         // Both view references are optional, and a missing one only skips the highlight step, not
         // the picker itself.
         val nameText = intent.popFromHeap<WeakReference<View>>("ROOT_VIEW")
         val highlightView = intent.popFromHeap<WeakReference<View>>("HIGHLIGHT_VIEW")
         // Injection must come before the view model is built, because appSettings and router are
         // lateinit fields passed to its constructor and would throw if read uninitialised.
         App.component.inject(this)
         binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_message_actions)
         // The view model must exist before selectedEmojis runs, because that method reads
         // viewModel.emojicons.
         viewModel = ChatMessageActionsActivityViewModel(resources, thread, message, appSettings, router)
         binding.setViewModel(viewModel)

         if (nameText != null && highlightView != null) {
            highlightController = HighlightController(nameText, highlightView, binding.avatarImage)
            // Fewer than 4 emojis use the full picker, otherwise the fast picker
            val emojiPickerHeight = if (selectedEmojis().size < 4) {
               emojiPickerSizeResolver.getPickerHeight()
            } else {
               getDimen(R.dimen.emoji_fast_picker_height)
            }
            // Each Disposable the controller hands back goes to autoDispose, so it joins the
            // activity's disposables and is not left running.
            highlightController?.show(emojiPickerHeight) { it.autoDispose() }
         }

         // Runs only after binding is assigned, since it reads binding.root and
         // binding.actionsLayout.
         setupWindowInsets()
         showEmojiFragment()
      } else {
         // This finish is the base override, so the early exit also plays the fade transition.
         finish()
      }
   }

   override fun onDestroy() {
      // Dismissed before super.onDestroy while the activity is still intact. It is null on the
      // early-finish path, where binding and viewModel were never set.
      highlightController?.dismiss()
      super.onDestroy()
   }

   override fun selectedEmojis(): List<DisplayEmoji> {
      // Returns a new ArrayList each call, so the picker fragments get their own list rather than
      // the view model's.
      return ArrayList(viewModel.emojicons)
   }
}
