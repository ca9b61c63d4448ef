/*
 * Click handler for an invite row. It reads the row's data from the invite button's tag, validates
 * the first contact identifier, and shows the validator's error when the type is -1. Otherwise it
 * shows progress and runs the invite call on a background thread. The result handler runs on the
 * main thread, and the subscription is kept with the activity's disposables.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.view.View
import com.cyvovel.component.phoneContactsInvitation.ContactEntryValidator
import com.cyvovel.model.entity.InvitationRowData

/**
 * Sends an invitation for the first contact detail of the clicked row.
 */
internal class InviteClickListener(
        internal val host: InvitePhoneContactsAdapter,
        internal val holder: InvitePhoneContactsAdapter.InviteViewHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // When the tag holds no row data, or the row has no identifiers, the click does nothing.
        val data = holder.inviteButton.tag as InvitationRowData?

        data?.let { row ->
            row.data.identifiers.firstOrNull()?.let { detail ->
                val validator = ContactEntryValidator(detail)

                val validationResult = validator.validate()

                // A type of -1 marks an invalid entry: the error is shown if there is one, and
                // returning stops before any progress indicator appears.
                when (validationResult.type) {
                    -1 -> {
                        validationResult.error?.let {
                            host.invitePhoneContactsView.showError(it)
                        }

                        return
                    }
                }

                host.activity.showProgressSafely()

                // Schedulers.single() runs invite calls one at a time on one background thread;
                // ThrowableLogConsumer receives any error.
                val disposable = Single
                        .fromCallable(PhoneContactsInviteCall(validationResult, this))
                        .subscribeOn(Schedulers.single())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(InvitationResultHandler<Any>(validationResult, this), ThrowableLogConsumer)

                // Keeping the disposable here lets it be disposed together with the activity's
                // other subscriptions.
                host.activity.disposables.add(disposable)
            }
        }
    }

}
