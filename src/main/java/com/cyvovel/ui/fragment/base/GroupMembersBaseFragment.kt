/*
 * Base screen that lists a group's members in a RecyclerView and runs member actions against the
 * group API. onCreateView inflates the layout and binds the views. onActivityCreated then reads
 * the "group" argument, wires the empty-state view, swipe refresh, no-internet retry, adapter
 * footer and listeners, and posts a RefreshRunnable for the first load. The admin, remind and
 * remove actions each run a blocking call on Schedulers.single() and deliver the result on the
 * main thread. Each subscription is added to the inherited disposables. Subclasses must implement
 * getLayoutResId and may override hooks such as onDataChanged, toViewMembers and viewType.
 */
package com.cyvovel.ui.fragment.base

import com.cyvovel.ui.fragment.requireView
import android.content.BroadcastReceiver
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.pro.R
import com.cyvovel.ui.activity.GroupMembersActivity
import com.cyvovel.ui.adapter.GroupMemberAdapter
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.FtueActionView
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import unnamed.AnimateChangesItemAnimator
import unnamed.DialogHelper
import unnamed.DisposableFragment
import unnamed.GroupMemberActionListener
import unnamed.KeyValueSink2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import com.cyvovel.ui.fragment.setRetryAction

abstract class GroupMembersBaseFragment : DisposableFragment(),SwipeRefreshLayout.OnRefreshListener,GroupMemberActionListener {
    /**
     * A fresh random id for each fragment instance; nothing here resets it.
     */
    internal var sessionId = UUID.randomUUID().toString()
    /**
     * Null until onActivityCreated reads the argument; the remove, remind and admin paths use
     * group!!, so they must not run before that.
     */
    internal var group : Group? = null
    fun getGroup(): Group? = group
    lateinit var baseActivity : BaseActivity
    lateinit var adapter : GroupMemberAdapter
    internal var statusView :ListProgressView? = null
    /**
     * Built with this fragment, but this class never registers it, so registering and
     * unregistering it is left to others.
     */
    protected val receiver  : BroadcastReceiver = GroupAdminReceiver(this)
    private val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * A single instance serves both as the RecyclerView scroll listener and as dataHelper, so
     * paging state is shared between them.
     */
    internal val scrollListener = MembersScrollListener(this)
    /** The paging state, as the member list consumers name it. */
    internal val dataHelper get() = scrollListener
    lateinit var scrollView: View

    protected  abstract fun getLayoutResId()  : Int

    open fun canRemoveMembers() = false

    internal open val viewType: ViewMember.ViewType
            get() = ViewMember.ViewType.MEMBER

    /**
     * Hook called by MembersScrollListener.onStateChanged after statusView has switched to
     * progress.
     */
    internal  open fun onScrollStateChanged(scrollState : Int) {}

    internal open  fun onAdminSelected(admin : GroupMember) {}

    internal open fun onMemberSelected(admin: GroupMember) {}

    /**
     * No-op by default; swipe refresh and the FTUE view reach it through onRefresh.
     */
    internal open fun onDataChanged()  {}

    internal fun convertMembers(members: List<GroupMember>) = toViewMembers(members)

    /**
     * Wraps each member in a ViewMember of the current viewType and keeps the input order; an
     * empty list gives an empty list.
     */
    internal open fun toViewMembers(members : List<GroupMember>) : List<ViewMember> {
        val newList: MutableList<ViewMember> = ArrayList()
        for (member in members) newList.add(ViewMember(viewType, member))
        return newList
    }

    override fun onRefresh() = onDataChanged()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = activity as BaseActivity
        // Throws if the fragment has no arguments; a missing "group" entry leaves group null.
        group = arguments!!.getParcelable("group")


        with(requireView().findViewById<FtueActionView>(ViewIds.ftue)) {
            setTextAndButton(getString(R.string.ftue_text_members), getString(R.string.members_button_add_members_value))
        }

        with(requireView().findViewById<FtueActionView>(ViewIds.ftue)) {
            setOnRefreshListener(this@GroupMembersBaseFragment)
        }

        with(requireView().findViewById<FtueActionView>(ViewIds.ftue)) {
            setOnClickListener(InviteMembersClickListener(this@GroupMembersBaseFragment))
        }


        // scrollView is lateinit and is set only for GroupMembersActivity hosts; reading it under
        // any other host throws.
        if (baseActivity is GroupMembersActivity) {
            scrollView = (baseActivity as GroupMembersActivity).getViewWithScrollingBehaviour()
        }

        with(requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeRefresh)) {
            setOnRefreshListener(this@GroupMembersBaseFragment)
        }

        noInternetDialog.setRetryAction(ShowProgressAction(this))
        adapter = GroupMemberAdapter(baseActivity)
        adapter.setFooter(StateViewFactory(this))

        adapter.memberListener = MemberItemClickListener(this)

        // The selection listener is set only when the host implements KeyValueSink2; otherwise the
        // adapter keeps its own value.
        if (activity is KeyValueSink2) {
            adapter.selectionListener = activity as KeyValueSink2
        }

        requireView().findViewById<RecyclerView>(ViewIds.rvMembers).layoutManager = LinearLayoutManager(baseActivity)
        requireView().findViewById<RecyclerView>(ViewIds.rvMembers).itemAnimator = AnimateChangesItemAnimator()
        requireView().findViewById<RecyclerView>(ViewIds.rvMembers).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.rvMembers).addOnScrollListener(scrollListener)

        // Posting defers the first refresh until the main thread has finished its current work,
        // after the list has its adapter and listeners.
        requireView().findViewById<RecyclerView>(ViewIds.rvMembers).post(RefreshRunnable(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_members, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    /**
     * Blocking happens only when the user confirms, through GroupActionClickListener, which
     * receives userId, position and name.
     */
    override fun blockMember(name: String, userId: String, position: Int) =
            DialogHelper.confirm(baseActivity, baseActivity.getString(R.string.contacts_blocking_text), GroupActionClickListener(this@GroupMembersBaseFragment,userId,position,name))

    /**
     * group!! throws if the group was never loaded; the prompt uses the member's userName and the
     * group's name.
     */
    override fun removeMember(member: GroupMember, position: Int) =
        DialogHelper.confirm(baseActivity, baseActivity.getString(R.string.group_text_remove_member_confirmation, member.userName, group!!.name()), RemoveMemberClickListener(this, member, position))

    override fun makeAdmin(admin: GroupMember) {
            startAdminRequest(admin)
    }

    /**
     * Schedulers.single() is one shared background thread, so admin, remind and remove requests
     * run one at a time, in the order they were submitted.
     */
    private fun startAdminRequest(member: GroupMember) {
        disposables.add(Single.fromCallable(MakeAdminCallable(this, member))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MakeAdminResultConsumer(this, member), ErrorLogConsumer))
    }

    override fun removeAdmin(admin: GroupMember)  {
        disposables.add(Single.fromCallable(AdminRemoveCallable(this, admin))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdminRemoveConsumer(this, admin), ErrorLogConsumer))
    }

    /**
     * The position is captured now, and RemindMemberConsumer uses it later to replace that row.
     */
    override fun remindMember(member: GroupMember, position: Int)  {
        disposables.add(Single.fromCallable(RemindMemberCallable(this, member))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RemindMemberConsumer(this, member, position), ReminderErrorLogger))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
