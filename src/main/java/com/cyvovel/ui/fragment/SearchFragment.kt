/*
 * Lists a group's guests on top of GroupMembersBaseFragment. onDataChanged resets the scroll
 * listener and reloads the first page through GuestsLoadTask. onScrollStateChanged fetches the
 * page at a given offset through GuestsPageTask. Both run on the io scheduler, deliver on the main
 * thread and are kept in disposables; errors go to ErrorLogConsumer4 and ErrorLogConsumer32.
 * newInstance places the group in the arguments under "group".
 */
package com.cyvovel.ui.fragment

import android.os.Bundle
import android.view.View
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.viewModel.ViewMember
import com.cyvovel.pro.R
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.fragment.base.GroupMembersBaseFragment
import java.util.HashMap
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class SearchFragment : GroupMembersBaseFragment() {
    private var viewCache: HashMap<Int, View?>? = null
    override fun getLayoutResId(): Int = R.string.pro_guests_label_guests
    internal val noInternetDialog = NoInternetDialogFragment.create()

    override val viewType: ViewMember.ViewType
        get() = ViewMember.ViewType.GUEST

    override fun onDataChanged() {
        // Reset before the reload, so paging starts again from the new first page.
        scrollListener.reset()

        disposables.add(Single.fromCallable(GuestsLoadTask(this@SearchFragment))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GuestsResultConsumer(this@SearchFragment), ErrorLogConsumer4.instance))
    }

    /**
     * The offset is passed unchanged to GuestsPageTask; MembersResultConsumer2 takes the result.
     */
    override fun onScrollStateChanged(offset: Int) {
        disposables.add(Single.fromCallable(GuestsPageTask(this@SearchFragment, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MembersResultConsumer2(this@SearchFragment), ErrorLogConsumer32))
    }

    fun releaseResources() {
        viewCache?.clear()
    }

    override fun canRemoveMembers(): Boolean
        = true

    /**
     * Same caching as a view lookup by id: null is returned while the fragment has no view, and a
     * stored null is looked up again.
     */
    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var v = viewCache!![viewId]
        if (v == null) {
            val view = view ?: return null
            v = view.findViewById(viewId)
            viewCache!![viewId] = v
        }
        return v
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after the view is destroyed, so views from the old layout are not
        // reused.
        releaseResources()
    }

    companion object {
        @JvmStatic
        fun newInstance(group: Group): SearchFragment {
            val fragment = SearchFragment()
            val bundle = Bundle()
            bundle.putParcelable("group", group)
            fragment.arguments = bundle
            return fragment
        }
    }
}
