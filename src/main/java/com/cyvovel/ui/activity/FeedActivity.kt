/*
 * Shows a group's feed in one of two modes, pending posts or a private-mail thread, chosen by the
 * launcher that builds the starting intent. onCreate reads the intent extras into fields, colours
 * the toolbar and FAB menu with the group colour, and puts a FeedFragment in the container.
 * createFeedRequest turns the mode into the loader that supplies posts. updateEmptyState and
 * onFeedVisibilityChanged change the empty-state views and the FAB menu as the list changes.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.cyvovel.model.entity.ParcelableUser
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.NoInternetDialogFragment
import com.cyvovel.ui.component.fabMenu.FabMenuItems
import com.cyvovel.ui.fragment.FeedFragment
import kotlinx.android.synthetic.main.activity_feed.*
import unnamed.FabScrollListener
import unnamed.PendingPostsSource
import unnamed.PostListLoader
import unnamed.PrivacyMailPostsLoader
import unnamed.setColor

class FeedActivity : LegacyBaseActivity() {

    lateinit var feedType: FeedType

    lateinit var group: Group

    private var pageId: String? = null

    private var pageName: String? = null

    var event: Event? = null
        private set

    private var chatThreadId: String? = null
    private var chatThreadData: PrivacyMailPostsLoader? = null
    private val noInternetDialog = NoInternetDialogFragment.create()

    val feedPresenter: FabScrollListener

    init {
        feedPresenter = FabScrollListener(FeedVisibilityListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is the enum ordinal written by the launchers: 0 is PENDING_POSTS, 1 is
        // PM_USERS, and 0 is also the default when the extra is missing. An ordinal outside the
        // enum makes the array lookup throw.
        feedType = FeedType.values()[intent.getIntExtra("type", 0)]
        pageId = intent.getStringExtra("pageId")
        pageName = intent.getStringExtra("pageName")
        chatThreadId = intent.getStringExtra("chatThreadId")
        // Both launchers put a group, and later lines in onCreate read its colour and name.
        group = intent.getParcelableExtra("group")
        // The key is "Event", with a capital letter, as in start. startPmUsers sets no event, so
        // it stays null in that mode.
        event = intent.getParcelableExtra("Event")

        // Only startPmUsers puts this list. In pending-posts mode it is null when it reaches
        // FabMenuItems.
        val usersList = intent.getParcelableArrayListExtra<ParcelableUser>("users")

        setContentView(com.cyvovel.pro.R.layout.activity_feed)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        noInternetDialog.retryAction = FeedContainerRefresher(this)

        toolbar.setColor(group.groupColor())
        fabMenu.setupMenu(
                group.groupColor(),
                com.cyvovel.pro.R.drawable.ic_edit,
                FabMenuItems().createFeedActions(this, group, event, chatThreadId, usersList))
        fabMenu.toggle()

        // The two branches cover both enum values. Only pending posts uses a string resource;
        // PM_USERS uses the group name.
        when (feedType) {
            FeedType.PENDING_POSTS -> setTitle(com.cyvovel.pro.R.string.group_label_pending_posts)
            FeedType.PM_USERS -> title = group.name()
        }

        // Each onCreate, including one after the activity is recreated, replaces the container
        // with a new FeedFragment.
        supportFragmentManager.let { fm ->
            fm.beginTransaction().let { ft ->
                ft.replace(com.cyvovel.pro.R.id.container, FeedFragment())
                ft.commit()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The chat action menu exists only in PM_USERS mode and takes the group colour like the
        // toolbar.
        if (feedType == FeedType.PM_USERS) {
            menuInflater.inflate(com.cyvovel.pro.R.menu.menu_pm_users, menu)
            menu.findItem(com.cyvovel.pro.R.id.action_chat).setColor(group.groupColor())
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Going back is the chat action. The item still reaches super, and super's result is
            // returned.
            com.cyvovel.pro.R.id.action_chat -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * PM_USERS always hides the FAB menu. pmFtue is reset first. An empty private-post group shows
     * pmFtue and leaves tvListEmpty as it was; an empty other group shows tvListEmpty; a non-empty
     * list hides tvListEmpty.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        if (feedType == FeedType.PM_USERS) {
            fabMenu.hide()
        }
        pmFtue.setVisibility(View.GONE)
        if (isEmpty) {
            if (group.isPrivatePost()) {
                pmFtue.setVisibility(View.VISIBLE)
            } else {
                tvListEmpty.setVisibility(View.VISIBLE)
            }
        } else {
            tvListEmpty.setVisibility(View.GONE)
        }
    }

    fun createFeedRequest(): PostListLoader {
        return when (feedType) {
            // event?.id passes null when the feed has no event.
            FeedType.PENDING_POSTS -> PendingPostsSource(group._id(), event?.id)
            FeedType.PM_USERS -> {
                // The !! throws when no chatThreadId extra was given, and only startPmUsers
                // supplies one. The loader is also kept in chatThreadData.
                chatThreadData = PrivacyMailPostsLoader(chatThreadId!!)
                chatThreadData
            }
        } as PostListLoader
    }


    fun showNoInternetDialog() = noInternetDialog.show(supportFragmentManager, "")

    /**
     * The launchers send ordinals, so reordering these values changes which mode an intent opens.
     */
    enum class FeedType {
        PENDING_POSTS,
        PM_USERS,
    }

    fun onFeedVisibilityChanged(visibility: Boolean) = applyFabMenuVisibility(visibility)

    /**
     * true hides the menu; false calls toggle rather than an explicit show.
     */
    private fun applyFabMenuVisibility(visibility: Boolean) {
        if (visibility) fabMenu.hide()
        else fabMenu.toggle()
    }

    companion object Launcher {
        fun start(context: Context, group: Group, event: Event?) {
            val intent = Intent(context, FeedActivity::class.java)
            intent.putExtra("group", group)
            // The cast to Parcelable? selects the putExtra overload that accepts a null event.
            intent.putExtra("Event", event as Parcelable?)
            intent.putExtra("type", FeedType.PENDING_POSTS.ordinal)
            context.startActivity(intent)
        }

        fun startPmUsers(context: Context, group: Group, chatThreadId: String, users: ArrayList<ParcelableUser>) {
            val intent = Intent(context, FeedActivity::class.java)
            intent.putExtra("group", group)
            intent.putExtra("type", FeedType.PM_USERS.ordinal)
            intent.putExtra("chatThreadId", chatThreadId)
            intent.putParcelableArrayListExtra("users", users)
            context.startActivity(intent)
        }
    }
}
