/*
 * Shows a paged list of groups in one category, with a header row, a footer, and a button that
 * opens group creation. loadCategory runs GroupCategoryLoader for a given offset on the io
 * scheduler. GroupCategoryResultConsumer takes successes on the main thread, and failures go to
 * handleLoadFailure. Offset 0 stands for the first page, which also decides how errors are shown.
 * One local broadcast receiver and onActivityResult both feed group ids to
 * GroupActions.updateGroupSearchPost, so joins made here or on other screens update the matching
 * post. The companion exposes private state and methods to the loader, consumer and scroll
 * helpers.
 */
package com.cyvovel.ui.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.model.viewModel.ViewPost
import com.cyvovel.pro.R
import com.cyvovel.ui.adapter.PostListAdapter
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ListProgressView
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_group_category.*
import unnamed.AnimateChangesItemAnimator
import unnamed.DialogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.GroupActions
import io.reactivex.schedulers.Schedulers
import unnamed.SpacingItemDecoration
import unnamed.HeaderFooterAdapter
import com.cyvovel.component.group.groupEditing.GroupEditingActivity
import io.reactivex.functions.Consumer
import io.reactivex.Maybe
import unnamed.ValueConsumer

class GroupCategoryActivity : LegacyBaseActivity() {

    /**
     * Stays empty unless both "category_name" and "titleRes" extras are present.
     */
    private var categoryName = ""
    private var title = ""
    private val noInternetDialog = NoInternetDialogFragment.create()
    /**
     * Created along with the activity, so it exists before onCreate attaches it to the list.
     */
    private val scrollListener = GroupCategoryScrollListener(this)
    internal var adapter: PostListAdapter? = null
    /**
     * One receiver object serves both actions; onCreate registers it under two filters, and the
     * single unregister in onDestroy removes both.
     */
    private val joinReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("groupJoined" == intent.action) {
                val groupId = intent.getStringExtra("groupId")
                // Passes 512, so a join broadcast takes the same path as an activity result with
                // request code 512, then redraws the whole list.
                GroupActions.updateGroupSearchPost(adapter!!, groupId, 512)
                adapter!!.notifyDataSetChanged()
            } else if ("groupJoinFailed" == intent.action) {
                // Expects the failure as a Throwable under "error", and shows it in the
                // request-failed dialog.
                val error = intent.getSerializableExtra("error") as Throwable
                DialogHelper.showRequestFailedDialog(this@GroupCategoryActivity, error)
            }
        }
    }
    /**
     * Not assigned anywhere in this class; it stays null until code with internal access sets it,
     * and showRetry receives whatever it holds.
     */
    internal var listProgress: ListProgressView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 512 and 511 are both handled, only with RESULT_OK, and only when the
        // result carries a "groupId".
        if ((requestCode == 512 || requestCode == 511) && resultCode == Activity.RESULT_OK) {

            if (data != null && data.hasExtra("groupId")) {

                GroupActions.updateGroupSearchPost(adapter!!, data.getStringExtra("groupId"), requestCode)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // adapter is non-null here because onCreate creates it before any configuration change can
        // arrive.
        adapter!!.resetBinder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receivers are registered before the layout is set, so broadcasts sent while the screen
        // builds are not missed.
        val lbm = LocalBroadcastManager.getInstance(this)
        lbm.registerReceiver(joinReceiver, IntentFilter("groupJoined"))
        lbm.registerReceiver(joinReceiver, IntentFilter("groupJoinFailed"))

        setContentView(R.layout.activity_group_category)

        // Both extras are needed; if either is missing, categoryName and title both stay empty.
        if (intent.hasExtra("category_name") && intent.hasExtra("titleRes")) {
            categoryName = intent.getStringExtra("category_name")
            title = intent.getStringExtra("titleRes")
        }

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        setTitle(title)

        // A retry from the dialog reloads the first page, which replaces the whole list.
        noInternetDialog.retryAction = { loadCategory(0) }
        adapter = PostListAdapter(this)
        // The header is inflated against the RecyclerView without attaching it, so the list's
        // layout params apply.
        adapter!!.setHeader(object : HeaderFooterAdapter.HeaderProvider {
            override fun createView(): View = layoutInflater.inflate(R.layout.item_category_header, rvSearchResult, false)
        })
        adapter!!.setFooter(GroupCategoryFooterProvider(this))
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        rvSearchResult.itemAnimator = AnimateChangesItemAnimator()
        rvSearchResult.adapter = adapter
        rvSearchResult.addOnScrollListener(scrollListener)
        val space = resources.getDimensionPixelSize(R.dimen.dimen_small)
        // The spacing decoration gets the adapter as well as the dimen_small gap in pixels.
        rvSearchResult.addItemDecoration(SpacingItemDecoration(adapter!!, space))
        fabCreate.setImageResource(R.drawable.ic_add)
        // The create button is tinted with the team color instead of a theme color.
        fabCreate.backgroundTintList = ColorStateList.valueOf(TeamColorHelper.getTeamColor())
        // The first page loads before the click listener is set; the load runs asynchronously, so
        // nothing here waits on it.
        loadCategory(0)
        fabCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                GroupEditingActivity.start(this@GroupCategoryActivity)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(joinReceiver)
    }

    private fun showNoInternetDialog() {
        // Shown with an empty fragment tag.
        noInternetDialog.show(supportFragmentManager, "")
        // The create button is hidden while the first page has failed.
        fabCreate.hide()
    }

    private fun dismissNoInternetDialog() {
        noInternetDialog.dismiss()
    }

    /**
     * Any dialog still showing from an earlier failure is dismissed first, so a retry starts from
     * a clear screen.
     */
    private fun loadCategory(offset: Int) {
        dismissNoInternetDialog()
        // A failed page (null result or error) goes to handleLoadFailure.
        disposables.add(ValueConsumer.subscribeOrNull(Maybe.fromCallable(GroupCategoryLoader(this, offset))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()), GroupCategoryResultConsumer(this, offset), Consumer<Throwable> { handleLoadFailure(offset) }))
    }

    /**
     * reset true replaces all posts, for example the first page at offset 0; false appends a later
     * page. The non-null assertion throws on a null list, while the companion wrapper only passes
     * non-null lists.
     */
    private fun updateItems(reset: Boolean, viewPosts: MutableList<ViewPost>?) {
        if (reset) {
            adapter!!.replaceViewPosts(viewPosts!!)
        } else {
            adapter!!.appendViewPosts(viewPosts!!)
        }
    }

    /**
     * Offset 0 means nothing is listed yet, so the full dialog appears. A failure at a later
     * offset, such as 20, keeps the rows already shown and puts a retry into listProgress instead.
     */
    private fun handleLoadFailure(offset: Int) {
        if (offset == 0) {
            showNoInternetDialog()
        } else {
            dismissNoInternetDialog()
            ListProgressView.showRetry(listProgress)
        }
    }

    fun getListProgress(): ListProgressView? = listProgress

    /** Loads the page of the category's groups that starts at offset (0 replaces the list). */
    fun loadCategoryFor(offset: Int) = loadCategory(offset)

    /** What the loader, its consumer and the retry action reach. */
    companion object {
        // The companion functions let the loader, result consumer, footer and scroll listener read
        // state and call private methods with only the activity in hand.
        fun getCategoryName(activity: GroupCategoryActivity): String = activity.categoryName

        fun getAdapter(activity: GroupCategoryActivity): PostListAdapter? = activity.adapter

        fun getListProgress(activity: GroupCategoryActivity): ListProgressView? = activity.listProgress

        internal fun getScrollListener(activity: GroupCategoryActivity): GroupCategoryScrollListener = activity.scrollListener

        fun loadCategoryFor(activity: GroupCategoryActivity, offset: Int) = activity.loadCategory(offset)

        fun handleLoadFailureFor(activity: GroupCategoryActivity, offset: Int) = activity.handleLoadFailure(offset)

        fun updateItemsFor(activity: GroupCategoryActivity, reset: Boolean, viewPosts: MutableList<ViewPost>) =
                activity.updateItems(reset, viewPosts)
    }
}
