/*
 * Contract for a recurrence and event-options screen. It exposes the current selection,
 * recurrence, avatars and settings, and resolves activity results into a string. It also loads
 * place suggestions, maps an event type to flags, and submits upload data for an int result.
 * onStart and onStop bracket its active period.
 */
package unnamed;

import android.content.Intent;

import com.cyvovel.model.entity.CommunityAvatar;
import com.cyvovel.model.entity.events.Recurrence;

import java.util.List;

public interface RecurrencePickerView {
    int getTypeLabel();

    EventReminder getSelection();

    void onStart();

    void onStop();

    void setOptionChecked(int id, boolean checked);

    void setSelection(EventReminder reminder);

    String getType();

    void setEnabled(boolean enabled);

    List<RecurrenceSnapshot.TypeItem> getItems();

    String resolveResult(int requestCode, int resultCode, Intent data);

    void setRecurrence(Recurrence recurrence);

    Recurrence getRecurrence();

    List<CommunityAvatar> getAvatars();

    void loadPlaceSuggestions(String query, PlacesSuggestionsListener listener);

    RecurrenceSnapshot getSettings();

    boolean[] selectEventType(String eventType);

    int submit(RecurrenceUploadData item);
}
