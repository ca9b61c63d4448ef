/*
 * Hosts a search screen scoped to one group. The launching intent carries the search type and main
 * tab as ordinals, an optional starting query and the group as a parcel. onCreate reads these
 * extras, tints the views and picks the intro and hint texts, then gives a SearchQueryRunnable to
 * a debounced handler. The options menu builds the search field, which reports typing to
 * SmartSearchQueryListener. Each requested search adds a SmartSearchFragment to a back stack, and
 * back pops those results before leaving the screen.
 */
package com.cyvovel.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Menu
import android.view.View
import butterknife.ButterKnife
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.type.SearchType
import com.cyvovel.pro.R
import com.cyvovel.ui.base.LegacyBaseActivity
import com.cyvovel.ui.component.ProgressSearchView
import com.cyvovel.ui.fragment.SmartSearchFragment
import com.cyvovel.util.DebouncedHandler
import com.cyvovel.util.TeamColorHelper
import kotlinx.android.synthetic.main.activity_smart_search.*
import unnamed.setColor

class SmartSearchActivity : LegacyBaseActivity(), SmartSearchFragment.Callback {
    /**
     * Intro and hint stay null until setupHints runs in onCreate; the menu later reads queryHint.
     */
    private var introText: String? = null
    private var queryHint: String? = null

    /**
     * Optional starting query from the intent. It is only placed in the search field when
     * non-empty.
     */
    private var searchQuery: String? = null
    internal var searchView: ProgressSearchView? = null
    /**
     * Starts as the team color and is replaced by the group color in onCreate. It tints the
     * toolbar and the search field.
     */
    private var groupColor: Int = TeamColorHelper.getTeamColor()

    /**
     * Runs typed queries after a delay, through the task set in onCreate.
     */
    private val searchHelper = DebouncedHandler()

    private var mainTab = MainActivity.Section.HOME

    internal var searchType = SearchType.ALL

    /**
     * Set in onCreate from the parcelable extra. setupHints reads its name, so the group must be
     * assigned before that call.
     */
    lateinit var group: Group

    /**
     * Picks the texts by search type. USERS, GROUPS or POSTS, and CHATS each use their own
     * strings, with the group's name formatted into the group intro. Any other type, ALL included,
     * uses the contacts template with the group name for both texts.
     */
    private fun setupHints() {
        if (searchType == SearchType.USERS) {
            introText = getString(R.string.public_search_text_intro_search_members)
            queryHint = getString(R.string.public_search_text_search_members)
        } else if (searchType == SearchType.GROUPS || searchType == SearchType.POSTS) {
            introText = String.format(getString(R.string.public_search_text_intro_search_groups_pro), group.name())
            queryHint = getString(R.string.public_search_text_search_group)
        } else if (searchType == SearchType.CHATS) {
            introText = getString(R.string.chat_search_text_search_chats)
            queryHint = getString(R.string.chat_search_text_search_chats)
        } else {
            queryHint = String.format(getString(R.string.contacts_search_template), group.name())
            introText = queryHint
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Search results are stacked fragments, so back removes the newest result first. The
        // screen only closes when the back stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_search)
        ButterKnife.bind(this)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }
        // values() is indexed by the stored ordinal, so the extra must hold an ordinal written by
        // startWithAll. A missing extra falls back to ALL or HOME.
        searchType = SearchType.values()[intent.getIntExtra("searchType", SearchType.ALL.ordinal)]
        mainTab = MainActivity.Section.values()[intent.getIntExtra("mainTabName", MainActivity.Section.HOME.ordinal)]
        searchQuery = intent.getStringExtra("search_query")
        // The background gets the team color here, then the group color below; the later filter is
        // the one left in effect.
        bgPlaceholder.background.setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC_IN)

        // The group extra is required, because the cast fails when it is missing or is not a
        // Group.
        group = intent.getParcelableExtra<Parcelable>("group") as Group
        groupColor = group.groupColor()
        bgPlaceholder.background.setColorFilter(group.groupColor(), PorterDuff.Mode.SRC_IN)
        toolbar.setColor(groupColor)
        // This filter is set on the placeholder view itself with SRC_ATOP, apart from the
        // background filter above.
        bgPlaceholder.setColorFilter(TeamColorHelper.getTeamColor(), PorterDuff.Mode.SRC_ATOP)
        // Must follow the group assignment, because several hint texts format the group name.
        setupHints()
        placeholderText.text = introText

        searchHelper.setTask(SearchQueryRunnable(this))

        communitySearchHeader.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter, menu)
        val searchItem = menu.findItem(R.id.action_search)
        // The item collapses its action view (menu_filter), so the field is opened here.
        searchItem.expandActionView()
        // The cast requires the menu item's action view to be a ProgressSearchView.
        searchView = searchItem.actionView as ProgressSearchView
        searchView?.queryHint = queryHint
        // Not iconified, so the field shows as an open text box rather than as a search icon.
        searchView?.setIconifiedByDefault(false)
        searchView?.requestFocus()
        searchView?.setColor(groupColor)
        searchView?.setOnQueryTextListener(SmartSearchQueryListener(this))

        if (!TextUtils.isEmpty(searchQuery)) {
            // Passing false puts the text in the field without submitting it. An empty query from
            // the start helpers is skipped by the check above.
            searchView!!.setQuery(searchQuery, false)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        searchHelper.cancelPending()
    }

    /**
     * Each call adds a new results fragment for this query, type and group over the container. The
     * fragment cross-fades on both push and pop and is recorded under its TAG, so back removes it.
     */
    override fun onSearchRequested(query: String, type: SearchType) {
        supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
                .add(R.id.container, SmartSearchFragment.newInstance(query!!, group, type))
                .addToBackStack(SmartSearchFragment.TAG)
                .commit()
    }

    /** The group the search is scoped to. */
    internal fun getSearchScope() = group

    internal fun getMainTab() = mainTab

    companion object {
        /**
         * Static access to the debounced handler for helpers outside the activity.
         */
        @JvmStatic
        internal fun getSearchHelper(activity: SmartSearchActivity) = activity.searchHelper

        /**
         * The three shortcuts all go through startWithAll with the contacts group and the HOME tab
         * unless a tab is given. The empty query they pass means no starting text.
         */
        fun startWithTab(context: Context, tabName: MainActivity.Section) {
            startWithAll(context, SearchType.ALL, tabName, "", ContactsGroup.getInstance())
        }

        fun startWithType(context: Context, searchType: SearchType) {
            startWithAll(context, searchType, MainActivity.Section.HOME, "", ContactsGroup.getInstance())
        }

        fun startWithQuery(context: Context, searchType: SearchType, searchQuery: String) {
            startWithAll(context, searchType, MainActivity.Section.HOME, searchQuery, ContactsGroup.getInstance())
        }

        /**
         * Writes the enums as ordinals and the group as a parcelable, under the exact keys
         * onCreate reads back.
         */
        fun startWithAll(context: Context, searchType: SearchType, tabName: MainActivity.Section, searchQuery: String, group: Group) {
            val intent = Intent(context, SmartSearchActivity::class.java)
            intent.putExtra("searchType", searchType.ordinal)
            intent.putExtra("mainTabName", tabName.ordinal)
            intent.putExtra("group", group)
            intent.putExtra("search_query", searchQuery)
            context.startActivity(intent)
        }
    }
}
