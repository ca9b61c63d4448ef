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
import io.reactivex.Single

class GroupCategoryActivity : LegacyBaseActivity() {

    private var categoryName = ""
    private var title = ""
    private val loadingDialog = NoInternetDialogFragment.create()
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // item count for which the next page was already requested
        private var requestedItemCount = -1

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // This loads the next page once the end is within one screen of items. For example,
            // with 10 visible, the first at 15 and 35 in total, 10 + 15 + 10 = 35 >= 35, so it
            // triggers. The requestedItemCount check keeps repeated scroll events at the same
            // total from requesting the same offset twice.
            if (requestedItemCount != totalItemCount && adapter?.isEndReached != true && visibleItemCount + firstVisibleItem + visibleItemCount >= totalItemCount) {
                requestedItemCount = totalItemCount
                // The current item count is the offset of the next page.
                loadCategory(totalItemCount)
            }
        }

        // After this, a page can be requested again at a total already requested.
        fun resetScroll() {
            requestedItemCount = -1
        }
    }
    private var adapter: PostListAdapter? = null
    private val joinReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("groupJoined" == intent.action) {
                val groupId = intent.getStringExtra("groupId")
                // A broadcast for a group not in the list leaves viewPost null, and the list is
                // still redrawn.
                val viewPost = adapter!!.findViewPostByOlderGroupId(groupId)
                viewPost?.group()?.setIsJoined(true)
                adapter!!.notifyDataSetChanged()
            } else if ("groupJoinFailed" == intent.action) {
                val error = intent.getSerializableExtra("error") as Throwable
                DialogHelper.showRequestFailedDialog(this@GroupCategoryActivity, error)
            }
        }
    }
    private var dataLoader: ListProgressView? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request codes 511 and 512 are handled here. Results for 513, used by the create
        // button, are ignored.
        if ((requestCode == 512 || requestCode == 511) && resultCode == Activity.RESULT_OK) {

            if (data != null && data.hasExtra("groupId")) {

                GroupActions.updateGroupSearchPost(adapter!!, data.getStringExtra("groupId"), requestCode)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter!!.resetBinder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lbm = LocalBroadcastManager.getInstance(this)
        // Both actions go to the same receiver, and the single unregisterReceiver in onDestroy
        // removes both.
        lbm.registerReceiver(joinReceiver, IntentFilter("groupJoined"))
        lbm.registerReceiver(joinReceiver, IntentFilter("groupJoinFailed"))

        setContentView(R.layout.activity_group_category)

        App.getKodein().inject(this)

        // Both extras must be present. If either is missing, neither is read and both fields keep
        // their defaults.
        if (intent.hasExtra("category_name") && intent.hasExtra("titleRes")) {
            categoryName = intent.getStringExtra("category_name")
            title = intent.getStringExtra("titleRes")
        }

        setSupportActionBar(findViewById(ViewIds.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        setTitle(title)

        // Retry always reloads from offset 0, which replaces the list rather than appending.
        loadingDialog.setRetryAction { loadCategory(0) }
        adapter = PostListAdapter(this)
        adapter!!.bindHeader(object : PostListAdapter.HeaderBinderFactory {

            override fun getViewType(): Int {
                return ViewType.HEADER.ordinal
            }

            override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
                return object : RecyclerView.ViewHolder(inflate(parent, R.layout.item_category_header)) {

                }
            }
        })
        rvSearchResult.layoutManager = LinearLayoutManager(this)
        rvSearchResult.itemAnimator = AnimateChangesItemAnimator()
        rvSearchResult.adapter = adapter
        rvSearchResult.addOnScrollListener(scrollListener)
        val space = resources.getDimensionPixelSize(R.dimen.dimen_small)
        rvSearchResult.addItemDecoration(SpacingItemDecoration(adapter!!, space))
        fabCreate.setImageResource(R.drawable.ic_add)
        fabCreate.backgroundTintList = ColorStateList.valueOf(TeamColorHelper.getTeamColor())
        loadCategory(0)
        fabCreate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                GroupEditLauncher.getInstance().launch(this@GroupCategoryActivity, null, TeamColorHelper.getTeamColor(), "category", 513)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(joinReceiver)
    }

    private fun showLoading() {
        loadingDialog.show(supportFragmentManager, "")
        fabCreate.hide()
    }

    private fun hideLoading() {
        loadingDialog.dismiss()
    }

    private fun loadCategory(offset: Int) {
        hideLoading()
        disposables.add(Single.fromCallable {
            AppApiHelper.getInstance().getGroupsByCategory(categoryName, offset)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ groupsPostResponse ->
                    handleRefresh(offset)

                    // When there is no next page, the scroll listener stops requesting more.
                    adapter!!.endReached(!groupsPostResponse.hasNext())
                    // Offset 0 replaces the whole list, and any other offset appends a page.
                    updateItems(offset == 0, groupsPostResponse.viewPosts)
                }, { error -> error.printStackTrace() }))
    }

    private fun updateItems(reset: Boolean, viewPosts: List<ViewPost>?) {
        if (reset) {
            // A null viewPosts throws here.
            adapter!!.replaceViewPosts(viewPosts!!)
        } else {
            adapter!!.appendViewPosts(viewPosts!!)
        }
    }

    private fun handleRefresh(offset: Int) {
        if (offset == 0) {
            showLoading()
        } else {
            hideLoading()
            ListProgressView.showRetry(dataLoader)
            scrollListener.resetScroll()
        }
    }
}
