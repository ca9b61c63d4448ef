/*
 * Turns the responses from ParticipantCountsBatchCall into the participants screen: one tab per
 * status, a pager of list fragments, and a search item that follows the selected page. A
 * no-network response shows a dialog and an invalid one shows a generic error, and either one
 * stops the setup. The responses are read by position, so their order must match the batch. In
 * transfer mode only the attending tab is built, and the tab strip is neither shown nor linked to
 * the pager.
 */
package com.cyvovel.component.eventParticipantList

import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.Count
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.EventParticipantItem
import com.cyvovel.model.entity.initialization.CommonInitialItem
import com.cyvovel.pro.R
import unnamed.ApiResponse
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager
import unnamed.ValueConsumer

internal class ParticipantsLoadObserver(val activity: EventParticipantsActivity): ValueConsumer<List<ApiResponse<Any>>> {

    override fun accept(responses: List<ApiResponse<Any>>) {
        // Network failure is checked before data validity, so an offline batch gets the dialog
        // rather than the error message. The progress view is hidden before the dialog is shown.
        if (responses.any { it.isNoNetwork }) {
            activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE
            activity.progressDialog.show(activity.supportFragmentManager, "")
            return
        }

        // A single invalid response stops the whole setup, so no tabs or adapter are created.
        if (responses.any { !it.hasValidData() }) {
            activity.showGenericErrorMessage(true)
            return
        }

        val labels = ArrayList<CommonInitialItem>()

        activity.findViewById<LinearLayout>(ViewIds.progressView).visibility = View.GONE

        val attending = CommonInitialItem()
        // One is added to the attending count, so a count of 4 gives a tab titled with the
        // attending label and (5). This tab is always first and always present.
        attending.count = (responses[0].data as Count).count.toLong() + 1
        attending.label = "Attending"
        attending.labelResource = R.string.events_label_attending
        labels.add(attending)

        var selfParticipant: ParcelableUser? = null
        if (!activity.isTransferringOwnership) {

            activity.findViewById<TabLayout>(ViewIds.tabLayout).visibility = View.VISIBLE

            val invitedCount = (responses[1].data as Count).count
            // The invited, not-attending and interested tabs appear only when their counts are
            // positive, so tab positions are not fixed. For example, with zero invited,
            // NotAttending moves to index 1.
            if (invitedCount > 0) {
                val invited = CommonInitialItem()
                invited.count = invitedCount.toLong()
                invited.label = "Invited"
                invited.labelResource = R.string.event_label_invited
                labels.add(invited)
            }

            val notAttendingCount = (responses[2].data as Count).count
            if (notAttendingCount > 0) {
                val notAttending = CommonInitialItem()
                notAttending.count = notAttendingCount.toLong()
                notAttending.label = "NotAttending"
                notAttending.labelResource = R.string.events_label_not_attending
                labels.add(notAttending)
            }

            val interestedCount = (responses[3].data as Count).count
            if (interestedCount > 0) {
                val interested = CommonInitialItem()
                interested.count = interestedCount.toLong()
                interested.label = "Interested"
                interested.labelResource = R.string.events_label_interested
                labels.add(interested)
            }

            // The participant from response 4 is copied into a ParcelableUser, which is given only
            // to the first tab's fragment.
            val data = (responses[4].data as EventParticipantItem).participant
            selfParticipant = ParcelableUser(data.id, data.name, data.userAvatarUrl, data.isContact)
        }

        // Setting the limit to the page count keeps every page's fragment alive while the user
        // swipes.
        activity.findViewById<ViewPager>(ViewIds.viewPager).offscreenPageLimit = labels.size

        // Fragments are added to activity.tabs in label order, and the adapter indexes that list
        // by position. Only index 0 gets selfParticipant, which stays null in transfer mode.
        activity.tabs.addAll(labels.mapIndexed {
            i, label -> EventParticipantListFragment.newInstance(activity.event!!, label.label, if (i == 0) selfParticipant else null, activity.isTransferringOwnership)
        })
        // The adapter is set after tabs is filled, because getItem reads from tabs.
        activity.findViewById<ViewPager>(ViewIds.viewPager).adapter = ParticipantsPagerAdapter(this, labels, activity.supportFragmentManager)

        // Page selections drive the search item's visibility, and errors go to ThrowableReporter.
        // The subscription is held in the activity's disposables.
        activity.disposables.add(RxViewPager.pageSelections(activity.findViewById<ViewPager>(ViewIds.viewPager)).subscribe(
                MenuVisibilityObserver(this),
                FunctionConsumer(ThrowableReporter)))

        if (!activity.isTransferringOwnership) {
            // Titles are set only after setupWithViewPager creates the tabs, since getTabAt would
            // return null before that. Each title joins the localized label and the count, for
            // example Invited (3).
            activity.findViewById<TabLayout>(ViewIds.tabLayout).setupWithViewPager(activity.findViewById<ViewPager>(ViewIds.viewPager))
            labels.forEachIndexed { i, label ->
                activity.findViewById<TabLayout>(ViewIds.tabLayout).getTabAt(i)?.setText(activity.getString(label.labelResource) + " (" + label.count + ")")
            }
        }
    }
}
