/*
 * Turns the text of a scanned QR code into an action. Page and event links are routed at once,
 * while group join and contact invite links go through a lookup, a confirmation dialog and a
 * follow-up request. Each network step wraps one of the callables in a Single that runs on the io
 * scheduler, delivers its result on the main thread and is kept in the activity's disposables. The
 * private consumer and listener classes hold this handler as owner and call back into its private
 * steps, so each chain runs fetch, then dialog, then apply or invite. The progress shown at the
 * start is hidden only before a dialog or after the invite request.
 */
package com.cyvovel.ui.component.qr

import android.app.Activity.RESULT_OK
import android.content.DialogInterface
import android.net.Uri
import android.support.v7.app.AlertDialog
import com.cyvovel.application.DataManager
import com.cyvovel.application.HostConfig
import com.cyvovel.component.group.groupInfo.GroupInfoActivity
import com.cyvovel.component.profile.ProfileActivity
import com.cyvovel.model.entity.ContactPublicInfo
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import unnamed.ApiResponse
import unnamed.DeepLinkHandler
import unnamed.DeepLinkRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.Logger
import unnamed.ValueConsumer
import io.reactivex.Single

/**
 * Holds only the activity it acts on. Every nested consumer and listener reaches that activity,
 * and the private steps, through this instance passed in as owner.
 */
class QrResultHandler(private val activity: BaseActivity) {

