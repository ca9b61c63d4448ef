package unnamed

import android.app.Activity
import android.content.Intent
import com.cyvovel.ui.activity.SecretChatCreatingActivity

/**
 * Entry to secret (end-to-end) chats. They are a Pro feature: for any other account type the
 * entry points do nothing.
 */
object SecretChatStarter {

    @JvmStatic
    val isEnabled: Boolean
        get() = AccountTypeProvider().isPro

    /** Opens the screen that picks the contact for a new secret chat. */
    @JvmStatic
    fun start(activity: Activity) = startSecretChat(activity, Runnable {
        activity.startActivity(Intent(activity, SecretChatCreatingActivity::class.java))
    })

    /** Runs [open] (which opens or creates the chat) only when secret chats are enabled. */
    @JvmStatic
    fun startSecretChat(activity: Activity, open: Runnable) {
        if (isEnabled) open.run()
    }
}
