/*
 * Lets the user pick where to forward message ids, across three paged tabs: chats, contacts and
 * groups. The ids arrive in the "forward_messages" extra. The tab fragments report picks through
 * onSelectionChanged, which locks the pager, hides the tabs and shows send. Back, or an empty
 * selection, undoes that. Send runs ForwardingTabLoader on an io thread and gives the result to
 * ForwardingConsumer on the main thread, or the error to ForwardingErrorConsumer. The fragments
 * drive the progress bar of the search view made in onCreateOptionsMenu.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.FragmentPagerAdapter
import android.view.Menu
import android.view.MenuItem
import android.view.View
import butterknife.ButterKnife
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.fragment.ChatThreadsFragment
import com.cyvovel.ui.fragment.CommunitiesFragment
import com.cyvovel.ui.fragment.ContactsFragment
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_message_forwarding.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.PagerFragmentFinder
import unnamed.SearchProgressListener
import unnamed.SelectionListener
import unnamed.setColor
import io.reactivex.Single

class ForwardingActivity : LegacyBaseActivity(), SelectionListener, SearchProgressListener {

    companion object {
        fun start(context: Context, messageId: String) {
            // A single id is wrapped in a one-element list, so both entry points share one extra.
            start(context, arrayListOf(messageId))
        }

        fun start(context: Context, chatMessages: ArrayList<String>) {
            // The "forward_messages" key must match the one read in onCreate.
            context.startActivity(Intent(context, ForwardingActivity::class.java).putStringArrayListExtra("forward_messages", chatMessages))
        }
    }

    /**
     * Stays null until onCreateOptionsMenu runs, which is why every use goes through `?.`.
     */
    internal var searchItem: MenuItem? = null
    private var sendItem: MenuItem? = null
    internal var searchView: ProgressSearchView? = null
    var forwardMessages = ArrayList<String>()
    /**
     * Holds the ids last reported by onSelectionChanged. When it is empty, back leaves the screen
     * instead of clearing a selection.
     */
    var selectedItems: List<String> = ArrayList()

    /**
     * Ordinals must match the pager pages and the labels in setupTabs (0 chats, 1 contacts, 2
     * groups), because values()[currentItem] maps a page to its tab.
     */
    enum class ForwardingTab {
        CHATS,
        CONTACTS,
        GROUPS
    }

    override fun showSearchProgress() {
        searchView?.showProgressBar()
    }

    override fun onBackPressed() {
        if (selectedItems.isEmpty()) {
            super.onBackPressed()
        } else {
            // With a selection active, back clears it on the current tab instead of leaving
            val currentItem = pager.currentItem
            val fragment = PagerFragmentFinder.findFragment(this, pager, pager.adapter as FragmentPagerAdapter, currentItem)
            // For example, page 1 gives CONTACTS, so the fragment is cast to ContactsFragment
            // below.
            val tab = ForwardingTab.values()[currentItem]
            when (tab) {
                ForwardingTab.CHATS -> {
                    (fragment as ChatThreadsFragment).resetState()
                }
                ForwardingTab.CONTACTS -> {
                    (fragment as ContactsFragment).clearSelection()
                    // Only the contacts tab shows chatOptions during a selection, so only it hides
                    // them here.
                    chatOptions.visibility = View.GONE
                }
                ForwardingTab.GROUPS -> {
                    (fragment as CommunitiesFragment).reset()
                }
                else -> {
                }
            }
            // Restores the same unselected state that onSelectionChanged sets for an empty list.
            toolbar.setTitle(R.string.forwarding_text_forward_to)
            sendItem?.isVisible = false
            setTabsVisible(true)
            pager.setPagingEnabled(true)
        }
    }

    private fun setTabsVisible(visible: Boolean) {
        (toolbar.layoutParams as AppBarLayout.LayoutParams).apply {
            if (visible) {
                // With these flags the toolbar scrolls away with the content and snaps back.
                // Clearing them pins it while a selection is active.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                tabLayout.visibility = View.VISIBLE
            } else {
                scrollFlags = 0
                tabLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_message_forwarding)
        ButterKnife.bind(this)

        forwardMessages = intent.getStringArrayListExtra("forward_messages")

        setSupportActionBar(toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setTitle(getString(R.string.forwarding_text_forward_to))
        }

        toolbar.setColor(TeamColorHelper.getTeamColor())

        // The pager must have its adapter before setupTabs, because setupWithViewPager builds the
        // tabs from it and getTabAt then labels them.
        setupPager()
        setupTabs()
    }

    private fun setupTabs() {
        tabLayout?.let {
            it.setupWithViewPager(pager)
            it.setSelectedTabIndicatorColor(TeamColorHelper.getTeamColor())
            // Unselected tabs keep their default colour, and the selected tab takes the team
            // colour.
            it.tabTextColors?.let { colors -> it.setTabTextColors(colors.defaultColor, TeamColorHelper.getTeamColor()) }
            it.getTabAt(0)?.setText(R.string.forwarding_text_chats)
            it.getTabAt(1)?.setText(R.string.forwarding_text_contacts)
            it.getTabAt(2)?.setText(R.string.forwarding_text_groups)
        }
    }

    private fun setupPager() {
        pager.adapter = ForwardingPagerAdapter(this, supportFragmentManager)
        // With three tabs this is 2, so every fragment stays alive for PagerFragmentFinder and
        // keeps its state when the user switches tabs.
        pager.offscreenPageLimit = ForwardingTab.values().size - 1

        pager.addOnPageChangeListener(ForwardingPageChangeListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_forwarding, menu)
        menu.findItem(R.id.action_search).also {
            it.setColor(TeamColorHelper.getTeamColor())
            searchItem = it
        }
        menu.findItem(R.id.action_send).also {
            it.setColor(TeamColorHelper.getTeamColor())
            sendItem = it
        }
        // Search and send start hidden; send appears only when onSelectionChanged reports a
        // non-empty list.
        searchItem?.isVisible = false
        sendItem?.isVisible = false

        // The menu's search item must declare a ProgressSearchView as its action view for this
        // cast to succeed.
        searchView = searchItem?.actionView as ProgressSearchView
        searchView?.queryHint = getString(R.string.contacts_search_contacts)
        searchView?.setColor(TeamColorHelper.getTeamColor())
        searchView?.setOnQueryTextListener(ForwardingSearchListener(this))

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_send -> {
                showProgressSafely()
                // The subscription goes into the activity's disposables. The load runs off the
                // main thread, and the result returns to the UI thread.
                disposables.add(
                        Single
                                .fromCallable(ForwardingTabLoader(this))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ForwardingConsumer(this), ForwardingErrorConsumer))
                true
            }
            android.R.id.home -> {
                // The up arrow behaves like back, so it clears a selection before it leaves the
                // screen.
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun hideSearchProgress() {
        searchView?.hideProgressBar()
    }

    override fun onSelectionChanged(items: ArrayList<String>) {
        selectedItems = items
        if (items.isEmpty()) {
            toolbar.setTitle(R.string.forwarding_text_forward_to)
            sendItem?.isVisible = false
            setTabsVisible(true)
            pager.setPagingEnabled(true)
            chatOptions.visibility = View.GONE
        } else {
            // For example, a selection on the contacts tab gives a title built from the template
            // with the contacts label, and it also shows chatOptions.
            val suffix = when (ForwardingTab.values()[pager.currentItem]) {
                ForwardingTab.CHATS -> {
                    getString(R.string.forwarding_text_chats)
                }
                ForwardingTab.CONTACTS -> {
                    val text = getString(R.string.forwarding_text_contacts)
                    chatOptions.visibility = View.VISIBLE
                    text
                }
                ForwardingTab.GROUPS -> {
                    getString(R.string.forwarding_text_groups)
                }
                else -> ""
            }
            toolbar.setTitle(getString(R.string.forwarding_text_forward_to_template,
                    suffix))
            sendItem?.isVisible = true
            setTabsVisible(false)
            // Paging is locked so the selection stays on the tab where it was made.
            pager.setPagingEnabled(false)
        }
    }
}
