/*
 * Defines how the emoji picker's adapter, fragments, pickers and widgets get their dependencies:
 * each inject method takes one already built component for the implementation to fill in.
 * Components reach an implementation through the factory's getInjector, which reads it from the
 * application context, so every caller gets whatever injector the application's Provider returns.
 */
package unnamed

import android.content.Context
import mewe.emoji.picker.EmojiBottomPicker
import mewe.emoji.picker.EmojiFloatingPicker
import mewe.emoji.ui.EmojiSearchView
import mewe.emoji.ui.EmojisViewPager
import mewe.emoji.ui.bundle.EmojiBundleSwitcher
import mewe.emoji.ui.category.EmojiCategorySwitcher
import mewe.emoji.ui.widget.ChatEmojiconsWidget
import mewe.emoji.ui.widget.EmojiEditText
import mewe.emoji.ui.widget.EmojiTextView
import mewe.emoji.ui.widget.EmojiconsWidget
import mewe.emoji.ui.widget.PostEmojiPickerButton

interface EmojiInjector {
    companion object EmojiInjectorFactory {
        /**
         * The application context must implement Provider, otherwise the cast throws
         * ClassCastException.
         */
        fun getInjector(context : Context) : EmojiInjector
                = (context.applicationContext as Provider).emojiInjector
    }
    /**
     * Implemented by the application object; getInjector reads this property again on each call.
     */
    interface Provider {
        val emojiInjector: EmojiInjector
    }
    /**
     * Each call receives a live component; which of its members get set is up to the
     * implementation.
     */
    fun injectPickerAdapter(adapter: EmojiPickerAdapter);
    fun injectFastPickerFragment(fragment: EmojiFastPickerFragment);
    fun injectPickerFragment(fragment: EmojiPickerFragment);
    fun injectBottomPicker(bottomPicker: EmojiBottomPicker);
    fun injectFloatingPicker(picker: EmojiFloatingPicker);
    fun injectSearchView(view: EmojiSearchView);
    fun injectViewPager(view: EmojisViewPager);
    fun injectBundleSwitcher(view: EmojiBundleSwitcher);
    fun injectCategorySwitcher(view: EmojiCategorySwitcher);
    fun injectChatWidget(view: ChatEmojiconsWidget);
    fun injectEditText(view: EmojiEditText);
    fun injectTextView(view: EmojiTextView);
    fun injectEmojiconsWidget(view: EmojiconsWidget);
    fun injectPickerButton(view: PostEmojiPickerButton);
}
