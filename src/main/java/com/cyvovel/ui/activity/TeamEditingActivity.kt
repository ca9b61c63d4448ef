/*
 * Lets the user rename the team and pick its colour. onCreate fills the name field from the cached
 * user info, limits its input and loads the colour choices in the background. The options menu
 * adds a save item that the name watcher toggles. Saving escapes quotes in the name and sends it
 * off the main thread. The chosen colour's value and hex name live in teamId and teamIdText, and
 * helper classes reach them through the companion accessors. onTeamUpdated clears and rebuilds the
 * caches that depend on the team, then broadcasts the account change.
 */
package com.cyvovel.ui.activity

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.InputFilter
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import butterknife.ButterKnife
import com.cyvovel.ViewIds
import com.cyvovel.application.App
import com.cyvovel.application.Broadcasts
import com.cyvovel.model.entity.group.ContactsGroup
import com.cyvovel.model.entity.group.PrivatePostGroup
import com.cyvovel.model.entity.session.UserInfoCache
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.colorPicker.ColorPickerView
import com.cyvovel.util.TeamColorHelper
import com.cyvovel.util.helpers.text.TextHelper
import unnamed.CacheRefresher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.NetworkUtils
import unnamed.SpacingItemDecoration2
import unnamed.UnicodeCharFilter
import unnamed.ViewStyler
import unnamed.setColor
import io.reactivex.Single

class TeamEditingActivity : BaseActivity() {
    /**
     * Made with the activity, but attached to the name field only in onCreateOptionsMenu, once the
     * save item exists.
     */
    private val textWatcher = TeamEditingTextWatcher(this)

    /**
     * Despite its name, holds the selected colour value read through selectedColor. It is 0 until
     * a colour is loaded or picked.
     */
    private var teamId = 0
    /**
     * Holds the selected colour's hex name behind selectedColorName.
     */
    internal var teamIdText: String? = null
    private var saveMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_editing)
        // Binding needs the views that setContentView has just inflated.
        ButterKnife.bind(this)
        // Starts as ViewStyler.format of teamId while it is still 0, before any colour is loaded.
        teamIdText = ViewStyler.format(teamId)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        findViewById<Toolbar>(ViewIds.toolbar).setColor(TeamColorHelper.getTeamColor())
        // With no cached user info or team, the field keeps its layout text.
        UserInfoCache.getUserInfo()?.team?.let {
            findViewById<EditText>(ViewIds.etName).setText(it.name)
        }
        // Puts the cursor at the end of whatever text was filled in; for an empty field that is 0.
        findViewById<EditText>(ViewIds.etName).let { it.setSelection(it.length()) }
        // This replaces any earlier filters with a 50-character limit and UnicodeCharFilter. It
        // runs after the name is filled in, so the limit applies to edits made from then on.
        findViewById<EditText>(ViewIds.etName).filters = arrayOf(InputFilter.LengthFilter(50), UnicodeCharFilter())
        setupColorPicker()
    }

    private fun setupColorPicker() {
        findViewById<ColorPickerView>(ViewIds.colorPicker)
                .addItemDecoration(SpacingItemDecoration2(resources.getDimensionPixelSize(R.dimen.dimen_big)))
        findViewById<ColorPickerView>(ViewIds.colorPicker).setOnColorSelectListener(TeamColorChangeListener(this))
        // Colours are built on the computation scheduler and handed to TeamColorsConsumer on the
        // main thread. Errors go to ErrorReporter, and the disposable joins the screen's others.
        disposables.add(Single.fromCallable(TeamColorsCallable(this))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TeamColorsConsumer(this), ErrorReporter.instance)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        val item = menu.findItem(R.id.action_save)
        // The save item is tinted with the team colour, like the toolbar.
        item.setColor(TeamColorHelper.getTeamColor())
        saveMenuItem = item
        // The watcher is attached only here because it hides or shows saveMenuItem, which is null
        // until the menu is inflated.
        findViewById<EditText>(ViewIds.etName).addTextChangedListener(textWatcher)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The && short-circuits, so connectivity is checked only for the save item. Other items,
        // and a save with no connection, go to super.
        return if (item.itemId == R.id.action_save && NetworkUtils.ensureConnected(this)) {
            saveTeam()
            true
        } else
            super.onOptionsItemSelected(item)
    }

    private fun saveTeam() {
        showProgressSafely()
        // Quotes are escaped before the name leaves the screen; the raw field text is left as is.
        val teamName = TextHelper.escapeQuotes(findViewById<EditText>(ViewIds.etName).text.toString())
        // The save runs on the io scheduler. TeamEditingSaveConsumer gets the result on the main
        // thread, and errors go to ErrorLogConsumerSecond.
        disposables.add(Single.fromCallable(TeamEditingSaveCallable(this, teamName))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TeamEditingSaveConsumer(this), ErrorLogConsumerSecond)
        )
    }

    /** The save item; the name watcher hides it for an empty name. */
    internal val menuItem get() = saveMenuItem

    /** The picked colour: its hex name (sent with the team settings) and its value. */
    internal var selectedColorName: String?
        get() = teamIdText
        set(value) { teamIdText = value }

    /**
     * Shares storage with teamId, so setting a colour here changes the value saved with the team.
     */
    internal var selectedColor: Int
        get() = teamId
        set(value) { teamId = value }

    /** The team settings were saved: every cache built on the old team is rebuilt. */
    internal fun onTeamUpdated() = resetCachedData()

    companion object {
        // The accessors TeamColorsCallable reaches the screen through.
        @JvmStatic internal fun setColorName(activity: TeamEditingActivity, name: String?) { activity.selectedColorName = name }
        // Each accessor only reads or writes the matching property on the given activity.
        @JvmStatic internal fun setTeamColor(activity: TeamEditingActivity, color: Int) { activity.selectedColor = color }
        @JvmStatic internal fun getColorName(activity: TeamEditingActivity) = activity.selectedColorName
        @JvmStatic internal fun getColorValue(activity: TeamEditingActivity) = activity.selectedColor
    }

    /**
     * Reset all cached data
     */
    private fun resetCachedData() {
        (App.context as App).component.cache().clear()
        // Runs after the whole component cache is cleared, so nothing below can read the old
        // team's entries from it.
        TeamColorHelper.resetTeamColor()
        ContactsGroup.recreate()
        PrivatePostGroup.recreate()
        CacheRefresher.refresh()
        // Broadcast last, once the colour, groups and caches are all reset, so receivers read the
        // new team state.
        Broadcasts.broadcastUserAccountUpdated()
    }
}
