/*
 * Screen for composing a poll for one group. It reads the group from the intent, picks a starting
 * NewPollItem from saved state, the intent or a fresh default, and loads it into a Kodein-provided
 * presenter. It implements the PollListener and ActionCallback methods that fill the question,
 * options, duration and option images. User input reaches the presenter through small listener
 * classes built with this activity. The create item's color follows canAttach, and the last value
 * is kept so a menu built later can still be colored. On leaving, the poll is either dropped after
 * confirmation or returned as the RESULT_OK extra "poll".
 */
package com.cyvovel.component.pollCreation.view

import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.salomonbrys.kodein.Instance
import com.github.salomonbrys.kodein.WithF
import com.cyvovel.ViewIds
import com.cyvovel.model.entity.NewPollItem
import com.cyvovel.model.entity.NewPollOption
import com.cyvovel.model.entity.group.Group
import com.cyvovel.model.entity.mediaPicker.entries.MediaEntry
import com.cyvovel.pro.R
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.camera.CapturedMedia
import unnamed.ActionCallback
import unnamed.BitmapUtils
import unnamed.ButtonColorizer
import unnamed.DialogHelper
import unnamed.GroupResults
import unnamed.PollCreationPresenter
import unnamed.PollListener
import unnamed.setColor
import unnamed.setIconColor

class PollCreationActivity : BaseActivity(), PollListener, ActionCallback {

    /**
     * Bundle key that onSaveInstanceState writes the current poll under and loadPoll reads it back
     * from.
     */
    private val savedStateKey = "savedState"
    // Presenter is resolved lazily through Kodein
    internal val presenter: PollCreationPresenter by WithF(PresenterParamsTypeReference(), PresenterParamsFactory(this)).Instance(PresenterTypeToken(), null)
    /**
     * Assigned from the intent's "group" extra at the start of onCreate and used for the toolbar
     * and create-item colors; reading it before that throws.
     */
    lateinit var group: Group
    /**
     * Stays null until onCreateOptionsMenu runs, and while it is null setCreateEnabled recolors
     * nothing.
     */
    private var createItem: MenuItem? = null
    /**
     * Holds canAttach() from the last showPollItem, so a menu built later can still color
     * createItem.
     */
    private var canAttachValue: Boolean? = null

    /**
     * The presenter always receives the chosen duration, but the length label is rewritten only
     * for a positive value, so 0 keeps the previous text.
     */
    internal fun onDurationPicked(minutes: Int) {
        presenter.setDuration(minutes)
        if (minutes > 0) {
            findViewById<TextView>(ViewIds.tvPollLength).text = formatDuration(minutes)
        }
    }

    override fun toggleLengthSwitch() {
        // Toggling fires PollSwitchCheckListener once showPollItem has registered it.
        findViewById<SwitchCompat>(ViewIds.lengthSwitcher).toggle()
    }

    override fun onComplete() {
        GroupResults.show(this, ImageSourceCallback(this))
    }

    /**
     * Opens the duration picker at the given minutes, with DurationPickedReference as the callback
     * for the chosen value.
     */
    override fun showDurationDialog(minutes: Int) {
        PollDurationDialog(this, minutes, DurationPickedReference(this)).show()
    }

