/*
 * Shows a horizontal list of community invitations with a decline-all button, inside a frame built
 * from the fragment's context. The adapter is created lazily from the fragment and account
 * settings, and that first happens during init. setCommunities runs CheckableListCallable on an io
 * thread, then hands its result and the original list to CommunitiesUpdateConsumer on the main
 * thread, with errors going to ErrorLogConsumer. The subscription joins the activity's
 * disposables, so its lifetime follows that container.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import android.content.res.Configuration
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cyvovel.ViewIds
import com.cyvovel.pro.R
import com.cyvovel.sqlite.model.Community
import unnamed.CommunityAdapter
import com.cyvovel.ui.base.BaseActivity
class CommunityInvitationsView(fragment: Fragment, settings: AccountTypeProvider) : FrameLayout(fragment.requireContext()) {

    val adapter: CommunityAdapter by lazy {
        BrowsingCommunityListProvider(fragment, settings).invoke()
    }

    /**
     * The fragment's activity must be a BaseActivity, or this cast throws during construction.
     */
    val activity = fragment.activity as BaseActivity

    init {
        minimumHeight = resources.getDimensionPixelSize(R.dimen.dimen_normal)
        inflate(context, R.layout.view_group_invitations, this)
        val container = findViewById<LinearLayout>(ViewIds.container)!!
        container.visibility = View.GONE
        // No listener until the decline-all listener is set at the end of init.
        findViewById<LinearLayout>(ViewIds.layoutDeclineAll)!!.setOnClickListener(null)
        val listInvitations = findViewById<RecyclerView>(ViewIds.rvGroupInvitations)!!
        listInvitations.layoutManager = LinearLayoutManager(fragment.context, LinearLayoutManager.HORIZONTAL, false)
        val margin = resources.getDimensionPixelSize(R.dimen.dimen_normal)
        listInvitations.addItemDecoration(SpacingItemDecoration2(margin))
        // Sizes are computed before the adapter is attached, and again in onConfigurationChanged,
        // so they follow orientation or screen changes.
        adapter.computeSizesWithSpacing()
        adapter.setSelectionListener(CommunityClickHandler(this))
        listInvitations.adapter = adapter
        findViewById<LinearLayout>(ViewIds.layoutDeclineAll)!!.setOnClickListener(DeclineAllInvitesClickListener(this))
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        adapter.computeSizesWithSpacing()
    }

    fun setCommunities(communities: List<Community>) {
        activity.disposables.add(Single.fromCallable(CheckableListCallable(communities)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(CommunitiesUpdateConsumer(this, communities),
                ErrorLogConsumer))
    }
}
