/*
 * Abstract base for the group creation and group settings forms. onActivityCreated reads the group
 * and type arguments. In settings mode it loads the group's search data in the background, and
 * GroupSearchResultConsumer stores that data in groupSearch and calls refreshContent. In creation
 * mode it hides the progress view, starts from public defaults and calls refreshContent at once.
 * groupSearch is lateinit, so refreshContent must not run before one of these paths has set it.
 */
package com.cyvovel.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import butterknife.ButterKnife

import com.cyvovel.ViewIds
import com.cyvovel.component.group.groupEditing.GroupEditingActivity
import com.cyvovel.model.entity.GroupSearchData
import com.cyvovel.model.entity.group.Group
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity

import unnamed.DisposableFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

abstract class GroupSearchFormFragment : DisposableFragment() {

    lateinit var baseActivity: BaseActivity
    private var isGroupEditing: Boolean = false

    internal var group: Group? = null
    internal lateinit var groupSearch: GroupSearchData

    protected lateinit var fragmentType: FragmentType

    enum class FragmentType {
        GROUP_CREATION,
        GROUP_SETTINGS
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        baseActivity = activity as BaseActivity
        isGroupEditing = baseActivity is GroupEditingActivity
        group = arguments?.getParcelable("group")
        // The type argument is an enum ordinal: 0 gives GROUP_CREATION and 1 gives GROUP_SETTINGS.
        // A missing key reads as 0; other values throw, as do missing arguments.
        fragmentType = FragmentType.values()[arguments!!.getInt("type")]

        if (fragmentType == FragmentType.GROUP_SETTINGS) {
            // With no group argument nothing loads, refreshContent is not called and the progress
            // view is left as inflated.
            group?.let { loadGroup(it._id()) }
        } else {
            val progressView = findCachedViewById(ViewIds.progressView) as LinearLayout
            progressView.visibility = View.GONE

            groupSearch = GroupSearchData()
            groupSearch.isPublic = true
            groupSearch.isPublicApply = true
            refreshContent()
        }
    }

    private fun loadGroup(groupId: String) {
        // On errors, GroupSearchErrorConsumer shows a generic error and leaves via onBackPressed.
        disposables.add(Single.fromCallable(GroupLoadCallable(groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GroupSearchResultConsumer(this), GroupSearchErrorConsumer(this))
        )
    }

    internal abstract fun refreshContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.activity_how_members_join_settings, container, false)

        ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }

    abstract fun releaseViews()

    abstract fun findCachedViewById(id: Int): View?

    protected fun getGroup(): Group? {
        return group
    }
}
