/*
 * Shows a group's members in a RecyclerView through HeaderFooterAdapter's data hooks, picking a
 * layout and binding routine from each ViewMember's viewType. The members list is the only backing
 * store: every mutator edits it first and then fires the matching data-range notification, so
 * positions stay in step with the list. When a batch's first entry is OWNER_SELECTION, only
 * confirmed members are kept. Every bind routine starts with bindAvatarAndName for the shared
 * avatar, name and checkmark, then adds its own extras.
 */
package com.cyvovel.ui.adapter

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cyvovel.application.App
import com.cyvovel.model.entity.GroupMember
import com.cyvovel.model.type.GroupRoleType
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.network.imageLoading.ImageLoader
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.holder.GroupMemberViewHolder
import com.cyvovel.ui.adapter.holder.InvitedByViewHolder

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import unnamed.AccountActions
import unnamed.HeaderFooterAdapter
import unnamed.KeyValueSink2
import unnamed.OnItemClickListener
import unnamed.setAll

class GroupMemberAdapter(private val activity: Activity) : HeaderFooterAdapter() {
    /**
     * Formats invitation dates: the day has no leading zero, the month is padded to two digits and
     * the year has four.
     */
    private val dateFormat = SimpleDateFormat("d.MM.yyyy", Locale.getDefault())

    private val members = mutableListOf<ViewMember>()

    var memberListener: OnItemClickListener? = null
    var selectionListener: KeyValueSink2? = null

