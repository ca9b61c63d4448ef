/*
 * Fragment that shows and edits the post, comment and invite flags of one permission level in a
 * group's search data. onActivityCreated reads the level from the "type" argument ordinal, starts
 * an off-main-thread load of the data and wires the row click listeners. The companion's accessors
 * and bindViews let helper classes in this package store the loaded data and bind it to the views.
 * Each toggle flips checkboxes and recomputes the check-all box. It then copies the checkbox
 * states into groupSearchData for the current level and submits an update off the main thread.
 * Between loads the checkboxes, not the data object, hold the current choices.
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.support.v7.widget.AppCompatCheckBox
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class GroupPermissionFragment : GroupSettingsBaseFragment() {

    /**
     * Set once in onActivityCreated from the argument ordinal; while it is null, saving and
     * binding do nothing.
     */
    private var permissionLevel: PermissionLevel? = null

    /**
     * Null until the load stores it; saveAndRefresh skips persisting while it is null, so toggles
     * made before then only change the checkboxes.
     */
    internal var groupSearchData: GroupSearchData? = null

    /**
     * Check-all is the AND of the boxes that are visible for this level. VIEWING hides the post
     * row, so only comment and invite count: comment true, invite true and post false still gives
     * check-all true.
     */
    private fun updateCheckAllState() {
        val checkAll = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbCheckAll)!!
        if (permissionLevel === PermissionLevel.VIEWING) {
            val comment = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!
            checkAll.isChecked = comment.isChecked && view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked
        } else {
            val post = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!
            checkAll.isChecked = post.isChecked && view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked && view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked
        }
    }

    /**
     * Copies checkbox states into the field group that matches the level; VIEWING has no post
     * field, so its post box is ignored. Requires groupSearchData to be non-null.
     */
    private fun saveGroupPermissions() {
        when (permissionLevel) {
            GroupPermissionFragment.PermissionLevel.CONTRIBUTING -> {
                groupSearchData!!.contributorCanPost = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.isChecked
                groupSearchData!!.contributorCanComment = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked
                groupSearchData!!.contributorCanInvite = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked
            }
            GroupPermissionFragment.PermissionLevel.LIMITED -> {
                groupSearchData!!.limitedCanPost = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.isChecked
                groupSearchData!!.limitedCanComment = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked
                groupSearchData!!.limitedCanInvite = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked
            }
            GroupPermissionFragment.PermissionLevel.VIEWING -> {
                groupSearchData!!.viewerCanComment = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked
                groupSearchData!!.viewerCanInvite = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked
            }
            null -> Unit

        }
    }

    /**
     * Sets the title and each checkbox from groupSearchData, then recomputes check-all so it
     * matches the loaded flags. LIMITED relabels the post row as posting with approval, and
     * VIEWING hides the post row. Throws if groupSearchData is null.
     */
    private fun bindPermissionViews() {
        when (permissionLevel) {
            GroupPermissionFragment.PermissionLevel.CONTRIBUTING -> {
                (view!!.findViewById<TextView?>(ViewIds.tvTitle)!!).text = activity!!.getString(R.string.group_settings_label_contributing_members_may)
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.isChecked = groupSearchData!!.contributorCanPost
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked = groupSearchData!!.contributorCanComment
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked = groupSearchData!!.contributorCanInvite
                updateCheckAllState()
            }
            GroupPermissionFragment.PermissionLevel.LIMITED -> {
                (view!!.findViewById<TextView?>(ViewIds.tvTitle)!!).text = activity!!.getString(R.string.group_settings_label_limited_members_may)
                (view!!.findViewById<TextView?>(ViewIds.tvPost)!!).setText(R.string.group_settings_label_permission_to_post_with_approval)
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.isChecked = groupSearchData!!.limitedCanPost
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked = groupSearchData!!.limitedCanComment
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked = groupSearchData!!.limitedCanInvite
                updateCheckAllState()
            }
            GroupPermissionFragment.PermissionLevel.VIEWING -> {
                (view!!.findViewById<TextView?>(ViewIds.tvTitle)!!).text = activity!!.getString(R.string.group_settings_label_viewing_members_may)
                view!!.findViewById<LinearLayout?>(ViewIds.post)!!.visibility = View.GONE
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked = groupSearchData!!.viewerCanComment
                view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked = groupSearchData!!.viewerCanInvite
                updateCheckAllState()
            }
            null -> Unit
        }
    }

    /**
     * The load runs on the io scheduler and its result is consumed on the main thread. The
     * subscription goes into the base class's disposables.
     */
    private fun loadGroupSearchData() {
        disposables.add(Single.fromCallable(GroupSearchCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupSearchSuccessConsumer(this), GroupSearchErrorConsumer(this)))
    }

    /**
     * The checkbox states are written into groupSearchData before the update is scheduled. Update
     * errors only go to ErrorLogConsumer6.
     */
    private fun saveAndRefresh() {
        if (groupSearchData == null) {
            return
        }
        saveGroupPermissions()
        disposables.add(Single.fromCallable(UpdatePermissionsCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PermissionsUpdateResultConsumer(this), ErrorLogConsumer6))
    }

    /**
     * Flips check-all, then forces all three boxes to its new value; for example, unchecked
     * becomes checked and post, comment and invite all become checked. Post is set even when
     * hidden under VIEWING, but saving ignores it there.
     */
    fun toggleCheckAll() {
        val checkAll = view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbCheckAll)!!
        checkAll.isChecked = !checkAll.isChecked
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.isChecked = checkAll.isChecked
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.isChecked = checkAll.isChecked
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.isChecked = checkAll.isChecked
        saveAndRefresh()
    }

    /**
     * Flips one box, recomputes check-all from the new states, then persists; the same pattern is
     * used by toggleInvite and togglePost.
     */
    fun toggleComment() {
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbComment)!!.toggle()
        updateCheckAllState()
        saveAndRefresh()
    }

    fun toggleInvite() {
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbInvite)!!.toggle()
        updateCheckAllState()
        saveAndRefresh()
    }

    fun togglePost() {
        view!!.findViewById<AppCompatCheckBox?>(ViewIds.chbPost)!!.toggle()
        updateCheckAllState()
        saveAndRefresh()
    }

    /**
     * The "type" value must be an ordinal written by newInstance. A missing key reads as 0, which
     * selects CONTRIBUTING, and an out-of-range value throws. The view exists here because
     * onCreateView has already run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bs = PermissionLevel.values()
        permissionLevel = bs[arguments!!.getInt("type")]
        loadGroupSearchData()
        (view!!.findViewById<LinearLayout?>(ViewIds.checkAll)!!).setOnClickListener(CheckAllToggleClickListener(this))
        (view!!.findViewById<LinearLayout?>(ViewIds.post)!!).setOnClickListener(PostToggleClickListener(this))
        (view!!.findViewById<LinearLayout?>(ViewIds.comment)!!).setOnClickListener(CommentClickListener(this))
        (view!!.findViewById<LinearLayout?>(ViewIds.invite)!!).setOnClickListener(InviteClickListener(this))
    }

    /**
     * Inflates without attaching to the container; all child views are looked up later by id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_group_permission, container, false)
        return view
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume.
        activity?.setTitle(getString(R.string.group_settings_button_group_permissions))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The declaration order is significant because arguments store the ordinal; reordering the
     * entries changes which level an existing argument selects.
     */
    enum class PermissionLevel {
        CONTRIBUTING,
        LIMITED,
        VIEWING
    }

    companion object {

        /**
         * Stores the level as its ordinal under "type" and the group as a parcelable under
         * "group".
         */
        fun newInstance(type: PermissionLevel, group: Group): GroupPermissionFragment {
            val bundle = Bundle()
            bundle.putInt("type", type.ordinal)
            bundle.putParcelable("group", group)
            val fragment = GroupPermissionFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Package-level accessors that let helper consumers and callables read and replace this
         * fragment's data.
         */
        fun getGroupSearchData(fragment: GroupPermissionFragment): GroupSearchData? {
            return fragment.groupSearchData
        }

        fun setGroupSearchData(fragment: GroupPermissionFragment, data: GroupSearchData) {
            fragment.groupSearchData = data
        }

        /**
         * Exposes the private bindPermissionViews to helper classes, which must call it only after
         * groupSearchData is set.
         */
        fun bindViews(fragment: GroupPermissionFragment) {
            fragment.bindPermissionViews()
        }
    }
}
