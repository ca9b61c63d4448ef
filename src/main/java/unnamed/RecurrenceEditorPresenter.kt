/*
 * Connects an event form view with the object held as interactor. Most methods forward a user
 * action to the interactor and push the resulting labels, pickers or texts back to the view. Every
 * repeat text is built by recurrentEventSummary from a start time and a recurrence. Avatar loading
 * and event submission run on the io scheduler and deliver on the main thread, with their
 * subscriptions kept in disposables. onActivityResult hands a resolved image path to a background
 * task.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import android.content.Intent
import android.text.TextUtils
import com.cyvovel.model.entity.events.Recurrence
import com.cyvovel.model.entity.events.RecurrencyType
import com.cyvovel.model.entity.events.RecurrentEventSummary

/**
 * editable is read only by applyEditable, which passes it to interactor.setEnabled.
 */
class RecurrenceEditorPresenter(internal val view: EventFormView, internal val interactor: RecurrencePickerView, private val recurrentEventSummary: RecurrentEventSummary, private val editable: Boolean) : EventRecurrenceView {
    /**
     * Holds the subscriptions made in loadAvatars and submitEvent.
     */
    private val disposables = CompositeDisposable()

    override fun applyEditable() {
        interactor.setEnabled(editable)
    }

    override fun loadAvatars() {
        // CommunityAvatarsCallable runs on an io thread; its result goes to
        // CommunityAvatarConsumer on the main thread, and errors go to ThrowableLogger3.
        disposables.add(Single.fromCallable(CommunityAvatarsCallable(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommunityAvatarConsumer(this), ThrowableLogger3))
    }

    override fun showEventTypePicker() {
        view.showSuggestions(interactor.items, interactor.type)
    }

    override fun showRecurrenceTypePicker() {
        view.showRecurrenceTypePicker(interactor.recurrence.recurrencyType)
    }

    override fun showReminderPicker() {
        view.showPicker(interactor.selection)
    }

    override fun onStart() {
        interactor.onStart()
    }

    override fun onStop() {
        interactor.onStop()
    }

    override fun setReminder(reminder: EventReminder) {
        interactor.setSelection(reminder)
    }

    override fun selectEventType(type: String) {
        // The interactor is updated first, and its return value sets switcher visibility;
        // typeLabel is read afterwards so the label reflects the newly selected type.
        view.setSwitchersVisible(interactor.selectEventType(type))
        view.setEventTypeLabel(interactor.typeLabel)
    }

    override fun setRecurrence(date: Long, recurrence: Recurrence) {
        // The recurrence is stored before the summary is built from the given date and that same
        // recurrence.
        interactor.setRecurrence(recurrence)
        view.setRepeatText(recurrentEventSummary.fromRecurrency(date, recurrence))
    }

    override fun loadSettings() {
        val settings = interactor.settings
        view.showSettings(settings)
        // The repeat text uses the settings' startMillis as its date, together with the
        // interactor's current recurrence.
        view.setRepeatText(recurrentEventSummary.fromRecurrency(settings.startMillis, interactor.recurrence))
    }

    override fun submitEvent(uploadingData: RecurrenceUploadData) {
        // ResultCallable with the upload data runs on an io thread; success goes to
        // EventSubmitResultConsumer on the main thread, and errors go to ErrorReportConsumer.
        disposables.add(Single.fromCallable(ResultCallable(this, uploadingData))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(EventSubmitResultConsumer(this), ErrorReportConsumer))
    }

    override fun setOptionEnabled(option: Int, enabled: Boolean) {
        interactor.setOptionChecked(option, enabled)
    }

    override fun searchPlaces(query: String) {
        interactor.loadPlaceSuggestions(query, PlacesSuggestionListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null intent does nothing, and a null or empty resolved path starts no cover image
        // task.
        if (data != null) {
            val imagePath = interactor.resolveResult(requestCode, resultCode, data)

            if (!TextUtils.isEmpty(imagePath)) {
                TaskRunner.execute(CoverImageTask(imagePath, this, requestCode, resultCode))
            }
        }
    }

    override fun selectRecurrenceType(selectedRecurrencyType: RecurrencyType, date: Long, newTime: Long) {
        // NONE clears the recurrence. The description is then built from whatever
        // interactor.recurrence returns after clearing.
        if (selectedRecurrencyType == RecurrencyType.NONE) {
            interactor.setRecurrence(null)
            view.setRepeatText(recurrentEventSummary.fromRecurrency(date, interactor.recurrence))
        } else {
            // For other types, the type is set on the object interactor.recurrence returns, and
            // that object is passed to the view.
            val recurrency = interactor.recurrence
            recurrency.recurrencyType = selectedRecurrencyType
            view.showRecurrenceDialog(recurrency)
        }
    }
}
