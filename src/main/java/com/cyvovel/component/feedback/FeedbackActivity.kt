/*
 * Runs the feedback screen: the create menu item, after a connectivity check, escapes the typed
 * text and builds the full message on an io thread with details from the injected
 * FeedbackDebugCollector. On the main thread, dispatchFeedback picks a path from userHasEmail:
 * users with a validated email send through the injected FeedbackClient in a second background
 * call, and others get an email chooser. Both success paths end in showThanks, which swaps the
 * form for a thanks view. The listener, callable and consumer classes call back into its internal
 * members.
 */
package com.cyvovel.component.feedback

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.github.salomonbrys.kodein.Instance
import com.cyvovel.model.entity.mediaPicker.Projection
import com.cyvovel.model.entity.mediaPicker.SelectMode
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.mediaPicker.activities.MediaPickerActivity
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper
import kotlinx.android.synthetic.main.activity_feedback.*
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.NetworkUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import unnamed.setColor

class FeedbackActivity : LegacyBaseActivity() {

    /**
     * Set in onCreateOptionsMenu and null until then, hence the ?. calls; hidden when the email
     * chooser opens and when the API reports success.
     */
    internal var sendMenuItem: MenuItem? = null

    companion object {
        /**
         * Request codes routed in onActivityResult: this one for the screenshot picker, the next
         * for the email chooser.
         */
        private const val REQUEST_FOR_FEEDBACK_RESULT = 517
        private const val REQUEST_FOR_EMAIL_CHOOSER = 537
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        toolbar.setColor(TeamColorHelper.getTeamColor())

        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create, menu)

        sendMenuItem = menu.findItem(R.id.action_create)
        // Uses the send title when feedback goes straight to the API and the next title when an
        // email app still has to open.
        sendMenuItem?.setTitle(if (userHasEmail) R.string.common_send else R.string.common_next)
        sendMenuItem?.setColor(TeamColorHelper.getTeamColor())

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            // A failed connectivity check sends nothing but still returns true, so the tap counts
            // as handled.
            if (NetworkUtils.ensureConnected(this)) {
                submitFeedback()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    //////////////////////////////////
    /// Dependencies and field
    //////////////////////////////////

    internal val feedbackClient: FeedbackClient by Instance(FeedbackClientBinding(), null)
    /**
     * This and feedbackClient resolve through the bindings in FeedbackKodeinConfig, giving a
     * DeviceInfoCollector and a FeedbackSubmitter.
     */
    private val feedbackDebugCollector: FeedbackDebugCollector by Instance(FeedbackDebugCollectorBinding(), null)

    /**
     * Computed once on first use, so the send path, menu title and reply row stay fixed for this
     * activity instance even if the user's email state changes later.
     */
    internal val userHasEmail: Boolean by lazy { UserEmailCheck() }

    internal fun dispatchFeedback(message: String) {
        if (userHasEmail) {
            sendFeedbackViaApi(message)
        } else {
            sendFeedbackByEmail(message)
        }
    }

    /////////////////////////////////
    /// Setting up layout
    /////////////////////////////////

    private fun setupViews() {
        // Shows the app name followed by " - 0.2.3(v259)", the same version DeviceInfoCollector
        // reports.
        textViewVersion.setText(
                getString(R.string.application_name) + " - " +
                "0.2.3" + "(v" + "259" + ")")
        textView.setText(getString(R.string.feedback_text))
        // The reply row appears only for users with a validated email, the same case in which
        // SendFeedbackCallable reads the checkbox.
        feedbackReplyContainer.visibility = if (userHasEmail) View.VISIBLE else View.GONE

        feedbackReplyContainer.setOnClickListener(ReplyCheckboxToggleListener(this))
        rcbClose.setOnClickListener(CloseClickListener(this))
        screenshotsView.setOnClickListener(ScreenshotsClickListener(this))

        ImageLoader.preload(this, "https://media1.giphy.com/media/wrzf9P70YWLJK/200w.gif#h=113")

        addScreenshotsLabel.visibility = View.GONE
        screenshotsView.visibility = View.GONE
    }


    /**
     * Passes a copy of the current attachments to the picker; its result comes back to
     * onActivityResult under REQUEST_FOR_FEEDBACK_RESULT.
     */
    internal fun openScreenshotPicker() {
        MediaPickerActivity.startPickerForResult(this,
                Projection.IMAGES, SelectMode.MULTIPLE,
                ArrayList<MediaEntry>(screenshotsView.getAttachments()),
                3, REQUEST_FOR_FEEDBACK_RESULT, TeamColorHelper.getTeamColor())
    }

    /////////////////////
    /// Sending
    /////////////////////


    private fun sendFeedbackViaApi(message: String) {
        // Sends on an io thread and handles the outcome on the main thread: SendResultConsumer
        // takes any response and SendErrorConsumer takes a thrown error.
        disposables.add(Single.fromCallable(SendFeedbackCallable(this, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendResultConsumer(this), SendErrorConsumer(this)))
    }

    private fun sendFeedbackByEmail(message: String) {
        // Hides the send item before the chooser opens; onActivityResult then calls showThanks,
        // which is what clears the progress that sendMessage showed on this path.
        sendMenuItem?.isVisible = false
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "message/rfc822"
        intent.data = Uri.parse("mailto:feedback@support.example")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@support.example"))
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_email_subject))
        intent.putExtra(Intent.EXTRA_TEXT, message)
        try {
            startActivityForResult(Intent.createChooser(intent, getString(R.string.feedback_email_send_via)), REQUEST_FOR_EMAIL_CHOOSER)
        } catch (ex: android.content.ActivityNotFoundException) {
            showMessage2("No email app")
        }

    }


