/*
 * Declares the calls an event editing screen answers: toggling options, choosing event type,
 * reminder and recurrence, searching places, submitting, plus start, stop and activity-result
 * callbacks.
 */
package unnamed;

import android.content.Intent;

import com.cyvovel.model.entity.events.Recurrence;
import com.cyvovel.model.entity.events.RecurrencyType;

public interface EventRecurrenceView {

    void setOptionEnabled(int option, boolean enabled);

    void loadSettings();

    void loadAvatars();

    void selectEventType(String eventType);

    void setReminder(EventReminder reminder);

    void applyEditable();

    void searchPlaces(String query);

    void showReminderPicker();

    void submitEvent(RecurrenceUploadData uploadData);

    void setRecurrence(long startDate, Recurrence recurrence);

    void showEventTypePicker();

    void showRecurrenceTypePicker();

    void onStart();

    void selectRecurrenceType(RecurrencyType recType, long startMillis, long endMillis);

    /**
     * The parameters mirror Android's activity result callback, so a host can forward results
     * unchanged.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStop();
}
