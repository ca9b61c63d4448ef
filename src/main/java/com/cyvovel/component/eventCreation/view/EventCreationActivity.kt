/*
 * Hosts the form for creating or editing an event: name, description, location, start and end
 * times, all-day flag, recurrence, reminder, event type, switch rows and a pager of cover images.
 * The presenter is built lazily from the launch intent and is first touched in onCreate; it
 * answers through the EventFormView callbacks, chiefly showSettings, which fills the form, binds
 * listeners and then asks for avatars. Typing in the location field drives a debounced place
 * search shown as a fragment in fragmentContainer; choosing a place writes the text back and
 * removes that fragment. Date and time pickers write into eventStartTime and eventEndTime, and
 * updateDateLabels redraws them. submitEvent packs the form into RecurrenceUploadData for the
 * presenter, showing progress until failed() or showNameRequired() hides it.
 */
package com.cyvovel.component.eventCreation.view

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ListPopupWindow

import com.cyvovel.application.App
import com.cyvovel.pro.R
import com.cyvovel.model.entity.CommunityAvatar
import com.cyvovel.model.entity.events.Event
import com.cyvovel.model.entity.events.PlacesSuggestionItem
import com.cyvovel.model.entity.events.Recurrence
import com.cyvovel.model.entity.events.RecurrencyType
import com.cyvovel.model.entity.events.RecurrentEventSummary
import com.cyvovel.model.entity.group.Group
import com.cyvovel.ui.base.BaseActivity
import com.cyvovel.ui.component.RangeTimePickerDialog
import com.cyvovel.ui.fragment.SearchPlacesFragment
import com.cyvovel.util.DebouncedHandler
import com.cyvovel.util.helpers.text.TextHelper

import java.util.Calendar

import kotlin.jvm.JvmStatic

import kotlinx.android.synthetic.main.activity_create_event.*
import kotlinx.android.synthetic.main.itm_event_switcher.view.*
import kotlinx.android.synthetic.main.itm_event_type.view.*

import unnamed.EventFormFactory
import unnamed.EventFormView
import unnamed.EventRecurrenceView
import unnamed.EventReminder
import unnamed.NetworkUtils
import unnamed.RecurrenceEditorPresenter
import unnamed.RecurrenceSnapshot
import unnamed.RecurrenceUploadData
import unnamed.Tasks
import unnamed.TimeFormatUtils
import unnamed.setColor

class EventCreationActivity : BaseActivity(), EventFormView {

    /**
     * Both Calendars start as the current time on first use and are overwritten by restoreTimes in
     * showSettings. Pickers, labels, the recurrence dialog and submitEvent all read these same two
     * instances.
     */
    internal val eventStartTime by lazy { Calendar.getInstance() }
    internal val eventEndTime by lazy { Calendar.getInstance() }

    /**
     * Registered on etLocation only at the end of showSettings. setLocationText detaches it around
     * its own setText.
     */
    private val locationWatcher = EventSearchTextWatcher(this)
    /**
     * Its task is set to DeferredRefreshRunnable in showSettings. showLocationSearch cancels any
     * pending run of it.
     */
    private val keyboardHelper = DebouncedHandler()
    /**
     * Shared by showAvatars, setImage and submitEvent. The pager is given this adapter only in
     * showAvatars.
     */
    private val adapter by lazy(EventCreationAdapterProvider(this))
    /**
     * First read in onCreate through loadSettings. Creating it also assigns group from the intent.
     */
    internal val presenter by lazy { createPresenter() }
    /**
     * Holds the switch rows in the order addSwitchers inflated them, so setSwitchersVisible can
     * match them to flags by index.
     */
    private val switcherViews = arrayListOf<View>()

    /**
     * Cached by showSettings for onCreateOptionsMenu; 0 means settings have not arrived yet.
     */
    private var titleRes = 0
    private var toolbarColor = 0
    private var createMenuItem: MenuItem? = null

