/*
 * Shows invitation rows for the group passed in the arguments. onActivityCreated wires the list,
 * posts the first load and registers a local receiver. The receiver's action depends on whether
 * the group is the contacts group. fetchInvitations runs InvitationsCallable on the io scheduler,
 * which builds rows through toViewModels, and hands them to ContactInvitationsConsumer on the main
 * thread; showItems then replaces the adapter contents. The refresh flag is false for the first
 * load and true for pull-to-refresh, and every load is tracked in one CompositeDisposable.
 */
package com.cyvovel.ui.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.cyvovel.model.entity.Invitation
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewContactInvitation
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.ContactInvitationAdapter
import com.cyvovel.ui.base.BaseActivity
import kotlinx.android.synthetic.main.fragment_contact_invitations.*
import unnamed.AnimateChangesItemAnimator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import unnamed.SpacingDecoration
import io.reactivex.Single

/**
 * Lists member applications for one group, or for the contacts group the stored contact requests and
 * suggestions, reloading on pull-to-refresh.
 */
class ContactInvitationsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var activity: BaseActivity
    private lateinit var adapter: ContactInvitationAdapter
    /**
     * Set from the arguments in onActivityCreated and read by InvitationsCallable off the main
     * thread; reading it before setup throws, because it is lateinit.
     */
    internal lateinit var group: Group
    /**
     * Registered in onActivityCreated and unregistered in onDestroyView, so it listens only while
     * the view exists.
     */
    private val refreshReceiver = InvitationsRefreshReceiver(this)
    /**
     * Cleared in onDestroyView so a recreated view can still add loads; after dispose in
     * onDestroy, any later add is disposed at once.
     */
    private var disposables = CompositeDisposable()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_contact_invitations, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity = getActivity() as BaseActivity
        // The !! makes a fragment created without newInstance fail here with a
        // NullPointerException.
        group = arguments?.getParcelable<Group>("group")!!

        swipeRefresh.setOnRefreshListener(this)

        // The adapter takes the group's colour, so group must be assigned before this line.
        adapter = ContactInvitationAdapter(activity, group.groupColor())
        rvContacts.layoutManager = LinearLayoutManager(activity)
        rvContacts.itemAnimator = AnimateChangesItemAnimator()
        rvContacts.addItemDecoration(SpacingDecoration(adapter, resources.getDimensionPixelSize(R.dimen.dimen_normal)))
        rvContacts.adapter = adapter
        // Deferred until setup finishes; false keeps the first load from rewriting stored
        // applications or broadcasting. Contact invitations are synced from the server first.
        rvContacts.post(if (group.isContacts) RefreshInvitationsRunnable(this) else Runnable { fetchInvitations(false) })

        // The action differs by group kind, so a contacts list and a group list react to different
        // updates.
        LocalBroadcastManager.getInstance(activity).registerReceiver(refreshReceiver,
                IntentFilter(if (group.isContacts) "contactInvitationsUpdated" else "groupApplicationsUpdated"))
    }

    override fun onDestroy() {
        // Pending loads are cleared with the view and released when the fragment is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Disposes pending loads so no result reaches views that are gone, while the container
        // stays usable for a new view.
        disposables.clear()
        super.onDestroyView()
        // Uses the activity captured in onActivityCreated, and runs after super has finished.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(refreshReceiver)
    }

    internal fun fetchInvitations(refresh: Boolean) {
        // Each call adds a new subscription without cancelling a running one, so a pull-to-refresh
        // during the first load can deliver two results.
        disposables.add(Single.fromCallable(InvitationsCallable(this, refresh))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContactInvitationsConsumer(this), FragmentErrorLogger))
    }

    override fun onRefresh() {
        // Passes true, so this load syncs or rewrites stored data and broadcasts, unlike the first
        // load.
        fetchInvitations(true)
    }

    /**
     * For a group every invitation becomes a contact-member-application row; for the contacts group
     * requests and suggestions each follow their label, when there are any. An empty input gives an
     * empty list.
     */
    internal fun toViewModels(invitations: List<Invitation>): List<ViewContactInvitation> {
        // Example for contacts: two requests and no suggestions give three rows, the invitations
        // label and then two request rows, with no suggestions label.
        val viewContactInvitations = mutableListOf<ViewContactInvitation>()
        if (group.isContacts) {
            // The order of the triples puts requests before suggestions, whatever their order in
            // the input.
            for ((type, label, row) in listOf(
                    Triple(Invitation.InvitationType.CONTACT_INVITATION, ViewContactInvitation.ViewType.CONTACTS_LABEL_INVITATIONS, ViewContactInvitation.ViewType.CONTACT_REQUEST_INVITATION),
                    Triple(Invitation.InvitationType.CONTACT_SUGGESTION, ViewContactInvitation.ViewType.CONTACTS_LABEL_SUGGESTIONS, ViewContactInvitation.ViewType.CONTACT_SUGGESTION_INVITATION))) {
                val rows = invitations.filter { it.type == type }
                if (rows.isNotEmpty()) viewContactInvitations.add(ViewContactInvitation(label))
                rows.mapTo(viewContactInvitations) { ViewContactInvitation(row, it) }
            }
            return viewContactInvitations
        }
        invitations.mapTo(viewContactInvitations) {
            ViewContactInvitation(ViewContactInvitation.ViewType.CONTACT_MEMBER_APPLICATION, it)
        }
        return viewContactInvitations
    }

    internal fun showItems(items: List<ViewContactInvitation>) {
        // The whole list is replaced and redrawn, with no per-item change reported to the item
        // animator.
        adapter.setInvitations(items)
        adapter.notifyDataSetChanged()
    }

    companion object {

        /**
         * The group travels as a Parcelable under the key that onActivityCreated reads, so both
         * places must use the same key.
         */
        fun newInstance(group: Group): ContactInvitationsFragment {
            val fragment = ContactInvitationsFragment()
            val bundle = Bundle()
            bundle.putParcelable("group", group)
            fragment.arguments = bundle
            return fragment
        }
    }

}