    /**
     * First step of the group path: looks up the group by the id cut from the scanned text. The
     * apply URL is carried along so the join dialog can use it later.
     */
    private fun fetchGroup(groupAlias: String, inviteLink: String) {
        // The lookup runs on the io scheduler and its result returns on the main thread, where the
        // consumers touch the UI.
        val fetchGroup = Single.fromCallable(GroupFetchCallable(groupAlias))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupFetchConsumer(this, inviteLink), GroupFetchErrorConsumer(this))
        activity.disposables.add(fetchGroup)
    }

    private fun showGroupJoinDialog(group: GroupSearchData, apiLink: String) {
        // The public-apply flag picks the wording, either an apply confirmation or a direct join
        // confirmation, with the group name filled in.
        val message = if (group.isPublicApply) {
            val templateApply = activity.getString(R.string.group_text_apply_confirmation_template)
            String.format(templateApply, group.name)
        } else {
            val template = activity.getString(R.string.group_text_join_confirmation_template)
            String.format(template, group.name)
        }

        val builder = AlertDialog.Builder(
                activity)
        builder.setMessage(message)
        // Yes continues to the join step with the same group and apply URL; No closes the dialog
        // and finishes the activity.
        builder.setPositiveButton(android.R.string.yes, GroupJoinListener(this, group, apiLink))
        builder.setNegativeButton(android.R.string.no, GroupCancelListener(this))
        builder.show()
    }

    /**
     * POSTs to the apply URL built in handleScanResult. ApplyResultConsumer uses the Boolean
     * success flag to decide what the user sees.
     */
    private fun checkGroupApply(apiLink: String, group: GroupSearchData) {
        val checkApply = Single.fromCallable(GroupExistsCallable(apiLink))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApplyResultConsumer(this, group), ApplyCheckErrorConsumer(this))
        activity.disposables.add(checkApply)
    }

    /**
     * First step of the contact path: GETs the invite's public info by id and carries the
     * public-invite URL on to the confirmation dialog.
     */
    private fun fetchContactInvite(inviteId: String, inviteLink: String) {
        val fetchInvite = Single.fromCallable(ContactFetchCallable(inviteId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactFetchConsumer(this, inviteLink), ContactFetchErrorConsumer(this))
        activity.disposables.add(fetchInvite)
    }

    private fun sendInviteRequest(inviteLink: String) {
        // POSTs to the same public-invite URL that the lookup read with a GET; only the response's
        // success flag is used afterwards.
        val sendInvite = Single.fromCallable(InviteRequestCallable(inviteLink))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InviteResultConsumer(this), InviteErrorConsumer(this))
        activity.disposables.add(sendInvite)
    }

    private fun showContactInviteDialog(info: ContactPublicInfo, inviteLink: String) {
        val builder = AlertDialog.Builder(activity)
        // The invitee's user name is filled into the confirmation text.
        val message = String.format(activity.getString(R.string
                .contacts_invite_confirmation), info.userName)
        builder.setMessage(message)
        builder.setPositiveButton(android.R.string.yes, InviteConfirmListener(this, inviteLink))
        builder.setNegativeButton(android.R.string.no, ContactCancelListener(this))
        builder.show()
    }

    // Page and event links are opened directly; group and contact invites are looked up first.
    fun handleScanResult(resultText: String) {
        // Progress shows before any branch. Later steps hide it only when a dialog or the invite
        // result appears.
        activity.showProgressSafely()
        when {
            // Page and event links must be matched before the split below, which treats every
            // other text as a group or contact invite.
            resultText.contains(HostConfig.getDomain() + "/p/") -> {
                // The whole text goes to the deep link handler, and the activity then reports
                // RESULT_OK and closes.
                DeepLinkHandler.handle(activity, resultText)
                activity.setResult(RESULT_OK)
                activity.finish()
            }
            resultText.contains(HostConfig.getDomain() + "/e/") -> {
                // Event links go to the router together with the marker they were matched on.
                DeepLinkRouter.openEventLink(activity, resultText, "/e/")
                activity.setResult(RESULT_OK)
                activity.finish()
            }
            else -> {
                val isGroup: Boolean
                val id: String
                val inviteLink: String
                // A group invite needs the domain followed by /join/. Any other text is read as a
                // contact invite with an /i/ path.
                if (resultText.contains(HostConfig.getDomain() + "/join/")) {
                    isGroup = true
                    // The id is everything after the first /join/, which is 6 characters long. For
                    // example, host/join/abc8 yields abc8, and any trailing path or query stays
                    // part of the id.
                    id = resultText.substring(resultText.indexOf("/join/") + 6)
                    // For groups, the link passed on is the apply endpoint used by the later POST
                    // in checkGroupApply, not the lookup URL.
                    inviteLink = String.format(
                            "%s/group/public/%s/apply",
                            HostConfig.getApiV2Url(),
                            Uri.encode(id))
                } else {
                    isGroup = false
                    // The id starts after the first /i/, which is 3 characters long, so host/i/x7
                    // gives x7.
                    id = resultText.substring(resultText.indexOf("/i/") + 3)
                    // This is the same URL that ContactFetchCallable builds for its GET; here it
                    // is kept for the later POST in sendInviteRequest.
                    inviteLink = String.format(
                            "%s/mycontacts/public-invite?inviteId=%s",
                            HostConfig.getApiV2Url(),
                            Uri.encode(id))

                }
                if (isGroup) {
                    fetchGroup(id, inviteLink)
                } else {
                    fetchContactInvite(id, inviteLink)
                }
            }
        }
    }

    @Suppress("ReturnCount")
    private class GroupFetchConsumer(val owner: QrResultHandler, val inviteLink: String)
        : ValueConsumer<ApiResponse<GroupSearchData>> {
        override fun accept(response: ApiResponse<GroupSearchData>) {
            if (response.hasValidData()) {
                val group = response.getData()
                when {
                    // Invitation is checked before membership, so a group flagged both ways shows
                    // the already-invited message and goes no further.
                    group.isInvited -> {
                        owner.activity.showMessageResource(R.string.group_error_already_invited,
                                true)
                        return
                    }
                    group.isMember -> {
                        // Members skip the dialog: the group is opened and the activity closes
                        // with RESULT_OK.
                        DataManager.create(owner.activity).openGroupById(group.id)
                        owner.activity.setResult(RESULT_OK)
                        owner.activity.finish()
                        return
                    }
                    else -> {
                        // Progress is hidden only on this branch, just before the join dialog
                        // appears.
                        owner.activity.hideProgressSafely()
                        owner.showGroupJoinDialog(group, inviteLink)
                    }
                }
            } else {
                // A response without valid data gets the same handling as a thrown lookup error.
                owner.activity.showGenericErrorMessage(true)
            }
        }
    }

    private class GroupFetchErrorConsumer(private val owner: QrResultHandler)
        : ValueConsumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.logError(error)
            owner.activity.showGenericErrorMessage(true)
        }
    }

    private class GroupJoinListener(private val owner: QrResultHandler,
                                    private val group: GroupSearchData,
                                    private val inviteLink: String)
        : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Groups with apply questions open the group info screen instead of posting, and this
            // activity is not finished on that branch. Without questions, progress shows again and
            // the apply POST is sent.
            if (!group.applyQuestions.isEmpty()) {
                GroupInfoActivity.launch(owner.activity, group, true)
            } else {
                owner.activity.showProgressSafely()
                owner.checkGroupApply(inviteLink, group)
            }
        }
    }

    private class GroupCancelListener(private val owner: QrResultHandler)
        : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Cancelling ends the whole scan flow, not only the dialog.
            dialog.dismiss()
            owner.activity.finish()
        }
    }

    @Suppress("ReturnCount")
    private class ApplyResultConsumer(private val owner: QrResultHandler,
                                      private val group: GroupSearchData)
        : ValueConsumer<Boolean> {
        /**
         * On success, a public-apply group only confirms the application, while any other group is
         * opened. In every case, failure included, the activity finishes without setting a result.
         */
        override fun accept(success: Boolean) {
            if (success) {
                if (group.isPublicApply) {
                    owner.activity.showInfoResource(R.string.public_search_text_application_submitted)
                } else {
                    DataManager.create(owner.activity).openGroupById(group.id)
                }
            } else {
                owner.activity.showGenericError()
            }
            owner.activity.finish()
        }
    }

    private class ApplyCheckErrorConsumer(private val owner: QrResultHandler) :
            ValueConsumer<Throwable> {
        /**
         * A thrown error ends the flow the same way a failed POST does.
         */
        override fun accept(error: Throwable) {
            Logger.logError(error)
            owner.activity.showGenericError()
            owner.activity.finish()
        }
    }

    private class ContactFetchConsumer(private val owner: QrResultHandler,
                                       private val inviteLink: String)
        : ValueConsumer<ApiResponse<ContactPublicInfo>> {
        /**
         * Cases are checked in order: the scanner's own invite, then an existing contact, then the
         * confirmation dialog.
         */
        override fun accept(response: ApiResponse<ContactPublicInfo>) {
            if (response.hasValidData()) {
                val info = response.getData()
                when {
                    info.ownPage -> {
                        // Scanning one's own invite opens the current user's profile. Name and id
                        // are passed as null when no user info is cached.
                        val userInfo = UserInfoCache.getUserInfo()
                        ProfileActivity.Launcher
                                .launch(owner.activity,
                                        ContactsGroup.getInstance(),
                                        userInfo?.getName(),
                                        userInfo?.id)
                        owner.activity.setResult(RESULT_OK)
                        owner.activity.finish()
                    }
                    info.alreadyContacts -> {
                        // A user who is already a contact gets a message naming them instead of a
                        // dialog.
                        owner.activity.showMessageFinishOn(String.format(owner.activity
                                .getString(R.string.contacts_text_already_contacts_template),
                                info.userName),
                                true)
                    }
                    else -> {
                        owner.activity.hideProgressSafely()
                        owner.showContactInviteDialog(info, inviteLink)
                    }
                }
            } else {
                owner.activity.showGenericErrorMessage(true)
            }
        }
    }

    private class ContactFetchErrorConsumer(private val owner: QrResultHandler)
        : ValueConsumer<Throwable> {
        override fun accept(error: Throwable) {
            Logger.logError(error)
            owner.activity.showGenericErrorMessage(true)
        }
    }

    private class InviteConfirmListener(private val owner: QrResultHandler,
                                        private val inviteLink: String)
        : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Progress shows again while the invite POST runs.
            owner.activity.showProgressSafely()
            owner.sendInviteRequest(inviteLink)
        }
    }

    private class ContactCancelListener(private val owner: QrResultHandler)
        : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            owner.activity.finish()
        }
    }

    private class InviteResultConsumer(private val owner: QrResultHandler)
        : ValueConsumer<ApiResponse<Any>> {
        override fun accept(response: ApiResponse<Any>) {
            // Progress is hidden, then the response's success flag picks either the sent message
            // or the generic error.
            owner.activity.hideProgressSafely()
            owner.activity.showMessageResource(if (response.isSuccessful()) {
                R.string.contacts_text_invitation_sent
            } else {
                R.string.common_something_went_wrong
            }, true)
        }
    }

    private class InviteErrorConsumer(private val owner: QrResultHandler)
        : ValueConsumer<Throwable> {
        override fun accept(error: Throwable) {
            // A thrown error gets the same message as an unsuccessful response.
            Logger.logError(error)
            owner.activity.hideProgressSafely()
            owner.activity.showMessageResource(R.string.common_something_went_wrong, true)
        }
    }

}
