/*
 * Shows a group's admins as a member list. Loads run on a background Rx thread and post their
 * results to the main thread, and local broadcasts for added or removed admins go to the shared
 * receiver. An admin chosen elsewhere is appended to the adapter, while a member chosen in the
 * list is removed by RemoveMemberCallable, which rebuilds the list from the adapter's current
 * members. Every subscription is kept in disposables.
 */
package com.cyvovel.ui.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.TextView
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.pro.R
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class AdminsFragment : GroupMembersBaseFragment() {

    internal val noInternetDialog = NoInternetDialogFragment.create()

    override fun getLayoutResId(): Int
        = R.string.group_settings_label_admins

    override val viewType: ViewMember.ViewType
        get() = ViewMember.ViewType.ADMIN

    /**
     * Schedulers.single() is one shared worker thread, so this load and any removal run one after
     * another in the order they were queued; errors are only logged.
     */
    override fun onDataChanged() {
        scrollListener.getScrollOffsetUnit()
        disposables.add(Single.fromCallable(GroupMembersCallable(this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupMembersResultConsumer(this), ThrowableLogger.instance))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Action strings match case-sensitively, so senders must use exactly "adminAdded" and
        // "AdminRemoved".
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, IntentFilter("adminAdded"))
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, IntentFilter("AdminRemoved"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // One unregister call removes both filters registered for this receiver.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }

    override fun onAdminSelected(admin: GroupMember) {
        // The new admin is appended to the list.
        adapter.insertMember(adapter.dataItemCount, ViewMember(viewType, admin))
        // The empty label stays visible only if the count is still 0 after the insert.
        view!!.findViewById<TextView>(ViewIds.tvListEmpty).visibility = if (adapter.dataItemCount == 0) View.VISIBLE else View.GONE
    }

    override fun onMemberSelected(admin: GroupMember) {
        disposables.add(Single.fromCallable(RemoveMemberCallable(this, admin))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MembersListConsumer(this), ThrowableLogConsumer))
    }

    companion object {

        fun newInstance(group: Group): AdminsFragment {
            return AdminsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("group", group)
                }
            }
        }
    }
}