    /**
     * Set only by setImage and sent with the upload.
     */
    internal var hasImage = false
    private var flagSet = false
    /**
     * Picks the UTC date format in updateDateLabels and is sent as the upload's allDay.
     */
    internal var allDay = false
    /**
     * Assigned inside createPresenter, so reading it before the presenter exists throws.
     */
    internal lateinit var group: Group
    private var imageUrl: String? = null



    /**
     * Fills the location field with a chosen place, puts the cursor at the end, then closes the
     * search fragment if one is showing.
     */
    internal fun setLocationText(location: String) {
        // location field
        val searchWatcher = locationWatcher
        // Without detaching the watcher, this setText would start a fresh place search for the
        // text just picked.
        etLocation.removeTextChangedListener(searchWatcher)
        etLocation.setText(location)
        etLocation.setSelection(location.length)
        etLocation.addTextChangedListener(searchWatcher)

        // retract search results
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                remove(fragment)
                // Allowing state loss lets this run after onSaveInstanceState, at the cost of the
                // removal not being restored.
                commitAllowingStateLoss()
            }
        }
    }

    /**
     * Time labels always use the user's time format. Day labels switch to a UTC date format for
     * all-day events, otherwise FULL_DATE_FORMAT. Callers use it when both start and end may have
     * moved.
     */
    internal fun updateDateLabels() {
        val users = TimeFormatUtils.getTimeFormat(App.context)
        tvStartTime.text = users.format(eventStartTime.time)
        tvEndTime.text = users.format(eventEndTime.time)

        val es = if (allDay) {
            TimeFormatUtils.getUtcDateFormat()
        } else TimeFormatUtils.FULL_DATE_FORMAT
        tvEndDay.text = es.format(eventEndTime.time)
        tvStartDay.text = es.format(eventStartTime.time)
    }

    // Read by the debounced task: the place search opens only while the location field has
    // focus and no search is showing yet.
    internal val shouldRefresh: Boolean
        get() = etLocation.hasFocus() && supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null

    /**
     * Opens the search directly; it does not check shouldRefresh itself.
     */
    internal fun refreshIfStillVisible() = showLocationSearch()

    private fun showLocationSearch() {
        // Drops any pending debounced run so the search is not opened twice.
        keyboardHelper.cancelPending()



        // The row's window y minus contentTop tells the fragment where to place itself. For
        // example, a row at y 400 with contentTop 80 gives 320.
        val location = IntArray(2)
        locationLayout.getLocationInWindow(location)
        val y = location[1] - contentTop

        val searchPlacesFragment = SearchPlacesFragment.newInstance(y, etLocation.text.toString())

        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            // Replace keeps at most one fragment in the container. shouldRefresh, onBackPressed
            // and showPlaceSuggestions all look it up by this id.
            replace(R.id.fragmentContainer, searchPlacesFragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * Start takes the date of now+1h and end takes the date of start. For example, at 14:10 start
     * becomes 15:00 and end 16:00. At 22:30 start becomes 23:00, while now+2h is hour 0, which is
     * less than 23, so end falls back to 23:59 on the same day.
     */
    private fun setDefaultTimes() {
        val today = Calendar.getInstance()
        today.timeInMillis = System.currentTimeMillis() + 3600000
        eventStartTime.timeInMillis = today.timeInMillis
        TimeFormatUtils.setTime(eventStartTime, today[Calendar.HOUR_OF_DAY], 0)
        today.timeInMillis = System.currentTimeMillis() + 7200000
        eventEndTime.timeInMillis = eventStartTime.timeInMillis
        // Only the hour is compared, not the day. In both branches end keeps start's date, because
        // it was copied from start just above.
        if (today[Calendar.HOUR_OF_DAY] < eventStartTime[Calendar.HOUR_OF_DAY]) {
            TimeFormatUtils.setTime(eventEndTime, 23, 59)
        } else {
            TimeFormatUtils.setTime(eventEndTime, today[Calendar.HOUR_OF_DAY], 0)
        }
    }

    /**
     * Inflates one row per switcher, taking label, checked state and visibility from the snapshot.
     * Tapping anywhere on the row goes to SwitchRowClickListener, and check changes go to
     * TabOptionCheckListener. Calling this again would add duplicate rows and shift the indices
     * used by setSwitchersVisible.
     */
    private fun addSwitchers(switchers: List<RecurrenceSnapshot.Switcher>) {
        for (tabOption in switchers) {
            val view = layoutInflater.inflate(R.layout.itm_event_switcher, layoutContainer, false)
            val textView = view.textLabel
            textView.setText(tabOption.labelRes)
            val switcher = view.switcher
            switcher.isChecked = tabOption.checked
            view.switcher.setOnCheckedChangeListener(
                    TabOptionCheckListener(tabOption, this))
            view.setOnClickListener(SwitchRowClickListener(view))
            view.visibility = if (tabOption.visible) View.VISIBLE else View.GONE
            layoutContainer.addView(view)
            switcherViews.add(view)
        }
    }

    /**
     * Runs only from showSettings, so these views do nothing until the presenter has delivered the
     * settings.
     */
    private fun bindClickListeners() {
        tvStartDay.setOnClickListener(ToggleOnClickListener(this))
        tvEndDay.setOnClickListener(ToggleOffClickListener(this))
        tvStartTime.setOnClickListener(ChoiceOnClickListener(this))
        tvEndTime.setOnClickListener(ChoiceOffClickListener(this))
        layoutRecurrency.setOnClickListener(SecondaryActionClickListener(this))
        layoutRemind.setOnClickListener(TertiaryActionClickListener(this))
        fabPickImage.setOnClickListener(PrimaryActionClickListener(this))
        swAllDay.setOnCheckedChangeListener(AllDayToggleListener(this))
        ivArrowLeft.setOnClickListener(NextImageClickListener(this))
        ivArrowRight.setOnClickListener(ImagesNextClickListener(this))
    }

    /**
     * The dialog opens on today's date. current is changed only after the dialog is built, so the
     * minimum date is now for the start and the event's start for the end, while the initial
     * selection stays today.
     */
    internal fun showDatePicker(showStartDate: Boolean) {
        val current = Calendar.getInstance()
        val fromDate = DatePickerDialog(this, DateSetListener(this, showStartDate),
                current[Calendar.YEAR], current[Calendar.MONTH],
                current[Calendar.DAY_OF_MONTH])
        if (!showStartDate) {
            current.setTimeInMillis(eventStartTime.timeInMillis)
        }
        fromDate.datePicker.minDate = current.timeInMillis
        fromDate.show()
    }

    /**
     * Returns true only when end was strictly before start. In that case end becomes start plus
     * one hour: start 15:00 with end 14:30 gives end 16:00. Equal times are left alone.
     */
    private fun clampEndTime(): Boolean {
        if (eventEndTime.timeInMillis < eventStartTime.timeInMillis) {
            eventEndTime.timeInMillis = eventStartTime.timeInMillis + 3600000
            return true
        }
        return false
    }

    /**
     * "Event" is absent for a new event, and "event_picker_mode" is true only when launched
     * through startForResult. Assigning group here is a side effect that other code relies on.
     */
    private fun createPresenter(): EventRecurrenceView {
        val event = intent.getParcelableExtra<Event>("Event")
        group = intent.getParcelableExtra("group")
        var pickerMode = intent.getBooleanExtra("event_picker_mode", false)
        val factory = EventFormFactory.create(this, event, group)
        val summary = RecurrentEventSummary(this)
        return RecurrenceEditorPresenter(this, factory, summary, pickerMode)
    }

    /**
     * Appends the local image to the adapter and moves the pager to its last page, count - 1.
     */
    internal fun setImage(imagePath: String) {
        imageUrl = imagePath
        adapter.addLocalAvatar(imagePath)
        eventImagesViewPager.currentItem = adapter.count - 1
        hasImage = true
    }

    /**
     * Hides the progress that submitEvent showed.
     */
    override fun failed() {
        hideProgressSafely()
        showGenericError()
    }

    override fun setRepeatText(recurrency: String) {
        tvRepeatValue.text = recurrency
    }

    /**
     * Results that carry no Intent reach neither super nor the presenter.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int,
                                         data: Intent?) {
        if (data != null) {
            super.onActivityResult(requestCode, resultCode, data)
            presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        // The cast assumes the container only ever holds SearchPlacesFragment. Back first plays
        // its exit animation, and the activity closes only when nothing is shown.
        if (fragment != null) {
            (fragment as SearchPlacesFragment)
                    .animateOut(PlaceSearchListener(this))
        } else {
            super.onBackPressed()
        }
    }

    /** Called when the activity is first created.  */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)

        setSupportActionBar(toolbar)
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }

        val supportActionBar2 = this.supportActionBar
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayShowHomeEnabled(true)
        }
        // This first read builds the presenter from the intent. The form is filled later, when the
        // presenter calls showSettings.
        presenter.loadSettings()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_create, menu)
        // Held so showSettings can restyle the item if the menu already exists.
        createMenuItem = menu.findItem(R.id.action_create)
        // The menu can be created before or after showSettings. When showSettings ran first,
        // createMenuItem was null there, and the stored title and color are applied here instead.
        if (titleRes != 0) {
            val menuItem = createMenuItem
            menuItem?.setTitle(getString(titleRes))

            createMenuItem?.let { it.setColor(toolbarColor) }
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_create) {
            // Submits only when ensureConnected passes; otherwise the selection falls through to
            // super.
            if (NetworkUtils.ensureConnected(this)) {
                submitEvent()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        presenter.onStop()
        // The presenter is stopped before super, the reverse of the onStart order.
        super.onStop()
    }

    protected fun submitEvent() {
        val data = RecurrenceUploadData()
        // id is null for a new event because the extra is absent.
        data.eventId = intent.getParcelableExtra<Event>("Event")?.id
        // All three text fields go through escapeQuotes before upload.
        data.name = TextHelper.escapeQuotes(etName.text.toString())
        data.description = TextHelper.escapeQuotes(etDescription.text.toString())
        data.location = TextHelper.escapeQuotes(etLocation.text.toString())
        data.startMillis = eventStartTime.timeInMillis
        data.endMillis = eventEndTime.timeInMillis
        data.allDay = allDay
        data.hasImage = hasImage
        data.imageUrl = imageUrl

        // The cover is the avatar on the current page, or null when the adapter has no pages.
        val avatar: CommunityAvatar? = if (adapter.pageCount == 0) {
            null
        } else {
            adapter.getAvatar(eventImagesViewPager.currentItem)
        }
        data.avatar = avatar
        // Progress stays visible until the presenter calls failed() or showNameRequired(), which both
        // hide it.
        showProgressSafely()
        presenter.submitEvent(data)
    }

    fun setLocationVisible(isLocationVisible: Boolean) {
        // INVISIBLE keeps the row's space in the layout, unlike GONE.
        locationLayout.visibility = if (isLocationVisible) View.VISIBLE else View.INVISIBLE
    }

    fun searchPlaces(query: String) {
        presenter.searchPlaces(query)
    }

    override fun showPlaceSuggestions(suggestions: List<PlacesSuggestionItem>) {
        // Suggestions that arrive after the search fragment closed are dropped.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SearchPlacesFragment?
        fragment?.showSuggestions(suggestions)
    }

    override fun showNameRequired() {
        hideProgressSafely()
        showSnackbarResource(R.string.events_creation_name_required)
    }

    override fun applyEditable() {
        presenter.applyEditable()
    }

    override fun showCoverImage(filePath: String) {
        Tasks.execute(CoverImageDialogRunner(this, filePath))
    }

    override fun showAvatars(avatars: List<CommunityAvatar>) {
        // The adapter is attached here, not in onCreate, so the pager is empty until avatars load.
        // Each call adds another page listener.
        eventImagesViewPager.setAdapter(adapter)
        adapter.setAvatars(avatars)
        adapter.notifyDataSetChanged()
        ivArrowLeft.visibility = View.VISIBLE
        ivArrowRight.visibility = View.VISIBLE
        eventImagesViewPager.setOffscreenPageLimit(2)
        adapterProgress.visibility = View.GONE
        eventImagesViewPager.setCurrentItem(0)
        eventImagesViewPager
                .addOnPageChangeListener(EventPagerChangeListener(this))
        fabPickImage.visibility = View.VISIBLE
    }

    /**
     * Applies the presenter's snapshot in an order that matters. Listeners are bound first. The
     * location text is set before locationWatcher is attached, so the initial value does not open
     * a search. Times are restored before switchers are added, and avatars are requested last. The
     * menu item may still be null here; onCreateOptionsMenu then uses the cached titleRes and
     * toolbarColor.
     */
    override fun showSettings(initialData: RecurrenceSnapshot) {
        bindClickListeners()
        toolbar.setColor(initialData.toolbarColor)
        title = initialData.title
        titleRes = initialData.titleRes
        toolbarColor = initialData.toolbarColor
        if (createMenuItem != null) {
            createMenuItem?.setTitle(titleRes)
        }
        createMenuItem?.let { it.setColor(initialData.toolbarColor) }
        etName.setText(initialData.name)
        etLocation.setText(initialData.location)
        etDescription.setText(initialData.description)
        tvRepeatValue.text = initialData.repeatText
        // The stored minutes are mapped to an EventReminder for its label.
        val reminder = EventReminder.fromMinutes(initialData.reminder)
        tvReminderValue.text = reminder.getLabel()
        // A zero eventTypeRes hides the row and its separator and binds no click listener.
        val visibility = if (initialData.eventTypeRes != 0) View.VISIBLE else View.GONE
        if (visibility == View.VISIBLE) {
            tvEventType.setText(initialData.eventTypeRes)
            eventTypeLayout.setOnClickListener(EventTypeClickListener(this))
        }
        eventTypeLayout.visibility = visibility
        eventTypeSeparator.visibility = visibility
        allDay = initialData.allDay
        // restoreTimes reads allDay, so it must be set just before.
        restoreTimes(initialData.startMillis, initialData.endMillis)
        flagSet = initialData.flagSet
        keyboardHelper.setTask(DeferredRefreshRunnable(this))
        etLocation.addTextChangedListener(locationWatcher)
        fabPickImage.backgroundTintList = ColorStateList.valueOf(initialData.toolbarColor)
        val switchers = initialData.switchers
        addSwitchers(switchers)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        presenter.loadAvatars()
    }

    /**
     * Changes only the start date. If start is now after end, end becomes start plus one hour:
     * start moved to the 10th 15:00 with end on the 9th 16:00 gives end the 10th 16:00.
     */
    internal fun applyStartDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        TimeFormatUtils.setDate(eventStartTime, year, monthOfYear, dayOfMonth)
        if (eventStartTime.timeInMillis > eventEndTime.timeInMillis) {
            eventEndTime.timeInMillis = eventStartTime.timeInMillis + 3600000
        }
        updateDateLabels()
    }

    override fun setSwitchersVisible(visibility: BooleanArray) {
        for (i in switcherViews.indices) {
            // visibility must have at least as many entries as there are rows. Index i matches the
            // i-th switcher from the snapshot.
            switcherViews[i].visibility = if (visibility[i]) View.VISIBLE else View.GONE
        }
    }

    override fun setEventTypeLabel(resId: Int) {
        tvEventType.setText(resId)
    }

    override fun showSuggestions(availableItems: List<RecurrenceSnapshot.TypeItem>, currentType: String) {
        // With zero or one type there is nothing to choose, so no popup opens.
        if (availableItems.size <= 1) {
            return
        }
        val popup = ListPopupWindow(this)
        popup.anchorView = eventTypeLayout
        popup.isModal = true
        // Offsets and width (display width minus dimen_big) are the same as in the other two
        // popups below.
        popup.setVerticalOffset(-resources.getDimensionPixelSize(R.dimen.dimen_normal))
        popup.setHorizontalOffset(resources.getDimensionPixelSize(R.dimen.dimen_normal))
        popup.setWidth(displayWidth - resources.getDimensionPixelSize(R.dimen.dimen_big))
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        for (item in availableItems) {
            val view = layoutInflater.inflate(R.layout.itm_event_type, layout, false)
            view.tvTitle.setText(item.label)
            view.tvSubTitle.setText(item.subtitle)
            // Each row's listener gets the layout and popup so it can act on the popup once an
            // item is chosen.
            view.setOnClickListener(TabOptionClickListener(item, this, layout, popup))
            layout.addView(view)
        }
        popup.setPromptView(layout)
        popup.show()
    }

    override fun showPicker(remindInterval: EventReminder) {
        val popup = ListPopupWindow(this)
        popup.anchorView = layoutRemind
        popup.isModal = true
        popup.setVerticalOffset(-resources.getDimensionPixelSize(R.dimen.dimen_normal))
        popup.setHorizontalOffset(resources.getDimensionPixelSize(R.dimen.dimen_normal))
        popup.setWidth(displayWidth - resources.getDimensionPixelSize(R.dimen.dimen_big))
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // Lists every EventReminder value with the subtitle hidden. remindInterval is not used to
        // mark a choice.
        for (type in EventReminder.values()) {
            val view = layoutInflater.inflate(R.layout.itm_event_type, layout, false)
            view.tvSubTitle.visibility = View.GONE
            view.tvTitle.text = type.getLabel()
            view.setOnClickListener(ReminderOptionClickListener(type, this, layout, popup))
            layout.addView(view)
        }
        popup.setPromptView(layout)
        popup.show()
    }

    override fun showRecurrenceTypePicker(selectedType: RecurrencyType) {
        val listPopupWindow = ListPopupWindow(this)
        listPopupWindow.anchorView = layoutRecurrency
        listPopupWindow.isModal = true
        listPopupWindow.setVerticalOffset(-resources.getDimensionPixelSize(R.dimen.dimen_normal))
        listPopupWindow.setHorizontalOffset(resources.getDimensionPixelSize(R.dimen.dimen_normal))
        listPopupWindow.setWidth(displayWidth - resources.getDimensionPixelSize(R.dimen.dimen_big))
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.VERTICAL
        // Every recurrence type except MONTHLYONDAYOFWEEK is offered.
        for (type in RecurrencyType.values().filter { it != RecurrencyType.MONTHLYONDAYOFWEEK }) {
            val inflate = layoutInflater.inflate(R.layout.itm_event_type, linearLayout, false)
            inflate.tvSubTitle.visibility = View.GONE
            inflate.tvTitle.text = type.getString()
            inflate.setOnClickListener(RecurrenceOptionClickListener(type, this, linearLayout, listPopupWindow))
            linearLayout.addView(inflate)
        }
        listPopupWindow.setPromptView(linearLayout)
        listPopupWindow.show()
    }

    override fun showRecurrenceDialog(recurrence: Recurrence) {
        // The view gets the current start and end so its recurrence settings can use them.
        val view = RecurringEventView(this, recurrence,
                eventStartTime.timeInMillis, eventEndTime.timeInMillis)
        val dialog = AlertDialog.Builder(this)
                .setView(view)
                .setPositiveButton(R.string.common_ok, NoOpDialogClickListener)
                .setNegativeButton(R.string.common_cancel, NoOpDialogClickListener)
                .create()
        dialog.show()

        // getButton returns buttons only after show(). Replacing the positive button's listener
        // there stops the dialog's automatic dismissal; RecurringDataSaveListener receives the
        // dialog to handle saving.
        var button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        button?.setOnClickListener(RecurringDataSaveListener(dialog, this, view))
        button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        if (button != null) {
            button.isAllCaps = true
        }
    }


    /**
     * A zero start means no saved times, so defaults are computed. Otherwise both times are copied
     * and the all-day switch is synced, which can fire AllDayToggleListener since it is already
     * bound.
     */
    private fun restoreTimes(interviewDate: Long, dinnerDate: Long) {
        if (interviewDate == 0L) {
            setDefaultTimes()
        } else {
            eventStartTime.timeInMillis = interviewDate
            eventEndTime.timeInMillis = dinnerDate
            swAllDay.isChecked = allDay
        }
        updateDateLabels()
    }

    /**
     * Same rule as applyStartDate: an end date earlier than start is pushed to start plus one
     * hour, so the end date just picked may be replaced.
     */
    internal fun applyEndDate(year: Int, monthOfYear: Int, dayOfMonth: Int) {
        TimeFormatUtils.setDate(eventEndTime, year, monthOfYear, dayOfMonth)
        if (eventStartTime.timeInMillis > eventEndTime.timeInMillis) {
            eventEndTime.timeInMillis = eventStartTime.timeInMillis + 3600000
        }
        updateDateLabels()
    }

    /**
     * Changing the start time may move end through clampEndTime; then both labels are redrawn,
     * otherwise only the start label. End times are not clamped here; showTimePicker's minimum is
     * the only limit.
     */
    internal fun applyTime(isStart: Boolean, hourOfDay: Int, minute: Int) {
        val users = TimeFormatUtils.getTimeFormat(App.context)
        if (isStart) {
            TimeFormatUtils.setTime(eventStartTime, hourOfDay, minute)
            if (clampEndTime()) {
                updateDateLabels()
            } else {
                tvStartTime.text = users.format(eventStartTime.time)
            }
        } else {
            TimeFormatUtils.setTime(eventEndTime, hourOfDay, minute)
            tvEndTime.text = users.format(eventEndTime.time)
        }
    }

    /**
     * The picker opens at the current hour, minute 0. A start on today may not be earlier than
     * now. An end on the same DAY_OF_YEAR as start may not be earlier than start; years are not
     * compared. Any other end allows 0:00.
     */
    internal fun showTimePicker(showStart: Boolean) {
        val today = Calendar.getInstance()
        val time = RangeTimePickerDialog(this,
                TimeSetListener(this, showStart),
                today[Calendar.HOUR_OF_DAY], 0,
                DateFormat.is24HourFormat(this))
        if (showStart) {
            if (eventStartTime[Calendar.DAY_OF_YEAR] == today[Calendar.DAY_OF_YEAR]
                    && eventStartTime[Calendar.YEAR] == today[Calendar.YEAR]) {
                time.setMinTime(today[Calendar.HOUR_OF_DAY], today[Calendar.MINUTE])
            }
        } else {
            if (eventStartTime[Calendar.DAY_OF_YEAR] == eventEndTime[Calendar.DAY_OF_YEAR]) {
                time.setMinTime(eventStartTime[Calendar.HOUR_OF_DAY], eventStartTime[Calendar.MINUTE])
            } else {
                time.setMinTime(0, 0)
            }
        }
        time.show()
    }

    /**
     * start opens the form normally. startForResult also sets picker mode and uses request code
     * 525, which the caller's onActivityResult must match. The event is cast to Parcelable so a
     * null event can still be passed.
     */
    companion object Launcher {

        /**
         * Creates new activity for event creation
         */
        @JvmStatic
        fun start(context: Activity, group: Group, event: Event? = null) {
            val starter = Intent(context, EventCreationActivity::class.java)
            starter.putExtra("group", group)
            starter.putExtra("Event", event as Parcelable?)
            context.startActivity(starter)
        }

        /**
         * Creates new activity for event creation
         * Needs onActivityResult in caller activity
         */
        @JvmStatic
        fun startForResult(context: Activity, group: Group, event: Event? = null) {
            val starter = Intent(context, EventCreationActivity::class.java)
            starter.putExtra("group", group)
            starter.putExtra("event_picker_mode", true)
            starter.putExtra("Event", event as Parcelable?)
            context.startActivityForResult(starter, 525)
        }
    }
}
