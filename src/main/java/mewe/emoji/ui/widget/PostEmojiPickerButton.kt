/*
 * Image button that, when given a reaction item, asks emojiNavigator for that item's keys and
 * passes a successful result to emojiClickListener. Each constructor injects dependencies, clears
 * the background and registers the button as a lifecycle observer of the hosting
 * AppCompatActivity. Injection and registration are skipped in layout edit mode. Only the newest
 * request stays live, because bindEmojiable disposes the previous one, and ON_DESTROY disposes
 * whatever is still pending.
 */
package mewe.emoji.ui.widget

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import javax.inject.Inject
import mewe.emoji.picker.EmojiKeyProvider
import mewe.emoji.picker.EmojiPickerSizeResolver
import mewe.emoji.ui.EmojiSelectionListener
import mewe.emoji.ui.getAppCompatActivity
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import unnamed.EmojiInjector

class PostEmojiPickerButton : android.support.v7.widget.AppCompatImageButton, LifecycleObserver {

    /**
     * Holds the latest request from bindEmojiable, so it can be cancelled.
     */
    private var subscription: Disposable? = null

    @Inject
    lateinit var emojiPickerSizeResolver: EmojiPickerSizeResolver

    var emojiClickListener: EmojiSelectionListener? = null

    @Inject
    lateinit var emojiNavigator: EmojiKeyProvider

    constructor(context: Context) : super(context) {
        setupLifecycle(getContext())
        ViewCompat.setBackground(this, null)
        setupLifecycle(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupLifecycle(getContext())
        ViewCompat.setBackground(this, null)
        setupLifecycle(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupLifecycle(getContext())
        ViewCompat.setBackground(this, null)
        setupLifecycle(context)
    }

    fun bindEmojiable(emojiAble: EmojiReactionView) {
        val keys = emojiNavigator.keysFor(emojiAble)
        // Disposing first stops a slower, earlier result from reaching the listener after the
        // button has been bound to another item.
        subscription?.dispose()
        subscription = keys.subscribeBy(
                onError = {},
                onSuccess = { emojiClickListener?.onEmojiSelected(it) })
    }

    /**
     * Invoked by the activity's lifecycle, and only if setupLifecycle found an activity to
     * observe.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        subscription?.dispose()
    }

    private fun setupLifecycle(context: Context) {
        // In edit mode the layout preview runs without an injector or activity, so the rest is
        // skipped.
        if (isInEditMode)
            return

        EmojiInjector.getInjector(context).injectPickerButton(this)

        // With no activity found, no observer is added, and onDestroy will not be called
        // automatically.
        val appCompatActivity = getAppCompatActivity()
        if (appCompatActivity != null) {
            appCompatActivity.lifecycle?.addObserver(this)
        }
    }
}
