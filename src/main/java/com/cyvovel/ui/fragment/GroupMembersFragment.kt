/*
 * Lists the members of one group, passed in through newInstance. Loads run on the IO scheduler and
 * their results are applied on the main thread by separate consumer classes. reload, search and
 * broadcasts registered in onActivityCreated all lead to onDataChanged, which resets paging and
 * loads the list again. Scrolling loads further pages from an offset. Selecting a member or admin
 * starts its own task. sessionId is replaced on each reload or search.
 */
package com.cyvovel.ui.fragment

import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.pro.R
import com.cyvovel.ui.component.FtueActionView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment
import java.util.UUID
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.cyvovel.ui.fragment.base.GroupAdminReceiver

open class GroupMembersFragment : GroupMembersBaseFragment() {

    /**
     * Internal so consumers in this package can show it when a load fails.
     */
    internal val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Written only by reload (cleared) and search. Read from outside through searchQuery.
     */
    var query: String? = null
        private set
    /** Reloads or updates the list on admin and member changes. */
    private val membersReceiver = GroupAdminReceiver(this)

    // Puts the current user at the top of the list, except when an owner is being picked
    internal fun addCurrentUser() {
        if (viewType != ViewMember.ViewType.OWNER_SELECTION) {
            val userInfo = UserInfoCache.getUserInfo()
            val member = GroupMember()
            member.setUser(userInfo, group!!._id())
            member.confirmed = true
            member.registered = true
            member.setRole(group!!.roleEnum())
            // Index 0 places the current user above all loaded members.
            adapter.insertMember(0, ViewMember(viewType, member))
        }
    }

    override fun getLayoutResId(): Int {
        return R.string.common_members
    }

    /**
     * Fixed at MEMBER here, so addCurrentUser always inserts unless a subclass overrides this.
     */
    override val viewType: ViewMember.ViewType get() {
        return ViewMember.ViewType.MEMBER
    }

    override fun onDataChanged() {
        // Scrolling is reset before the new load so paging starts again from the beginning.
        scrollListener.resetScroll()
        disposables.add(
                Single.fromCallable(MembersLoadTask(this))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ViewMembersConsumer(this), LogErrorConsumer))
    }

    fun reload() {
        query = null
        // Each reload gets a new random sessionId, and the progress view is shown before loading
        // starts.
        val networkTag = UUID.randomUUID().toString()
        sessionId = networkTag
        val loadingView = requireView().findViewById<LinearLayout>(ViewIds.progressView)
        loadingView.visibility = View.VISIBLE
        onDataChanged()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // One receiver is registered for three actions, and a single unregister in onDestroy
        // removes all three.
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(membersReceiver, IntentFilter("adminAdded"))
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(membersReceiver, IntentFilter("MembersUpdated"))
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(membersReceiver, IntentFilter("AdminRemoved"))
        // group must already be set here, or the !! throws.
        requireView().findViewById<FtueActionView>(ViewIds.ftue).setColor(group!!.groupColor())
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(membersReceiver)
    }

    internal val searchQuery: String?
        get() = query

    fun search(query: String, networkTag: String) {
        val oldQuery = this.query
        this.query = query
        sessionId = networkTag
        // A load runs only if either the new query or the previous query is non-empty. For
        // example, "" to "" does nothing, while "ab" to "" reloads. sessionId is updated either
        // way.
        if (!TextUtils.isEmpty(this.query) || !TextUtils.isEmpty(oldQuery)) {
            onDataChanged()
        }
    }

    override fun onScrollStateChanged(scrollOffset: Int) {
        // Loads the next page from scrollOffset. Errors here go to DialogErrorConsumer rather than
        // just being logged.
        disposables.add(
                Single.fromCallable(MembersLoader(this, scrollOffset))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MembersConsumer(this), DialogErrorConsumer(this)))
    }

    override fun onMemberSelected(admin: GroupMember) {
        // Runs an update for the selected member, with the result handled by
        // MembersResultConsumer.
        disposables.add(
                Single.fromCallable(MemberListUpdateTask(this, admin))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MembersResultConsumer(this), ErrorLogConsumer2))
    }

    override fun onAdminSelected(admin: GroupMember) {
        // Runs a separate load for the selected admin, with its own consumer and error logger.
        disposables.add(
                Single.fromCallable(MemberListCallable(this, admin))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(MemberListConsumer(this), ErrorLogConsumer))
    }

    companion object Factory {

        /**
         * The group is stored in the arguments under "group".
         */
        fun newInstance(group: Group): GroupMembersFragment {
            val groupMembersFragment = GroupMembersFragment()
            val args = Bundle()
            args.putParcelable("group", group)
            groupMembersFragment.arguments = args
            return groupMembersFragment
        }
    }

}