    /**
     * Holders get memberListener when they are created, so it must be set before the list first
     * lays out. A later change does not reach holders that already exist.
     */
    override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            // GUEST gets the invited-by layout, and any other defined type gets the member layout.
            // UNDEFINED falls to a MemberViewHolder wrapping an empty View.
            viewType == ViewMember.ViewType.GUEST.ordinal ->
                InvitedByViewHolder(LayoutInflater.from(activity)
                                        .inflate(R.layout.itm_group_guest, parent, false),
                                    memberListener)
            viewType != ViewMember.ViewType.UNDEFINED.ordinal ->
                GroupMemberViewHolder(LayoutInflater.from(activity)
                                          .inflate(R.layout.itm_group_member, parent, false),
                                      memberListener)
            else ->
                MemberViewHolder(this, View(activity))
        }

    override fun getDataItemCount(): Int = members.size

    fun getGroupMember(position: Int): GroupMember = members[position].groupMember

    fun removeMember(position: Int) {
        members.removeAt(position)
        notifyDataRangeRemoved(position, 1)
    }

    /**
     * Builds a new list of the wrapped GroupMembers, so editing the result leaves the adapter
     * untouched.
     */
    fun getGroupMembers(): MutableList<GroupMember> = members.mapTo(mutableListOf(), ViewMember::groupMember)

    fun addMembers(data: List<ViewMember>) {
        // Only the first entry decides whether to filter. An empty batch skips filtering.
        val filteredList =
            if (data.isNotEmpty() && data.first().viewType == ViewMember.ViewType.OWNER_SELECTION) data.filterConfirmedUser()
            else data

        // The old size is captured before adding, so the inserted range starts at the old end. For
        // example, 3 existing members plus 2 kept entries notifies (3, 2).
        val start = members.size
        members.addAll(filteredList)
        notifyDataRangeInserted(start, filteredList.size)
    }

    fun setMembers(data: List<ViewMember>) {
        if (data.isNotEmpty() && data.first().viewType == ViewMember.ViewType.OWNER_SELECTION)
            members.setAll(data.filterConfirmedUser())
        else
            members.setAll(data)
        notifyDataSetChanged()
    }

    fun insertMember(position: Int, member: ViewMember) {
        members.add(position, member)
        notifyDataRangeInserted(position, 1)
    }

    fun replaceMember(position: Int, member: ViewMember) {
        members[position] = member
        notifyDataItemChanged(position)
    }

    override fun getDataItemViewType(position: Int): Int {
        // Out-of-range positions report UNDEFINED instead of throwing, which leads to the
        // placeholder holder.
        return if (members.isNotEmpty() && position < members.size) members[position].viewType.ordinal
        else ViewMember.ViewType.UNDEFINED.ordinal
    }

    override fun bindDataViewHolder(contentViewHolder: RecyclerView.ViewHolder, position: Int) {
        // Maps the ordinal back to the enum. Each cast holds because createDataViewHolder built
        // the holder for the same type.
        when (ViewMember.ViewType.values()[getDataItemViewType(position)]) {
            ViewMember.ViewType.MEMBER,
            ViewMember.ViewType.INVITED_MEMBER -> bindMemberView(contentViewHolder as GroupMemberViewHolder, position)
            ViewMember.ViewType.GUEST -> {
                bindGuestView(contentViewHolder as InvitedByViewHolder, position)
            }
            ViewMember.ViewType.ADMIN -> bindAdminView(contentViewHolder as GroupMemberViewHolder, position)
            ViewMember.ViewType.OWNER_SELECTION -> bindOwnerSelectionView(contentViewHolder as GroupMemberViewHolder, position)
            else -> {
            }
        }
    }

    private fun bindMemberView(holder: GroupMemberViewHolder, position: Int) {
        bindAvatarAndName(holder.ivAvatar, holder.tvName, position)

        with(holder.ivOptions) {
            visibility = View.VISIBLE
        }
    }

    private fun bindGuestView(holder: InvitedByViewHolder, position: Int) {
        val guest = getGroupMember(position)

        bindAvatarAndName(holder.avatar, holder.name, position)

        holder.options.visibility = View.VISIBLE

        // invitedOn goes to Date's constructor, which reads it as milliseconds since the epoch.
        val invitationDate = dateFormat.format(Date(guest.user.invitedOn))
        val inviterName = guest.user.invitedBy.name
        val resources: Resources = activity.resources
        val spannableString = SpannableString(
            resources.getString(R.string.pro_guests_invited_by, invitationDate, inviterName))

        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        // Bolds the first occurrence of inviterName in the formatted text, from its index to index
        // plus its length.
        spannableString
            .setSpan(boldStyleSpan,
                     spannableString.indexOf(inviterName),
                     spannableString.indexOf(inviterName) + inviterName.length,
                     Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        (holder.invitedBy).text = spannableString
    }

    private fun bindOwnerSelectionView(holder: GroupMemberViewHolder, position: Int) {
        bindAvatarAndName(holder.ivAvatar, holder.tvName, position)

        (holder.tvInvited as TextView).visibility = View.GONE

        // The listener captures the position at bind time, and a new one is set on each bind.
        holder.itemView.setOnClickListener(MemberClickListener(this, position))
    }

    // Owner selection only lists members whose membership is confirmed
    private fun List<ViewMember>.filterConfirmedUser(): MutableList<ViewMember> {
        val copy = mutableListOf<ViewMember>()
        this.forEach { value ->
            if (value.groupMember.confirmed)
                copy.add(value)
        }
        return copy
    }

    /**
     * Reuses the member binding, then adds the role label for owners and admins.
     */
    private fun bindAdminView(holder: GroupMemberViewHolder, position: Int) {
        bindMemberView(holder, position)

        val groupMember = members[position].groupMember
        val roleLabel = getRoleLabel(groupMember.getRoleEnum())

        // An empty label hides the view. Recycled holders would otherwise keep a previous row's
        // label.
        if (!TextUtils.isEmpty(roleLabel)) {
            (holder.tvInvited as TextView).let {
                with(it) {
                    text = roleLabel
                    visibility = View.VISIBLE
                }
            }
        } else {
            (holder.tvInvited as TextView).visibility = View.GONE
        }
    }

    private fun bindAvatarAndName(avatarView: ImageView, nameView: TextView, position: Int) {
        val groupMember = getGroupMember(position)
        with(nameView) {
            text = groupMember.userName
        }

        ImageLoader.loadAvatar(activity, groupMember.avatarUrl, avatarView)


        // Both branches are needed because a recycled name view may still show a previous member's
        // checkmark.
        if (groupMember.verified) {
            with(nameView) {
                AccountActions.showCheckmark(activity, this)
            }
        } else {
            with(nameView) {
                AccountActions.hideCheckmark(this)
            }
        }
    }

    /**
     * Only OWNER and ADMIN have labels, and every other role yields an empty string.
     */
    private fun getRoleLabel(type: GroupRoleType) = when (type) {
        GroupRoleType.OWNER -> App.context.resources.getString(R.string.group_role_owner)
        GroupRoleType.ADMIN -> App.context.resources.getString(R.string.group_role_admin)
        else -> ""
    }
}