    private fun submitFeedback() {
        // Escaping happens before the emptiness check; empty text only shows a snackbar, and
        // nothing is built or sent.
        val message = TextHelper.escapeQuotes(textField.text.toString())

        if (TextUtils.isEmpty(message)) {
            showSnackbar(getString(R.string.feedback_error_please_provide_feedback_message))
        } else {
            hideKeyboard2()
            sendMessage(message)
        }
    }

    /////////////////////
    /// Show Thanks
    /////////////////////

    internal fun showThanks() {
        // Clears the progress shown by sendMessage; on the email path this is the only place it is
        // hidden.
        hideProgressSafely()

        sendFormContainer.visibility = View.GONE
        thanksView.visibility = View.VISIBLE

        // For example, a display 1080 wide gives 1080 × 0.565 = 610.2, truncated to 610.
        gifImage.layoutParams.height = (getDisplayWidth() * 0.565f).toInt() // roughly a 16:9 ratio

        ImageLoader.loadUrl(this, "https://media1.giphy.com/media/wrzf9P70YWLJK/200w.gif#h=113", gifImage)
    }

    /**
     * Runs on an io thread via MessageBuildCallable and returns the user's text, a blank line,
     * then the collector's lines, starting with the formatted version template.
     */
    internal fun buildMessage(message: String): String {
        val messageBuilder = StringBuilder()
        messageBuilder.append(message)
        messageBuilder.append("\n\n")
        feedbackDebugCollector.appendInfo(getString(R.string.feedback_text_android_version), messageBuilder)
        return messageBuilder.toString()
    }

    private fun sendMessage(message: String) {
        hideKeyboard2()

        // Hidden again by SendResultConsumer.
        showProgressSafely()

        // First of two background stages: after the full message is built, SendSuccessConsumer
        // dispatches it on the main thread and SendFailureConsumer handles a build error.
        disposables.add(Single.fromCallable(MessageBuildCallable(this, message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SendSuccessConsumer(this), SendFailureConsumer(this)))
    }

    ////////////////////////
    /// ON RESULTS
    ///////////////////////

    override fun onActivityResult(requestCode: Int, returnCode: Int, intent: Intent?) {
        when (requestCode) {
            REQUEST_FOR_FEEDBACK_RESULT -> {
                // Loads the picker result whatever the return code; intent can be null here.
                screenshotsView.loadFromIntent(intent)
            }

            REQUEST_FOR_EMAIL_CHOOSER ->
                // show thanks regardless of the chooser result
                showThanks()

            else ->
                super.onActivityResult(requestCode, returnCode, intent)
        }
    }
}