    override fun setLengthVisible(visible: Boolean) {
        // true shows the duration row; false hides it with GONE so it takes no space in the
        // layout.
        findViewById<RelativeLayout>(ViewIds.layoutPollLength).visibility = when (visible) {
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun showPollMessage(messageRes: Int) {
        showInfoResource(messageRes)
    }

    override fun setCreateEnabled(enabled: Boolean) {
        // Enabled uses the group's full color and disabled a translucent form of it; only the icon
        // color changes here.
        val color = when (enabled) {
            true -> group.groupColor()
            else -> ButtonColorizer.toTranslucent(group.groupColor())
        }
        createItem?.setIconColor(color)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, so the extras below are read
        // only from successful returns.
        if (Activity.RESULT_OK != resultCode || data == null) return
        when (requestCode) {
            // Item picked from the media gallery
            517 -> {
                val mediaEntry = data.getParcelableExtra<MediaEntry>("selectedMediaItem")
                // The size stored in the entry is preferred; without one, the dimensions are
                // measured from the file at filePath.
                val (width, height) = mediaEntry.size?.let {
                    Pair(it.width, it.height)
                } ?: BitmapUtils.getImageDimensions(mediaEntry.filePath).let { Pair(it.x, it.y) }
                presenter.setOptionImage(mediaEntry.fileUrl, Point(width, height))
            }
            // Item captured with the camera
            526 -> {
                val mediaItem = data.getParcelableExtra<CapturedMedia>("cameraItem")
                // The image's dimensions are measured from the same file at actualPath that is
                // passed on as the option image.
                presenter.setOptionImage(mediaItem.actualPath, BitmapUtils.getImageDimensions(mediaItem.actualPath).let { Point(it.x, it.y) })
            }
        }
    }

    override fun onBackPressed() {
        // The poll from createPollItem(true) decides: if it is empty the activity leaves at once,
        // otherwise a confirmation is shown before leaving discards it.
        if (presenter.createPollItem(true).empty()) super.onBackPressed()
        else DialogHelper.showConfirmation(this, getString(R.string.polls_text_leave_without_saving), PollClearDialogClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // group is assigned before super.onCreate, so it is already set for all code that runs
        // from there on.
        group = intent.extras.getParcelable("group")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poll_creation)
        findViewById<Toolbar>(ViewIds.toolbar).let(::setSupportActionBar)
        with(supportActionBar) {
            this?.setDisplayHomeAsUpEnabled(true)
            this?.setDisplayShowHomeEnabled(true)
        }
        // loadPoll takes saved state first, then the intent's "poll" extra, and otherwise builds a
        // new poll.
        presenter.loadPollItem(loadPoll(savedInstanceState))
        findViewById<Toolbar>(ViewIds.toolbar).setColor(group.groupColor())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create, menu)
        // The item is kept so that setCreateEnabled can recolor it later.
        createItem = menu.findItem(R.id.action_create)
        createItem?.title = getString(R.string.common_create)
        // The menu may be built after showPollItem ran, so the saved canAttach state is
        // applied to the new item.
        canAttachValue?.let { setCreateEnabled(it) }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_create -> {
                presenter.createPoll()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // The poll from createPollItem(false) is stored under savedStateKey, and loadPoll restores
        // it when the activity is recreated.
        outState?.putParcelable(savedStateKey, presenter.createPollItem(false))
    }

    /**
     * A non-null bundle always wins and its item under savedStateKey is returned; the intent's
     * "poll" extra is used only when there is no bundle.
     */
    private fun loadPoll(bundle: Bundle?): NewPollItem {
        bundle?.let {
            return it.getParcelable(savedStateKey)
        }
        val savedPoll = intent.getParcelableExtra<NewPollItem>("poll")
        return when (savedPoll) {
            // New poll: two empty options, lasting one day
            null -> NewPollItem(
                    pollOptions = arrayListOf(NewPollOption(0), NewPollOption(1)),
                    totalMinutes = 1440
            )
            else -> {
                val options = savedPoll.pollOptions

                // Offer one more empty option while below the limit
                if (options.size < 20) {
                    // The new option is built with the current count, e.g. with 3 options
                    // NewPollOption(3) is appended; at 20 or more options nothing is added.
                    options.add(NewPollOption(options.size))
                }

                savedPoll
            }
        }
    }

    override fun finishWithPoll(result: NewPollItem) {
        // The poll goes back to the caller as the "poll" extra with RESULT_OK, and then the
        // activity closes.
        Intent().apply {
            putExtra("poll", result)
            setResult(Activity.RESULT_OK, this)
        }
        finish()
    }

    /**
     * Splits the minutes into days, hours and remaining minutes, each formatted with its plurals
     * pattern; e.g. 1590 gives 1 day, 2 hours, 30 minutes, and null gives an empty string.
     */
    private fun formatDuration(minutes: Int?): String {
        return minutes?.let {
            val days = it / (60 * 24)
            val hours = it / 60 - days * 24
            val mins = it - hours * 60 - days * 60 * 24
            String.format("%s, %s, %s",
                    resources.getQuantityString(R.plurals.common_period_days_pattern, days, days),
                    resources.getQuantityString(R.plurals.common_period_hours_pattern, hours, hours),
                    resources.getQuantityString(R.plurals.common_period_minutes_pattern, mins, mins)
            )
        } ?: ""
    }

    override fun showPollItem(item: NewPollItem) {

        // Option views are appended in list order, so a child's position in answerContainer
        // matches the option's index, which showOptionImage relies on.
        item.pollOptions.forEach {
            addOptionView(it)
        }

        findViewById<EditText>(ViewIds.etQuestion).setText(item.question)
        // Places the cursor after the existing question text.
        findViewById<EditText>(ViewIds.etQuestion).setSelection(item.question.length)
        findViewById<SwitchCompat>(ViewIds.lengthSwitcher).isChecked = item.setLength
        findViewById<TextView>(ViewIds.tvPollLength).text = formatDuration(item.totalMinutes)

        // Listeners are attached only after the initial values are set, so filling the fields
        // above triggers none of them.
        findViewById<EditText>(ViewIds.etQuestion).addTextChangedListener(QuestionTextWatcher(this))
        findViewById<SwitchCompat>(ViewIds.lengthSwitcher).setOnCheckedChangeListener(PollSwitchCheckListener(this))
        findViewById<RelativeLayout>(ViewIds.layoutLengthSwitcher).setOnClickListener(LengthSwitchToggleListener(this))
        findViewById<RelativeLayout>(ViewIds.layoutPollLength).setOnClickListener(PollAddOptionClickListener(this))

        setLengthVisible(item.setLength)
        // Kept for onCreateOptionsMenu, in case the menu is built after this call.
        canAttachValue = item.canAttach()
        setCreateEnabled(item.canAttach())
    }

    override fun addOptionView(item: NewPollOption) {
        with(findViewById<LinearLayout>(ViewIds.answerContainer)) {

            // Each option view gets its own PollOptionListener tied to that option.
            PollOptionItemView(this@PollCreationActivity, item, PollOptionListener(this@PollCreationActivity, item)).also {
                addView(it)
            }
        }
    }

    override fun showOptionImage(index: Int, image: String, size: Point) {
        with(findViewById<LinearLayout>(ViewIds.answerContainer)) {
            // index is the child position in answerContainer, and that child must be a
            // PollOptionItemView for the cast to succeed.
            with(getChildAt(index) as PollOptionItemView) {
                setImage(Pair(image, size))
            }
        }
    }

    /**
     * Runs the base back handling directly and skips the unsaved-poll check in onBackPressed.
     */
    internal fun superOnBackPressed() {
        super.onBackPressed()
    }

}
