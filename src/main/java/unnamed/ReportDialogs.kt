/*
 * Reports a user or a page. A confirmation dialog, once accepted, builds a one-line plain-text
 * description and hands it to sendReport, which sends it on the io scheduler and shows a toast
 * with the outcome on the main thread. The methods sit in the companion with @JvmStatic so that
 * Java code can call them as static methods.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bindings.FactoryBinding
import com.cyvovel.component.feedback.FeedbackClientBinding
import com.cyvovel.component.pollCreation.view.PresenterParamsTypeReference
import com.cyvovel.pro.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReportDialogs {

  companion object {

    /** The poll creation screen's presenter, made from its PresenterParams (PollCreationActivity looks it up). */
    fun createKodeinConfig() = Kodein.Module(false) { Bind(InvitationModule(), null, null).with(FactoryBinding(PresenterParamsTypeReference(), InvitationModule(), PresenterFactory)) }

    @JvmStatic
    fun showReportPostDialog(activity: Activity, tag: Int, id: String, scope: String, userId: String, userName: String, flag: Boolean) {

    }

    /**
     * Java callers get no default values and must pass every argument.
     */
    @JvmStatic
    fun showReportDialog(activity: Activity, tag: Int, showProgress: Boolean, groupId: String, userId: String, userName: String, flag: Boolean = true, invitationId: String = "", extra: String? = "") {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.reporting_text_report_user, userName)) {
            // The description reads e.g. "user 42 (name)". A non-empty extra is appended on a new
            // line, while a null or empty extra adds nothing.
            sendReport(activity, "user $userId ($userName)" + if (extra.isNullOrEmpty()) "" else "\n$extra")
        }
    }

    @JvmStatic
    fun showConfirmDialog(activity: Activity, tag: Int, id: String, flag: Boolean = false) {
    }

    @JvmStatic
    fun showReportPageDialog(activity: Activity, tag: Int, id: String, flag: Boolean) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.reporting_text_report_page)) {
            // Pages are reported by id alone, as "page " followed by the id.
            sendReport(activity, "page $id")
        }
    }

    /** Sends the report as feedback with the topic "report", then tells the user whether it went. */
    private fun sendReport(activity: Activity, text: String) {
        // The feedback client is looked up from the activity's Kodein container on each report.
        val feedbackClient = activity.kodeinFromContext()().Instance(FeedbackClientBinding(), null)
        // The blocking send runs on io. A response that is not successful and a thrown error both
        // show the same not-sent toast.
        Single.fromCallable { feedbackClient.sendFeedback(text, emptyList(), "report", false) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    Toast.makeText(activity, if (response.isSuccessful) R.string.reporting_text_report_sent else R.string.reporting_error_report_not_sent, Toast.LENGTH_SHORT).show()
                }, { Toast.makeText(activity, R.string.reporting_error_report_not_sent, Toast.LENGTH_SHORT).show() })
    }
  }
}
