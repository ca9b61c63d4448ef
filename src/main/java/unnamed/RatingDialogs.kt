/*
 * Builds and shows the app rating dialogs: a love-the-app question, a rate-app prompt and a
 * feedback prompt. Each one is an AlertDialog built from string resources, with every button label
 * formatted through DialogButtonText. Button clicks go to separate listener objects, and some of
 * them take the context. The two private dialogs are reached only through promptRateApp and
 * promptFeedback, which take the RatingDialogs instance as an explicit argument.
 */
package unnamed

import android.content.Context
import android.support.v7.app.AlertDialog
import com.cyvovel.pro.R

object RatingDialogs {
    @JvmStatic
    fun promptRateApp(dialogs: RatingDialogs, context: Context) = dialogs.showRateAppDialog(context)

    @JvmStatic
    fun promptFeedback(dialogs: RatingDialogs, context: Context) = dialogs.showFeedbackDialog(context)

    private fun showRateAppDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.rating_app_header)
        builder.setMessage(R.string.rating_text_please_take_a_moment_to_rate_our_app)
        // Rate now opens the Google Play link through a listener that holds the context, while no
        // thanks and remind later use shared listener objects with no context.
        builder.setPositiveButton(DialogButtonText.format(context.getString(R.string.rating_button_rate_now)),
                GooglePlayLinkClickListener(context))
        builder.setNeutralButton(DialogButtonText.format(context.getString(R.string.common_no_thanks)),
                ConfirmClickListener)
        builder.setNegativeButton(DialogButtonText.format(context.getString(R.string.rating_button_remind_later)),
                DialogClickHandler)
        // show() both creates and displays the dialog, so no reference to it is kept here.
        builder.show()
    }

    @JvmStatic
    fun showLoveAppDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.rating_dialog_title_do_you_love_app)
        builder.setMessage(R.string.rating_text_let_us_know_how_we_re_doing)
        // Yes and No each get a listener built with the context, so both answers can act beyond
        // simply closing the dialog.
        builder.setPositiveButton(DialogButtonText.format(context.getString(R.string.common_yes)),
                ContextDialogClickListener(context))
        builder.setNegativeButton(DialogButtonText.format(context.getString(R.string.common_no)),
                ContextDismissListener(context))
        builder.show()
    }

    private fun showFeedbackDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.rating_text_please_give_us_your_feedback)
        builder.setMessage(R.string.rating_text_your_feedback_is_very_important_to_us)
        builder.setPositiveButton(DialogButtonText.format(context.getString(R.string.rating_button_send_feedback)),
                FeedbackClickListener(context))
        // Cancel uses a shared dismiss listener, while send feedback needs the context to act.
        builder.setNegativeButton(DialogButtonText.format(context.getString(R.string.common_cancel)),
                DialogDismissClickListener)
        builder.show()
    }
}
