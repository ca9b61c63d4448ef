/*
 * Shows one wrapper's post feed inside the pager of GroupAlertsActivity. The companion invoke
 * builds the argument bundle from a Wrapper, and onActivityCreated reads it back into group,
 * pageId and count. createPostSource then picks a page loader when pageId is set and a group
 * loader otherwise. When data arrives, onDataLoaded tells the host activity to end its opening
 * transition and turns nested scrolling back on after a delay.
 */
package com.cyvovel.component.wrappers.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvovel.application.App
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Wrapper
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.fragment.base.BaseFeedFragment
import kotlinx.android.synthetic.main.fragment_group_alert_feed.*
import unnamed.GroupPostFeedSource
import unnamed.PageFeedLoader
import unnamed.PostListLoader
import unnamed.ScreenUtils

class GroupAlertFeedFragment : BaseFeedFragment() {

    private var count = 0

    private var pageId: String? = null

    override fun setupViews() {
        App.component.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The fields are filled before super.onActivityCreated runs, and a missing group falls
        // back to ContactsGroup.
        group = arguments?.getParcelable<Group>("group") ?: ContactsGroup.getInstance()
        pageId = arguments?.getString("pageId")
        count = arguments?.getInt("count") ?: 0
        if (arguments == null) {
            (activity as BaseActivity).showGenericErrorMessage(true)
        }
        // Nested scrolling stays off until onDataLoaded turns it back on.
        recyclerView.isNestedScrollingEnabled = false
        super.onActivityCreated(savedInstanceState)

        progressView?.background = null

        progressBar.indeterminateDrawable.setColorFilter(0xffffffff.toInt(),
            PorterDuff.Mode.SRC_IN)
    }

    override fun createPostSource(): PostListLoader {
        // Copied to a local so the null check smart-casts, which a mutable property does not
        // allow.
        val pageId = pageId
        return if (pageId != null) PageFeedLoader(pageId, count) else GroupPostFeedSource(
            group!!._id(), count)
    }

    override fun onDataLoaded() {
        val activity = activity as GroupAlertsActivity?
        activity?.showProgress()

        // The delay is ScreenUtils.getWidth200(), the same delay the activity uses before hiding
        // its transition placeholders.
        recyclerView.postDelayed({
            recyclerView.isNestedScrollingEnabled = true
        }, ScreenUtils.getWidth200().toLong())
    }

    override fun showNoInternetDialog() {
        super.showNoInternetDialog()
        (activity as BaseActivity?)?.showGenericErrorMessage(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        setLayoutIdValue(R.layout.fragment_group_alert_feed)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {

        operator fun invoke(wrapper: Wrapper): GroupAlertFeedFragment = GroupAlertFeedFragment().apply {
            arguments = Bundle().apply {
                when (wrapper.type()) {
                    Wrapper.Type.GROUP -> putParcelable("group",
                        Group.createConfirmedGroup(wrapper.id(),
                            wrapper.name(),
                            wrapper.color(),
                            wrapper.coverAvatar(),
                            wrapper.roleEnum()))
                    // A page keeps ContactsGroup as its group. Any other type puts neither key, so
                    // the fragment falls back to a group feed for ContactsGroup.
                    Wrapper.Type.PAGE -> {
                        putString("pageId", wrapper.id())
                        putParcelable("group", ContactsGroup.getInstance())
                    }
                    else -> {
                    }
                }
                putInt("count", wrapper.postsCount())
            }
        }
    }
}
